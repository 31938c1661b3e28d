// Stand-in for the ads library's service locator.
package adsruntime;

import adsutil.ScreenStateHolder;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ScreenStateHolder screenStateHolder = new ScreenStateHolder();
}
