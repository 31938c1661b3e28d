/*
 * One click handler for the game screen's dialogs, with mode picking the action. Modes 0 and 1 set
 * the first turn to player 1 or 2, mode 2 leaves for the main menu, and modes 3 and 4 reset the
 * game. Mode 5 sets difficulty from a list row, mode 6 makes difficulty positive and any other
 * mode makes it negative. Each change is written to the fragment and copied into its GameSettings
 * when one exists.
 */
package app.bluetooth;

import android.content.DialogInterface;

import com.belnonex.k.zachariah.tictactoeandroid.MainActivity;

import model.GameSettings;

public final class GameDialogListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final GameFragment host;

   public GameDialogListener(GameFragment fragment, int mode){
      this.mode = mode;
      host = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(mode) {
         case 0:
            host.turn = 1;
            GameSettings gameState = host.gameState;
            if (gameState != null) {
               gameState.turn = 1;
            }
            host.highlightPlayerToMove(1);
            host.askSaveDefault(1);
            break;
         case 1:
            host.turn = 2;
            gameState = host.gameState;
            if (gameState != null) {
               gameState.turn = 2;
            }
            host.highlightPlayerToMove(2);
            host.askSaveDefault(2);
            break;
         case 2:
            // In a Bluetooth game, bluetoothMessage is set before BLUETOOTH_SEND_MESSAGE is
            // issued, and the server is ended before the screen switches to the main menu.
            if (host.gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
               host.bluetoothMessage = "BLUETOOTH_SERVER_END";
               ((MainActivity) host.host).handleCommand("BLUETOOTH_SEND_MESSAGE");
               ((MainActivity) host.host).handleCommand("BLUETOOTH_SERVER_END");
            }

            ((MainActivity) host.host).handleCommand("FRAGMENT_MAIN");
            break;
         case 3:
            host.resetGame();
            // Only Bluetooth games also send newgame to the host after the local reset. Mode 4
            // resets locally only.
            if (host.gameType.equals("FRAGMENT_BLUETOOTH_GAME")) {
               ((MainActivity) host.host).handleCommand("newgame");
            }
            break;
         case 4: {
            this.host.resetGame();
            break;
         }
         case 5: {
            // List position is zero-based, difficulty starts at 1
            int difficulty = which + 1;
            this.host.difficulty = difficulty;
            gameState = this.host.gameState;
            if (gameState != null) {
               gameState.difficulty = difficulty;
            }
            break;
         }
         case 6:
            // A difficulty of 0 defaults to 2, then a negative value is made positive: 0 gives 2,
            // -3 gives 3, and 4 stays 4.
            if (host.difficulty == 0) {
               host.difficulty = 2;
            }
            which = host.difficulty;
            if (which < 0) {
               host.difficulty = which * -1;
            }

            gameState = host.gameState;
            if (gameState != null) {
               gameState.difficulty = host.difficulty;
            }
            host.turn = 1;
            if (gameState != null) {
               gameState.turn = 1;
            }
            break;
         default:
            // Mirrors mode 6 but makes the value negative: 0 gives -2, 4 gives -4, and -3 stays
            // -3. Both modes also reset the turn to 1.
            if (host.difficulty == 0) {
               host.difficulty = 2;
            }
            which = host.difficulty;
            if (which > 0) {
               host.difficulty = which * -1;
            }

            gameState = host.gameState;
            if (gameState != null) {
               gameState.difficulty = host.difficulty;
            }
            host.turn = 1;
            if (gameState != null) {
               gameState.turn = 1;
            }
            break;
      }
   }
}
