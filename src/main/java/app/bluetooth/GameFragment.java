/*
 * Runs a three-by-three noughts-and-crosses screen for one-player, two-player and Bluetooth games,
 * with the mode picked by the gameType string. playMove places a mark on board, shows X or O on
 * the matching cell, mirrors the square into the shared GameSettings gameState, and passes
 * board.checkWinner's code to checkGameOver, which shows the result, bumps a tally and returns -1
 * to end the game. The turn field drives the flow: 0 means no game started, so playMove opens
 * setup dialogs instead; 1 or 2 is the side to move; a negative value means finished. D rebuilds
 * board, labels and cells from gameState, so every move and turn change is also written there.
 * Sounds, ads and Bluetooth traffic go out as string commands through host cast to MainActivity.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.GameCallbacks;
import logic.Board;
import app.receivers.UiTask;
import tasks.CellUpdater;
import model.GameSettings;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;
import com.belnonex.k.zachariah.tictactoeandroid.R;

import java.util.Random;

public class GameFragment extends p_2 {

    /**
     * Set in v from g(); every handleCommand call casts it to MainActivity, so the host must be
     * that class for those paths to work.
     */
    public GameCallbacks host;
    /**
     * Cell view ids in board order: indexes 0 to 2 are the top row, 3 to 5 the middle row and 6 to
     * 8 the bottom row, matching board.squares and the gameState fields upperLeft through
     * botRight.
     */
    public static final int[] buttonIds = {
            R.id.button1,
            R.id.button2,
            R.id.button3,
            R.id.button4,
            R.id.button5,
            R.id.button6,
            R.id.button7,
            R.id.button8,
            R.id.button9,
    };
    /**
     * Filled by F from buttonIds; clearBoardUi, D and playMove index into it without null checks,
     * so F must run before them.
     */
    public final Button[] cells = new Button[9];
    public TextView playerXLabel;
    public TextView playerOLabel;
    public TextView tiesLabel;
    /**
     * Squares hold 0 for empty, 1 for X and 2 for O, as resetGame and the move logic read and
     * write them.
     */
    public final Board board = new Board(3);
    /**
     * Counts resets for the ad cadence in resetGame and wraps to 0 after the sixth.
     */
    public int gamesPlayed = 0;
    /**
     * Side this device may move for in a Bluetooth game; a move with bluetoothSend true is refused
     * unless it equals turn.
     */
    public int bluetoothStatus = 0;
    /**
     * 0 means no game started, 1 means X to move, 2 means O to move, and -1 is set when
     * checkGameOver reports a finished game.
     */
    public int turn = 0;
    /**
     * One-player strength: 1 or -1 plays the first open square, 2 or -2 uses chooseComputerMove,
     * and 3 or -3 tries to win first. A negative value makes playMove skip the difficulty dialog,
     * and the two-player branch reads 5 or 6 as X or O to start.
     */
    public int difficulty = 2;
    public int playerXWins = 0;
    public int playerOWins = 0;
    public int ties = 0;
    /**
     * Obtained from ViewModelProvider with I() as owner; D reads everything back from it, so board
     * squares, turn, bluetoothStatus and tallies must be copied into it as they change.
     */
    public GameSettings gameState;
    /**
     * A single listener built with code 3 is shared by all nine cells, which carry their own index
     * as tag, set in F.
     */
    public final GameMenuClickListener cellClickListener = new GameMenuClickListener(this, 3);
    public String gameType;
    public String colorScheme;
    /**
     * Holds the last outgoing move text, set in playMove just before the BLUETOOTH_SEND_MESSAGE
     * command, for example "O midRight".
     */
    public String bluetoothMessage = "";

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        // Arguments are optional; without s, gameType and colorScheme stay null.
        if (s != null) {
            gameType = s.getString("GAME_TYPE");
            colorScheme = s.getString("COLOR_SCHEME");
        }
        // NewInstanceFactory creates GameSettings with its no-argument constructor on first
        // request; later requests with the same owner get the same instance back, which is how the
        // game state outlives this view.
        gameState = new ViewModelProvider(I(), new ViewModelProvider.NewInstanceFactory()).get(GameSettings.class);
        // The cast throws ClassCastException if g() does not return a GameCallbacks.
        host = (GameCallbacks) g();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to container, and the new view is returned
        // as it is.
        return inflater.inflate(R.layout.fragment_game, container, false);
    }


    @Override
    public final void F(View view) {
        // buttonIds[i] is bound to cells[i], so cells keeps the same board order as the ids.
        for (int i = 0; i < 9; i++) {
            cells[i] = view.findViewById(buttonIds[i]);
        }
        playerXLabel = view.findViewById(R.id.playerXText);
        playerOLabel = view.findViewById(R.id.playerOText);
        tiesLabel = view.findViewById(R.id.tiesText);

        ImageView reset = view.findViewById(R.id.settings_image);
        ImageView settings = view.findViewById(R.id.reset_game);
        ImageView mainMenu = view.findViewById(R.id.mainmenu_image);
        // Rotation 90 or 270 counts as landscape and selects the landscape image variants below; 0
        // and 180 keep the portrait ones.
        int rotation = I().getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);

        // With gameType null all three icons keep their layout images; an unknown gameType skips
        // the main-menu switch but still sets the reset and settings images.
        if (gameType != null) {
            switch (gameType) {
                case "FRAGMENT_BLUETOOTH_GAME": {
                    // A stored scheme of 1 picks the midnight main-menu art; any other value,
                    // including the -1 default from getColorScheme, picks the white art.
                    if (getColorScheme() == 1) {
                        mainMenu.setImageResource(R.drawable.mainmenu_midnight111_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_midnight111_wide);
                    } else {
                        mainMenu.setImageResource(R.drawable.mainmenu_white111_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_white111_wide);
                    }
                    break;
                }
                case "FRAGMENT_TWOPLAYER_GAME": {
                    if (getColorScheme() == 1) {
                        mainMenu.setImageResource(R.drawable.mainmenu_midnight11_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_midnight11_wide);
                    } else {
                        mainMenu.setImageResource(R.drawable.mainmenu_white11_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_white11_wide);
                    }
                    break;
                }
                case "FRAGMENT_ONEPLAYER_GAME": {
                    if (getColorScheme() == 1) {
                        mainMenu.setImageResource(R.drawable.mainmenu_midnight1_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_midnight1_wide);
                    } else {
                        mainMenu.setImageResource(R.drawable.mainmenu_white1_potato);
                        if(landscape) mainMenu.setImageResource(R.drawable.mainmenu_white1_wide);
                    }
                    break;
                }
            }
            // The portrait image is set first and then replaced when landscape holds, so each icon
            // ends with exactly one image.
            if (getColorScheme() == 1) {
                reset.setImageResource(R.drawable.reset_potato);
                settings.setImageResource(R.drawable.settings111_potato);
                if(landscape) {
                    reset.setImageResource(R.drawable.reset);
                    settings.setImageResource(R.drawable.settings111);
                }
            } else {
                reset.setImageResource(R.drawable.reset_midnight_potato);
                settings.setImageResource(R.drawable.settings111_midnight_potato);
                if(landscape) {
                    reset.setImageResource(R.drawable.reset_midnight);
                    settings.setImageResource(R.drawable.settings111_midnight);
                }
            }
        }

        // Each cell gets its index 0 to 8 as tag and the shared cellClickListener; the three menu
        // icons get separate listeners with codes 0, 1 and 2.
        for (int i = 0; i < 9; i++) {
            cells[i].setOnClickListener(cellClickListener);
            cells[i].setTag(i);
        }
        reset.setOnClickListener(new GameMenuClickListener(this, 0));
        settings.setOnClickListener(new GameMenuClickListener(this, 1));
        mainMenu.setOnClickListener(new GameMenuClickListener(this, 2));
    }

    @Override
    public final void D() {
        P = true;
        // Cells are cleared and made clickable first and refilled from gameState below, so a
        // restored game shows only the saved marks.
        clearBoardUi();

        if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
        }

        // Without gameState, turn, tallies and board keep their current field values and the cells
        // stay blank.
        if (gameState != null) {
            turn = gameState.turn;
            difficulty = gameState.difficulty;
            bluetoothStatus = gameState.bluetoothStatus;

            // sanity check
            if (bluetoothStatus != turn) {
                // bluetoothStatus is forced to match turn and written back. After a restore the
                // side to move can therefore tap without the Bluetooth turn check refusing it.
                bluetoothStatus = turn;
                gameState.bluetoothStatus = bluetoothStatus;
            }

            Log.d("Game Status: ", String.valueOf(turn));
            Log.d("Bluetooth Status: ", String.valueOf(bluetoothStatus));

            ties = gameState.ties;
            playerXWins = gameState.playerXWins;
            playerOWins = gameState.playerOWins;
            // Saved square values are replayed into board in index order, from 0 (upperLeft) to 8
            // (botRight).
            board.place(0, gameState.upperLeft);
            board.place(1, gameState.upperMid);
            board.place(2, gameState.upperRight);
            board.place(3, gameState.midLeft);
            board.place(4, gameState.midMid);
            board.place(5, gameState.midRight);
            board.place(6, gameState.botLeft);
            board.place(7, gameState.botMid);
            board.place(8, gameState.botRight);

            // The labels are null-checked here, but the cell updates below are not, so cells must
            // already be bound.
            if (tiesLabel != null) {
                tiesLabel.setText(String.valueOf(ties));
            }

            if (playerXLabel != null) {
                playerXLabel.setText(("Player X:\n\n") + playerXWins);
            }

            if (playerOLabel != null) {
                playerOLabel.setText(("Player O:\n\n") + playerOWins);
            }

            if (gameState != null) {
                // A saved 1 shows X, a saved 2 shows O and any other value leaves the cell blank;
                // the same mapping repeats for all nine squares.
                if (gameState.upperLeft == 1)
                    cells[0].setText("X");
                else if (gameState.upperLeft == 2)
                    cells[0].setText("O");
                else
                    cells[0].setText("");
                if (gameState.upperMid == 1)
                    cells[1].setText("X");
                else if (gameState.upperMid == 2)
                    cells[1].setText("O");
                else
                    cells[1].setText("");
                if (gameState.upperRight == 1)
                    cells[2].setText("X");
                else if (gameState.upperRight == 2)
                    cells[2].setText("O");
                else
                    cells[2].setText("");
                if (gameState.midLeft == 1)
                    cells[3].setText("X");
                else if (gameState.midLeft == 2)
                    cells[3].setText("O");
                else
                    cells[3].setText("");
                if (gameState.midMid == 1)
                    cells[4].setText("X");
                else if (gameState.midMid == 2)
                    cells[4].setText("O");
                else
                    cells[4].setText("");
                if (gameState.midRight == 1)
                    cells[5].setText("X");
                else if (gameState.midRight == 2)
                    cells[5].setText("O");
                else
                    cells[5].setText("");
                if (gameState.botLeft == 1)
                    cells[6].setText("X");
                else if (gameState.botLeft == 2)
                    cells[6].setText("O");
                else
                    cells[6].setText("");
                if (gameState.botMid == 1)
                    cells[7].setText("X");
                else if (gameState.botMid == 2)
                    cells[7].setText("O");
                else
                    cells[7].setText("");
                if (gameState.botRight == 1)
                    cells[8].setText("X");
                else if (gameState.botRight == 2)
                    cells[8].setText("O");
                else
                    cells[8].setText("");
            }
        }
    }
    
    /**
     * Toggles turn between 1 and 2 and mirrors the new value into gameState; 0 and -1 pass through
     * unchanged. bluetoothStatus is copied as it is, not toggled, and the labels are recoloured
     * for the resulting turn in every case.
     */
    public final void switchTurn() {
        if (turn == 1) {
            turn = 2;
            if (gameState != null) {
                gameState.turn = 2;
                gameState.bluetoothStatus = bluetoothStatus;
            }
        } else if (turn == 2) {
            turn = 1;
            if (gameState != null) {
                gameState.turn = 1;
                gameState.bluetoothStatus = bluetoothStatus;
            }
        }
        highlightPlayerToMove(turn);
    }

    /**
     * Resets colours and texts and makes every cell clickable again, but leaves board untouched;
     * resetGame zeroes squares separately. Label colours follow getColorScheme(), while cell text
     * colour follows the colorScheme argument, so the two can differ.
     */
    public final void clearBoardUi() {
        if (getColorScheme() == 1) {
            if (playerXLabel != null) playerXLabel.setTextColor(Color.WHITE);
            if (playerOLabel != null) playerOLabel.setTextColor(Color.WHITE);
            if (tiesLabel != null) {
                tiesLabel.setTextColor(Color.WHITE);
                tiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ties_potato, 0, 0);
            }
        } else { //default = bright theme
            if (playerXLabel != null) playerXLabel.setTextColor(Color.BLACK);
            if (playerOLabel != null) playerOLabel.setTextColor(Color.BLACK);
            if (tiesLabel != null) {
                tiesLabel.setTextColor(Color.BLACK);
                tiesLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ties_midnight_potato, 0, 0);
            }
        }

        for (int i = 0; i < 9; i++) {
            cells[i].setText("");
            cells[i].setClickable(true);
            if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                cells[i].setTextColor(Color.WHITE);
            } else
                cells[i].setTextColor(Color.BLACK);
        }
    }

    /**
     * Picks and places O's reply for medium play and as the fallback for hard, returning the
     * square index. It tries in order: the centre, then the third square of any line where X holds
     * two, then up to five random squares, then the first open square. A place result of 1 is
     * taken as a placed mark, so the returned square is already on board.
     */
    public final int chooseComputerMove() {
        // take the centre when it is free
        int possibleIndex = board.place(4, 2);
        if (possibleIndex == 1) return 4;

        // block a line that player X is about to complete
        if ((board.squares[0] == 1 && board.squares[1] == 1) || (board.squares[6] == 1 && board.squares[4] == 1) || (board.squares[8] == 1 && board.squares[5] == 1))
            possibleIndex = board.place(2, 2);
        // Each block test calls place only when its condition holds; otherwise possibleIndex keeps
        // the earlier non-1 result and the return is skipped. Example: X on 0 and 1 with 2 empty
        // makes place(2, 2) return 1, so the method returns 2.
        if (possibleIndex == 1) return 2;
        if ((board.squares[0] == 1 && board.squares[2] == 1) || (board.squares[4] == 1 && board.squares[7] == 1))
            possibleIndex = board.place(1, 2);
        if (possibleIndex == 1) return 1;
        if ((board.squares[1] == 1 && board.squares[2] == 1) || (board.squares[3] == 1 && board.squares[6] == 1) || (board.squares[4] == 1 && board.squares[8] == 1))
            possibleIndex = board.place(0, 2);
        if (possibleIndex == 1) return 0;
        if ((board.squares[3] == 1 && board.squares[4] == 1) || (board.squares[2] == 1 && board.squares[8] == 1))
            possibleIndex = board.place(5, 2);
        if (possibleIndex == 1) return 5;
        if ((board.squares[3] == 1 && board.squares[5] == 1) || (board.squares[1] == 1 && board.squares[7] == 1) || (board.squares[0] == 1 && board.squares[8] == 1) || (board.squares[6] == 1 && board.squares[2] == 1))
            possibleIndex = board.place(4, 2);
        if (possibleIndex == 1) return 4;
        if ((board.squares[4] == 1 && board.squares[5] == 1) || (board.squares[0] == 1 && board.squares[6] == 1))
            possibleIndex = board.place(3, 2);
        if (possibleIndex == 1) return 3;
        if ((board.squares[6] == 1 && board.squares[7] == 1) || (board.squares[2] == 1 && board.squares[5] == 1) || (board.squares[0] == 1 && board.squares[4] == 1))
            possibleIndex = board.place(8, 2);
        if (possibleIndex == 1) return 8;
        if ((board.squares[8] == 1 && board.squares[6] == 1) || (board.squares[1] == 1 && board.squares[4] == 1))
            possibleIndex = board.place(7, 2);
        if (possibleIndex == 1) return 7;
        if ((board.squares[7] == 1 && board.squares[8] == 1) || (board.squares[4] == 1 && board.squares[2] == 1) || (board.squares[0] == 1 && board.squares[3] == 1))
            possibleIndex = board.place(6, 2);
        if (possibleIndex == 1) return 6;

        //move on random open space, at most five tries
        int rand;
        int maxLoop = 0;
        do {
            // nextInt(10) yields 0 to 9, and the clamp folds 9 onto 8, so square 8 comes up twice
            // as often as any other square.
            rand = new Random().nextInt(10);

            if (rand < 0) rand = 0;
            if (rand > 8) rand = 8;

            possibleIndex = board.place(rand, 2);
        } while (possibleIndex == -1 && ++maxLoop < 5);
        if (possibleIndex == 1) return rand;

        // otherwise the first open square
        for (int i = 0; i < 9; i++) {
            // Last resort: scans 0 to 8 and places the current turn's mark, which is 2 when
            // playMove calls this after switchTurn in a one-player game.
            possibleIndex = board.place(i, turn);
            if (possibleIndex == 1) return i;
        }
        // If no square accepts a mark, this returns the place result for index 8, and playMove
        // stops when it is negative.
        return possibleIndex;
    }

    /**
     * Returns to the not-started state: with turn 0, the next playMove opens the setup flow again.
     */
    public final void resetGame() {
        turn = 0;

        if (gameState != null) {
            gameState.turn = 0;
        }

        // Squares are zeroed directly rather than through place.
        for (int i = 0; i < 9; ++i)
            board.squares[i] = 0;

        clearBoardUi();

        gamesPlayed++;

        // Trace: resets 1 to 4 send nothing, the 5th sends INTERSTITIAL_AD_LOAD, and the 6th sends
        // INTERSTITIAL_AD_SHOW and sets the counter to 0, so the cycle repeats every six resets.
        if (gamesPlayed == 5) {
            ((MainActivity) host).handleCommand("INTERSTITIAL_AD_LOAD");
        }
        if (gamesPlayed > 5) {
            gamesPlayed = 0;
            ((MainActivity) host).handleCommand("INTERSTITIAL_AD_SHOW");
        }

        // The saved squares are zeroed as well; otherwise D would bring the old marks back.
        if (gameState != null) {
            gameState.upperLeft = 0;
            gameState.upperMid = 0;
            gameState.upperRight = 0;
            gameState.midLeft = 0;
            gameState.midMid = 0;
            gameState.midRight = 0;
            gameState.botLeft = 0;
            gameState.botMid = 0;
            gameState.botRight = 0;
        }
    }

    /**
     * The parameter shadows the field. On the dark scheme the mover's label turns yellow and the
     * other white; otherwise blue and black. Any value other than 1 or 2, such as 0 or -1, sets
     * both labels to the neutral colour. Both gameType branches apply the same colours.
     */
    public final void highlightPlayerToMove(int turn) {
        if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
            if (turn == 1) {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.YELLOW);
                    playerOLabel.setTextColor(Color.WHITE);
                } else {
                    playerXLabel.setTextColor(Color.BLUE);
                    playerOLabel.setTextColor(Color.BLACK);
                }
            } else if (turn == 2) {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.WHITE);
                    playerOLabel.setTextColor(Color.YELLOW);
                } else {
                    playerXLabel.setTextColor(Color.BLACK);
                    playerOLabel.setTextColor(Color.BLUE);
                }
            } else {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.WHITE);
                    playerOLabel.setTextColor(Color.WHITE);
                } else {
                    playerXLabel.setTextColor(Color.BLACK);
                    playerOLabel.setTextColor(Color.BLACK);
                }
            }
        } else {
            if (turn == 1) {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.YELLOW);
                    playerOLabel.setTextColor(Color.WHITE);
                } else {
                    playerXLabel.setTextColor(Color.BLUE);
                    playerOLabel.setTextColor(Color.BLACK);
                }
            } else if (turn == 2) {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.WHITE);
                    playerOLabel.setTextColor(Color.YELLOW);
                } else {
                    playerXLabel.setTextColor(Color.BLACK);
                    playerOLabel.setTextColor(Color.BLUE);
                }
            } else {
                if (colorScheme.equals("COLOR_SCHEME_DARK")) {
                    playerXLabel.setTextColor(Color.WHITE);
                    playerOLabel.setTextColor(Color.WHITE);
                } else {
                    playerXLabel.setTextColor(Color.BLACK);
                    playerOLabel.setTextColor(Color.BLACK);
                }
            }
        }
    }

    //"Remember Choice" popup
    public final void askSaveDefault(int difficultySelection) {
        // Only Yes acts, passing difficultySelection to DifficultyChoiceListener; No has a null
        // listener, so it just closes the dialog.
        new AlertDialog.Builder(g()).setTitle("Default Selection").setMessage("Set player selection as default?").setNegativeButton("No", null).setPositiveButton("Yes", new DifficultyChoiceListener(this, difficultySelection)).create().show();
    }

    /**
     * Codes follow checkGameOver: 7 is a tie, 8 to 15 an X line, and the doubled value the same
     * line for O. For example, 10 or 20 colours the right column. Any other code changes nothing.
     * A tie colours all nine cells yellow and the ties label yellow or blue depending on the
     * scheme.
     */
    public final void highlightWin(int PLAYER) {
        if (PLAYER == 7) { //if PLAYER = tie
            for (Button cell : cells) {
                cell.setTextColor(Color.YELLOW);
            }
            if (colorScheme.equals("COLOR_SCHEME_DARK"))
                tiesLabel.setTextColor(Color.YELLOW);
            else
                tiesLabel.setTextColor(Color.BLUE);
        } else {
            if (PLAYER == 15 || PLAYER == 30) { //diagonal top left to right bottom
                cells[0].setTextColor(Color.YELLOW);
                cells[4].setTextColor(Color.YELLOW);
                cells[8].setTextColor(Color.YELLOW);
            } else if (PLAYER == 14 || PLAYER == 28) { //diagonal top right to bottom left
                cells[2].setTextColor(Color.YELLOW);
                cells[4].setTextColor(Color.YELLOW);
                cells[6].setTextColor(Color.YELLOW);
            } else if (PLAYER == 11 || PLAYER == 22) { //top horizontal
                cells[0].setTextColor(Color.YELLOW);
                cells[1].setTextColor(Color.YELLOW);
                cells[2].setTextColor(Color.YELLOW);
            } else if (PLAYER == 12 || PLAYER == 24) { //middle horizontal
                cells[3].setTextColor(Color.YELLOW);
                cells[4].setTextColor(Color.YELLOW);
                cells[5].setTextColor(Color.YELLOW);
            } else if (PLAYER == 13 || PLAYER == 26) { //bottom horizontal
                cells[6].setTextColor(Color.YELLOW);
                cells[7].setTextColor(Color.YELLOW);
                cells[8].setTextColor(Color.YELLOW);
            } else if (PLAYER == 8 || PLAYER == 16) { //left vertical
                cells[0].setTextColor(Color.YELLOW);
                cells[3].setTextColor(Color.YELLOW);
                cells[6].setTextColor(Color.YELLOW);
            } else if (PLAYER == 9 || PLAYER == 18) { //middle vertical
                cells[1].setTextColor(Color.YELLOW);
                cells[4].setTextColor(Color.YELLOW);
                cells[7].setTextColor(Color.YELLOW);
            } else if (PLAYER == 10 || PLAYER == 20) { //right vertical
                cells[2].setTextColor(Color.YELLOW);
                cells[5].setTextColor(Color.YELLOW);
                cells[8].setTextColor(Color.YELLOW);
            }
        }
    }

    /**
     * Plays index for the side in turn, or starts or restarts a game when turn is 0 or negative.
     * With bluetoothSend true, a Bluetooth move must pass the bluetoothStatus check and is then
     * sent out; with false, both steps are skipped.
     */
    public final void playMove(int index, boolean bluetoothSend) {
        // A finished game only offers to start a new one; Yes goes to GameDialogListener with code
        // 4.
        if (turn < 0) {
            AlertDialog.Builder difficultySelect = new AlertDialog.Builder(g());
            difficultySelect.setTitle("New Game?");
            difficultySelect.setMessage("Would you like to start a new game?");
            difficultySelect.setNegativeButton("No", null);
            difficultySelect.setPositiveButton("Yes", new GameDialogListener(this, 4));
            difficultySelect.create().show();
            return;
        } else if (turn == 0) {
            if (gameType.equals("FRAGMENT_ONEPLAYER_GAME")) {
                AlertDialog.Builder difficultySelect = new AlertDialog.Builder(g());
                difficultySelect.setTitle("Select difficulty");
                difficultySelect.setSingleChoiceItems(new CharSequence[]{"Easy", "Medium", "Hard"}, 1, new GameDialogListener(this, 5));
                difficultySelect.setNegativeButton("Finish", new GameDialogListener(this, 6));
                difficultySelect.setPositiveButton("(Remember Choice)", new GameDialogListener(this, 7));
                difficultySelect.setOnCancelListener(new GameCancelListener(this, 1));
                // A non-negative difficulty shows the picker with Medium preselected. A negative
                // one skips the dialog, sets X to move and replays the same tap; for example, -2
                // places X at index and then answers with chooseComputerMove.
                if (difficulty >= 0)
                    difficultySelect.create().show();
                else {
                    this.turn = 1;
                    if (gameState != null) {
                        gameState.turn = 1;
                    }
                    this.playMove(index, true);
                }
            } else if (gameType.equals("FRAGMENT_TWOPLAYER_GAME")) {
                // Difficulty 5 starts with X and 6 with O, and the tap is replayed as that
                // player's move. Any other value asks who starts, with codes 0 for X and 1 for O.
                if (difficulty == 5 || difficulty == 6) {
                    if (difficulty == 5) {
                        turn = 1;
                        if (gameState != null) {
                            gameState.turn = 1;
                        }
                        highlightPlayerToMove(1);
                    } else if (difficulty == 6) {
                        turn = 2;
                        if (gameState != null) {
                            gameState.turn = 2;
                        }
                        highlightPlayerToMove(2);
                    }
                    this.playMove(index, true);
                    return;
                } else {
                    AlertDialog.Builder startingPlayerSelect = new AlertDialog.Builder(g());
                    startingPlayerSelect.setTitle("Player Start Choose");
                    startingPlayerSelect.setMessage("Please choose which player starts");
                    startingPlayerSelect.setNegativeButton("Player X", new GameDialogListener(this, 0));
                    startingPlayerSelect.setPositiveButton("Player O", new GameDialogListener(this, 1));
                    startingPlayerSelect.setOnCancelListener(new GameCancelListener(this, 0));
                    startingPlayerSelect.create().show();
                }
            } else if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
                ((MainActivity) host).handleCommand("newgame");
            }
        } else {
            if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
                // A move is refused when this side is not the one allowed to move; with
                // bluetoothSend false the check is skipped, so the move is placed regardless.
                if (bluetoothStatus != turn && bluetoothSend) {
                    Toast.makeText(g(), "Other players turn.", Toast.LENGTH_LONG).show();
                    ((MainActivity) host).handleCommand("BLUETOOTH_OTHER_TURN");
                    return;
                }
            }
            // Move already made
            if (board.place(index, turn) == -1) {
                // A NullPointerException while showing the toast is ignored, so the call still
                // returns without a change.
                try {
                    Toast.makeText(I(), "Position already marked.", Toast.LENGTH_LONG).show();
                } catch (NullPointerException ignored) {
                }
                return;
            } else {
                if (gameType.equals("FRAGMENT_ONEPLAYER_GAME")) {
                    // In one-player games the human always plays X, whatever turn holds.
                    cells[index].setText("X");
                    if (gameState != null) {
                        gameState.setCell(index, 1);
                    }
                } else if (gameType.equals("FRAGMENT_TWOPLAYER_GAME")) {
                    if (turn == 1) {
                        cells[index].setText("X");
                        if (gameState != null) {
                            gameState.setCell(index, 1);
                        }
                    } else if (turn == 2) {
                        cells[index].setText("O");
                        if (gameState != null) {
                            gameState.setCell(index, 2);
                        }
                    }
                } else if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
                    try {
                        // The cell is drawn by a CellUpdater posted to the UI thread. If that call
                        // throws IllegalStateException, the mark is drawn and saved here directly
                        // according to turn.
                        I().runOnUiThread(new CellUpdater(index, 1, this));
                    } catch (IllegalStateException e) {
                        if (turn == 1) {
                            cells[index].setText("X");
                            if (gameState != null) {
                                gameState.setCell(index, 1);
                            }
                        } else if (turn == 2) {
                            cells[index].setText("O");
                            if (gameState != null) {
                                gameState.setCell(index, 2);
                            }
                        }
                    }
                    try {
                        // Pauses the calling thread for 100 ms before sending; an interrupt is
                        // rethrown as an unchecked exception.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // Builds the side and square name, for example turn 2 at index 5 gives "O
                    // midRight", stores it in bluetoothMessage and then asks the host to send it.
                    if (bluetoothSend) {
                        String message = "";
                        if (turn == 1) {
                            message = "X ";
                        } else if (turn == 2) {
                            message = "O ";
                        }
                        if (index == 0) {
                            message = message + "upperLeft";
                        } else if (index == 1) {
                            message += "upperMid";
                        } else if (index == 2) {
                            message += "upperRight";
                        } else if (index == 3) {
                            message += "midLeft";
                        } else if (index == 4) {
                            message += "midMid";
                        } else if (index == 5) {
                            message += "midRight";
                        } else if (index == 6) {
                            message += "botLeft";
                        } else if (index == 7) {
                            message += "botMid";
                        } else if (index == 8) {
                            message += "botRight";
                        }
                        bluetoothMessage = message;
                        ((MainActivity) host).handleCommand("BLUETOOTH_SEND_MESSAGE");
                    }
                }
                // checkGameOver returns -1 when the game has ended and turn otherwise; gameState's
                // bluetoothStatus is set to that same value.
                turn = checkGameOver(board.checkWinner(turn));
                if (gameState != null) {
                    gameState.turn = turn;
                    gameState.bluetoothStatus = turn;
                }
                // After a finish, the save at the end of the method is skipped because gameState
                // already holds -1.
                if (turn == -1) {
                    ((MainActivity) host).handleCommand("GAME_OVER_SOUND");
                    return;
                } else {
                    if (gameType.equals("FRAGMENT_ONEPLAYER_GAME")) {
                        // switchTurn hands the move to O (2) before the computer places its mark.
                        switchTurn();
                        if (difficulty == 1 || difficulty == -1) {
                            // first open square
                            for (int i = 0; i < 9; i++) {
                                int placed = board.place(i, turn);
                                if (placed == 1) {
                                    index = i;
                                    break;
                                }
                                index = placed;
                            }
                            // If no square accepts, index ends as the last place result, and a
                            // negative value stops here without drawing.
                            if (index < 0) return;

                            cells[index].setText("O");
                            if (gameState != null) {
                                gameState.setCell(index, 2);
                            }
                        } else if (difficulty == 2 || difficulty == -2) {
                            // chooseComputerMove has already placed O on board, so only the cell
                            // text and gameState are updated here.
                            index = chooseComputerMove();
                            if (index < 0) return;

                            cells[index].setText("O");
                            if (gameState != null) {
                                gameState.setCell(index, 2);
                            }
                        } else if (difficulty == 3 || difficulty == -3) {
                            // complete a line for O when possible, otherwise play the medium move
                            if (((board.squares[0] == 2 && board.squares[1] == 2) || (board.squares[6] == 2 && board.squares[4] == 2) || (board.squares[8] == 2 && board.squares[5] == 2) ? board.place(2, 2) : -1) == 1)
                                index = 2;
                            else if (((board.squares[0] == 2 && board.squares[2] == 2) || (board.squares[4] == 2 && board.squares[7] == 2) ? board.place(1, 2) : -1) == 1)
                                index = 1;
                            else if (((board.squares[1] == 2 && board.squares[2] == 2) || (board.squares[3] == 2 && board.squares[6] == 2) || (board.squares[4] == 2 && board.squares[8] == 2) ? board.place(0, 2) : -1) == 1)
                                index = 0;
                            else if (((board.squares[3] == 2 && board.squares[4] == 2) || (board.squares[2] == 2 && board.squares[8] == 2) ? board.place(5, 2) : -1) == 1)
                                index = 5;
                            else if (((board.squares[3] == 2 && board.squares[5] == 2) || (board.squares[1] == 2 && board.squares[7] == 2) || (board.squares[0] == 2 && board.squares[8] == 2) || (board.squares[6] == 2 && board.squares[2] == 2) ? board.place(4, 2) : -1) == 1)
                                index = 4;
                            else if (((board.squares[4] == 2 && board.squares[5] == 2) || (board.squares[0] == 2 && board.squares[6] == 2) ? board.place(3, 2) : -1) == 1)
                                index = 3;
                            else if (((board.squares[6] == 2 && board.squares[7] == 2) || (board.squares[2] == 2 && board.squares[5] == 2) || (board.squares[0] == 2 && board.squares[4] == 2) ? board.place(8, 2) : -1) == 1)
                                index = 8;
                            else if (((board.squares[8] == 2 && board.squares[6] == 2) || (board.squares[1] == 2 && board.squares[4] == 2) ? board.place(7, 2) : -1) == 1)
                                index = 7;
                            else if (((board.squares[7] == 2 && board.squares[8] == 2) || (board.squares[4] == 2 && board.squares[2] == 2) || (board.squares[0] == 2 && board.squares[3] == 2) ? board.place(6, 2) : -1) == 1)
                                index = 6;
                            else
                                index = chooseComputerMove();
                            // Hard play uses the same line pairs as chooseComputerMove's block
                            // tests but looks for O's own marks, so O completes its line first.
                            // For example, O on 3 and 4 with 5 empty gives index 5.
                            if (index < 0) return;

                            cells[index].setText("O");
                            if (gameState != null) {
                                gameState.setCell(index, 2);
                            }
                        }

                        // The computer's move gets the same end-of-game check, and a finish
                        // returns before the turn goes back to X.
                        turn = checkGameOver(board.checkWinner(turn));
                        if (gameState != null) {
                            gameState.turn = turn;
                        }
                        if (turn == -1) {
                            ((MainActivity) host).handleCommand("GAME_OVER_SOUND");
                            return;
                        }
                    }
                    // Hands the move back: to X after the computer's reply in one-player, or to
                    // the other side in two-player and Bluetooth games.
                    switchTurn();
                }
            }
        }

        // Reached after a completed move and after the turn-0 paths that do not return, such as
        // showing a setup dialog or the Bluetooth newgame command.
        if (gameState != null) {
            gameState.turn = turn;
            gameState.bluetoothStatus = bluetoothStatus;
        }
    }

    /**
     * Maps a checkWinner code to an outcome: 7 is a tie, 8 to 15 an X win and above 15 an O win,
     * each returning -1. Any code up to 6 leaves the game running and returns turn unchanged. Each
     * outcome highlights the line, shows a toast and increments its tally before a label refresh
     * is queued.
     */
    public final int checkGameOver(int player) {
        if (player == 7) {
            highlightWin(player);
            Activity context = g();
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            LayoutInflater inflater = context.getLayoutInflater();
            // A tie shows a custom toast view built from custom_toast with the ties image, instead
            // of a plain text toast.
            View layout = inflater.inflate(R.layout.custom_toast, context.findViewById(R.id.toast_layout_root));

            TextView text = layout.findViewById(R.id.text);
            text.setText("Cats Game!");

            ImageView image = layout.findViewById(R.id.image);
            image.setImageResource(R.drawable.ties_midnight_potato);

            toast.setView(layout);
            toast.show();

            // The tally is incremented before a UiTask built with code 5 is queued on the UI
            // thread.
            ties++;
            g().runOnUiThread(new UiTask(this, 5));
            return -1;
        } else if (player > 7 && player <= 15) {
            highlightWin(player);
            Toast.makeText(g(), "Player 1 Wins!", Toast.LENGTH_LONG).show();
            playerXWins++;
            // PlayerLabelTask is queued with code 0 after the X tally changes and with code 1
            // after the O tally.
            g().runOnUiThread(new PlayerLabelTask(this, 0));
            return -1;
        } else if (player > 15) {
            highlightWin(player);
            Toast.makeText(g(), "Player 2 Wins!", Toast.LENGTH_LONG).show();
            playerOWins++;
            g().runOnUiThread(new PlayerLabelTask(this, 1));
            return -1;
        } else {
            Log.d("Game Status: ", String.valueOf(turn));
            Log.d("Bluetooth Status: ", String.valueOf(bluetoothStatus));
            return turn;
        }
    }

    public final int getColorScheme() {
        // Reads the stored scheme from the private preferences file named by preference_file_key;
        // it returns -1 when unset, and callers only test for 1.
        SharedPreferences sharedPreferences = I().getSharedPreferences(l().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getInt("SHARED_PREFERENCES_COLOR_SCHEME", -1);
    }

    @Override
    public final void B() {
        // Sets P to true, as D also does on entry.
        P = true;
        if (gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
        }
    }
}
