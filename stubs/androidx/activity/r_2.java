// Stand-in for androidx EdgeToEdge for older API levels.
package androidx.activity;

public final class r_2 extends J1.h_2 {
}
