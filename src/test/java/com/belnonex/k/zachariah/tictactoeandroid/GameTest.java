/*
 * Drives the game screens through Robolectric by tapping cells and answering dialogs by their
 * titles, then checks marks, turn, difficulty, labels, colours, toasts and stored tallies. Each
 * test opens a screen from a menu button and makes a first tap that only raises the setup dialogs;
 * real play starts after that. The shared helpers idle the main looper after each click, so posted
 * work has run before anything is asserted.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.belnonex.k.zachariah.tictactoeandroid.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import app.bluetooth.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity, already
     * started past the privacy policy.
     */
    MainActivity activity = acceptedApp().get();

    /**
     * Clicks a menu button and idles so the posted fragment change runs, then finds the opened
     * screen by its fragment tag.
     */
    GameFragment open(int menuButton, String tag) {
        activity.findViewById(menuButton).performClick();
        idle();
        return game(activity, tag);
    }

    /**
     * The first tap only raises the starter dialog and the remember dialog and marks nothing, so
     * callers can still play cell 0. A negative starter answer lets X open, as X taking 0, 1 and 2
     * in the win test shows. Declining to remember makes the next game ask again.
     */
    GameFragment twoPlayers(int firstPlayerButton) {
        GameFragment game = open(2131230840, "FRAGMENT_TWOPLAYER_GAME");
        tap(game, 0);
        answer("Player Start Choose", firstPlayerButton);
        answer("Default Selection", BUTTON_NEGATIVE);
        return game;
    }

    static void play(GameFragment game, int... cells) {
        for (int cell : cells) tap(game, cell);
    }

    @Test
    public void onePlayerAsksTheLevelAndTheComputerAnswersUntilALevelIsRemembered() {
        GameFragment game = open(2131230838, "FRAGMENT_ONEPLAYER_GAME");
        tap(game, 0);
        // Choosing item 2 and declining to remember leaves difficulty 3.
        shadowOf(dialog("Select difficulty")).clickOnItem(2);
        answer("Select difficulty", BUTTON_NEGATIVE);
        assertEquals(3, game.difficulty);
        // With a level set, the tap places X and the computer replies at once in the centre, so
        // the turn is back at 1.
        tap(game, 0);
        assertEquals("X", game.cells[0].getText().toString());
        assertEquals("O", game.cells[4].getText().toString());
        assertEquals(1, game.turn);

        game.resetGame();
        tap(game, 0);
        // A positive answer leaves the level as -3, and the next game asks nothing: the tap on 8
        // gets O's reply at 4 straight away.
        answer("Select difficulty", BUTTON_POSITIVE);
        assertEquals(-3, game.difficulty);
        game.resetGame();
        tap(game, 8);
        assertEquals("X", game.cells[8].getText().toString());
        assertEquals("O", game.cells[4].getText().toString());
    }

    @Test
    public void eachComputerLevelPlaysItsOwnRule() {
        GameFragment game = open(2131230838, "FRAGMENT_ONEPLAYER_GAME");
        // level: the O marks already placed, the X marks already placed, X's move, O's expected answer
        int[][][] cases = {
                {{1}, {}, {}, {4}, {0}},
                {{2}, {4}, {0}, {1}, {2}},
                {{3}, {0, 4}, {1}, {3}, {8}},
        };
        // In level 2, O blocks X's row 0, 1, 2 by taking 2. In level 3, O takes 8 to finish its
        // diagonal 0, 4, 8.
        for (int[][] c : cases) {
            game.resetGame();
            // Setting turn and difficulty directly skips the dialogs, and turn 1 makes the tap
            // place X.
            game.turn = 1;
            game.difficulty = c[0][0];
            for (int o : c[1]) game.board.place(o, 2);
            for (int x : c[2]) game.board.place(x, 1);
            tap(game, c[3][0]);
            assertEquals("level " + c[0][0], "O", game.cells[c[4][0]].getText().toString());
            assertEquals(2, game.board.squares[c[4][0]]);
        }
        // Only the level-3 case completes a line, so the latest toast is O's win.
        assertEquals("Player 2 Wins!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPlayersAlternateFromTheChosenStarterWhichCanBeRemembered() {
        GameFragment game = open(2131230840, "FRAGMENT_TWOPLAYER_GAME");
        tap(game, 0);
        // The positive starter answer makes O open, and saying yes to remembering gives difficulty
        // 6.
        answer("Player Start Choose", BUTTON_POSITIVE);
        yes("Default Selection");
        assertEquals(6, game.difficulty);
        tap(game, 0);
        assertEquals("O", game.cells[0].getText().toString());
        // After each move, the label of the player now to move turns blue.
        assertEquals(Color.BLUE, game.playerXLabel.getCurrentTextColor());
        tap(game, 1);
        assertEquals("X", game.cells[1].getText().toString());
        assertEquals(Color.BLUE, game.playerOLabel.getCurrentTextColor());

        // Because the choice was remembered, no dialog appears: the first tap places O directly,
        // and the screen code stays 2.
        game.resetGame();
        tap(game, 2);
        assertEquals("O", game.cells[2].getText().toString());
        assertEquals(2, activity.gameState.currentScreen);
    }

    @Test
    public void winsAndTiesAreShownCountedAndEndTheGame() {
        GameFragment game = twoPlayers(BUTTON_NEGATIVE);
        // X takes 0, 1 and 2 while O takes 3 and 4. Afterwards only the winning cells turn yellow,
        // and the turn drops to -1.
        play(game, 0, 3, 1, 4, 2);
        assertEquals("Player 1 Wins!", ShadowToast.getTextOfLatestToast());
        for (int cell : new int[]{0, 1, 2}) assertEquals(Color.YELLOW, game.cells[cell].getCurrentTextColor());
        assertEquals(Color.BLACK, game.cells[3].getCurrentTextColor());
        assertEquals("Player X:\n\n1", game.playerXLabel.getText().toString());
        assertEquals(1, game.gameState.playerXWins);
        assertEquals(-1, game.turn);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(2131689477));

        // Tapping an empty cell after the game has ended asks for a new game instead of marking
        // the cell.
        tap(game, 5);
        yes("New Game?");
        assertEquals("", game.cells[0].getText().toString());
        tap(game, 0);
        answer("Player Start Choose", BUTTON_POSITIVE);
        answer("Default Selection", BUTTON_NEGATIVE);
        play(game, 0, 3, 1, 4, 2);
        assertEquals("Player 2 Wins!", ShadowToast.getTextOfLatestToast());
        assertEquals("Player O:\n\n1", game.playerOLabel.getText().toString());

        game.resetGame();
        tap(game, 0);
        answer("Player Start Choose", BUTTON_NEGATIVE);
        answer("Default Selection", BUTTON_NEGATIVE);
        // X gets 0, 2, 3, 7 and 8 while O gets 1, 4, 5 and 6: nine marks with no line, which is a
        // tie.
        play(game, 0, 1, 2, 4, 3, 5, 7, 6, 8);
        // The tie toast uses its own layout, so its message is read from that toast's view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Cats Game!", toast.getText().toString());
        assertEquals("1", game.tiesLabel.getText().toString());
        assertEquals(1, game.gameState.ties);
        assertEquals(Color.YELLOW, game.cells[4].getCurrentTextColor());
    }

    @Test
    public void aTakenSquareIsRefusedWithAToast() {
        GameFragment game = twoPlayers(BUTTON_NEGATIVE);
        // The second tap on 4 is O's. It is refused, X keeps the square, and O still has the turn
        // (2).
        play(game, 4, 4);
        assertEquals("Position already marked.", ShadowToast.getTextOfLatestToast());
        assertEquals("X", game.cells[4].getText().toString());
        assertEquals(2, game.turn);
    }

    @Test
    public void theImageButtonsReturnToTheMenuRestartAndTellTheGameType() {
        GameFragment game = twoPlayers(BUTTON_NEGATIVE);
        play(game, 4);
        // This image button does not leave the screen; it shows a toast naming the game type.
        activity.findViewById(R.id.mainmenu_image).performClick();
        TextView type = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message);
        assertEquals("Two Player Game", type.getText().toString());

        activity.findViewById(R.id.reset_game).performClick();
        yes("Restart Game?");
        assertEquals("", game.cells[4].getText().toString());
        assertEquals(0, game.turn);

        // The settings image returns to the menu once the return dialog is confirmed.
        activity.findViewById(R.id.settings_image).performClick();
        yes("Main Menu Return");
        assertTrue(activity.fragmentManager.A("FRAGMENT_MAIN").r());
    }
}
