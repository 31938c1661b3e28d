// Stand-in for the ads library's screen state tracker.
package screen;

public class ScreenStateHolder {
    public boolean userPresent;
}
