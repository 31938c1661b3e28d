// Stand-in for androidx SystemBarStyle: the scrim colour of a bar for light and dark mode.
package androidx.activity;

import Q2.l_2;

public final class N_2 {
    public final int lightScrim, darkScrim;
    public final l_2 detectDarkMode;

    public N_2(int lightScrim, int darkScrim, l_2 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
