// Stand-in for androidx EdgeToEdge on API 28: content also goes into the short-edge display cutout.
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

public final class u_2 extends J1.h_2 {
    @Override
    public void a(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
