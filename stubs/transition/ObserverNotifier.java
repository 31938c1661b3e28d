// Stand-in for androidx.transition's listener notification.
package transition;

public interface ObserverNotifier {
    void dispatch(TransitionObserver observer, TransitionSource source);
}
