// Stand-in for a loaded Mobile Ads interstitial; records that it was shown.
package ads;

import android.app.Activity;

public class LoadedAd extends l1.a_2 {
    public boolean shown;

    public void b(Activity activity) {
        shown = true;
    }
}
