/*
 * Settings screen: F looks up three buttons and the root layout, gives each button a
 * SettingsClickListener by index and paints the screen; v stores the host. applyColorScheme reads
 * the saved scheme from shared preferences and sets the root background to the dark or light
 * colour resource. ColorSchemeDialogListener also calls it after a choice.
 */
package app.bluetooth;

import com.belnonex.k.zachariah.tictactoeandroid.R;

public class SettingsFragment extends androidx.fragment.app.p_2
{
    // ids of the settings buttons
    public static final int[] buttonIds = new int[] {
        
        R.id.settings_main_menu,
        R.id.settings_dark_mode,
        R.id.settings_remove_ads
    
    };

    public final android.widget.Button[] buttons = new android.widget.Button[3];
    public android.widget.LinearLayout rootLayout;
    
    public app.callbacks.GameCallbacks host;

    @Override
    public android.view.View w(android.view.LayoutInflater i, android.view.ViewGroup c)
    {
        return i.inflate(R.layout.fragment_settings, c, false);
    }

    @Override
    public void F(android.view.View v)
    {
        
        for(int i = 0; i < buttons.length; i++) {
            buttons[i] = v.findViewById(buttonIds[i]);
        }

        rootLayout = v.findViewById(R.id.settings_root);

        buttons[0].setOnClickListener(new SettingsClickListener(this, 0));

        buttons[1].setOnClickListener(new SettingsClickListener(this, 1));

        buttons[2].setOnClickListener(new SettingsClickListener(this, 2));

        // Must come after the lookups above, since applyColorScheme uses buttons and rootLayout
        // without null checks.
        applyColorScheme();

        
    }
    
    public void applyColorScheme() {
        
        // The loop bound 3 matches the button array length. The key defaults to -1 when unset,
        // which takes the light branch.
        android.content.SharedPreferences s = I().getSharedPreferences(l().getString(R.string.preference_file_key), android.content.Context.MODE_PRIVATE);

        for (int i = 0; i < 3; i++ ) {

            // if dark mode is on
            if(s.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1) == 1) {


                buttons[i].setTextColor(android.graphics.Color.BLACK);



            } else {

                buttons[i].setTextColor(android.graphics.Color.BLACK);

            }

        }

        // the background colour follows the chosen colour scheme
        if(s.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1) == 1) {
            
            rootLayout.setBackgroundColor(l().getColor(R.color.background_dark));
            
        } else {
        
            rootLayout.setBackgroundColor(l().getColor(R.color.background_light));
        
        }
        
    }

    
    @Override
    public void v(android.os.Bundle b) {
        
        super.v(b);
	        
        if(s != null) {
            s.getString("COLOR_SCHEME");
        }

        // Must be set before any button is clicked, since the listeners cast host and call it.
        host = (app.callbacks.GameCallbacks)g();

    }
    
}
