package tasks;

import app.bluetooth.GameFragment;

/**
 * Draws a Bluetooth move on the UI thread. The mark is taken when the task is made, because a move
 * from the peer switches the turn before the task runs.
 */
public final class CellUpdater implements Runnable {
    public final int index;
    public final int mark;
    public final GameFragment fragment;

    public CellUpdater(int index, int mode, GameFragment fragment) {
        this.index = index;
        this.fragment = fragment;
        mark = fragment.turn;
    }

    @Override
    public void run() {
        if (mark == 1 || mark == 2) {
            fragment.cells[index].setText(mark == 1 ? "X" : "O");
            if (fragment.gameState != null) {
                fragment.gameState.setCell(index, mark);
            }
        }
    }
}
