// Stand-in for a Material end icon click handler.
package app.textfield;

public interface IconClickDelegate {
    void handleIconClick();
}
