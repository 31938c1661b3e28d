/*
 * Stores the ad passed to onAdLoaded in the activity's interstitialAd field; an argument that is
 * not a LoadedAd fails with ClassCastException.
 */
package app.receivers;

import ads.AdLoadListener;
import ads.LoadedAd;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

public final class AdLoadCallback extends AdLoadListener {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object interstitialAd) {
        activity.interstitialAd = (LoadedAd) interstitialAd;
    }
}
