// Stand-in for the ads library's telephony callback.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public class Ol extends TelephonyCallback {
    public Ol(rm observer) {
    }
}
