/*
 * Serves as a window-insets listener, an activity-result callback and a transition-event
 * dispatcher, each method working on its own. The mode field affects only dispatch, which maps 6
 * to 9 to start, end, cancel and pause, and any other value to resume. applyInsets sets the view's
 * padding from the insets and returns the same insets object unchanged.
 */
package app.receivers;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import graphicscompat.InsetValues;

import listeners.ValueListener;

import transition.ObserverNotifier;
import transition.TransitionObserver;
import transition.TransitionSource;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;

public final class InsetsHandler implements InsetsListener, ActivityResultCallback, ValueListener, ObserverNotifier {
    public final int mode;

    public InsetsHandler(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public InsetsCompat applyInsets(@NonNull View v, @NonNull InsetsCompat insets) {
        // Pads the view by the insets of type mask 7.
        InsetValues bars = insets.impl.getInsets(7);
        // Padding is replaced rather than added to, so any padding the view had before is lost on
        // each insets pass.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onActivityResult(Object isGranted) {
        // The permission result is not acted on.
        Boolean granted = (Boolean) isGranted;
    }

    @Override
    public final void dispatch(TransitionObserver animation, TransitionSource params) {
        switch (mode) {
            case 6: animation.onStart(params); break;
            case 7: animation.onEnd(params); break;
            case 8: animation.onCancel(params); break;
            case 9: animation.onPause(); break;
            // Any mode outside 6 to 9, including the default used by other callers of this class,
            // resumes the animation.
            default: animation.onResume();
        }
    }
}
