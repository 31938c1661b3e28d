package logic;

/**
 * The game board. Squares hold 0 when empty, 1 for X and 2 for O, indexed row * 3 + column.
 */
public final class Board {
    /**
     * Each line's three squares, then its code for X: 8 to 10 the columns, 11 to 13 the rows, 14
     * and 15 the diagonals. O's code is twice X's.
     */
    public static final int[][] lines = {
            {0, 3, 6, 8}, {1, 4, 7, 9}, {2, 5, 8, 10},
            {0, 1, 2, 11}, {3, 4, 5, 12}, {6, 7, 8, 13},
            {2, 4, 6, 14}, {0, 4, 8, 15},
    };
    public final int[] squares;

    public Board(int side) {
        squares = new int[side * side];
    }

    /**
     * Marks the square and returns 1, or returns -1 when it is already taken. Player 0 clears the
     * square, as a restore of an empty cell does.
     */
    public int place(int index, int player) {
        if (player != 0 && squares[index] != 0) {
            return -1;
        }
        squares[index] = player;
        return 1;
    }

    /**
     * Returns the line code times player for a line of player's marks, 7 for a full board without
     * one, and 0 while play goes on.
     */
    public int checkWinner(int player) {
        for (int[] line : lines) {
            if (squares[line[0]] == player && squares[line[1]] == player && squares[line[2]] == player) {
                return line[3] * player;
            }
        }
        for (int square : squares) {
            if (square == 0) {
                return 0;
            }
        }
        return 7;
    }
}
