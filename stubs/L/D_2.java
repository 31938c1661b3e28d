// Stand-in for androidx ViewCompat.setOnApplyWindowInsetsListener.
package L;

import android.view.View;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;

public final class D_2 {
    public static void u(View view, InsetsListener listener) {
        // A null listener still sets this lambda; androidx clears it.
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.applyInsets(v, new InsetsCompat(insets)).impl.insets);
    }
}
