/*
 * Each helper that clicks ends by idling the main looper, because dialog and fragment work is
 * posted there. Dialog lookups check the title, so a test fails at once instead of pressing a
 * stale dialog.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ScrollView;

import app.bluetooth.GameFragment;
import app.bluetooth2.GameDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app past the privacy policy and drives its screens as a user would. */
final class Screens {
    /**
     * Inserts the acceptance row and sets it to 1 before the activity is built, so MainActivity
     * starts on the menu rather than the policy screen.
     */
    static ActivityController<MainActivity> acceptedApp() {
        GameDatabaseHelper privacy = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), 0);
        privacy.insertPrivacyPolicy();
        privacy.updatePrivacyPolicy(1);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs any work still posted to the main looper by setup.
        idle();
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GameFragment game(MainActivity activity, String tag) {
        return (GameFragment) activity.fragmentManager.A(tag);
    }

    static void tap(GameFragment game, int cell) {
        game.cells[cell].performClick();
        idle();
    }

    /**
     * Takes the newest dialog Robolectric has recorded and insists that it is still showing with
     * the given title; otherwise it throws an AssertionError naming that title.
     */
    static AlertDialog dialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || !title.equals(shadowOf(dialog).getTitle().toString())) {
            throw new AssertionError("no dialog " + title);
        }
        return dialog;
    }

    static void answer(String title, int button) {
        dialog(title).getButton(button).performClick();
        idle();
    }

    static void yes(String title) {
        answer(title, DialogInterface.BUTTON_POSITIVE);
    }

    /** Scrolls as a finger does: the tree's scroll listeners hear of it. */
    static void scrollTo(ScrollView scroll, int y) {
        scroll.scrollTo(0, y);
        // dispatchOnScrollChanged is hidden from the public API, so it is called by reflection;
        // without it, scrollTo moves the view but no scroll-changed listener runs.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    static void back(MainActivity activity) {
        // FLAG_TRACKING marks the release as a tracked press, which Activity's default back
        // handling on key up requires.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
    }
}
