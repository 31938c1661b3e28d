/*
 * Checks Board's rules on a 3-wide grid: the code checkWinner returns for each line and for a tie,
 * and how place treats a taken square and clearing.
 */
package logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoardTest {
    static final int[][] LINES = {{0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {2, 4, 6}, {0, 4, 8}};

    @Test
    public void everyLineOfEitherMarkGivesItsCode() {
        for (int player = 1; player <= 2; player++) {
            for (int line = 0; line < 8; line++) {
                Board board = new Board(3);
                for (int square : LINES[line]) board.place(square, player);
                assertEquals((8 + line) * player, board.checkWinner(player));
            }
        }
    }

    @Test
    public void aFullBoardWithoutALineIsATieAndAnOpenOneGoesOn() {
        Board board = new Board(3);
        int[] marks = {1, 2, 1, 1, 2, 2, 2, 1, 1};
        for (int i = 0; i < 8; i++) board.place(i, marks[i]);
        // Eight marks with no line and one open square give 0, so play goes on.
        assertEquals(0, board.checkWinner(1));
        board.place(8, marks[8]);
        // The ninth mark fills the board without forming a line, which gives 7.
        assertEquals(7, board.checkWinner(1));
    }

    @Test
    public void aTakenSquareIsRefusedAndKeepsItsMark() {
        Board board = new Board(3);
        assertEquals(1, board.place(4, 1));
        assertEquals(-1, board.place(4, 2));
        assertEquals(1, board.squares[4]);
        // Placing 0 is accepted even on a taken square, and it empties that square.
        assertEquals(1, board.place(4, 0));
        assertEquals(0, board.squares[4]);
    }
}
