// Stand-in for androidx EdgeToEdge for older API levels.
package androidx.activity;

public final class v_2 extends J1.h_2 {
}
