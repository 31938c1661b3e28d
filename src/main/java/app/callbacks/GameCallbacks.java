package app.callbacks;

/**
 * What the fragments and billing code call on their host activity.
 */
public interface GameCallbacks {
    void loadBannerAd();
}
