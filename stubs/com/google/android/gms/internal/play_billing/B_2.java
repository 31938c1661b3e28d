// Stand-in for the billing library's immutable list helper.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

public class B_2 {
    public static List l(Collection c) {
        return List.copyOf(c);
    }
}
