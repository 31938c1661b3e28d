/*
 * Sets a game fragment's difficulty from a dialog choice. The same value goes to the fragment and,
 * when one exists, to its GameSettings.
 */
package app.bluetooth;

import android.content.DialogInterface;

import model.GameSettings;

public final class DifficultyChoiceListener implements DialogInterface.OnClickListener {
   public final GameFragment host;
   public final int difficulty;

   public DifficultyChoiceListener(GameFragment fragment, int difficulty) {
      host = fragment;
      this.difficulty = difficulty;
   }

   @Override
   public final void onClick(DialogInterface iface, int which) {
      // Choice 1 stores 5 and choice 2 stores 6; any other value changes nothing. gameState may be
      // null, so it is only updated when it is set.
      switch (difficulty) {
         case 1 -> {
            host.difficulty = 5;
            GameSettings settings = host.gameState;
            if (settings != null) {
               settings.difficulty = 5;
            }
         }
         case 2 -> {
            host.difficulty = 6;
            GameSettings settings = host.gameState;
            if (settings != null) {
               settings.difficulty = 6;
            }
         }
      }
   }
}
