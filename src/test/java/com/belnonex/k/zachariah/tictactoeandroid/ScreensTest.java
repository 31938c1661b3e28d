/*
 * Covers the app outside the board: accepting the privacy policy and its persistence across
 * launches, menu navigation and screen codes, the dark and light schemes, the back key, and
 * activity recreation. It also covers seeding of the game_board table. Each test builds its
 * activity either fresh, to see the policy screen, or through acceptedApp, which starts on the
 * menu.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static com.belnonex.k.zachariah.tictactoeandroid.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.bluetooth.GameFragment;
import app.bluetooth.MenuFragment;
import app.bluetooth.SettingsFragment;
import app.bluetooth2.GameDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void agreeingAfterScrollingToTheEndOpensTheMenuNowAndOnTheNextStart() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button agree = activity.findViewById(2131230827);
        ScrollView scroll = activity.findViewById(2131231157);
        // Scrolling as far as that view's measured height enables the agree button.
        scrollTo(scroll, activity.findViewById(2131231004).getMeasuredHeight());
        assertTrue(agree.isEnabled());

        agree.performClick();
        idle();
        // Agreeing shows the menu, records screen code 0 and writes the acceptance to the
        // database.
        assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
        assertEquals(0, activity.gameState.currentScreen);
        assertTrue(new GameDatabaseHelper(activity, 0).getPrivacyPolicyAccepted());

        // A second launch in the same test reads the stored acceptance, so the policy fragment is
        // never added.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertTrue(next.fragmentManager.A("FRAGMENT_MAIN") instanceof MenuFragment);
        assertNull(next.fragmentManager.A("FRAGMENT_PRIVACY_POLICY"));
    }

    @Test
    public void theAgreeButtonFollowsTheScrollUntilThePolicyIsAccepted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button agree = activity.findViewById(2131230827);
        ScrollView scroll = activity.findViewById(2131231157);
        int bottom = activity.findViewById(2131231004).getMeasuredHeight();
        scrollTo(scroll, bottom);
        // Scrolling back to the top disables the button again, so it follows the scroll position.
        scrollTo(scroll, 0);
        assertFalse(agree.isEnabled());

        // Once acceptance is stored, even a scroll event at the top enables the button.
        activity.permHelper.updatePrivacyPolicy(1);
        scrollTo(scroll, 0);
        assertTrue(agree.isEnabled());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndEachRecordsItsCode() {
        MainActivity activity = acceptedApp().get();
        // Each pair holds a button id and the screen code the activity should record for it.
        int[][] buttons = {{2131230838, 1}, {2131230840, 2}, {2131230839, 6}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            idle();
            assertEquals(button[1], activity.gameState.currentScreen);
            // The container holds one child, so each screen replaces the previous one instead of
            // stacking on it.
            assertEquals(1, activity.fragmentContainer.getChildCount());
            activity.handleCommand("FRAGMENT_MAIN");
            idle();
            assertEquals(0, activity.gameState.currentScreen);
            assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
            assertEquals(1, activity.fragmentContainer.getChildCount());
        }
        // After the return to the menu, the one-player fragment is no longer found by its tag.
        assertTrue(game(activity, "FRAGMENT_ONEPLAYER_GAME") == null);
    }

    @Test
    public void darkAndLightChoicesAreStoredAndRecolourTheScreens() {
        MainActivity activity = acceptedApp().get();
        // Reads -1 before any scheme has been chosen.
        assertEquals(-1, activity.getColorScheme());
        activity.findViewById(2131230839).performClick();
        idle();
        SettingsFragment settings = (SettingsFragment) activity.fragmentManager.A("FRAGMENT_SETTINGS");
        int dark = activity.getResources().getColor(2131034146);
        int light = activity.getResources().getColor(2131034913);

        activity.findViewById(2131230841).performClick();
        // Yes stores 1 and paints the main layout and the settings root dark. No, below, stores 0
        // and paints the container light.
        yes("Dark Mode Selection");
        assertEquals(1, activity.getColorScheme());
        assertEquals(dark, ((ColorDrawable) activity.mainLayout.getBackground()).getColor());
        assertEquals(dark, ((ColorDrawable) settings.rootLayout.getBackground()).getColor());

        activity.findViewById(2131230841).performClick();
        answer("Dark Mode Selection", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, activity.getColorScheme());
        assertEquals(light, ((ColorDrawable) activity.fragmentContainer.getBackground()).getColor());

        activity.findViewById(2131230842).performClick();
        idle();
        assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
    }

    @Test
    public void backKeyOffersTheMenuFromAScreenAndExitFromTheMenu() {
        MainActivity activity = acceptedApp().get();
        activity.handleCommand("FRAGMENT_TWOPLAYER_GAME");
        idle();
        back(activity);
        // From a game, back asks to return to the menu, and d_2 is left empty.
        yes("Main Menu Return");
        assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
        assertTrue(activity.fragmentManager.d_2.isEmpty());

        // From the menu, back asks to exit, and yes finishes the activity.
        back(activity);
        yes("Exit?");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationComesBackOnTheSameGameWithItsBoardAndThreadAndReturnsToTheMenu() {
        ActivityController<MainActivity> app = acceptedApp();
        MainActivity activity = app.get();
        activity.handleCommand("FRAGMENT_TWOPLAYER_GAME");
        idle();
        GameFragment game = game(activity, "FRAGMENT_TWOPLAYER_GAME");
        tap(game, 0);
        // The negative starter answer lets X open, so the tap on 4 is X's and turn 2 follows.
        answer("Player Start Choose", DialogInterface.BUTTON_NEGATIVE);
        answer("Default Selection", DialogInterface.BUTTON_NEGATIVE);
        tap(game, 4);

        // After recreation, the new activity shows the same screen with its board, turn and marks
        // restored.
        app.recreate();
        idle();
        MainActivity recreated = app.get();
        GameFragment restored = game(recreated, "FRAGMENT_TWOPLAYER_GAME");
        assertNotSame(activity, recreated);
        assertEquals(2, recreated.gameState.currentScreen);
        assertEquals("X", restored.cells[4].getText().toString());
        assertEquals(2, restored.turn);
        assertEquals(1, restored.board.squares[4]);
        // The same thread and handler objects appear in both activities, so they outlive one
        // activity instance.
        assertSame(activity.bluetoothHandlerThread, recreated.bluetoothHandlerThread);
        assertSame(activity.bluetoothHandler, recreated.bluetoothHandler);

        back(recreated);
        yes("Main Menu Return");
        assertTrue(recreated.fragmentManager.A("FRAGMENT_MAIN").r());
        assertTrue(recreated.fragmentManager.d_2.isEmpty());
        assertEquals(1, recreated.fragmentContainer.getChildCount());
        recreated.findViewById(2131230839).performClick();
        idle();
        assertTrue(recreated.fragmentManager.A("FRAGMENT_SETTINGS").r());
    }

    @Test
    public void theBoardTableIsSeededOnceAndUpdatedByRow() {
        GameDatabaseHelper board = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        // The update lands on position 4 with value 2, as the array below shows.
        board.updateBoardEntry("5", "4", "2", "WIDGET_CENTER_MID");
        // Building a second helper does not seed the table again; it still has 12 rows.
        new GameDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        Cursor rows = board.getReadableDatabase().rawQuery("SELECT position, value FROM game_board ORDER BY _id", null);
        assertEquals(12, rows.getCount());
        int[] values = new int[12];
        while (rows.moveToNext()) values[rows.getInt(0)] = rows.getInt(1);
        rows.close();
        assertArrayEquals(new int[]{0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 1, 3}, values);
    }
}
