/*
 * Refreshes one player's win label on the game screen and copies that count into the game state
 * when one exists. Because it sets view text, it has to run on the thread that owns the views.
 */
package app.bluetooth;

// 0 refreshes player X's label, other values player O's label
public final class PlayerLabelTask implements Runnable {

    public final int type;
    public final GameFragment owner;

    public PlayerLabelTask(GameFragment candidate, int type) {
        this.type  = type;
        this.owner = candidate;
    }

    @Override
    public void run() {

        if (type == 0) {

            // With 3 wins, this shows "Player X:", then a blank line, then "3".
            owner.playerXLabel.setText("Player X:\n\n" + owner.playerXWins);

            if (owner.gameState != null) {
                owner.gameState.playerXWins = owner.playerXWins;
            }

            return;
        }

        owner.playerOLabel.setText("Player O:\n\n" + owner.playerOWins);

        if (owner.gameState != null) {
            owner.gameState.playerOWins = owner.playerOWins;
        }
    }
}
