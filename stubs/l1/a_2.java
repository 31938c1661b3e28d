// Stand-in for a Mobile Ads interstitial ad.
package l1;

import ads.AdLoadListener;
import ads.LoadedAd;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    /**
     * Reports a loaded ad at once and on the calling thread, unlike the asynchronous Mobile Ads
     * load.
     */
    public static void a(Context context, String adUnitId, a1.e_2 request, AdLoadListener cb) {
        cb.onAdLoaded(new LoadedAd());
    }

    public abstract void b(Activity activity);
}
