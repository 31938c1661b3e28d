// Stand-in for androidx EdgeToEdge on API 30 and up: content goes into every display cutout.
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

public final class w_2 extends J1.h_2 {
    @Override
    public void a(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
