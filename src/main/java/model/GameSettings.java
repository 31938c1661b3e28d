package model;

import androidx.lifecycle.ViewModel;

/**
 * The game screen's state, kept by the activity so that it outlives the fragment. Cells hold 0
 * when empty, 1 for X and 2 for O.
 */
public final class GameSettings extends ViewModel {
    public int turn, bluetoothStatus, difficulty, ties, playerXWins, playerOWins;
    public int upperLeft, upperMid, upperRight, midLeft, midMid, midRight, botLeft, botMid, botRight;

    /**
     * Cells are numbered row by row from the upper left, 0 to 8.
     */
    public void setCell(int index, int value) {
        switch (index) {
            case 0: upperLeft = value; break;
            case 1: upperMid = value; break;
            case 2: upperRight = value; break;
            case 3: midLeft = value; break;
            case 4: midMid = value; break;
            case 5: midRight = value; break;
            case 6: botLeft = value; break;
            case 7: botMid = value; break;
            default: botRight = value;
        }
    }
}
