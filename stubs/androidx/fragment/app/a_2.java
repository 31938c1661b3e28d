// Stand-in for androidx BackStackRecord: replace operations, committed to run later on the main thread.
package androidx.fragment.app;

import java.util.ArrayList;

public final class a_2 implements Runnable {
    public int f;
    final F_2 manager;
    final ArrayList<p_2> ops = new ArrayList<>();
    final ArrayList<p_2> removed = new ArrayList<>();
    boolean addToBackStack;

    public a_2(F_2 manager) {
        this.manager = manager;
    }

    /** Replace (opcmd 2) into containerId; the tag and container are set at once, as the real one does. */
    public void f(int containerId, p_2 fragment, String tag, int opcmd) {
        if (tag != null) fragment.tag = tag;
        if (containerId != 0) fragment.containerId = containerId;
        ops.add(fragment);
    }

    public void c(String name) {
        addToBackStack = true;
    }

    public int e(boolean allowStateLoss) {
        manager.main.post(this);
        return 0;
    }

    @Override
    public void run() {
        synchronized (manager) {
            for (p_2 fragment : ops) {
                for (p_2 old : new ArrayList<>(manager.added)) {
                    if (old.containerId == fragment.containerId) {
                        manager.remove(old, addToBackStack);
                        if (addToBackStack) removed.add(old);
                    }
                }
                manager.add(fragment);
            }
            if (addToBackStack) manager.d_2.add(this);
        }
    }
}
