// Stand-in for androidx.transition's TransitionListener.
package transition;

public interface TransitionObserver {
    void onStart(TransitionSource source);

    void onEnd(TransitionSource source);

    void onCancel(TransitionSource source);

    /**
     * Takes no source, unlike androidx's pause callback.
     */
    void onPause();

    void onResume();
}
