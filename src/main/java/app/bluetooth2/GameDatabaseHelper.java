/*
 * Serves two SQLite databases, chosen by mode. Mode 1 opens WidgetDatabase.db, whose game_board
 * table is seeded with twelve rows the first time it is found empty. Any other mode opens
 * TICTACTOE_DATABASE, whose TICTACTOE_TABLE holds a privacy policy flag. onCreate and onUpgrade
 * choose the schema from mode. The other methods read or write rows in one of the two tables.
 */
package app.bluetooth2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GameDatabaseHelper extends SQLiteOpenHelper {

    /**
     * If the value is one, the database is a widget database holding the game board,
     * otherwise it is the database holding the privacy policy flag
     */
    public final int mode;

    @SuppressWarnings("all")
    public GameDatabaseHelper(Context context, int mode) {
        // The file name follows mode; the cursor factory is null and the schema version is 1.
        super(context, mode == 1 ? "WidgetDatabase.db" : "TICTACTOE_DATABASE",
                null, 1);
        // mode must be set before the database is opened below, because opening may run onCreate,
        // which reads mode to pick the table.
        this.mode = mode;
        if (mode == 1) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            if (db != null) {
                cursor = db.rawQuery("SELECT * FROM game_board", null);
            }
            // Seeds only when game_board is empty, so the rows are inserted once. Nine cells
            // (positions 0 to 8) get value 0, positions 9 and 10 get 1, and position 11 gets 3.
            if (cursor != null && cursor.getCount() == 0) {
                insertBoardEntry(0, 0, "WIDGET_UPPER_LEFT");
                insertBoardEntry(1, 0, "WIDGET_UPPER_MID");
                insertBoardEntry(2, 0, "WIDGET_UPPER_RIGHT");
                insertBoardEntry(3, 0, "WIDGET_CENTER_LEFT");
                insertBoardEntry(4, 0, "WIDGET_CENTER_MID");
                insertBoardEntry(5, 0, "WIDGET_CENTER_RIGHT");
                insertBoardEntry(6, 0, "WIDGET_BOTTOM_LEFT");
                insertBoardEntry(7, 0, "WIDGET_BOTTOM_MID");
                insertBoardEntry(8, 0, "WIDGET_BOTTOM_RIGHT");
                insertBoardEntry(9, 1, "WIDGET_GAME_TYPE");
                insertBoardEntry(10, 1, "WIDGET_TURN");
                insertBoardEntry(11, 3, "WIDGET_COMPUTER_DIFFICULTY");
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Case 0 builds the privacy table. Every other mode builds game_board, although the
        // constructor seeds it only for mode 1.
        switch (mode) {
            case 0:
                String createString = "CREATE TABLE TICTACTOE_TABLE (ID INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT, PRIVACY_POLICY_BOOL INTEGER)";
                db.execSQL(createString);
                break;
            default:
                String createDatabaseString = "CREATE TABLE game_board (_id INTEGER PRIMARY KEY" +
                        " AUTOINCREMENT, position INTEGER, value INTEGER, tag TEXT);";
                db.execSQL(createDatabaseString);
                break;
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Mode 0 keeps its data. Other modes drop game_board and recreate it empty, and the
        // constructor refills it when next built with mode 1.
        switch (mode) {
            case 0:
                break;
            default:
                db.execSQL("DROP TABLE IF EXISTS game_board");
                String createDatabaseString = "CREATE TABLE game_board (_id INTEGER PRIMARY KEY" +
                        " AUTOINCREMENT, position INTEGER, value INTEGER, tag TEXT);";
                db.execSQL(createDatabaseString);
                break;
        }
    }

    /**
     * True when TICTACTOE_TABLE has at least one row; the database is closed on both paths.
     */
    public boolean hasRecord() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM TICTACTOE_TABLE";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        } else {
            cursor.close();
            db.close();
            return false;
        }
    }

    public boolean getPrivacyPolicyAccepted() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM TICTACTOE_TABLE";
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean value = false;
        if (cursor.moveToFirst()) {
            // Column 1 is PRIVACY_POLICY_BOOL, because ID is column 0. Any nonzero value counts as
            // accepted, and an empty table yields false.
            int accepted = cursor.getInt(1);
            if (accepted != 0) {
                value = true;
            }
        }
        cursor.close();
        db.close();
        return value;
    }

    public void updatePrivacyPolicy(int value){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("PRIVACY_POLICY_BOOL", value);
        // A null where clause sets the flag on every row of the table.
        db.update("TICTACTOE_TABLE", cv, null, null);
    }

    public void insertPrivacyPolicy(){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues addValues = new ContentValues();
        addValues.put("PRIVACY_POLICY_BOOL", 0);
        // Each call adds another row with flag 0, so hasRecord can guard against repeat inserts.
        db.insert("TICTACTOE_TABLE", null, addValues);
        db.close();
    }
    public void insertBoardEntry(int position, int value, String tag){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();   
        cv.put("position", position);
        cv.put("value", value);
        cv.put("tag", tag);
        db.insert("game_board", null, cv);
    }

    public void updateBoardEntry(String id, String pos, String value, String tag){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("position", pos);
        cv.put("value", value);
        cv.put("tag", tag);
        // Rows are matched by _id, not by position. The numbers arrive as strings, and SQLite's
        // INTEGER affinity stores numeric text as integers.
        db.update("game_board", cv, "_id=?", new String[]{id});
    }
}
