// Stand-in for androidx ActivityResultCallback.
package activityresult;

public interface ResultCallback {
    void onResult(Object result);
}
