/*
 * Privacy-policy screen: v opens the database helper and reads whether the policy was accepted. F
 * wires the agree button and the scroll listener and sets the button's starting state from that.
 * ScrollStateListener then enables the button once the text is scrolled to its end, and clicking
 * agree stores acceptance and returns to the main screen through ActionClickListener.
 */
package app.bluetooth;

import com.belnonex.k.zachariah.tictactoeandroid.R;

public class TermsFragment extends androidx.fragment.app.p_2
{

    /**
     * Only v sets this. On first run it stays false, so the button starts disabled.
     */
    public boolean agreed = false;
    public app.bluetooth2.GameDatabaseHelper settings;
    public android.widget.Button agreeButton;

    public android.widget.ScrollView scrollView;
    public android.widget.LinearLayout contentLayout;

    public app.callbacks.GameCallbacks host;

    @Override
    public android.view.View w(android.view.LayoutInflater i, android.view.ViewGroup c)
    {
        return i.inflate(R.layout.fragment_privacy_policy, c, false);
    }

    @Override
    public void F(android.view.View v)
    {
        agreeButton = v.findViewById(R.id.agree_button);
        scrollView = v.findViewById(R.id.policy_scroll);
        contentLayout = v.findViewById(R.id.policy_content);
        
        agreeButton.setOnClickListener(new ActionClickListener(this, 0));

        // Registered on the view tree observer, so it fires for scroll changes anywhere in the
        // tree, not only in this scroll view.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollStateListener(this));

        if(agreed) {
            
            agreeButton.setEnabled(true);
            agreeButton.setClickable(true);
                     
        } else {
            
            agreeButton.setEnabled(false);
            agreeButton.setClickable(false);
            
        }

        host =(app.callbacks.GameCallbacks)g();

    }
    
    @Override
    public void v(android.os.Bundle b) {
        
        super.v(b);
        
        if(b != null) {
            String s = (String)b.getSerializable("MAIN_REDIRECT");
        } else if(g() != null) {
            android.os.Bundle ba = g().getIntent().getExtras();
            if(ba != null) {
                String s = ba.getString("MAIN_REDIRECT");
            }
        }
        
        // ActionClickListener and ScrollStateListener both use settings, so it must exist before
        // the button is clicked or the view is scrolled.
        settings = new app.bluetooth2.GameDatabaseHelper(i(),0);
        
        // on first run a record with the policy not accepted is created
        if(!settings.hasRecord()) {
            settings.insertPrivacyPolicy();
            settings.updatePrivacyPolicy(0);
        } else {
            agreed = settings.getPrivacyPolicyAccepted();
        }
        
        
    }

}
