// Stand-in for androidx ViewModel.
package androidx.lifecycle;

public abstract class M_2 {
}
