// Stand-in for a library listener type that InsetsHandler is declared with; no member is used.
package listeners;

public interface ValueListener {
}
