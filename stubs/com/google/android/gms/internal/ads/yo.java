// Stand-in for the ads library's SDK level constant.
package com.google.android.gms.internal.ads;

import android.os.Build;

public class yo {
    public static final int a = Build.VERSION.SDK_INT;
}
