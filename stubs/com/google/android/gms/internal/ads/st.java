// Stand-in for the ads library's broadcast receiver registry.
package com.google.android.gms.internal.ads;

import java.util.WeakHashMap;

public class st {
    public final WeakHashMap q = new WeakHashMap();
}
