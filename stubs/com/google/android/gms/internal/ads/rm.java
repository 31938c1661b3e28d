// Stand-in for the ads library's network type observer; records the last code.
package com.google.android.gms.internal.ads;

public class rm {
    public int networkType;

    public static void h(rm observer, int networkType) {
        observer.networkType = networkType;
    }
}
