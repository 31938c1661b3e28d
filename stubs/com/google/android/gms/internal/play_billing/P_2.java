// Stand-in for the billing library's empty list.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public class P_2 {
    public static final List r = List.of();
}
