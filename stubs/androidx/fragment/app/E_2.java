// Stand-in for androidx FragmentManager's pop request: pops the top back-stack entry.
package androidx.fragment.app;

public final class E_2 implements Runnable {
    final F_2 manager;

    public E_2(F_2 manager, int id, int flags) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.pop();
    }
}
