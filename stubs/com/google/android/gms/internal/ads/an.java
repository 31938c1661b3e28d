// Stand-in for the ads library's audio attributes.
package com.google.android.gms.internal.ads;

public class an {
}
