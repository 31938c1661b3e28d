// Stand-in for the Mobile Ads interstitial load callback.
package ads;

public abstract class AdLoadListener {
    public abstract void onAdLoaded(Object ad);
}
