// Stand-in for Material's clear-text end icon; counts icon refreshes.
package app.textfield;

import android.widget.EditText;

public class ClearTextIconDelegate {
    public EditText editText;
    public int refreshes;

    public void refreshIconState() {
        refreshes++;
    }
}
