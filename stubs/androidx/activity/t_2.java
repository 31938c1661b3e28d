// Stand-in for androidx EdgeToEdge for older API levels.
package androidx.activity;

public final class t_2 extends J1.h_2 {
}
