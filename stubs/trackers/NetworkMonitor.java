// Stand-in for WorkManager's network state tracker.
package trackers;

public interface NetworkMonitor {
    String TAG = "NetworkMonitor";

    Object readState();

    void setState(Object state);
}
