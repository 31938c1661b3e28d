/*
 * Main menu screen: w inflates the layout, and F looks up the title and four buttons and gives
 * each a MenuClickListener with its index. v stores the host that those listeners send commands
 * to. applyColorScheme reads the stored scheme and colours the title white for dark and black
 * otherwise; B and D both call it.
 */
package app.bluetooth;

import com.belnonex.k.zachariah.tictactoeandroid.R;

public class MenuFragment extends androidx.fragment.app.p_2 {
    
    // ids of the menu buttons
    public static final int[] buttonIds = new int[] {
        R.id.menu_one_player,
        R.id.menu_two_player,
        R.id.menu_bluetooth,
        R.id.menu_settings,   
    };
    
    /**
     * Length must equal buttonIds, since F loops over this array and indexes buttonIds with the
     * same i.
     */
    public final android.widget.Button[] buttons = new android.widget.Button[4];
    
    public app.callbacks.GameCallbacks host;

    public android.widget.TextView statusText;
    
    @Override
    public void F(android.view.View v) {
        
        statusText = v.findViewById(R.id.menu_title);

        for(int i = 0; i < buttons.length; i++) {
            
            buttons[i] = v.findViewById(buttonIds[i]);
            
        }

        // findViewById returns null for an id not in the layout, which would throw
        // NullPointerException here.
        buttons[0].setOnClickListener(new MenuClickListener(this, 0));

        buttons[1].setOnClickListener(new MenuClickListener(this, 1));

        buttons[2].setOnClickListener(new MenuClickListener(this, 2));

        buttons[3].setOnClickListener(new MenuClickListener(this, 3));

    }
    
    @Override
    public void v(android.os.Bundle b) {
        
        super.v(b);
	        
        if(s != null) {
            s.getString("COLOR_SCHEME");
        }

        // The cast throws ClassCastException unless g() returns a GameCallbacks. The listeners
        // later cast host again to MainActivity.
        host = (app.callbacks.GameCallbacks)g();

    }
    
    @Override
    public android.view.View w(android.view.LayoutInflater i, android.view.ViewGroup c) {
        
        return i.inflate(R.layout.fragment_menu,c,false);
               
    }
    
    public void applyColorScheme() {

        // the text exists only once the view is created
        if(statusText != null) {

            // A missing key reads as -1, so a fresh install gets black text, the same as the light
            // scheme (0).
            android.content.SharedPreferences s = I().getSharedPreferences(l().getString(R.string.preference_file_key), android.content.Context.MODE_PRIVATE);
            
            // if dark mode is on
            if(s.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1) == 1) {

                statusText.setTextColor(android.graphics.Color.WHITE);

            }
            else {
                
                statusText.setTextColor(android.graphics.Color.BLACK);
                
            }

        }
    }
    
    @Override
    public void B() {
        
        P = true;
        
        applyColorScheme();
        
    }
    
    @Override
    public void D() {
        
        P = true;
        
        applyColorScheme();
        
    }

}
