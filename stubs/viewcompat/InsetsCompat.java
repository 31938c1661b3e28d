// Stand-in for androidx WindowInsetsCompat: wraps the platform insets.
package viewcompat;

import android.os.Build;
import android.view.WindowInsets;

import graphicscompat.InsetValues;

public final class InsetsCompat {
    public final Impl impl;

    public InsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The type mask 7 is the system bars: status bars, navigation bars and caption bar. */
        public InsetValues getInsets(int typeMask) {
            if (Build.VERSION.SDK_INT >= 30) {
                android.graphics.Insets i = insets.getInsets(typeMask);
                return new InsetValues(i.left, i.top, i.right, i.bottom);
            }
            return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }
}
