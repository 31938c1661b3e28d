// Stand-in for the ads library's audio device info.
package com.google.android.gms.internal.ads;

public class Sq {
}
