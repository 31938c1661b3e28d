// Stand-in for the ads library's audio capabilities.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public class oF {
    public static oF c(Context context, Intent intent, an attributes, Sq device) {
        return new oF();
    }
}
