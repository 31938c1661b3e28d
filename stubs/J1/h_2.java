// Stand-in for androidx EdgeToEdgeImpl: lays the content out behind transparent or scrimmed system bars.
package J1;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.N_2;

public abstract class h_2 {
    public void U(N_2 status, N_2 navigation, Window window, View decor, boolean statusDark, boolean navigationDark) {
        if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(false);
        else decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 0x700);
        window.setStatusBarColor(status.scrim(statusDark));
        window.setNavigationBarColor(navigation.scrim(navigationDark));
    }

    public void a(Window window) {
    }
}
