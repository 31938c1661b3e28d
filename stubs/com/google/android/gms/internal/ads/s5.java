// Stand-in for an ads-library broadcast owner.
package com.google.android.gms.internal.ads;

public interface s5 {
    void c();
}
