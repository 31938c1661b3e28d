/*
 * Handles the three settings buttons: 0 returns to the main screen, 1 opens a light/dark dialog,
 * and any other value sends the remove-ads command to the host.
 */
package app.bluetooth;

// type picks the action of a settings button
public final class SettingsClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment candidate, int type) {
        this.type = type;
        this.owner = candidate;
    }

    @Override
    public void onClick(android.view.View v) {
        
        switch (type) {
            
            // host is cast to MainActivity, so when clicked it must be one and must already be
            // set.
            case 0: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("FRAGMENT_MAIN");
                
            } return;
            
            case 1: {
                
                // Negative gets type 0 (light) and positive gets type 1 (dark). Saving and
                // repainting happen in ColorSchemeDialogListener, not here.
                new android.app.AlertDialog.Builder(owner.g())
                        .setTitle("Dark Mode Selection")
                        .setMessage("Choose display mode")
                        .setNegativeButton("Light", new ColorSchemeDialogListener(owner, 0))
                        .setPositiveButton("Dark", new ColorSchemeDialogListener(owner, 1))
                        .create()
                        .show();
                
            } return;
            
            default: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("REMOVE_ADS");
                
            }
            
        }
        
        
    }
    
}
