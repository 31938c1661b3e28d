package app.bluetooth;

public class SettingsFragment extends androidx.fragment.app.p_2
{
    // id-ovi gumba u postavkama
    public static final int[] buttonIds = new int[] {
        
        2131230842,
        2131230841,
        2131230843
    
    };

    /**
     * Same length and order as buttonIds; button i gets SettingsClickListener type i.
     */
    public final android.widget.Button[] buttons = new android.widget.Button[3];
    public android.widget.LinearLayout rootLayout;
    
    public app.callbacks.GameCallbacks host;

    @Override
    public android.view.View w(android.view.LayoutInflater i, android.view.ViewGroup c)
    {
        return i.inflate(2131427382, c, false);
    }

    @Override
    public void F(android.view.View v)
    {
        
        for(int i = 0; i < buttons.length; i++) {
            buttons[i] = v.findViewById(buttonIds[i]);
        }

        rootLayout = v.findViewById(2131231005);

        buttons[0].setOnClickListener(new SettingsClickListener(this, 0));

        buttons[1].setOnClickListener(new SettingsClickListener(this, 1));

        buttons[2].setOnClickListener(new SettingsClickListener(this, 2));

        // Called after the lookups because applyColorScheme uses buttons and rootLayout, which are
        // null before them.
        applyColorScheme();

        
    }
    
    /**
     * The loop bound of 3 assumes buttons holds three entries. A missing key reads as -1 and, like
     * 0, gives the light background; only 1 gives the dark one.
     */
    public void applyColorScheme() {
        
        android.content.SharedPreferences s = I().getSharedPreferences(l().getString(2131755230), 0);

        for (int i = 0; i < 3; i++ ) {

            // ako je dark mode omogućen
            if(s.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1) == 1) {


                buttons[i].setTextColor(0xFF000000);



            } else {

                buttons[i].setTextColor(0xFF000000);

            }

        }

        // boja pozadine ovisi o odabranoj shemi boja
        if(s.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1) == 1) {
            
            rootLayout.setBackgroundColor(l().getColor(2131034146));
            
        } else {
        
            rootLayout.setBackgroundColor(l().getColor(2131034913));
        
        }
        
    }

    
    @Override
    public void v(android.os.Bundle b) {
        
        super.v(b);
	        
        if(s != null) {
            s.getString("COLOR_SCHEME");
        }

        // Clicks cast host to MainActivity, so g() must return one here.
        host = (app.callbacks.GameCallbacks)g();

    }
    
}
