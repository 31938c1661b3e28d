// Stand-in for the billing library's warning log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class m0_2 {
    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
