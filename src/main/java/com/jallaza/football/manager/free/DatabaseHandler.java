/*
 * Stores and queries everything the match tracker keeps in one SQLite file: the squad roster,
 * squad names, games, per-game team sheets linking a position, a shirt number and a player name,
 * timed match events, per-game stat values, a list of chosen stats, and any number of user-made
 * tables that each hold player names. Callers share one helper through getInstance, and nearly
 * every method opens the database on demand, runs one query or write and closes its cursor; the
 * fetch methods and getLastGame instead hand a Cursor to the caller. Rows are linked only through
 * text columns: team, event and game-stat rows carry the game id as a string, and event rows carry
 * a shirt or position number that getPlayer and getInitials turn into a name and initials. The
 * three import methods read the same backup file from external storage and insert only rows that
 * cannot be matched locally, and games should be imported before events so that events can be
 * moved to their games' local ids.
 */
package com.jallaza.football.manager.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registered with the framework through the super constructor below, so onCreate runs only for a
 * database file that does not exist yet and onUpgrade runs when the file's stored version is older
 * than DATABASE_VERSION; every other method is a plain helper that opens the database on demand.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	public static String TAG = "com.jallaza.football.manager.free";
	 
    // All Static variables
    // Database Version
    public static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "gameManager.db";
 
    // Squad table name
    private static final String TABLE_SQUAD = "squad";
 
    // Game table name
    private static final String TABLE_GAME = "game";
    
    // Stats table name
    private static final String TABLE_STATS = "stats";
    
    // Team table name
    private static final String TABLE_TEAM = "team";
    
    // GameStats table name
    private static final String TABLE_GAMESTATS = "gamestats";
    
    // Events table name
    private static final String TABLE_EVENTS = "event";

    // Game Table Columns names
    public static final String KEY_GAME_EVENT_TABLE = "event_table";

    public static final String KEY_GAME_PLAYER_TABLE = "player_table";
    
    // Squads table name    
    private static final String TABLE_SQUADS = "squads";
    
    // Squads Table Columns names
    public static final String SQUADS_KEY_NUM = "SquadNum";
    public static final String SQUADS_KEY_NAME = "SquadName";
    public static final String SQUADS_KEY_MEMBER = "SquadMember";
    public static final String SQUADS_KEY_ID = "id";
    
    // Squad Table Columns names
    public static final String KEY_NAME = "name";
    public static final String KEY_INITIALS = "initials";
    public static final String KEY_SQUAD_NO = "squad_no";
    public static final String KEY_ID = "id";

    // Team Table Columns names
    public static final String KEY_TEAM_GAME_NUMBER = "game";
    public static final String KEY_TEAM_PLAYER_POSITION_NUMBER = "position";
    public static final String KEY_TEAM_PLAYER_SHIRT_NUMBER = "player_no";
    public static final String KEY_TEAM_PLAYER_NAME = "player_name";
    public static final String KEY_TEAM_ID = "id";
    
    // Events Table Columns names
    public static final String KEY_EVENT_GAME = "game";
    public static final String KEY_EVENT_HALF = "half";
    public static final String KEY_EVENT_TIME = "time";
    public static final String KEY_EVENT_PLAYER = "player";
    public static final String KEY_EVENT_NO = "event_id";
    public static final String KEY_EVENT_DETAIL = "event_detail";
    public static final String KEY_EVENT_ID = "id";
    
    // GameStat Table Columns names
    public static final String KEY_GAMESTATS_GAME = "game";
    public static final String KEY_GAMESTATS_HALF = "half";
    public static final String KEY_GAMESTATS_STAT = "stat_name";
    public static final String KEY_GAMESTATS_VALUE = "stat_value";
    public static final String KEY_GAMESTATS_ID = "id";

    public static final String KEY_GAME_NAME = "game_name";
    public static final String KEY_GAME_OPPOSITION = "opposition";
    public static final String KEY_GAME_VENUE = "venue";
    public static final String KEY_GAME_DATE = "date";
    public static final String KEY_GAME_TIME = "time";
    public static final String KEY_GAME_WEATHER = "weather";
    /**
     * Team code and team size are stored in the generic columns note_1 and note_2; readers that
     * use positional indexes find them at 10 and 11 of the game table.
     */
    public static final String KEY_GAME_CODE = "note_1";
    public static final String KEY_GAME_TEAMSIZE = "note_2";
    public static final String KEY_GAME_ID = "id";
    public static final String KEY_GAME_SCORE = "score";
    public static final String KEY_GAME_HOMECOLOUR = "homeColour";
    public static final String KEY_GAME_AWAYCOLOUR = "awayColour";

    public static final String KEY_STAT_NAME = "stat";
    public static final String KEY_STAT_ID = "id";

    /**
     * Shared helper handed out by getInstance; it stays null until the first call and then lives
     * for the life of the process.
     */
    private static DatabaseHandler sInstance;
    
    /**
     * Table names skipped by getSquadsList and getAllTables: the SQLite and Android bookkeeping
     * tables plus the app's own tables. Any other table found in sqlite_master is treated as a
     * user-made list of player names, so a new fixed table added to onCreate must also be listed
     * here or it will show up as a list.
     */
    static String[] defaultTables = {"android_metadata", "sqlite_sequence", "squads", "squad", "game", "gamestats", "stats", "team", "allevents", "event"};

    /**
     * Synchronized so that two threads calling this first at the same moment still get a single
     * helper; once the helper exists, the context argument of later calls is ignored.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {

    // Use the application context, which will ensure that you 
    // don't accidentally leak an Activity's context.
    if (sInstance == null) {
      sInstance = new DatabaseHandler(context.getApplicationContext());
    }
    return sInstance;
  }

    /**
     * Public as well, so code can build a separate helper outside getInstance; such a helper keeps
     * its own connection to the same file.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
   
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every reader in this class pulls squad columns by position, so this order is part of the
        // contract: 0 id, 1 name, 2 initials, 3 squad_no. Inserting a column in the middle would
        // shift what getString(2) and getString(3) return elsewhere.
        String CREATE_SQUAD_TABLE = "CREATE TABLE " + TABLE_SQUAD + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME + " TEXT,"  + KEY_INITIALS + " TEXT," + KEY_SQUAD_NO + " TEXT" + ")";
        db.execSQL(CREATE_SQUAD_TABLE);
        // Same statement as in onUpgrade; IF NOT EXISTS lets the two paths share it without
        // failing when the table is already there.
        String CREATE_SQUADS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SQUADS  + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SQUADS_KEY_NUM + " TEXT," + SQUADS_KEY_NAME + " TEXT," + SQUADS_KEY_MEMBER + " TEXT" + ")";
        db.execSQL(CREATE_SQUADS_TABLE);
        // Column order gives the positions read by getGameEvent, getAGame, getAllGames and the
        // importers: 0 id, 1 game_name, 2 opposition, 3 venue, 4 date, 5 time, 6 weather, 7
        // event_table, 8 player_table, 9 score, 10 note_1, 11 note_2, 12 homeColour, 13
        // awayColour.
        String CREATE_GAME_TABLE = "CREATE TABLE " + TABLE_GAME + "("
                + KEY_GAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_GAME_NAME + " TEXT,"
                + KEY_GAME_OPPOSITION + " TEXT," + KEY_GAME_VENUE + " TEXT,"
                + KEY_GAME_DATE + " TEXT," + KEY_GAME_TIME + " TEXT,"
                + KEY_GAME_WEATHER + " TEXT," + KEY_GAME_EVENT_TABLE + " TEXT,"
                + KEY_GAME_PLAYER_TABLE + " TEXT,"
                + KEY_GAME_SCORE + " TEXT,"  + KEY_GAME_CODE + " TEXT,"
                + KEY_GAME_TEAMSIZE + " TEXT,"  + KEY_GAME_HOMECOLOUR + " TEXT,"  + KEY_GAME_AWAYCOLOUR + " TEXT" + ")";
        db.execSQL(CREATE_GAME_TABLE);
        // Team rows link a game id, a position number, a shirt number and a player name, all
        // stored as text; positional readers use 0 id, 1 game, 2 position, 3 player_no, 4
        // player_name.
        String CREATE_TEAM_TABLE = "CREATE TABLE " + TABLE_TEAM + "("
                + KEY_TEAM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TEAM_GAME_NUMBER + " TEXT,"
                + KEY_TEAM_PLAYER_POSITION_NUMBER + " TEXT,"
                + KEY_TEAM_PLAYER_SHIRT_NUMBER + " TEXT," + KEY_TEAM_PLAYER_NAME + " TEXT" + ")";
        db.execSQL(CREATE_TEAM_TABLE);
        // Game stats keep one value per game, half and stat name; positions are 0 id, 1 game, 2
        // half, 3 stat_name, 4 stat_value, which the GameStat readers map back to their fields.
        String CREATE_TABLE_GAMESTATS = "CREATE TABLE "+ TABLE_GAMESTATS + "(" + KEY_GAMESTATS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_GAMESTATS_GAME + " TEXT," + KEY_GAMESTATS_HALF + " TEXT," + KEY_GAMESTATS_STAT + " TEXT," + KEY_GAMESTATS_VALUE + " TEXT)";
        db.execSQL(CREATE_TABLE_GAMESTATS);
        // Event positions are 0 id, 1 game, 2 half, 3 time, 4 player, 5 event_id, 6 event_detail;
        // the stats table is not built here and is added later by createStatTable.
        String CREATE_EVENTS_TABLE = "CREATE TABLE " + TABLE_EVENTS + "("
                + KEY_EVENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_EVENT_GAME + " TEXT,"
                + KEY_EVENT_HALF + " TEXT," + KEY_EVENT_TIME + " TEXT,"
                + KEY_EVENT_PLAYER + " TEXT," + KEY_EVENT_NO + " TEXT,"  + KEY_EVENT_DETAIL + " TEXT" +")";
        db.execSQL(CREATE_EVENTS_TABLE);
    }

    /**
     * Reports whether a column exists by running a full select and asking the cursor for the
     * column's index, which is -1 when the column is missing. No rows need to be read, because the
     * cursor's column list comes from the table's schema. A table that does not exist makes
     * rawQuery throw SQLiteException, which is not caught here.
     */
    public boolean isFieldExist(String tableName, String fieldName) {
        boolean isExist = true;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM " + tableName, null );
        int columnIndex = res.getColumnIndex(fieldName);
        if (columnIndex == -1)
        {
            isExist = false;
        }
        if (res != null) {
            res.close();
        }
        return isExist;
    }

    /**
     * Brings an older game table up to the layout onCreate builds today by adding the two colour
     * columns one at a time. Each column is checked first, so calling this on every start adds
     * each column at most once and leaves a current table unchanged.
     */
    public void addColourColumns() {

        if (isFieldExist(TABLE_GAME, KEY_GAME_HOMECOLOUR) == false) {
            this.getWritableDatabase().execSQL("ALTER TABLE " + TABLE_GAME + " ADD COLUMN " + KEY_GAME_HOMECOLOUR + " TEXT");
        }

        if (isFieldExist(TABLE_GAME, KEY_GAME_AWAYCOLOUR) == false) {
            this.getWritableDatabase().execSQL("ALTER TABLE " + TABLE_GAME + " ADD COLUMN " + KEY_GAME_AWAYCOLOUR + " TEXT");
        }
    }

    /**
     * Creates the stats table (id, stat) on demand; IF NOT EXISTS makes repeat calls do nothing.
     * getSelectedStats and the other stat methods read this table, so it must exist before they
     * run.
     */
    public void createStatTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+ TABLE_STATS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stat TEXT)";
        db.execSQL(CREATE_TABLE);
    }
    
    /**
     * Returns every stat name, read from position 1 of the stats table, in the order the query
     * yields them; an empty table gives an empty list.
     */
    public List<String> getSelectedStats() {
        List<String> stats = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STATS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                stats.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        // closing cursor
        if (cursor != null) {
            cursor.close();
        }

        // returning labels
        return stats;
    }

    /**
     * Deletes every row carrying this stat name, so a name added twice disappears in one call. Any
     * SQLiteException, such as the stats table not existing, is swallowed and the call does
     * nothing.
     */
    public void removeStat (String stat) {
        SQLiteDatabase db = this.getWritableDatabase ();
        try {
            db.delete(TABLE_STATS, KEY_STAT_NAME + " = ?", new String[] {stat});
        } catch (SQLiteException e) {
        }
    }

    /**
     * Inserts the stat only when no row with that exact name exists yet, then hands back the name
     * it was given whether or not a row was added. The single quotes around the table name are
     * read by SQLite as the table identifier.
     */
    public String addStat(String stat) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from '" + TABLE_STATS + "' where "+ KEY_STAT_NAME + " = ?", new String[] { stat } );
        if(cursor.getCount() <= 0) {
            insertStat(stat);
        }
        if (cursor != null) {
            cursor.close ();
        }
        return stat;
    }

    /**
     * Returns the row id from db.insert, or -1 when insert reports a failure; i stays 0 only when
     * insert throws a SQLiteException, which is caught here.
     */
    public Long insertStat(String stat) {
        SQLiteDatabase db = this.getWritableDatabase();
        long i = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_STAT_NAME, stat);
        try {
            i = db.insert(TABLE_STATS, null, values);
        } catch (SQLiteException sqle) {
        }
        return i;
    }

    /**
     * True when at least one stats row has exactly this name; a query that throws, for example
     * because the table is missing, leaves the result false.
     */
    Boolean statFound (String stat) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor =  db.rawQuery("select * from " + TABLE_STATS + " where "+ KEY_STAT_NAME + " = ?", new String[] { stat } );
            if (cursor != null) {
                if ( cursor.moveToFirst() && cursor.getCount() > 0 ) {
                    result = true;
                }
                if (cursor != null) {
                    cursor.close ();
                }
            }

        } catch (SQLiteException e) {
        }
        return result;
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// A version-1 database lacks the squad_no column and the squads table, so both are added.
    	// The checks compare with equality, so a version-1 file runs only this branch, which
    	// already creates squads.
    	if (oldVersion == 1) {
            db.execSQL("ALTER TABLE " + TABLE_SQUAD + " ADD " + KEY_SQUAD_NO + " TEXT");
            String CREATE_SQUADS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SQUADS  + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SQUADS_KEY_NUM + " TEXT," + SQUADS_KEY_NAME + " TEXT," + SQUADS_KEY_MEMBER + " TEXT" + ")";
            db.execSQL(CREATE_SQUADS_TABLE);

        }
    	// A version-2 database already has squad_no and only needs the squads table. Neither
    	// branch touches the colour columns of the game table; addColourColumns adds them at
    	// runtime.
    	if (oldVersion == 2) {
    		 String CREATE_SQUADS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SQUADS  + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + SQUADS_KEY_NUM + " TEXT," + SQUADS_KEY_NAME + " TEXT," + SQUADS_KEY_MEMBER + " TEXT" + ")";
             db.execSQL(CREATE_SQUADS_TABLE);
    	}
    }

    /**
     * Copies events from the backup database into the local event table and returns how many were
     * inserted. A return of -98 means the backup's version differs from DATABASE_VERSION and -99
     * means a SQLite error, such as the backup file being absent or unreadable; both are negative
     * so callers can tell them from a count. The backup is opened read only and closed in the
     * finally block on every path.
     */
    public int importEvents() {
        int rowsUpdated;
        SQLiteDatabase gameDatabase = null;
        try {
            rowsUpdated = 0;
            // The backup sits at a fixed path under the external storage root; importGames and
            // importPlayers read the same file.
            String outFileName = "/My Documents/STT_backup.db";
            gameDatabase = SQLiteDatabase.openDatabase(Environment.getExternalStorageDirectory() + outFileName,
                null, SQLiteDatabase.OPEN_READONLY);
            // getVersion reads the file's user_version header; a mismatch stops the import before
            // any row is read, because every read below is by column position and assumes this
            // version's layout.
            int importedVersion = gameDatabase.getVersion();

            if (importedVersion != DATABASE_VERSION) {
                rowsUpdated = -98;
            } else {
                // Select All Query
                String selectQuery = "SELECT * FROM " + TABLE_EVENTS;
                Cursor cursor = gameDatabase.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Each backup event is rebuilt from positions 0 to 6 in the order onCreate
                        // gives the event table; the backup id is kept only on this object, since
                        // addEvent does not write the id column.
                        Event event = new Event();
                        event.setID(Integer.parseInt(cursor.getString(0)));
                        event.setGame(cursor.getString(1));
                        event.setHalf(cursor.getString(2));
                        event.setTime(cursor.getString(3));
                        event.setPlayer(cursor.getString(4));
                        event.setEventNumber(cursor.getString(5));
                        event.setEventDetail(cursor.getString(6));

                        // The event goes under the local id of its game: the backup's game row,
                        // found locally by the fields verifyGame matches.
                        Cursor gameCursor = gameDatabase.rawQuery("SELECT * FROM " + TABLE_GAME + " WHERE " + KEY_GAME_ID + " =?", new String[] {event._game});
                        // The backup game row supplies opposition, venue, date and time from
                        // positions 2 to 5, the four fields verifyGame matches. If there is no
                        // such backup game, or no local game matches it, the event keeps the
                        // backup's game id.
                        if (gameCursor.moveToFirst()) {
                            Game game = new Game();
                            game.setOpposition(gameCursor.getString(2));
                            game.setVenue(gameCursor.getString(3));
                            game.setDate(gameCursor.getString(4));
                            game.setTime(gameCursor.getString(5));
                            // verifyGame writes the matching local game's id into game through
                            // setID, so getID here returns the local id, for example 12 where the
                            // backup used 4.
                            if (verifyGame (game)) {
                                event.setGame(String.valueOf(game.getID()));
                            }
                        }
                        gameCursor.close();

                        // An event counts as already present when a local event matches its
                        // game, half, time, player, event and detail.
                        if (verifyEvent (event) == false) {
                            // Each new event is inserted in its own transaction by addEvent, and
                            // only these inserts are counted; matching events are skipped without
                            // touching the count.
                            this.addEvent(event);
                            rowsUpdated++;
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLiteException e) {
            // Any SQLite failure, including openDatabase failing on a missing file, replaces the
            // partial count with -99, although events inserted before the failure stay in the
            // local table.
            rowsUpdated = -99;
        } finally {
            if (gameDatabase != null) {
                gameDatabase.close();
            }
        }
        return rowsUpdated;
    }

    /**
     * Looks for a local event equal to the given one in every field but id. It fetches all local
     * events of the same game and compares the rest in Java with TextUtils.equals, which treats
     * two nulls as equal, so an event whose detail is null still matches a stored event with null
     * detail, something a SQL "= ?" test would not do.
     */
    Boolean verifyEvent (Event event) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =?", new String[] {event._game}, null, null, null, null);
        if (cursor != null) {
        while (cursor.moveToNext()) {
            if (TextUtils.equals(cursor.getString(2), event._half) && TextUtils.equals(cursor.getString(3), event._time)
                    && TextUtils.equals(cursor.getString(4), event._player) && TextUtils.equals(cursor.getString(5), event._event_number)
                    && TextUtils.equals(cursor.getString(6), event._event_detail)) {
                result = true;
            }
        }
        if (cursor != null) {
            cursor.close();
            }
        }
        return result;
    }

    /**
     * Copies games from the backup into the local game table, inserting only those verifyGame
     * cannot match, and returns the number inserted, -98 for a version mismatch or -99 for a
     * SQLite error. Inserted games get fresh local ids from AUTOINCREMENT; the backup id read into
     * game is not written.
     */
    public int importGames() {
        int rowsUpdated;
        SQLiteDatabase gameDatabase = null;
        try {
            rowsUpdated = 0;
            String outFileName = "/My Documents/STT_backup.db";
            gameDatabase = SQLiteDatabase.openDatabase(
                    Environment.getExternalStorageDirectory() + outFileName,
                    null, SQLiteDatabase.OPEN_READONLY);
            int importedVersion = gameDatabase.getVersion();

            if (importedVersion != DATABASE_VERSION) {
                rowsUpdated = -98;
            } else {
                // Select All Query
                String selectQuery = "SELECT * FROM " + TABLE_GAME;
                Cursor cursor = gameDatabase.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Positions 0 to 13 follow the game column order set in onCreate, which a
                        // backup of the same version shares.
                        Game game = new Game();
                        game.setID(Integer.parseInt(cursor.getString(0)));
                        game.setGameName(cursor.getString(1));
                        game.setOpposition(cursor.getString(2));
                        game.setVenue(cursor.getString(3));
                        game.setDate(cursor.getString(4));
                        game.setTime(cursor.getString(5));
                        game.setWeather(cursor.getString(6));
                        game.setEventTable(cursor.getString(7));
                        game.setPlayerTable(cursor.getString(8));
                        game.setScore(cursor.getString(9));
                        game.setCode(cursor.getString(10));
                        game.setTeamSize(cursor.getString(11));
                        game.setHomeColour(cursor.getString(12));
                        game.setAwayColour(cursor.getString(13));

                        // Duplicates are judged on opposition, venue, date and time alone: a
                        // backup game with the same four values but a different name or score is
                        // treated as present and not copied.
                        if (verifyGame (game) == false) {
                            this.addGameEvent(game);
                            rowsUpdated++;
                        }
                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLiteException sqle) {
            rowsUpdated = -99;
        } finally {
            if (gameDatabase != null) {
                gameDatabase.close();
            }
        }
        return rowsUpdated;
    }

    /**
     * Returns true when a local game has the same opposition, venue, date and time, and on a match
     * overwrites game's id with the first matching local id, which importEvents relies on to remap
     * events.
     */
    Boolean verifyGame (Game game) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        // A null among the four fields makes the argument binding throw IllegalArgumentException,
        // which is caught below, so such a game counts as unmatched; a NumberFormatException from
        // parseInt is also an IllegalArgumentException and lands in the same catch.
        try {
            Cursor cursor = db.query(TABLE_GAME, null,
                    KEY_GAME_OPPOSITION + " =? AND " + KEY_GAME_VENUE + " =? AND " + KEY_GAME_DATE + " =? AND " + KEY_GAME_TIME + " =?",
                    new String[]{game._opposition, game._venue, game._date, game._time}, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    // Need to add a lot more checks
                    // The matching local game's id is handed back for importEvents.
                    game.setID(Integer.parseInt(cursor.getString(0)));
                    result = true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLException | NullPointerException | IllegalArgumentException exc) {
        }
        return result;
    }

    /**
     * Copies squad players from the backup, inserting those verifyPlayer cannot match and
     * returning the number inserted, -98 for a version mismatch or -99 for a SQLite error;
     * inserted players receive new local ids.
     */
    public int importPlayers() {
        int rowsUpdated;
        SQLiteDatabase gameDatabase = null;
        try {
            rowsUpdated = 0;
            String outFileName = "/My Documents/STT_backup.db";
            gameDatabase = SQLiteDatabase.openDatabase(
                    Environment.getExternalStorageDirectory() + outFileName,
                    null, SQLiteDatabase.OPEN_READONLY);
            int importedVersion = gameDatabase.getVersion();

            if (importedVersion != DATABASE_VERSION) {
                rowsUpdated = -98;
            } else {
                // Select All Query
                String selectQuery = "SELECT * FROM " + TABLE_SQUAD;
                Cursor cursor = gameDatabase.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Player player = new Player();
                        player.setID(Integer.parseInt(cursor.getString(0)));
                        player.setName(cursor.getString(1));
                        player.setInitials(cursor.getString(2));
                        player.setSquadNo(cursor.getString(3));

                        // A player is a duplicate when both name and initials match a local row; a
                        // differing squad number alone does not lead to a second copy.
                        if (verifyPlayer(player) == false) {
                            this.addPlayer(player);
                            rowsUpdated++;
                        }
                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLiteException sqle) {
            rowsUpdated = -99;
        } finally {
            if (gameDatabase != null) {
                gameDatabase.close();
            }
        }
        return rowsUpdated;
    }

    /**
     * True when some squad row has exactly this name and these initials; the squad number is not
     * compared.
     */
    Boolean verifyPlayer (Player player) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SQUAD, null,
                KEY_NAME + " =? AND " + KEY_INITIALS + " =?",
                new String[] {player._name, player._initials}, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                // Need to add a lot more checks
                result = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Inserts a squad row from name, initials and squad number; the player's id is not written, so
     * SQLite assigns the next id, and duplicates by name are not checked here.
     */
    void addPlayer(Player contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName()); // Player Name
        values.put(KEY_INITIALS, contact.getInitials()); // Player Initials
        values.put(KEY_SQUAD_NO, contact.getSquadNo()); // Squad number
        
        // Inserting Row
        db.insert(TABLE_SQUAD, null, values);
    }
    
    // Getting single player
    Player getPlayer(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, new String[] { KEY_ID,
                KEY_NAME, KEY_INITIALS, KEY_SQUAD_NO}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // Expects a squad row with this id to exist: moveToFirst's result is not checked, so with
        // no row the cursor stays before the first row and getString throws.
        if (cursor != null)
            cursor.moveToFirst();
 
        // Positions 0 to 3 follow the squad column order: id, name, initials, squad_no.
        Player contact = new Player(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3));
        // return player
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    /**
     * Returns the name on this game's team sheet for this exact shirt number text, or an empty
     * string when no row matches; if several rows match, the first one the query returns is used.
     */
    public String getPlayerNameByShirtNum (String game, String num) {

        String name = "";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, new String[]{KEY_TEAM_PLAYER_NAME},
            KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_SHIRT_NUMBER + " = ?", new String[]{game, num}, null, null, null, null);

        if (cursor.moveToFirst() ) {
            name = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        return name;

    }

    /**
     * Maps a position on a game's team sheet to the shirt number stored there. When nothing
     * matches, the position text itself comes back, so position "3" with no row returns "3";
     * callers cannot tell a real shirt number from this fallback by the value alone.
     */
    public String getShirtNumForPositionNum(String game, String num) {
        String name = num;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TEAM, new String[]{KEY_TEAM_PLAYER_SHIRT_NUMBER},
                KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ?", new String[]{game, num}, null, null, null, null);
        if (cursor.moveToFirst()) {
            name = cursor.getString (0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return name;
    }

    /**
     * Uses LIKE with no wildcards added, so the test is case-insensitive for ASCII letters in
     * SQLite: "smith" matches a stored "Smith". A % or _ inside the name acts as a wildcard.
     */
    Boolean doesPlayerExist(String name) {
        boolean result = false;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, new String[]{KEY_NAME},
                KEY_NAME + " LIKE ?", new String[] {name}, null, null, null, null);
        if (cursor.getCount() > 0) {
            result =true;
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Exact text comparison on squad_no, so "7" and "07" count as different squad numbers.
     */
    Boolean doesSquadNumExist(String squadNum) {
        boolean result = false;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, new String[]{KEY_SQUAD_NO},
                KEY_SQUAD_NO + " = ?", new String[] {squadNum}, null, null, null, null);
        if (cursor.getCount() > 0) {
            result =true;
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }


    // Getting All Players
    public List<Player> getAllPlayers() {
        // Builds a Player per squad row from positions 0 to 3; no ORDER BY is given, so callers
        // that need a sorted list sort it themselves.
        List<Player> contactList = new ArrayList<Player>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SQUAD;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Player contact = new Player();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setInitials(cursor.getString(2));
                contact.setSquadNo(cursor.getString(3));
                
                // Adding player to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
 
        // return player list
        return contactList;
    }
    
    // Updating single player
    public int updatePlayer(Player contact) {
        // Finds the row to change by the player's current name through getPlayerID rather than by
        // id. If the name itself was edited, getPlayerID returns 0, no row has id 0 because
        // AUTOINCREMENT starts at 1, and the update changes nothing and returns 0;
        // updatePlayerByID covers that case.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_INITIALS, contact.getInitials());
        values.put(KEY_SQUAD_NO, contact.getSquadNo());
        
        // updating row
        return db.update(TABLE_SQUAD, values, KEY_ID + " = ?",
                new String[] { String.valueOf(getPlayerID (contact.getName())) });
    }

    // Updating single player
    public int updatePlayerByID(Player contact) {
        // Targets the row by the id held in the Player, so name, initials and squad number can all
        // change; returns the number of rows updated, 0 when the id is unknown.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_INITIALS, contact.getInitials());
        values.put(KEY_SQUAD_NO, contact.getSquadNo());

        // updating row
        return db.update(TABLE_SQUAD, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }

    // Deleting single player
    public void deletePlayer(Player contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by name, so every squad row with this exact name goes, not only the one with
        // this player's id.
        db.delete(TABLE_SQUAD, KEY_NAME + " = ?",
                new String[] { contact.getName() });
    }

    // Getting players Count
    public int getPlayersCount() {
        // Counts by loading all squad rows into a cursor and reading getCount.
        String countQuery = "SELECT  * FROM " + TABLE_SQUAD;
        SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            int count = cursor.getCount();
            if (cursor != null) {
                cursor.close();
            }
            return count;
    }
    
    /**
     * Returns an open cursor over names and initials sorted by name; the caller owns it and must
     * close it.
     */
    public Cursor fetchSquad () {
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.query(TABLE_SQUAD, new String[] {KEY_NAME, KEY_INITIALS},
                null, null, null, null, KEY_NAME + " ASC");
        return cursor;
    }

    /**
     * Reads the player names from a user-made list table, sorted by name. The table name is
     * wrapped in single quotes after replaceQuote doubles any quote inside it, so Sat 'A' becomes
     * 'Sat ''A'''. Returns null when the query throws, for example because no such table exists;
     * the caller closes a non-null cursor.
     */
    public Cursor fetchSpecificSquad (String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("'" + replaceQuote(table) + "'", new String[] {KEY_TEAM_PLAYER_NAME},
                  null, null, null, null, KEY_TEAM_PLAYER_NAME + " ASC");
        } catch (SQLiteException e) {
        }
        return cursor;
    }

    public Cursor fetchFullSquad () {
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorted on squad_no as text, so "10" comes before "9" unless numbers are zero-padded; the
        // caller closes the cursor.
        Cursor cursor = db.query(TABLE_SQUAD, new String[] {KEY_SQUAD_NO, KEY_NAME, KEY_INITIALS},
                null, null, null, null, KEY_SQUAD_NO + " ASC");
        return cursor;
    }

    /**
     * Returns every squad player's name from position 1, for places where only labels are needed.
     */
    public List<String> getAllLabels(){
        List<String> labels = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SQUAD;
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // returning labels
        return labels;
    }
    
    /**
     * Inserts a game with every field but id; AUTOINCREMENT picks the id, which getLastGameStr can
     * then read back as the highest id.
     */
    public void addGameEvent(Game contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_GAME_NAME, contact.getGameName()); // Game Name
        values.put(KEY_GAME_OPPOSITION, contact.getOpposition()); // Opposition
        values.put(KEY_GAME_VENUE, contact.getVenue()); // Venue
        values.put(KEY_GAME_DATE, contact.getDate()); // Date
        values.put(KEY_GAME_TIME, contact.getTime()); // Time
        values.put(KEY_GAME_WEATHER, contact.getWeather()); // Weather
        values.put(KEY_GAME_EVENT_TABLE, contact.getEventTable()); // Event table
        values.put(KEY_GAME_PLAYER_TABLE, contact.getPlayerTable()); // Player table
        values.put(KEY_GAME_SCORE, contact.getScore()); // Score
        values.put(KEY_GAME_CODE, contact.getCode()); // Code
        values.put(KEY_GAME_TEAMSIZE, contact.getTeamSize()); // Team size
        values.put(KEY_GAME_HOMECOLOUR, contact.getHomeColour()); // homeColour
        values.put(KEY_GAME_AWAYCOLOUR, contact.getAwayColour()); // awayColour

        // Inserting Row
        db.insert(TABLE_GAME, null, values);
    }

    // Getting single game by its row offset
    public Game getGameEvent(int location) {
        // location is a zero-based row offset, not a game id: LIMIT 1 OFFSET n skips n rows. No
        // ORDER BY is given, so the offset counts rows in whatever order the scan returns them;
        // when that is id order and ids 1, 3 and 4 remain, offset 1 yields id 3. The offset must
        // be below the row count, because the unchecked moveToFirst leaves getString to throw on
        // an empty result.
        SQLiteDatabase db = this.getReadableDatabase();
            String QUERY = "select * from "+TABLE_GAME+" LIMIT 1 OFFSET " + location + ";";
            Cursor cursor = db.rawQuery(QUERY, null);
        if (cursor != null)
            cursor.moveToFirst();

        Game contact = new Game(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13));
        // return game
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    // Getting single game by id
    public Game oldgetGameEvent(int id) {
        // Fetches a game by its id with the columns named explicitly in table order; as with
        // getGameEvent, a missing id makes getString throw.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_GAME, new String[] { KEY_GAME_ID,
                KEY_GAME_NAME, KEY_GAME_OPPOSITION, KEY_GAME_VENUE, KEY_GAME_DATE, KEY_GAME_TIME, KEY_GAME_WEATHER, KEY_GAME_EVENT_TABLE, KEY_GAME_PLAYER_TABLE, KEY_GAME_SCORE, KEY_GAME_CODE, KEY_GAME_TEAMSIZE, KEY_GAME_HOMECOLOUR, KEY_GAME_AWAYCOLOUR}, KEY_GAME_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        Game contact = new Game(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13));
        // return game
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    /**
     * Reads position 11, the note_2 column that KEY_GAME_TEAMSIZE names, for the game with this
     * id; an unknown id gives an empty string.
     */
    public String getGameTeamSize (String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String size = "";
        String teamQuery =  "SELECT * FROM " + TABLE_GAME + " WHERE " + KEY_GAME_ID + " =?";
        Cursor cursor= db.rawQuery(teamQuery, new String[] { id });
        if (cursor.moveToFirst()) {
            size = cursor.getString(11);
        }
        if (cursor != null) {
            cursor.close();
        }
        return size;
    }

    /**
     * Fills one Game from the row with this id. Because ids are unique the loop runs at most once,
     * and with no match an empty Game comes back. A null gameNo turns into the text "null" through
     * String.valueOf and so matches no row.
     */
    public Game getAGame(String gameNo) {
        Game gameList = new Game();

        String teamQuery =  "SELECT * FROM " + TABLE_GAME + " WHERE " + KEY_GAME_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.rawQuery(teamQuery, new String[] { String.valueOf(gameNo) });

        if (cursor.moveToFirst()) {
            do {
                gameList.setID(Integer.parseInt(cursor.getString(0)));
                gameList.setGameName(cursor.getString(1));
                gameList.setOpposition(cursor.getString(2));
                gameList.setVenue(cursor.getString(3));
                gameList.setDate(cursor.getString(4));
                gameList.setTime(cursor.getString(5));
                gameList.setWeather(cursor.getString(6));
                gameList.setEventTable(cursor.getString(7));
                gameList.setPlayerTable(cursor.getString(8));
                gameList.setScore(cursor.getString(9));
                gameList.setCode(cursor.getString(10));
                gameList.setTeamSize(cursor.getString(11));
                gameList.setHomeColour(cursor.getString(12));
                gameList.setAwayColour(cursor.getString(13));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  gameList;
    }

    // Getting All Games
    public List<Game> getAllGames() {
        // Builds a Game per row from positions 0 to 13, in the order the query returns them.
        List<Game> gameList = new ArrayList<Game>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_GAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Game game = new Game();
                game.setID(Integer.parseInt(cursor.getString(0)));
                game.setGameName(cursor.getString(1));
                game.setOpposition(cursor.getString(2));
                game.setVenue(cursor.getString(3));
                game.setDate(cursor.getString(4));
                game.setTime(cursor.getString(5));
                game.setWeather (cursor.getString(6));
                game.setEventTable(cursor.getString(7));
                game.setPlayerTable(cursor.getString(8));
                game.setScore(cursor.getString(9));
                game.setCode(cursor.getString(10));
                game.setTeamSize(cursor.getString(11));
                game.setHomeColour(cursor.getString(12));
                game.setAwayColour(cursor.getString(13));

                // Adding game to list
                gameList.add(game);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return gameList;
    }


    // Getting games Count
    public int getGamesCount() {
        // Counts games by loading every row into a cursor.
        String countQuery = "SELECT  * FROM " + TABLE_GAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * Collects only the game ids from position 0, parsed to Integer; these can be passed to
     * getAGame or oldgetGameEvent.
     */
    public ArrayList<Integer> getGameList() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_GAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                list.add(Integer.parseInt(cursor.getString(0)));
            } while (cursor.moveToNext());
        }

        // closing cursor
        if (cursor != null) {
            cursor.close();
        }

        // returning game ids
        return list;
    }

    /**
     * Returns each distinct value of the weather column once; if some games have no weather value,
     * one null entry appears in the list.
     */
    public List<String> getAllSeasons(){
        List<String> stats = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT  DISTINCT  weather FROM " + TABLE_GAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                stats.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        // returning seasons
        return stats;
    }

    public Cursor getLastGame() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Picks the highest ROWID; the game id is an INTEGER PRIMARY KEY, which SQLite uses as the
        // ROWID itself.
        String query = "SELECT ROWID from " + TABLE_GAME + " order by ROWID DESC limit 1";
        Cursor c = db.rawQuery(query, null);
        // The value is copied into a MatrixCursor with the same column names, so the result stays
        // readable after c is closed below.
        MatrixCursor last = new MatrixCursor(c.getColumnNames());
        if (c != null && c.moveToFirst()) {
            last.addRow(new Object[] {c.getLong(0)}); //The 0 is the column index, we only have 1 column, so the index is 0
        }

        if (c != null) {
            c.close();
        }
        // The returned cursor is already on its first row when a game exists; with no games it is
        // empty and moveToFirst returns false, so callers check before reading.
        last.moveToFirst();
        return last;
    }

    public String getLastGameStr() {
        String lastGame = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // AUTOINCREMENT does not reuse ids, so the highest id belongs to the most recently
        // inserted game; an empty table gives an empty string.
        String query = "SELECT id from "+TABLE_GAME+" order by id DESC limit 1";
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.moveToFirst()) {
            lastGame = c.getString(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }

        if (c != null) {
            c.close();
        }
        return lastGame;
    }

    // Updating single game
    public int updateGame(Game contact) {
        // Overwrites every column of the game with this id from the Game's fields and returns the
        // rows changed, 1 for a known id and 0 otherwise.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_GAME_NAME, contact.getGameName());
        values.put(KEY_GAME_OPPOSITION, contact.getOpposition());
        values.put(KEY_GAME_VENUE, contact.getVenue());
        values.put(KEY_GAME_DATE, contact.getDate());
        values.put(KEY_GAME_TIME, contact.getTime());
        values.put(KEY_GAME_WEATHER, contact.getWeather());
        values.put(KEY_GAME_EVENT_TABLE, contact.getEventTable());
        values.put(KEY_GAME_PLAYER_TABLE, contact.getPlayerTable());
        values.put(KEY_GAME_SCORE, contact.getScore());
        values.put(KEY_GAME_CODE, contact.getCode());
        values.put(KEY_GAME_TEAMSIZE, contact.getTeamSize());
        values.put(KEY_GAME_HOMECOLOUR, contact.getHomeColour());
        values.put(KEY_GAME_AWAYCOLOUR, contact.getAwayColour());
        // updating row
        return db.update(TABLE_GAME, values, KEY_GAME_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
    
    /**
     * Finds rows by stat name only, across all games and halves. Fields map as val1 = game, val2 =
     * half, stat = stat_name and val3 = stat_value; with several matching rows the loop overwrites
     * the same object, so the last row returned wins.
     */
    public GameStat getAGameStat(String gameStat) {
        GameStat currGameStat = new GameStat();

        String teamQuery =  "SELECT * FROM " + TABLE_GAMESTATS + " WHERE " + KEY_GAMESTATS_STAT + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.rawQuery(teamQuery, new String[] { String.valueOf(gameStat) });

        if (cursor.moveToFirst()) {
            do {
                currGameStat.setID(Integer.parseInt(cursor.getString(0)));
                currGameStat.setStat(cursor.getString(3));
                currGameStat.setVal1(cursor.getString(1));
                currGameStat.setVal2(cursor.getString(2));
                currGameStat.setVal3(cursor.getString(4));

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return  currGameStat;
    }
    /**
     * Inserts a stat row using the mapping val1 to game, val2 to half, stat to stat_name and val3
     * to stat_value, the same one getAGameStat and getAllGameStats read back.
     */
    public void addGameStat(GameStat contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_GAMESTATS_STAT, contact.getStat());
        values.put(KEY_GAMESTATS_GAME, contact.getVal1());
        values.put(KEY_GAMESTATS_HALF, contact.getVal2());
        values.put(KEY_GAMESTATS_VALUE, contact.getVal3());
        db.insert(TABLE_GAMESTATS, null, values);
    }

    /**
     * Returns every game stat row as a GameStat using the same field mapping as addGameStat.
     */
    public ArrayList<GameStat> getAllGameStats() {

        ArrayList<GameStat> eventList = new ArrayList<GameStat>();

        String selectQuery = "SELECT  * FROM " + TABLE_GAMESTATS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                GameStat gameStat = new GameStat();
                gameStat.setID(Integer.parseInt(cursor.getString(0)));
                gameStat.setStat(cursor.getString(3));
                gameStat.setVal1(cursor.getString(1));
                gameStat.setVal2(cursor.getString(2));
                gameStat.setVal3(cursor.getString(4));
                // Adding game stat to list
                eventList.add(gameStat);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return eventList;
    }

    /**
     * Selects game stat rows whose stat_value equals val3 and returns them with the addGameStat
     * field mapping.
     */
    public ArrayList<GameStat> addedEventTiles(String val3) {
        ArrayList<GameStat> eventList = new ArrayList<GameStat>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_GAMESTATS, null,
               KEY_GAMESTATS_VALUE + " =?", new String[] {val3}, null, null, null, null);

        // looping through all rows and adding to list
       if (cursor.moveToFirst()) {
            do {
                GameStat eventStat = new GameStat();
                eventStat.setID(Integer.parseInt(cursor.getString(0)));
                eventStat.setStat(cursor.getString(3));
                eventStat.setVal1(cursor.getString(1));
                eventStat.setVal2(cursor.getString(2));
                eventStat.setVal3(cursor.getString(4));
                eventList.add(eventStat);
             } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return eventList;
    }
    
    public int updateGameStat(GameStat contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_GAMESTATS_STAT, contact.getStat());
        values.put(KEY_GAMESTATS_GAME, contact.getVal1());
        values.put(KEY_GAMESTATS_HALF, contact.getVal2());
        values.put(KEY_GAMESTATS_VALUE, contact.getVal3());

        // The update is keyed on stat name alone, so every row with this name, whatever its game
        // and half, takes the new values.
        int returnInt = db.update(TABLE_GAMESTATS, values, KEY_GAMESTATS_STAT + " = ?",
                new String[] { String.valueOf(contact.getStat()) });
        // No row had this stat name, so a new one is inserted; the method still returns 0, the
        // update count, in that case.
        if (returnInt == 0) {
            addGameStat(contact);
        }

        return returnInt;
    }

    // Deleting single game
    public void deleteGame(Game contact) {
        // Removes only the game row; events, team rows and game stats that carry this game id stay
        // in their tables unless removed by calls such as deleteGameEvents and deleteATeam.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GAME, KEY_GAME_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
    
    // Adding a Game Event
    public void addEvent(Event contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The single insert runs inside a transaction; endTransaction in the finally block commits
        // only after setTransactionSuccessful was reached and rolls back if building or inserting
        // threw.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        try{
        values.put(KEY_EVENT_GAME, contact.getGame()); // Game
        values.put(KEY_EVENT_HALF, contact.getHalf()); // Half
        values.put(KEY_EVENT_TIME, contact.getTime()); // Time
        values.put(KEY_EVENT_PLAYER, contact.getPlayer()); // Player
        values.put(KEY_EVENT_NO, contact.getEventNumber()); // Event number
        values.put(KEY_EVENT_DETAIL, contact.getEventDetail()); // Event detail

        db.insert(TABLE_EVENTS, null, values);
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    
    // Getting single Game Event
    public Event getEvent(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_EVENT_ID,
                KEY_EVENT_GAME, KEY_EVENT_HALF, KEY_EVENT_TIME, KEY_EVENT_PLAYER, KEY_EVENT_NO, KEY_EVENT_DETAIL}, KEY_EVENT_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // Expects an event with this id: with no row, the unchecked moveToFirst leaves the cursor
        // before the first row and getString throws.
        if (cursor != null)
            cursor.moveToFirst();
 
        // Positions 0 to 6 follow the event column order.
        Event contact = new Event(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
        // return event
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }


    /**
     * Returns the event with this id, or an empty Event when none matches. The id is joined into a
     * string with "" + id, so a null id becomes "null" and matches no row.
     */
    public Event getEventLong(Long id) {

        Event event = new Event();

        String selectQuery =  "SELECT * FROM " + TABLE_EVENTS + " WHERE " +  KEY_EVENT_ID + " =? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.rawQuery(selectQuery, new String[] {"" + id});
        if (cursor.moveToFirst()) {
            do {
                event.setID(Integer.parseInt(cursor.getString(0)));
                event.setGame(cursor.getString(1));
                event.setHalf(cursor.getString(2));
                event.setTime(cursor.getString(3));
                event.setPlayer(cursor.getString(4));
                event.setEventNumber(cursor.getString(5));
                event.setEventDetail(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  event;
    }

    public Long getLastEvent() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id from "+TABLE_EVENTS+" order by id DESC limit 1";
        // 0 is returned when the table is empty; no event has id 0, so deleteLastEvent then
        // deletes nothing.
        long lastId = 0;
        Cursor c = db.rawQuery(query, null);
        if (c != null && c.moveToFirst()) {
            lastId = c.getLong(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }

        if (c != null) {
            c.close();
        }
        return lastId;
    }

    /**
     * Deletes the event with the highest id in the whole table, whatever game it belongs to;
     * deleteLastEvent(String) limits this to one game.
     */
    public void deleteLastEvent() {
        Long val = getLastEvent();
        deleteEvent(val);
    }

    /**
     * Fetches the event with exactly this id; it does not move on to a following id. A missing id
     * makes getString throw, as in getEvent.
     */
    public Event getNextEvent(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_EVENT_ID,
                KEY_EVENT_GAME, KEY_EVENT_HALF, KEY_EVENT_TIME, KEY_EVENT_PLAYER, KEY_EVENT_NO, KEY_EVENT_DETAIL}, KEY_EVENT_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        Event contact = new Event(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
        // return event
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    // Getting All Game Events
    public List<Event> getAllEvents() {
        // Loads every event of every game, in the order the query returns them.
        List<Event> eventList = new ArrayList<Event>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EVENTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Event gameEvent = new Event();
                gameEvent.setID(Integer.parseInt(cursor.getString(0)));
                gameEvent.setGame(cursor.getString(1));
                gameEvent.setHalf(cursor.getString(2));
                gameEvent.setTime(cursor.getString(3));
                gameEvent.setPlayer(cursor.getString(4));
                gameEvent.setEventNumber(cursor.getString(5));
                gameEvent.setEventDetail(cursor.getString(6));
                // Adding event to list
                eventList.add(gameEvent);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return eventList;
    }

    /**
     * Returns all events of one game by its game id text, without filtering on half.
     */
    public List<Event> getGameEvents(String game) {
        List<Event> eventList = new ArrayList<Event>();

        String selectQuery =  "SELECT * FROM " +  TABLE_EVENTS + " WHERE " + KEY_EVENT_GAME + " =? ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.rawQuery(selectQuery, new String[] { game});
        if (cursor.moveToFirst()) {
            do {
                Event event = new Event();
                event.setID (Integer.parseInt(cursor.getString(0)));
                event.setGame (cursor.getString(1));
                event.setHalf(cursor.getString(2));
                event.setTime(cursor.getString(3));
                event.setPlayer(cursor.getString(4));
                event.setEventNumber(cursor.getString(5));
                event.setEventDetail(cursor.getString(6));

                eventList.add(event);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Returns the events of one game and half whose event number is any of eventType; for {"3",
     * "7"} the clause becomes event_id in (?,?) and the arguments are game, half, "3", "7".
     */
    public List<Event> getVideoEventsNew(String game, String half, String[] eventType) {
        List<Event> eventList = new ArrayList<Event>();

        // One placeholder per event type, bound after game and half
        String typePreQuery = "(";
        String[] selectionArgs = new String[eventType.length + 2];
        selectionArgs[0] = game;
        selectionArgs[1] = half;
        for (int i = 0; i < eventType.length; i++ ) {
            typePreQuery = typePreQuery + "?";
            selectionArgs[i + 2] = String.valueOf(eventType[i]);
            // A comma goes between placeholders but not after the last one.
            if (i < eventType.length -1 ) {
                typePreQuery = typePreQuery + ",";
            }
        }
        typePreQuery = typePreQuery + ")";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ? AND " + KEY_EVENT_NO + " in " + typePreQuery, selectionArgs, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Event event = new Event();
                event.setID (Integer.parseInt(cursor.getString(0)));
                event.setGame (cursor.getString(1));
                event.setHalf(cursor.getString(2));
                event.setTime(cursor.getString(3));
                event.setPlayer(cursor.getString(4));
                event.setEventNumber(cursor.getString(5));
                event.setEventDetail(cursor.getString(6));

                eventList.add(event);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }
    

    /**
     * Returns all events of one game in one half.
     */
    public List<Event> getEventsbyHalf(String game, String half) {
        List<Event> eventList = new ArrayList<Event>();
        
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?", new String[] { game, half}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Event event = new Event();
                event.setID(Integer.parseInt(cursor.getString(0)));
                event.setGame(cursor.getString(1));
                event.setHalf(cursor.getString(2));
                event.setTime(cursor.getString(3));
                event.setPlayer(cursor.getString(4));
                event.setEventNumber(cursor.getString(5));
                event.setEventDetail(cursor.getString(6));
                eventList.add(event);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Builds a summary for one game, half and event number: the count of matching events and a
     * comma-terminated list of initials. Each event's player value is treated as a shirt number
     * and turned into a name by getPlayer, then into initials by getInitials; when either lookup
     * finds nothing the entry is empty, so two events with no team rows give ",,".
     */
    public DetailedEvent getDetailedEventsbyHalf(String game, String half, String event, Boolean useSquadNumbers) {
        String playerList = "";
        int eventCount = 0;
        DetailedEvent eventList = new DetailedEvent();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?  AND " + KEY_EVENT_NO + " = ?", new String[] { game, half, event}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // getPlayer zero-pads single-digit numbers before looking them up, so a stored "7"
                // is matched against team shirt number "07".
                String player = getPlayer(game, cursor.getString(4));

                // The padding checks below run on the looked-up name, not the number, and only
                // change it when the name itself is a single digit from 1 to 9.
                if (player.equals ("1")) {
                    player = "01";
                }
                if (player.equals ("2")) {
                    player = "02";
                }
                if (player.equals ("3")) {
                    player = "03";
                }
                if (player.equals ("4")) {
                    player = "04";
                }
                if (player.equals ("5")) {
                    player = "05";
                }
                if (player.equals ("6")) {
                    player = "06";
                }
                if (player.equals ("7")) {
                    player = "07";
                }
                if (player.equals ("8")) {
                    player = "08";
                }
                if (player.equals ("9")) {
                    player = "09";
                }


                String initials = getInitials(player);
                playerList = playerList + initials + ",";
            } while (cursor.moveToNext());
            // The count comes from the cursor's row count, so it equals the number of entries
            // added to the list.
            eventCount = cursor.getCount();
        }
        eventList.setCount (eventCount);
        eventList.setDetail(playerList);
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Text and HTML summary for one game, half and event number. Each event's player value is
     * resolved to a name, falling back to the raw number, then to initials, falling back to the
     * padded name or number. For player "7" with a team row for shirt "07" whose squad initials
     * are SL the entry is "SL,"; with no team row it is "07,". The count is stored as text.
     */
    public DetailedTextEvent getDetailedTextEventsbyHalf(String game, String half, String event) {
        String playerList = "";
        int eventCount = 0;
        DetailedTextEvent eventList = new DetailedTextEvent();

        String selectQuery = "SELECT  * FROM " + TABLE_EVENTS + " WHERE "+ KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ? AND " + KEY_EVENT_NO + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(game), String.valueOf(half), String.valueOf(event) });
        if (cursor.moveToFirst()) {
            do {
                String number = cursor.getString(4);
                // Values longer than two characters are treated as position numbers and mapped to
                // the shirt number on that game's team sheet; getPlayerShirtNumForGame returns the
                // value unchanged when no position row exists.
                if (number.length() > 2) {
                    number = getPlayerShirtNumForGame(game, number);
                }

                String player = getPlayer (game, number);

                // An empty or null name means no team row for that shirt number, so the number
                // itself stands in for the name from here on.
                if (player == null) {
                    player = number;
                }
                if (player.equals ("")) {
                    player = number;
                }

                if (player != null) {
                    if (player.equals ("1")) {
                        player = "01";
                    }
                    if (player.equals ("2")) {
                        player = "02";
                    }
                    if (player.equals ("3")) {
                        player = "03";
                    }
                    if (player.equals ("4")) {
                        player = "04";
                    }
                    if (player.equals ("5")) {
                        player = "05";
                    }
                    if (player.equals ("6")) {
                        player = "06";
                    }
                    if (player.equals ("7")) {
                        player = "07";
                    }
                    if (player.equals ("8")) {
                        player = "08";
                    }
                    if (player.equals ("9")) {
                        player = "09";
                    }
                    String initials = getInitials(player);
                    // With no squad initials for the name, the name or number is listed instead,
                    // so no entry is left empty.
                    if (initials.equals("")) {
                        playerList = playerList + player + ",";
                    } else {
                        playerList = playerList + initials + ",";
                    }
                }
            } while (cursor.moveToNext());
            eventCount = cursor.getCount();
        }
        eventList.setCount("" + eventCount);
        // The same list is wrapped twice: every 75 characters with newlines for plain text and
        // every 100 with <br> for HTML.
        eventList.setTextDetail(textSplit (playerList));
        eventList.setHtmlDetail(htmlSplit (playerList));

        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Cuts a string of 100 or more characters into 100-character pieces and ends each with <br>;
     * shorter strings come back unchanged. For 250 characters nparts = (250 + 99) / 100 = 3,
     * giving pieces of 100, 100 and 50, each followed by <br>. An exactly 100-character string
     * also gains a trailing <br>. Cuts fall at fixed offsets, so they can split an entry.
     */
    public String htmlSplit (String tag4) {
        String retStr = "";
        int len = tag4.length();

        if (len >= 100) {
            // Integer ceiling division: adding 99 before dividing rounds any remainder up to one
            // more piece.
            int nparts = (len + 100 - 1) / 100;
            int offset = 0;
            for (int i = 0; i < nparts; i++) {
                // Math.min keeps the last piece from running past the end of the string.
                retStr += tag4.substring(offset, Math.min(offset + 100, len)) + "<br>";
                offset += 100;
            }
            tag4 = retStr;
        }
        return tag4;
    }

    /**
     * Same scheme as htmlSplit with 75-character pieces ended by a newline: 160 characters give
     * nparts = (160 + 74) / 75 = 3 pieces of 75, 75 and 10.
     */
    public String textSplit (String tag4) {
        String retStr = "";
        int len = tag4.length();

        if (len >= 75) {
            int nparts = (len + 75 - 1) / 75;
            int offset = 0;
            for (int i = 0; i < nparts; i++) {
                retStr += tag4.substring(offset, Math.min(offset + 75, len)) + "\n";
                offset += 75;
            }
            tag4 = retStr;
        }
        return tag4;
    }

    /**
     * Like getDetailedEventsbyHalf with a further match on event_detail. detail + "" turns a null
     * detail into the text "null", so a null argument matches only rows whose detail is literally
     * that text instead of throwing on binding.
     */
    public DetailedEvent getDetailedEventsbyHalfWithDetail(String game, String half, String event, String detail, Boolean useSquadNumbers) {
        String playerList = "";
        int eventCount = 0;
        DetailedEvent eventList = new DetailedEvent();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?  AND " + KEY_EVENT_NO + " =? AND " + KEY_EVENT_DETAIL + " =?", new String[] { game, half, event, detail  + ""}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String player = getPlayer(game, cursor.getString(4));

                if (player.equals ("1")) {
                    player = "01";
                }
                if (player.equals ("2")) {
                    player = "02";
                }
                if (player.equals ("3")) {
                    player = "03";
                }
                if (player.equals ("4")) {
                    player = "04";
                }
                if (player.equals ("5")) {
                    player = "05";
                }
                if (player.equals ("6")) {
                    player = "06";
                }
                if (player.equals ("7")) {
                    player = "07";
                }
                if (player.equals ("8")) {
                    player = "08";
                }
                if (player.equals ("9")) {
                    player = "09";
                }
                String initials = getInitials(player);

                playerList = playerList + initials + ",";
            } while (cursor.moveToNext());
            eventCount = cursor.getCount();
        }
        eventList.setCount (eventCount);
        eventList.setDetail(playerList);
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Same count and initials summary as getDetailedEventsbyHalf for one game, half and event
     * number, built the same way from getPlayer and getInitials.
     */
    public DetailedEvent getDetailedFoulssbyHalf(String game, String half, String event, Boolean useSquadNumbers) {
        String playerList = "";
        int eventCount = 0;
        DetailedEvent eventList = new DetailedEvent();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?  AND " + KEY_EVENT_NO + " =? ", new String[] { game, half, event}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String player = getPlayer(game, cursor.getString(4));
                if (player.equals ("1")) {
                    player = "01";
                }
                if (player.equals ("2")) {
                    player = "02";
                }
                if (player.equals ("3")) {
                    player = "03";
                }
                if (player.equals ("4")) {
                    player = "04";
                }
                if (player.equals ("5")) {
                    player = "05";
                }
                if (player.equals ("6")) {
                    player = "06";
                }
                if (player.equals ("7")) {
                    player = "07";
                }
                if (player.equals ("8")) {
                    player = "08";
                }
                if (player.equals ("9")) {
                    player = "09";
                }
                String initials = getInitials(player);
                playerList = playerList + initials + ",";
            } while (cursor.moveToNext());
            eventCount = cursor.getCount();
        }
        eventList.setCount (eventCount);
        eventList.setDetail(playerList);
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Lists the raw player values of matching events, single digits zero-padded, each followed by
     * ", ": players "7" and "11" give "07, 11, ". No name or initials lookup is done.
     */
    public DetailedEvent getDetailedEventsbyHalfByNumber(String game, String half, String event) {
        String playerList = "";
        int eventCount = 0;
        DetailedEvent eventList = new DetailedEvent();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?  AND " + KEY_EVENT_NO + " =? ", new String[] { game, half, event}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String player = cursor.getString(4);
                if (player.equals ("1")) {
                    player = "01";
                }
                if (player.equals ("2")) {
                    player = "02";
                }
                if (player.equals ("3")) {
                    player = "03";
                }
                if (player.equals ("4")) {
                    player = "04";
                }
                if (player.equals ("5")) {
                    player = "05";
                }
                if (player.equals ("6")) {
                    player = "06";
                }
                if (player.equals ("7")) {
                    player = "07";
                }
                if (player.equals ("8")) {
                    player = "08";
                }
                if (player.equals ("9")) {
                    player = "09";
                }
                playerList = playerList + player + ", ";
            } while (cursor.moveToNext());
            eventCount = cursor.getCount();
        }
        eventList.setCount (eventCount);
        eventList.setDetail(playerList);
        if (cursor != null) {
            cursor.close();
        }
        return  eventList;
    }

    /**
     * Resolves a shirt number to the player name on this game's team sheet. Single digits 1 to 9
     * are padded to two characters first, so "7" is searched as "07" while "0", "10" and "07" pass
     * through unchanged. Returns position 4, the player name, of the first matching row, or an
     * empty string when none matches.
     */
    public String getPlayer (String game, String number) {

        String playerName = "";

        if (number.equals ("1")) {
            number = "01";
        }
        if (number.equals ("2")) {
            number = "02";
        }
        if (number.equals ("3")) {
            number = "03";
        }
        if (number.equals ("4")) {
            number = "04";
        }
        if (number.equals ("5")) {
            number = "05";
        }
        if (number.equals ("6")) {
            number = "06";
        }
        if (number.equals ("7")) {
            number = "07";
        }
        if (number.equals ("8")) {
            number = "08";
        }
        if (number.equals ("9")) {
            number = "09";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TEAM, null,
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_SHIRT_NUMBER + " =?  ", new String[] { game, number}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            playerName = cursor.getString(4);
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return playerName;
    }

    /**
     * Returns the team row id for a game and position, or 0 when that position is empty; the id
     * can be passed to clearPosition, where 0 deletes nothing since AUTOINCREMENT ids start at 1.
     */
    public int getPositionToClearID(String game, String position) {

        int ID = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        String teamQuery =  "SELECT id FROM " + TABLE_TEAM + " WHERE " + KEY_TEAM_GAME_NUMBER + " =  ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " =  ?";
        Cursor cursor= db.rawQuery(teamQuery, new String[] {game, position});

        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            ID = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return ID;
    }

    /**
     * Deletes a team row by id; KEY_ID is "id", the same column name the team table uses.
     */
    public void clearPosition(int val) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEAM, KEY_ID + " = ?",
                new String[] { String.valueOf(val) });
    }

    /**
     * Looks up a squad player by exact name and returns the initials at position 2, or an empty
     * string when no squad row has that name; the detailed event summaries use this empty result
     * to choose their fallbacks.
     */
    public String getInitials(String name) {

        String playerInitials = "";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, null,
               KEY_NAME + " =?", new String[] { name}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            playerInitials = cursor.getString(2);
        }
        if (cursor != null) {
            cursor.close();
        }
        return playerInitials;
    }

    /**
     * Returns the squad id for an exact name, the first match when names repeat, or 0 when none
     * matches; updatePlayer uses this to locate its row.
     */
    public int getPlayerID(String name) {

        int playerID = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, null,
                KEY_NAME + " =?", new String[] { name}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            playerID = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return playerID;
    }

    /**
     * Returns the squad number of the first squad row with this exact name, or "XX" when the name
     * is null or unknown; the null check keeps a null from being bound, which would throw.
     */
    public String getSquadNum (String name) {
        String squadNum = "XX";
        if (name != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_SQUAD, null,
                    KEY_NAME + " =?", new String[]{name}, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                squadNum = cursor.getString(3);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return squadNum;
    }

    /**
     * Reverse of getSquadNum: returns the name of the first player holding this squad number,
     * compared as exact text, or an empty string.
     */
    public String getSquadName (String num) {

        String squadName = "";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SQUAD, null,
                KEY_SQUAD_NO + " =?", new String[] { num}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            squadName = cursor.getString(1);
        }
        if (cursor != null) {
            cursor.close();
        }
        return squadName;
    }

    /**
     * Counts all events recorded for one game, across halves and event numbers.
     */
    public int getEventsCount(String game) {

        int count = 0;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =?", new String[] { game}, null, null, null, null);
         if (cursor != null) {
             count = cursor.getCount();
             cursor.close();
         }
        return count;
    }

    public int getDetailedEventsCount(String game, String half, String player, String event) {
        int count = 0;
        // A null player returns 0 without a query, since binding a null argument would throw
        // IllegalArgumentException.
        if (player != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_EVENTS, null,
                    KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =?  AND " + KEY_EVENT_PLAYER + " =?  AND " + KEY_EVENT_NO + " =?", new String[]{game, half, player, event}, null, null, null, null);

            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }

    public int getCountOfScores(String game, String[] scores) {

        SQLiteDatabase db = this.getReadableDatabase();
        // The IN list is built with one ? per score type through nCopies and join: three types
        // give IN (?,?,?). concatArgs puts game first and the types after, matching placeholder
        // order.
        String query = "SELECT * FROM " + TABLE_EVENTS + " WHERE " + KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_NO + " IN (" + TextUtils.join(",", Collections.nCopies(scores.length, "?")) + ")";
        Cursor cursor = db.rawQuery(query, concatArgs(new String[] {game}, scores));

        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Same as getCountOfScores with half added; the argument order is game, half, then the score
     * types.
     */
    public int getCountOfScoresByHalf(String game, String half, String[] scores) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_EVENTS + " WHERE " + KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ? AND " + KEY_EVENT_NO + " IN (" + TextUtils.join(",", Collections.nCopies(scores.length, "?")) + ")";
        Cursor cursor = db.rawQuery(query, concatArgs(new String[] {game, half}, scores));

        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Counts events of one event number in one half of a game.
     */
    public int getCountOfEvent(String game, String half, String event) {

        int count = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =? AND " + KEY_EVENT_NO + " =?", new String[] { game, half, event}, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * Counts events of one event number across all halves of a game.
     */
    public int getCountOfEvent(String game, String event) {

        int count = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_NO + " =?", new String[] { game, event}, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }
    
    // Updating single Game Event
    public int updateEvent(Event contact) {
        // Overwrites every column of the event with this id, the detail included, and returns the
        // rows changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_GAME, contact.getGame());
        values.put(KEY_EVENT_HALF, contact.getHalf());
        values.put(KEY_EVENT_TIME, contact.getTime());
        values.put(KEY_EVENT_PLAYER, contact.getPlayer());
        values.put(KEY_EVENT_NO, contact.getEventNumber());
        values.put(KEY_EVENT_DETAIL, contact.getEventDetail());
        // updating row
        return db.update(TABLE_EVENTS, values, KEY_EVENT_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
  
    
    // Deleting single event
    public void deleteEvent(Long val) {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf of a null id gives "null", which matches no row, so nothing is deleted.
        db.delete(TABLE_EVENTS, KEY_EVENT_ID + " = ?",
                new String[] { String.valueOf(val) });
    }

    /**
     * Deletes all events of one game and returns how many went; a SQLiteException is swallowed and
     * reported as 0.
     */
    public int deleteGameEvents(String game) {
        int rows = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            rows = db.delete(TABLE_EVENTS, KEY_EVENT_GAME + " = ?",
            new String[] { game });
        } catch (SQLiteException se) {
        }
        return rows;
    }

    /**
     * Deletes the newest event of this game, the one with the highest id; when the game has none,
     * getLastEvent(game) returns 0 and the delete matches no row.
     */
    public void deleteLastEvent(String game) {
        Long val = getLastEvent(game);
        deleteEvent (val);
    }

    /**
     * Highest event id within one game, or 0 when it has no events.
     */
    public Long getLastEvent(String game) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id from "+TABLE_EVENTS+" WHERE " + KEY_EVENT_GAME + " = ? order by id DESC limit 1";
        long lastId = 0;
        Cursor c = db.rawQuery(query, new String[] {game});
        if (c != null && c.moveToFirst()) {
            lastId = c.getLong(0);
        }

        if (c != null) {
            c.close();
        }
        return lastId;
    }

    //////////////////////////////////////////////////////////////////
    // TEAM
//////////////////////////////////////////////////////////////////

// Adding an Team Entry
    public void addTeam(Team contact) {
        // Always inserts a new team row, even when the game already has one for this position;
        // updateTeam and updatePosition replace an existing row instead.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TEAM_GAME_NUMBER, contact.getGame()); // Game
        values.put(KEY_TEAM_PLAYER_POSITION_NUMBER, contact.getPosition()); // Position
        values.put(KEY_TEAM_PLAYER_SHIRT_NUMBER, contact.getPlayerShirtNum()); // Shirt number
        values.put(KEY_TEAM_PLAYER_NAME, contact.getPlayer_name()); // Player name

        db.insert(TABLE_TEAM, null, values);
    }

    // Getting single Team
    public Team getTeam(String game, String position ) {
        // Returns the team row for a game and position, or an empty Team when the position has
        // none; with several rows the first returned is used.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, null, KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " =? ",
                new String[] { game, position}, null, null, null, null);
        Team contact;
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();

            contact = new Team(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        } else {
            contact = new Team();
        }
        if (cursor != null) {
            cursor.close();
        }
        // return team
        return contact;
    }

    /**
     * Although the filter covers the whole game, only the first matching row becomes the result;
     * getATeam returns every row of the game as a list.
     */
    public Team getFullTeam(String game) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TEAM, null, KEY_TEAM_GAME_NUMBER + " =? ",
        new String[] { game}, null, null, null, null);
        Team contact;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            contact = new Team(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        } else {
            contact = new Team();
        }
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    // Getting All

    public List<Team> getAllTeams() {
        // Loads every team row of every game.
        List<Team> teamList = new ArrayList<Team>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TEAM;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Team team = new Team();
                team.setID(Integer.parseInt(cursor.getString(0)));
                team.setGame(cursor.getString(1));
                team.setPosition(cursor.getString(2));
                team.setPlayerShirtNum(cursor.getString(3));
                team.setPlayer_name(cursor.getString(4));

                // Adding team entry to list
                teamList.add(team);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return teamList;
    }

    // Getting a team member

    public Team getATeamMember(String game, String num) {
        // Returns the team row for a game and position. With no row, a placeholder carries the
        // game, uses num as both position and shirt number, and has an empty name and no id.
        Team teamMember = new Team();

        String teamQuery =  "SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_TEAM_GAME_NUMBER + " = ? and " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor= db.rawQuery(teamQuery, new String[] { String.valueOf(game), String.valueOf(num) });

        if (cursor.moveToFirst()) {
            teamMember.setID(Integer.parseInt(cursor.getString(0)));
            teamMember.setGame(cursor.getString(1));
            teamMember.setPosition(cursor.getString(2));
            teamMember.setPlayerShirtNum(cursor.getString(3));
            teamMember.setPlayer_name(cursor.getString(4));

        } else {
            teamMember.setGame (game);
            teamMember.setPosition (num);
            teamMember.setPlayerShirtNum(num);
            teamMember.setPlayer_name("");
        }
        if (cursor != null) {
            cursor.close();
        }
        return  teamMember;
    }
    
    /**
     * True when any event of this game has this exact player value.
     */
    Boolean didPlayerPlay (String game, String num) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_EVENTS, new String[] {KEY_EVENT_PLAYER},
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_PLAYER + " =?", new String[] {game, num}, null, null, null, null);
        if (cursor != null) {
            if ( cursor.moveToFirst() && cursor.getCount() > 0) {
                result = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    /**
     * True when this game's team sheet has a row with this exact shirt number text.
     */
    Boolean wasPlayerListed (String game, String num) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, new String[] {KEY_TEAM_PLAYER_SHIRT_NUMBER},
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_SHIRT_NUMBER + " =?", new String[] {game, num}, null, null, null, null);
        if (cursor != null) {
            if ( cursor.moveToFirst() && cursor.getCount() > 0) {
                result = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // Getting a team
    public List<Team> getATeam(String game) {
        List<Team> teamList = new ArrayList<Team>();
        SQLiteDatabase db = this.getWritableDatabase();

        // The seventh argument is orderBy, so rows come sorted by shirt number as text: "10"
        // before "9", and "07" before "10".
        Cursor cursor = db.query(TABLE_TEAM, null, KEY_TEAM_GAME_NUMBER + " =? ",
                new String[] { game}, null, null, KEY_TEAM_PLAYER_SHIRT_NUMBER, null);

        if (cursor.moveToFirst()) {
            do {
                Team team = new Team();
                team.setID(Integer.parseInt(cursor.getString(0)));
                team.setGame(cursor.getString(1));
                team.setPosition(cursor.getString(2));
                team.setPlayerShirtNum(cursor.getString(3));
                team.setPlayer_name(cursor.getString(4));
                // Adding team entry to list
                teamList.add(team);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return  teamList;
    }
    // Getting team entries Count
    public int getTeamsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_TEAM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    // Updating single team entry
    public int updateTeam(Team contact) {
        // Upsert on game and position: an existing row for the pair is updated, otherwise a new
        // one is inserted. The result has two meanings: the number of rows updated after an
        // update, or the new row id cast to int after an insert, -1 if the insert failed.
        SQLiteDatabase db = this.getWritableDatabase();
        int returnInt = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_TEAM_GAME_NUMBER, contact.getGame());
        values.put(KEY_TEAM_PLAYER_POSITION_NUMBER, contact.getPosition());
        values.put(KEY_TEAM_PLAYER_SHIRT_NUMBER, contact.getPlayerShirtNum());
        values.put(KEY_TEAM_PLAYER_NAME, contact.getPlayer_name());

        String teamQuery =  "SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ?";
        String updateQuery =   KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ?";
        String[] teamArgs = new String[] { String.valueOf(contact.getGame()), String.valueOf(contact.getPosition()) };

        // Only the row count of this lookup is needed, so the cursor is closed in both branches
        // before writing.
        Cursor cursor = db.rawQuery(teamQuery, teamArgs);

        if(cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.close();
            }
            returnInt = db.update(TABLE_TEAM, values,
                    updateQuery, teamArgs);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            returnInt = (int) db.insert(TABLE_TEAM, null, values);
        }
        return  returnInt;
    }

    // Deleting team
    public void deleteATeam(String game) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEAM, KEY_TEAM_GAME_NUMBER + " = ?",
        new String[] {String.valueOf(game) });
    }

    // Deleting single team entry
    public void deleteTeam(Team contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEAM, KEY_TEAM_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
///////////////////////////////////////////////////////////
    //GAMESTATS
    ///////////////////////////////////////////////////////////

    // Updating single game stat entry
    public int updateStat(GameStat contact) {
        // Upsert of a game stat keyed on game, half and stat name. In this method the GameStat
        // fields map as stat to game, val1 to half, val2 to stat_name and val3 to stat_value, the
        // columns getaStat reads by name. Like updateTeam it returns the update count, or the new
        // row id after an insert.
        SQLiteDatabase db = this.getWritableDatabase();
        int returnInt = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_GAMESTATS_GAME, contact.getStat());
        values.put(KEY_GAMESTATS_HALF, contact.getVal1());
        values.put(KEY_GAMESTATS_STAT, contact.getVal2());
        values.put(KEY_GAMESTATS_VALUE, contact.getVal3());

        String statQuery =  "SELECT * FROM " + TABLE_GAMESTATS + " WHERE " + KEY_GAMESTATS_GAME + " = ? AND " + KEY_GAMESTATS_HALF + " = ? AND " + KEY_GAMESTATS_STAT + " = ?";
        String updateQuery =   KEY_GAMESTATS_GAME + " = ? AND " + KEY_GAMESTATS_HALF + " = ? AND " + KEY_GAMESTATS_STAT + " = ?";
        String[] statArgs = new String[] { String.valueOf(contact.getStat()), String.valueOf(contact.getVal1()), String.valueOf(contact.getVal2()) };

        Cursor cursor = db.rawQuery(statQuery, statArgs);

        if(cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.close();
            }
            returnInt = db.update(TABLE_GAMESTATS, values,
                    updateQuery, statArgs);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            returnInt = (int) db.insert(TABLE_GAMESTATS, null, values);
        }
        return  returnInt;
    }

    /**
     * Returns the stat_value for one game, half and stat name, or an empty string when no row
     * matches.
     */
    public String getaStat(String game, String half, String stat) {
        String name = "";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_GAMESTATS, new String[]{KEY_GAMESTATS_VALUE},
                KEY_GAMESTATS_GAME + " =? AND " + KEY_GAMESTATS_HALF + " =? AND " + KEY_GAMESTATS_STAT + " =?", new String[]{game, half, stat}, null, null, null, null);

        if (cursor.moveToFirst() ) {
            name = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        return name;
    }

    /**
     * Returns the event number of the first event in this game and half, or an empty string when
     * the half has none.
     */
    public String getaHalf(String game, String half) {
        String name = "";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_EVENTS, new String[] {KEY_EVENT_NO},
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_HALF + " =? ", new String[] {game, half}, null, null, null, null);

        if (cursor.moveToFirst() ) {
            name = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return name;
    }

    /**
     * Finds the shirt number a player wore in a game by exact name, returning "x" when the player
     * is not on that team sheet; "" + PlayerName turns null into the text "null" instead of a
     * failing bind.
     */
    public String getPlayerNumForGame(String game, String PlayerName) {
        String playerNum = "x";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_TEAM, new String[] { KEY_TEAM_PLAYER_SHIRT_NUMBER},
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_NAME + " =?",
                new String[] { game, ""+PlayerName }, null, null, null, null);
        if (cursor != null)
            if ( cursor.moveToFirst() && cursor.getCount() > 0 ) {
                playerNum = cursor.getString(0);
            }
        if (cursor != null) {
            cursor.close();
        }
        return playerNum;
    }

    /**
     * Maps a position to the shirt number on a game's team sheet. "x" marks no result, covering
     * both a missing row and a null shirt number, and in that case the position passed in comes
     * back unchanged.
     */
    public String getPlayerShirtNumForGame(String game, String number) {
        String playerNum = "x";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, new String[]{KEY_TEAM_PLAYER_SHIRT_NUMBER},
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " =?", new String[]{game, number}, null, null, null, null);

        if (cursor != null)
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                playerNum = cursor.getString(0);
                if (playerNum == null) {
                    playerNum = "x";
                }
            }
        if (cursor != null) {
            cursor.close();
        }
        return (playerNum.equals("x")) ? number : playerNum;
    }

    /**
     * Returns the name at a position on a game's team sheet, or "x" when the position is empty or
     * the stored name is null.
     */
    public String getPlayerNameFromPosition(String game, String number) {

        String playerNum = "x";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, new String[] {KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " =?",
                new String[] { game, number}, null, null, null, null);

        if (cursor != null)
        if ( cursor.moveToFirst() && cursor.getCount() > 0 ) {
            playerNum = cursor.getString(0);
        }

        if (cursor != null) {
            cursor.close();
        }

        if (playerNum == null) {
            playerNum = "x";
        }

        return playerNum;
    }
    
    /**
     * Same as getPlayerNameFromPosition but keyed on shirt number; "x" marks no result.
     */
    public String getPlayerNameFromShirtNum(String game, String number) {

        String playerNum = "x";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_TEAM, new String[] {KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_GAME_NUMBER + " =? AND " + KEY_TEAM_PLAYER_SHIRT_NUMBER + " =?",
                new String[] { game, number}, null, null, null, null);

        if (cursor != null)
        if ( cursor.moveToFirst() && cursor.getCount() > 0 ) {
            playerNum = cursor.getString(0);
        }

        if (cursor != null) {
            cursor.close();
        }
        if (playerNum == null) {
            playerNum = "x";
        }
        return playerNum;
    }
    
    /**
     * Counts events of one event number for one player value in a game, across halves; "" + player
     * turns null into "null".
     */
    public int getCountOfEventForPlayer(String game, String player, String event) {

        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_EVENTS, null,
                KEY_EVENT_GAME + " =? AND " + KEY_EVENT_PLAYER + " =? AND " + KEY_EVENT_NO + " =?", new String[] { game, "" + player, event}, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * Upsert keyed on game and half only. When that half has events, every one of them takes this
     * event's time, player and event number while their details stay; when it has none, the event
     * is added through addEvent. The return is the update count, 0 after an insert.
     */
    public int updateStats (Event contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_GAME, contact.getGame());
        values.put(KEY_EVENT_HALF, contact.getHalf());
        values.put(KEY_EVENT_TIME, contact.getTime());
        values.put(KEY_EVENT_PLAYER, contact.getPlayer());
        values.put(KEY_EVENT_NO, contact.getEventNumber());

         int val = db.update(TABLE_EVENTS, values,
                KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ?",
                new String[] { String.valueOf(contact._game), String.valueOf(contact._half)});
        if (val == 0) {
            addEvent(contact);
        }
        return val;
    }

    /**
     * Deletes every team row for this game and position.
     */
    public void deletePosition (Team team) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEAM, KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ? ",
                new String[] { String.valueOf(team._game), String.valueOf(team._position) });

    }

    /**
     * Same upsert as updateTeam on game and position, but returns only the update count, so 0
     * means a row was inserted or the insert failed.
     */
    public int updatePosition (Team contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TEAM_GAME_NUMBER, contact.getGame()); // Game
        values.put(KEY_TEAM_PLAYER_POSITION_NUMBER, contact.getPosition()); // Position
        values.put(KEY_TEAM_PLAYER_SHIRT_NUMBER, contact.getPlayerShirtNum()); // Shirt number
        values.put(KEY_TEAM_PLAYER_NAME, contact.getPlayer_name()); // Player name

        int val = db.update(TABLE_TEAM, values,
                KEY_TEAM_GAME_NUMBER + " = ? AND " + KEY_TEAM_PLAYER_POSITION_NUMBER + " = ? ",
                new String[] { String.valueOf(contact._game), String.valueOf(contact._position) });
        if (val == 0) {
            db.insert(TABLE_TEAM, null, values);
        }
        return val;
    }

    /**
     * Upsert of one event row per game, half and player, detail included; getTimes reads the
     * detail of such a row back. Returns the number of rows updated, 0 when it inserted.
     */
    public int updatePlayerTime (Event contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_GAME, contact.getGame()); // Game
        values.put(KEY_EVENT_HALF, contact.getHalf()); // Half
        values.put(KEY_EVENT_TIME, contact.getTime()); // Time
        values.put(KEY_EVENT_PLAYER, contact.getPlayer()); // Player
        values.put(KEY_EVENT_NO, contact.getEventNumber()); // Event number
        values.put(KEY_EVENT_DETAIL, contact.getEventDetail());

        int val = db.update(TABLE_EVENTS, values,
                KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ? AND " + KEY_EVENT_PLAYER + " = ? " ,
                new String[] { String.valueOf(contact._game), String.valueOf(contact._half), String.valueOf(contact._player) });
        if (val == 0) {
            db.insert(TABLE_EVENTS, null, values);
        }
        return val;
    }
    
    /**
     * Renames the squads row with this id, or adds a new squads row with the name when no row has
     * that id. The return is 0 in both cases, so it carries no result.
     */
    public int updateSquadName (Squad contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        String ID = "" + contact._id;
        ContentValues values = new ContentValues();
        values.put(SQUADS_KEY_NAME, contact.getsquadName());

        int rowsUpdated = db.update(TABLE_SQUADS, values, KEY_ID + " = ?",
                new String[] {ID});

        if (rowsUpdated == 0) {
            this.addSquadName(contact);
        }
        return 0;
    }
    
    /**
     * Inserts a squads row with only the name; SquadNum and SquadMember stay null and the id comes
     * from AUTOINCREMENT.
     */
    public void addSquadName(Squad contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SQUADS_KEY_NAME, contact.getsquadName()); // Squad Name
        db.insert(TABLE_SQUADS, null, values);
    }
    
    /**
     * Returns the id of the first squads row with this exact name, or 0 when none matches.
     */
    public int getSquadID(String name) {

        int ID = 0;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SQUADS, new String[] {KEY_ID},
                SQUADS_KEY_NAME + " =?", new String[] { ""+ name}, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            ID = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return ID;
    }

    /**
     * Deletes the squads row with this Squad's id.
     */
    public void deleteSquadName(Squad contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SQUADS, KEY_ID + " = ?",
        new String[] { String.valueOf(contact.getID()) });
    }

    /**
     * Returns the squads row with this id as a Squad, or null when none exists, so callers check
     * before use.
     */
    Squad getaSquad(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Squad contact = null;
        Cursor cursor = db.query(TABLE_SQUADS, new String[] { SQUADS_KEY_ID,
                SQUADS_KEY_NUM, SQUADS_KEY_NAME, SQUADS_KEY_MEMBER}, SQUADS_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contact = new Squad(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3));
            }
        }
        // return squad
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }
    
    // Getting squads Count
    public int getSquadsCount() {
        // Counts squads rows by loading them all into a cursor.
        String countQuery = "SELECT  * FROM " + TABLE_SQUADS;
        SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            int count = cursor.getCount();
            if (cursor != null) {
                cursor.close();
            }
            return count;
    }
    
    /**
     * Lists user-made tables as Squads with only the name set: every table in sqlite_master not
     * named in defaultTables counts, so these lists come from createTable rather than from the
     * squads table.
     */
    public List<Squad> getSquadsList() {
        List<Squad> squadList = new ArrayList<Squad>();
        // Select All Query
        String selectQuery = "select name from sqlite_master where type = 'table'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                if (!Arrays.asList(defaultTables).contains(cursor.getString(0))) {
                    Squad squad = new Squad();
                    squad.setsquadName(cursor.getString(0));

                    // Adding squad to list
                    squadList.add(squad);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return squadList;
    }
    
    /**
     * Drops a user-made list table; the name is quoted as in fetchSpecificSquad, and IF EXISTS
     * makes an unknown name do nothing.
     */
    public void deleteTable (String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_TABLE = "DROP TABLE IF EXISTS '" + replaceQuote(name) + "'";
        db.execSQL(DELETE_TABLE);
    }

    public void createTable (String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each list table holds one player_name column that is UNIQUE with ON CONFLICT IGNORE, so
        // inserting a name already in the list is dropped without an error and the list keeps one
        // row per name.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS '" + replaceQuote(table) + "'(id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_TEAM_PLAYER_NAME + " TEXT, UNIQUE ('" + KEY_TEAM_PLAYER_NAME  + "') ON CONFLICT IGNORE);";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Doubles every single quote so a name can sit between single quotes in SQL: Under 12's
     * becomes Under 12''s.
     */
    public String replaceQuote (String str) {
        return str.replaceAll("'", "''");
    }

    /**
     * Renames a user-made list table; SQLite errors, such as the new name already being taken, are
     * swallowed and leave the table as it was.
     */
    public void renameTable (String oldName, String newName) {
        SQLiteDatabase db = this.getWritableDatabase();

        String RENAME_TABLE = "ALTER TABLE '" + replaceQuote(oldName) + "' RENAME TO '" + replaceQuote(newName) + "'";
        try {
            db.execSQL(RENAME_TABLE);
        } catch (SQLiteException se) {
        }
    }

    /**
     * True when the list table holds this exact name; a missing table makes the query throw, which
     * is caught and gives false.
     */
    Boolean playerFound (String name, String tableName) {
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.query("'" + replaceQuote (tableName) + "'", null,
                    KEY_TEAM_PLAYER_NAME + " = ?", new String[]{"" + name}, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    result = true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLiteException se) {
        }
        return result;
    }

    /**
     * Inserts a name into a list table and returns the row id, -1 when insert reports a failure,
     * or 0 when it throws.
     */
    public Long insertPlayer(String table, String player) {
        SQLiteDatabase db = this.getWritableDatabase();
        long i = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_TEAM_PLAYER_NAME, player);
        try {
            i = db.insert("'" + replaceQuote (table) + "'", null, values);
        } catch (SQLiteException sqle) {
        }
        return i;
    }

    /**
     * Deletes this name from a list table; "" + table turns a null table name into "null" so
     * replaceQuote has a string to work on, and SQLite errors are swallowed.
     */
    public void removePlayer (String table, String player) {
        table = "" + table;
        SQLiteDatabase db = this.getWritableDatabase ();
        try {
            db.delete("'" + replaceQuote(table) + "'", KEY_TEAM_PLAYER_NAME + " = ?", new String[] {player});
        } catch (SQLiteException e) {
        }
    }

    /**
     * Adds a name to a list table unless present and returns the name. Unlike playerFound, the
     * lookup is outside any try, so a missing table throws SQLiteException here.
     */
    public String addPlayer(String table, String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("'" + replaceQuote(table) + "'", null,
                KEY_TEAM_PLAYER_NAME + " = ?", new String[] {name}, null, null, null, null);
        if(cursor.getCount() <= 0) {
            insertPlayer(table, name);
        }
        if (cursor != null) {
            cursor.close ();
        }
        return name;
    }

    /**
     * Returns the names of user-made tables, filtered by defaultTables the same way as
     * getSquadsList.
     */
    public List<String> getAllTables(){
        List<String> labels = new ArrayList<String>();
        // Select All Query
        String selectQuery = "select name from sqlite_master where type = 'table'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                if (!Arrays.asList(defaultTables).contains(cursor.getString(0))) {
                    labels.add(cursor.getString(0));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // returning labels
        return labels;
    }

    /**
     * Returns the detail text of the first event for this game, half and player, or an empty
     * string. The time totals call it with half "50" and read the result as milliseconds.
     */
    public String getTimes(String currGame, String playTime, String playerCurr) {

        String result = "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query (TABLE_EVENTS, new String[] {KEY_EVENT_DETAIL},
                KEY_EVENT_GAME + " = ? AND " + KEY_EVENT_HALF + " = ? AND " + KEY_EVENT_PLAYER + " = ? ",
                new String[] { currGame, playTime, playerCurr}, null, null, null);

        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the ids of the games whose team sheet lists this exact player name, each followed by
     * a comma, such as "3,7,12,". The distinct query keeps one row per game even if the player
     * sits in two positions.
     */
    public String getAllGamesForPlayer(String player) {
        SQLiteDatabase db = this.getReadableDatabase();
        String returnString = "";
        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                new String[] {player}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                returnString = returnString + cursor.getString(0) + ",";

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return returnString;
    }

    /**
     * Same as getAllGamesForPlayer but restricted to the game ids in list: rows are grouped by
     * game and makeString's HAVING clause keeps only the listed ids. Arguments bind in clause
     * order, the player for WHERE first and the ids for HAVING after, so list {"3", "5"} gives
     * player, "3", "5". list needs at least one id, since an empty one leaves a HAVING clause with
     * no value.
     */
    public String getCertainGamesForPlayer(String player, String[] list) {
        SQLiteDatabase db = this.getReadableDatabase();
        String returnString = "";
        String havingStr = makeString (list);
        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                concatArgs(new String[] {player}, list), KEY_TEAM_GAME_NUMBER, havingStr, null, null);
        if (cursor.moveToFirst()) {
            do {
                returnString = returnString + cursor.getString(0) + ",";

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return returnString;
    }

    /**
     * Counts the distinct games whose team sheet lists this player, returned as text, for example
     * "4".
     */
    public String getTotalGamesForPlayer(String player) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                new String[] {player}, null, null, null, null);
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return "" + count;
    }

    /**
     * Count of the games getCertainGamesForPlayer would list, restricted to the ids in list,
     * returned as text.
     */
    public String getCertainTotalGamesForPlayer(String player, String[] list) {
        SQLiteDatabase db = this.getReadableDatabase();
        String havingStr = makeString (list);
        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                concatArgs(new String[] {player}, list), KEY_TEAM_GAME_NUMBER, havingStr, null, null);
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return "" + count;
    }

    /**
     * Sums a player's recorded time over every game whose team sheet lists them and returns whole
     * minutes as text. For each game the name is turned into that game's shirt number, the
     * half-"50" event detail for that number is parsed as milliseconds, and values that are empty
     * or not numbers count as 0. Two games of 5,400,000 and 2,730,000 ms total 8,130,000 ms, and
     * the integer division by 60000 gives "135".
     */
    public String getTotalTimeForPlayer(String player) {
        SQLiteDatabase db = this.getReadableDatabase();
        String returnString = "";
        String totalMS;
        long msTotal = 0;
        long ms = 0;
        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                new String[] {player}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String game = cursor.getString(0);
                String person = cursor.getString(1);
                // When the name is not on the sheet, getPlayerNumForGame returns "x", getTimes
                // then finds nothing and the game adds 0.
                String numForGame = getPlayerNumForGame(game, person);
                totalMS = getTimes(game, "50", numForGame);
                try {
                    ms = Long.parseLong(totalMS);
                } catch (NumberFormatException nfe) {
                    ms = 0;
                }
                msTotal = msTotal + ms;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Integer division truncates: 119,999 ms gives 1 minute, not 2.
        return returnString + msTotal/60000;
    }

    /**
     * Same total as getTotalTimeForPlayer, limited to the game ids in list through makeString's
     * HAVING clause; list must hold at least one id.
     */
    public String getCertainTotalTimeForPlayer(String player, String[] list) {
        SQLiteDatabase db = this.getReadableDatabase();
        String havingStr = makeString (list);
        String returnString = "";

        String totalMS;
        long msTotal = 0;
        long ms = 0;
        Cursor cursor= db.query(true, TABLE_TEAM, new String[] {KEY_TEAM_GAME_NUMBER, KEY_TEAM_PLAYER_NAME},
                KEY_TEAM_PLAYER_NAME + " = ? ",
                concatArgs(new String[] {player}, list), KEY_TEAM_GAME_NUMBER, havingStr, null, null);
        if (cursor.moveToFirst()) {
            do {
                String game = cursor.getString(0);
                String person = cursor.getString(1);
                String numForGame = getPlayerNumForGame(game, person);
                totalMS = getTimes(game, "50", numForGame);
                try {
                    ms = Long.parseLong(totalMS);
                } catch (NumberFormatException nfe) {
                    ms = 0;
                }
                msTotal = msTotal + ms;
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return returnString + msTotal/60000;
    }

    /**
     * Builds the HAVING clause for a list of game ids, one placeholder per id joined by OR: two
     * ids give game = ? OR game = ?. An empty list leaves just "game = " with no value.
     */
    String makeString (String[] list) {
        String havingStr = KEY_TEAM_GAME_NUMBER + " = ";
        for (int i = 0; i < list.length; i++) {
            havingStr = havingStr + "?";
            if (i < list.length -1) {
                havingStr = havingStr + " OR " + KEY_TEAM_GAME_NUMBER + " = ";
            }
        }
        return havingStr;
    }

    /**
     * Joins two argument arrays, first's entries then rest's, so bound values follow placeholder
     * order; for {game} and {"1", "2"} the result is game, "1", "2".
     */
    private static String[] concatArgs(String[] first, String[] rest) {
        String[] args = new String[first.length + rest.length];
        System.arraycopy(first, 0, args, 0, first.length);
        System.arraycopy(rest, 0, args, first.length, rest.length);
        return args;
    }

    /**
     * Returns the minutes recorded for one player value in one game: the half-"50" event detail is
     * parsed as milliseconds and divided by 60000. No name-to-number lookup is done, so player
     * must already be the value stored in the event's player column; an empty or unparseable
     * detail leaves 0.
     */
    public String getGameTimeForPlayer(String gameNum, String player) {
        this.getReadableDatabase();
        String returnString = "";
        String totalMS;
        long msTotal = 0;
        long ms = 0;
        totalMS = getTimes(gameNum, "50", player);
        try {
            ms = Long.parseLong(totalMS);
        } catch (NumberFormatException nfe) {

        }
        msTotal = msTotal + ms;
        return returnString + msTotal/60000;
    }
}
//Finished DatabaseHandler
