/*
 * Supplies defaults when a game setup dialog is cancelled, then tells the user with a long toast.
 * Mode 0 sets turn 1 (player X) to move first and highlights that player. Any other mode sets
 * difficulty 1 and turn 1 without highlighting.
 */
package app.bluetooth;

import android.content.DialogInterface;
import android.widget.Toast;

import model.GameSettings;

public final class GameCancelListener implements DialogInterface.OnCancelListener {
   // 0: first-turn dialog, any other value: difficulty dialog
   public final int mode;
   public final GameFragment host;

   public GameCancelListener(GameFragment fragment, int mode){
      this.mode = mode;
      host = fragment;
   }

   @Override
   public final void onCancel(DialogInterface anObject) {
      switch (mode) {
         case 0:
            host.turn = 1;
            GameSettings gameState = host.gameState;
            if (gameState != null) {
               gameState.turn = 1;
            }
            host.highlightPlayerToMove(1);
            // The duration passed is 1, which is the value of Toast.LENGTH_LONG.
            Toast.makeText(host.g(), "Player X was selected as the first turn.", 1).show();
            break;
         default:
            host.difficulty = 1;
            // gameState is read once and reused for both writes below.
            gameState = host.gameState;
            if (gameState != null) {
               gameState.difficulty = 1;
            }

            host.turn = 1;
            if (gameState != null) {
               gameState.turn = 1;
            }

            Toast.makeText(host.g(), "Easy difficulty was chosen", 1).show();
            break;
      }
   }
}
