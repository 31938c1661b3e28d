// Stand-in for androidx EdgeToEdge's defaults: light and dark scrims and the cached implementation.
package androidx.activity;

import J1.h_2;

public final class q_2 {
    public static int a = -419430401;
    public static int b = -2145707237;
    public static h_2 c;
}
