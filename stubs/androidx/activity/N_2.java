// Stand-in for androidx SystemBarStyle: the scrim colour of a bar for light and dark mode.
package androidx.activity;

import kotlin.jvm.functions.Function1;

public final class N_2 {
    public final int lightScrim, darkScrim;
    public final Function1 detectDarkMode;

    public N_2(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
