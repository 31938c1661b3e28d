// Stand-in for the ads library's audio capabilities receiver owner.
package com.google.android.gms.internal.ads;

public abstract class oc {
    public Object v, u;

    public abstract void i(oF capabilities);
}
