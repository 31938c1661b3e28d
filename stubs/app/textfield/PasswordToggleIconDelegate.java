// Stand-in for Material's password toggle end icon; counts icon refreshes.
package app.textfield;

import android.widget.EditText;

public class PasswordToggleIconDelegate {
    public EditText passwordField;
    public int refreshes;

    public void refreshIconState() {
        refreshes++;
    }
}
