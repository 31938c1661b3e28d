/*
 * Saves the colour scheme picked in a dialog and applies it. The stored int is 0 for light and 1
 * for dark, the host is told which scheme was chosen, and the owning settings screen repaints. The
 * which argument is ignored, because each dialog button gets its own listener with a fixed type.
 */
package app.bluetooth;

import com.belnonex.k.zachariah.tictactoeandroid.R;

// 0 saves the light colour scheme, other values the dark one
public final class ColorSchemeDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int type;
    public final SettingsFragment owner;

    public ColorSchemeDialogListener(SettingsFragment candidate, int type) {
        this.type = type;
        this.owner = candidate;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        
        switch (type) {
            
            case 0: {
                
                android.content.SharedPreferences s = owner.I().getSharedPreferences(owner.l().getString(R.string.preference_file_key), android.content.Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor edit = s.edit();
                edit.putInt("SHARED_PREFERENCES_COLOR_SCHEME", 0);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the applyColorScheme call below already reads the new value.
                edit.apply();
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("COLOR_SCHEME_LIGHT");
                
                owner.applyColorScheme();
                
            } return;
            
            default: {
                
                android.content.SharedPreferences s = owner.I().getSharedPreferences(owner.l().getString(R.string.preference_file_key), android.content.Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor edit = s.edit();
                edit.putInt("SHARED_PREFERENCES_COLOR_SCHEME", 1);
                edit.apply();
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("COLOR_SCHEME_DARK");
                
                owner.applyColorScheme();
                
            }
            
        }
        
        
    }
}
