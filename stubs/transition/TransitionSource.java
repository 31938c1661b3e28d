// Stand-in for androidx.transition's Transition.
package transition;

public interface TransitionSource {
}
