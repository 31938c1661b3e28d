// Stand-in for androidx OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsCompat applyInsets(View view, InsetsCompat insets);
}
