// Stand-in for androidx FragmentManager: runs transactions and pops in order on the main thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import f.i_2;

import java.util.ArrayList;

public final class F_2 {
    public final ArrayList d_2 = new ArrayList();
    final ArrayList<p_2> added = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    final i_2 activity;
    int state;

    public F_2(i_2 activity) {
        this.activity = activity;
    }

    public synchronized p_2 A(String tag) {
        for (p_2 fragment : alive()) {
            if (tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    /** The added fragments, then those the back stack keeps for a pop. */
    ArrayList<p_2> alive() {
        ArrayList<p_2> all = new ArrayList<>(added);
        for (Object record : d_2) all.addAll(((a_2) record).removed);
        return all;
    }

    public void v(E_2 op, boolean allowStateLoss) {
        main.post(op);
    }

    synchronized void add(p_2 fragment) {
        fragment.host = activity;
        fragment.added = true;
        added.add(fragment);
        if (!fragment.created) {
            fragment.created = true;
            fragment.v(null);
        }
        ViewGroup container = activity.findViewById(fragment.containerId);
        fragment.view = fragment.w(activity.getLayoutInflater(), container);
        container.addView(fragment.view);
        fragment.F(fragment.view);
        if (state > 0) fragment.D();
        if (state > 1) fragment.B();
    }

    synchronized void remove(p_2 fragment, boolean keep) {
        added.remove(fragment);
        fragment.added = false;
        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        if (!keep) fragment.x();
    }

    /** Undoes the top record; a fragment it added that is no longer added is passed over. */
    synchronized void pop() {
        if (d_2.isEmpty()) return;
        a_2 record = (a_2) d_2.remove(d_2.size() - 1);
        for (p_2 fragment : record.ops) if (fragment.added) remove(fragment, false);
        for (p_2 fragment : record.removed) add(fragment);
    }

    /** Moves the added fragments with the activity: 1 started, 2 resumed, -1 destroyed. */
    public synchronized void dispatch(int newState) {
        state = newState;
        for (p_2 fragment : new ArrayList<>(added)) {
            if (newState == 1) fragment.D();
            if (newState == 2) fragment.B();
        }
        if (newState < 0) {
            for (p_2 fragment : alive()) fragment.x();
        }
    }
}
