/*
 * Static one-line wrappers over WindowInsets.Builder, AudioAttributes.Builder and Window calls
 * that exist only from API level 29, so callers must check the device's SDK level first. Each
 * setter changes the given builder or window in place and returns nothing.
 */
package app.compat;

public abstract class ApiCompatHelper {

    public static void setTappableInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * createBuilder starts empty, while createBuilderFrom starts from the values of an existing
     * WindowInsets.
     */
    public static android.view.WindowInsets.Builder createBuilder() {
        return new android.view.WindowInsets.Builder();
    }

    public static android.view.WindowInsets.Builder createBuilderFrom(android.view.WindowInsets windowInsets) {
        return new android.view.WindowInsets.Builder(windowInsets);
    }

    public static void setCapturePolicyAllowAll(android.media.AudioAttributes.Builder builder) {
        // ALLOW_CAPTURE_BY_ALL lets any app capture audio played with these attributes.
        builder.setAllowedCapturePolicy(android.media.AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void setMandatoryGestureInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void setSystemGestureInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets systemGestureInsets) {
        builder.setSystemGestureInsets(systemGestureInsets);
    }

    public static void setSystemInsets(android.view.WindowInsets.Builder builder, android.graphics.Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    /**
     * Status bar contrast is turned off here, while enforceNavigationBarContrast turns navigation
     * bar contrast on; the two are set separately.
     */
    public static void disableStatusBarContrast(android.view.Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enforceNavigationBarContrast(android.view.Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
