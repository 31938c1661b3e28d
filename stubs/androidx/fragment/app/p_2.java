// Stand-in for androidx Fragment: arguments, host and the lifecycle calls F_2 makes.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import f.i_2;

public class p_2 {
    public Bundle s;
    public boolean P;
    String tag;
    int containerId;
    i_2 host;
    View view;
    boolean added, created;

    public void v(Bundle savedInstanceState) {
        P = true;
    }

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void F(View view) {
    }

    public void D() {
    }

    public void B() {
    }

    public void x() {
    }

    public final i_2 g() {
        return host;
    }

    public final i_2 I() {
        return host;
    }

    public final Context i() {
        return host;
    }

    public final Resources l() {
        return host.getResources();
    }

    public final boolean r() {
        return added;
    }

    /**
     * Only stores the bundle, whereas androidx Fragment.setArguments throws IllegalStateException
     * once the fragment's state is saved.
     */
    public final void M(Bundle args) {
        s = args;
    }
}
