// Stand-in for the billing library's list iterator type.
package com.google.android.gms.internal.play_billing;

public class y_2 {
}
