/*
 * Stores ball-by-ball match scoring in one local SQLite database and turns it back into scorecard
 * figures and strings. InsertMatchDetail creates the match row, first creating two team rows
 * through getTeamId when the match has no team ids yet, and InsertTeamDetail fills the player
 * table. After that, updateScore, updateBowlingDetail, updateBattingDetail and updateCoordinates
 * append one row per event to the score, bowling, batting and coordinate tables. Readers such as
 * getTotalRuns, getExtras, getBattingDetail and getBowlingDetail rebuild totals by summing over
 * those appended rows, or by taking their maximum, keyed by match id plus inning or team id.
 * undoLastDataRow and several readers pick the row with the highest autoincrement key, so
 * insertion order is what defines "newest", and rows have to be appended in the order events
 * happen.
 */
package com.lormelia.zaldatix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one SQLite database named "ZaldaTix" and opens a connection in each public method. Almost
 * every method closes that connection before it returns. List getters return null rather than an
 * empty list when nothing matches, so callers must check for null.
 */
public class SQLAdapter {
	/**
	 * Owns the schema. It holds the table and column names as constants used by every query below,
	 * the CREATE statements, and the create and upgrade callbacks that SQLiteOpenHelper invokes
	 * when a connection is first requested.
	 */
	private class DBHelper extends SQLiteOpenHelper {

		/**
		 * SQL names come from these string values, not from the Java identifiers. Several queries
		 * below also spell names out as literals (for example "STRun+STOverThrow", "_MatchID",
		 * "TABLE_SCORE" and "PlayerName"), so changing a value here means changing those literals
		 * too. DL_MATCHID and _MATCH_ID hold the same text, which is why CREATE_DL can use
		 * _MATCH_ID while the DL queries use DL_MATCHID.
		 */
		static final String TABLE_TEAM = "TABLE_TEAM", _TEAM_ID = "_TeamID",
				TEAM_NAME = "TeamName", TABLE_CLUB = "TABLE_CLUB", _CLUB_ID = "_ClubID",
				CLUB_NAME = "ClubName", TABLE_MATCH = "TABLE_MATCH",
				_MATCH_ID = "_MatchID", FIRST_TEAM_ID = "FirstTeamID",
				SECOND_TEAM_ID = "secondTeamID",
				MATCH_TEAM_A = "MatchTeamA", MATCH_TEAM_B = "MatchTeamB",
				MATCH_TOURNAMENT = "MatchTournament", MATCH_TYPE = "MatchType",
				MATCH_LOCATION = "MatchLocation",
				MATCH_BAT_FIRST = "MatchBatFirst", MATCH_TOSS = "MatchToss",
				MATCH_WON = "MatchWon", MATCH_DATE = "MatchDate",
				MATCH_NO_OVER = "MatchNoOver", MATCH_MOM = "MatchMom",
				TABLE_PLAYER = "TABLE_PLAYER",
				TABLE_PLAYER_C = "TABLE_PLAYER_C", _PLAYER_ID = "_PlayerID",
				_PLAYER_ID_C = "_PlayerID_C",
				PLAYER_TEAM_ID_C = "PlayerTeamID_C",
				PLAYER_TEAM_ID = "PlayerTeamID",
				PLAYER_NO_C = "PlayerNo_C", PLAYER_NO = "PlayerNo",
				PLAYER_NAME_C = "PlayerName_C", PLAYER_NAME = "PlayerName",
				PLAYER_TYPE_C = "PlayerType_C", PLAYER_TYPE = "PlayerType",
				TABLE_SCORE = "TABLE_SCORE", _ST_BALL_NO = "_STBallNo",
				ST_MATCH_ID = "STMatchID", ST_INNING_ID = "STInningsId",
				ST_BOWLER_OVER = "STBowlerOver",
				ST_FIRST_TEAM_ID = "STFristTeamID",
				ST_SECOND_TEAM_ID = "STSceondTeamID",
				ST_STRIKER_PLAYER_ID = "STStrikerPlayerID",
				ST_NON_STRIKER_PLAYER_ID = "STNonStrikerPlayerID",
				ST_BOWLING_PLAYER_ID = "STBowlingPlayerID", ST_RUN = "STRun",
				ST_OUT_STATUS = "STOutStatus",
				ST_BALL_STATUS = "STBall_status",
				ST_FIELD_PLAYER1_ID = "STFielder1PlayerID",
				ST_FIELD_PLAYER2_ID = "STFielder2PlayerID", ST_OVER_THROW = "STOverThrow",
				ST_HIT_STATUS = "STHitStatus", ST_CO_X_AXIS = "STCoXaxis",
				ST_CO_Y_AXIS = "STCoYaxis", ST_MADEN_OVER = "STMaidenOver",
				ST_WHO_GOT_OUT = "STWhoGotOut",
				ST_TIME_STAMP = "STTimeStamp",
				TABLE_MPB = "TABLE_MPB", _MPB_INDEX_NO = "MBPIndexNo",
				MPB_TEAM_ID = "MPBTeamID", MPB_MATCH_ID = "MPBMatchID",
				MPB_PLAYER_ID = "MPBPlayerID", MPB_OVER = "MPBOver",
				MPB_MADEN_OVER = "MPBMaidenOver", MPB_RUN = "MPBRun",
				MPB_WICKET = "MPBWicket", MPB_WIDE = "MPBWide",
				MPB_NO_BALL = "MPBNoBall", MPB_OVER_THROW = "MPBOverThrow",
				TABLE_MPBT = "TABLE_MPBT", _MPBT_INDEX_NO = "MPBTIndexNo",
				MPBT_TEAM_ID = "MPBTTeamID", MPBT_MATCH_ID = "MPBTMatchID",
				MPBT_PLAYER_ID = "MPBTPlayerID", MPBT_RUNS = "MPBTRuns",
				MPBT_BALLS = "MPBTBalls", MPBT_SIX = "MPBTSix",
				MPBT_FIVE = "MPBTFive",MPBT_FOUR = "MPBTFore",
				MPBT_THREE = "MPBTThree",MPBT_TWO = "MPBTTwo",MPBT_ONE = "MPBTOne", MPBT_OUT = "MPBTOut",
				TABLE_COORDINATE = "TABLE_COORDINATE",_XY_INDEX_NO = "xyIndexNo",
				XY_TEAM_ID = "xyTeamID", XY_MATCH_ID = "xyMatchID", 
				XY_PLAYER_ID = "xyPlayerID",
				XY_RUN= "xyRun", XY_X_AXIS="xy_Xaxis",XY_Y_AXIS="xy_Yaxis",
				TABLE_DL = "TABLE_DL",DL_MATCHID="_MatchID", DL_TOTALSCORE ="dl_totalScore";

		/**
		 * Every statement uses CREATE TABLE IF NOT EXISTS, so running them against a database that
		 * already has the tables leaves those tables and their rows as they are; onUpgrade relies
		 * on this. Team and player id columns are TEXT in the match and player tables but INTEGER
		 * in the bowling, batting and coordinate tables, and queries bind ids as strings either
		 * way. No foreign key has an ON DELETE action, so deleteMatch clears each child table with
		 * its own statement.
		 */
		String CREATE_TABLE_TEAM = "CREATE TABLE IF NOT EXISTS " + TABLE_TEAM
				+ "(" + _TEAM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ TEAM_NAME + " text" + ")",

		CREATE_TABLE_CLUB = "CREATE TABLE IF NOT EXISTS " + TABLE_CLUB+ "(" + _CLUB_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+ CLUB_NAME + " text"+ ")",
		
		CREATE_TABLE_MATCH = "CREATE TABLE IF NOT EXISTS "+ TABLE_MATCH + "(" + _MATCH_ID
				+ " integer primary key autoincrement, " + FIRST_TEAM_ID
				+ " text," + SECOND_TEAM_ID + " text," + MATCH_TEAM_A
				+ " Text," + MATCH_TEAM_B + " Text," + MATCH_TOURNAMENT
				+ " text," + MATCH_TYPE + " text," + MATCH_LOCATION + " text,"
				+ MATCH_BAT_FIRST + " Text," + MATCH_TOSS + " Text,"
				+ MATCH_WON + " Text," + MATCH_DATE + " Text,"
				+ MATCH_NO_OVER + " Text," + MATCH_MOM + " Text," + "FOREIGN KEY("
				+ FIRST_TEAM_ID + ") REFERENCES " + TABLE_TEAM + "("
				+ _TEAM_ID + ")," + "FOREIGN KEY(" + SECOND_TEAM_ID
				+ ") REFERENCES " + TABLE_TEAM + "(" + _TEAM_ID + "),"
				+ "FOREIGN KEY(" + MATCH_BAT_FIRST + ") REFERENCES "
				+ TABLE_TEAM + "(" + _TEAM_ID + ")," + "FOREIGN KEY("
				+ MATCH_TOSS + ") REFERENCES " + TABLE_TEAM + "(" + _TEAM_ID
				+ ")," + "FOREIGN KEY(" + MATCH_WON + ") REFERENCES " + TABLE_TEAM
				+ "(" + _TEAM_ID + ")" + ")",

		CREATE_PLAYER = "CREATE TABLE IF NOT EXISTS "+ TABLE_PLAYER + "(" + _PLAYER_ID
				+ " integer primary key autoincrement," + PLAYER_TEAM_ID
				+ " Text," + PLAYER_NO + " text, " + PLAYER_NAME + " Text,"
				+ PLAYER_TYPE + " Text," + "FOREIGN KEY (" + PLAYER_TEAM_ID
				+ ") REFERENCES " + TABLE_TEAM + " (" + _TEAM_ID + ")" + ")",
		
		CREATE_PLAYER_C = "CREATE TABLE IF NOT EXISTS "+ TABLE_PLAYER_C + "(" + _PLAYER_ID_C
				+ " integer primary key autoincrement," + PLAYER_TEAM_ID_C
				+ " Text," + PLAYER_NO_C + " text, " + PLAYER_NAME_C + " Text,"
				+ PLAYER_TYPE_C + " Text," + "FOREIGN KEY (" + PLAYER_TEAM_ID_C
				+ ") REFERENCES " + TABLE_CLUB + " (" + _CLUB_ID + ")" + ")",

		CREATE_TABLE_SCORE = "CREATE TABLE IF NOT EXISTS "+ TABLE_SCORE + "(" + _ST_BALL_NO
				+ " integer primary key autoincrement," + ST_MATCH_ID
				+ " INTEGER," + ST_INNING_ID + " INTEGER," + ST_BOWLER_OVER
                + " FLOAT," + ST_FIRST_TEAM_ID + " Text,"
				+ ST_SECOND_TEAM_ID + " Text," + ST_STRIKER_PLAYER_ID
				+ " Text," + ST_NON_STRIKER_PLAYER_ID + " Text,"
				+ ST_BOWLING_PLAYER_ID + " Text," + ST_RUN+ " INTEGER,"
				+ ST_OUT_STATUS + " Text," + ST_BALL_STATUS + " Text,"
				+ ST_FIELD_PLAYER1_ID + " Text," + ST_FIELD_PLAYER2_ID
				+ " Text," + ST_OVER_THROW + " INTEGER," + ST_HIT_STATUS
				+ " Text," + ST_CO_X_AXIS + " Text," + ST_CO_Y_AXIS + " Text,"
				+ ST_MADEN_OVER + " INTEGER," + ST_WHO_GOT_OUT + " Text,"+ ST_TIME_STAMP+" VARCHAR,"
				+ "FOREIGN KEY (" + ST_MATCH_ID + ") REFERENCES "
				+ TABLE_MATCH + "(" + _MATCH_ID + ")" + ")",

		Create_TABLE_MPB = "CREATE TABLE IF NOT EXISTS "+ TABLE_MPB + " ("
				+ _MPB_INDEX_NO + " Integer primary key autoincrement,"
				+ MPB_TEAM_ID + " INTEGER," + MPB_MATCH_ID + " INTEGER,"
				+ MPB_PLAYER_ID + " INTEGER," + MPB_OVER + " FLOAT,"
				+ MPB_MADEN_OVER + " INTEGER," + MPB_RUN + " INTEGER,"
				+ MPB_WICKET + " INTEGER," + MPB_WIDE + " INTEGER,"
				+ MPB_NO_BALL + " INTEGER," + MPB_OVER_THROW + " INTEGER,"
				+ "FOREIGN KEY (" + MPB_TEAM_ID + ") REFERENCES "
				+ TABLE_TEAM + "(" + _TEAM_ID + ")," + "FOREIGN KEY ("
				+ MPB_MATCH_ID + ") REFERENCES " + TABLE_MATCH + "("
				+ _MATCH_ID + ")," + "FOREIGN KEY (" + MPB_PLAYER_ID
				+ ") REFERENCES " + TABLE_PLAYER + " (" + _PLAYER_ID + ")"
				+ ")", 
		
		CREATE_TABLE_MPBT = "CREATE TABLE IF NOT EXISTS "+ TABLE_MPBT + "("
				+ _MPBT_INDEX_NO + " Integer primary key autoincrement,"
				+ MPBT_TEAM_ID + " INTEGER," + MPBT_MATCH_ID + " INTEGER,"
				+ MPBT_PLAYER_ID + " INTEGER," + MPBT_RUNS + " INTEGER,"
				+ MPBT_BALLS + " INTEGER," + MPBT_SIX + " INTEGER,"
				+ MPBT_FIVE + " INTEGER," + MPBT_FOUR + " INTEGER,"
				+ MPBT_THREE + " INTEGER," + MPBT_TWO + " INTEGER,"+ MPBT_ONE + " INTEGER," + MPBT_OUT + " Text,"
				+ "FOREIGN KEY (" + MPBT_TEAM_ID + ") REFERENCES "
				+ TABLE_TEAM + "(" + _TEAM_ID + ")," + "FOREIGN KEY ("
				+ MPBT_MATCH_ID + ") REFERENCES " + TABLE_MATCH + "("
				+ _MATCH_ID + ")," + "FOREIGN KEY (" + MPBT_PLAYER_ID
				+ ") REFERENCES " + TABLE_PLAYER + "(" + _PLAYER_ID + ")"
				+ ")",

		CREATE_TABLE_COORDINATES ="CREATE TABLE IF NOT EXISTS "+ TABLE_COORDINATE + "("
				+ _XY_INDEX_NO + " Integer primary key autoincrement,"
				+ XY_TEAM_ID + " INTEGER," + XY_MATCH_ID + " INTEGER,"
				+ XY_PLAYER_ID + " INTEGER," + XY_RUN + " INTEGER,"+ XY_X_AXIS + " FLOAT,"+ XY_Y_AXIS + " FLOAT,"
				+ "FOREIGN KEY (" + XY_TEAM_ID + ") REFERENCES " + TABLE_TEAM + " ("+ _TEAM_ID + ")," + "FOREIGN KEY ("+ XY_MATCH_ID + ") REFERENCES " + TABLE_MATCH + " ("+ _MATCH_ID + ")"+"," + "FOREIGN KEY (" + XY_PLAYER_ID + ") REFERENCES " + TABLE_PLAYER + " (" + _PLAYER_ID + ")"
				+ ")",
		
		
		CREATE_DL="CREATE TABLE IF NOT EXISTS "+TABLE_DL +" (" +_MATCH_ID + " INTEGER NOT NULL, " + DL_TOTALSCORE+" TEXT NOT NULL )";
		     
		

		/**
		 * The file name given to SQLiteOpenHelper; every SQLAdapter builds its helper with this
		 * same name, so all instances open the same database file.
		 */
		private static final String DATABASE_NAME = "ZaldaTix";
		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older
		 * database is opened. Because onUpgrade only reruns the CREATE statements, a raise adds
		 * new tables but does not add columns to tables that already exist.
		 */
		private static final int DATABASE_VERSION = 2;

		/**
		 * The null argument selects the default cursor factory. The database file is not opened
		 * here but on the first getReadableDatabase or getWritableDatabase call.
		 */
		public DBHelper(Context cxt) {
			super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Tables are created parents first: teams and clubs, then matches and players, then
			// the scoring tables. This way each REFERENCES clause names a table that already
			// exists.
			db.execSQL(CREATE_TABLE_TEAM);
			db.execSQL(CREATE_TABLE_CLUB);
			db.execSQL(CREATE_TABLE_MATCH);
			db.execSQL(CREATE_PLAYER);
			db.execSQL(CREATE_PLAYER_C);
			db.execSQL(CREATE_TABLE_SCORE);
			db.execSQL(Create_TABLE_MPB);
			db.execSQL(CREATE_TABLE_MPBT);
			db.execSQL(CREATE_TABLE_COORDINATES);
			db.execSQL(CREATE_DL);	
		}

		/**
		 * Both version numbers are ignored. Every upgrade just reruns onCreate, which keeps all
		 * existing tables and rows and only creates tables that are missing.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
			onCreate(db);
		}

	}

	/*******************************************************************************************************************
	 * 
	 * Main Sql Adapter Class Starts From Here
	 * 
	 ******************************************************************************************************************/

	DBHelper dbHelper;

	/**
	 * Only builds the helper; no connection exists until a method asks dbHelper for one.
	 */
	public SQLAdapter(Context context) {
		dbHelper = new DBHelper(context);
	}

	/*** Get Team Name ***/
	public String getTeamNameById(String teamId) {
		// Stays null when no team row has this id. _TEAM_ID is the primary key, so the loop below
		// runs at most once.
		String teamName = null;

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String where = DBHelper._TEAM_ID + "=?";
		Cursor cursor = db.query(DBHelper.TABLE_TEAM, null, where,
				new String[] { teamId }, null, null, null);

		while (cursor.moveToNext()) {
			teamName = cursor.getString(cursor
					.getColumnIndex(DBHelper.TEAM_NAME));
		}
		cursor.close();
		db.close();
		return teamName;
	}
	
	/**
	 * The query has no WHERE clause, so the result is the highest player id in the whole table,
	 * whichever teamId is passed. MAX over an empty table is NULL, which getInt reads as 0, so an
	 * empty table gives 0.
	 */
	public int getLastPlayerIndex(String teamId) {
		int id = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_PLAYER;
		String query = "Select Max("+DBHelper._PLAYER_ID +") FROM "+table;
		
		Cursor cursor = db.rawQuery(query, null);

		while(cursor.moveToNext()) {

			id = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return id;
	}
	
	/**
	 * Reads the TEXT total stored for the match with getInt. Only the first returned row is used,
	 * which matters when updateDlDetail has appended several rows for one match. No row leaves the
	 * starting 0.
	 */
	public int getDlScore(String matchId) {
		int id = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_DL;
		String query = "Select ("+DBHelper.DL_TOTALSCORE +") FROM "+table+" WHERE _MatchID=?";
		
		Cursor cursor = db.rawQuery(query, new String[] { matchId });

		if(cursor.moveToNext()) {

			id = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return id;
	}
	
	/**
	 * The newest ball across all matches decides the result. It returns "" when the score table is
	 * empty.
	 */
	public String getLastBowler() {
		// Stays "" only when the table has no rows. If the newest row's bowler column is NULL,
		// getString returns null and that becomes the result.
		String id = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		
		String query = "SELECT * FROM TABLE_SCORE ORDER BY _STBallNo DESC LIMIT 1";
		Cursor cursor = db.rawQuery(query,null);
		while(cursor.moveToNext())
			id = cursor.getString(cursor.getColumnIndex(DBHelper.ST_BOWLING_PLAYER_ID));
		
		
		cursor.close();
		db.close();
		return id;
	}
	
	public ArrayList<String> getAllTeam(){
		ArrayList<String> result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// DISTINCT is needed because getTeamId inserts a new team row on every call, so one name
		// can occur in many rows. For example, three matches saved with team "Lions" give three
		// rows but one list entry.
		String query = "SELECT distinct "+ DBHelper.TEAM_NAME + " FROM "+ DBHelper.TABLE_TEAM;
		
		Cursor cursor = db.rawQuery(query, null);
		
		// The list is created only when rows exist. When the count is 0 the loop below never runs,
		// so the null list is never touched.
		if(cursor.getCount()> 0){
			result = new ArrayList<String>();
		}
		while(cursor.moveToNext()){
			result.add(cursor.getString(cursor.getColumnIndex(DBHelper.TEAM_NAME)));
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public ArrayList<String> getAllLocation(){
		ArrayList<String> result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Locations come from match rows, so each distinct value stored by InsertMatchDetail
		// appears once. Matches saved with no location add one null entry.
		String query = "SELECT distinct "+ DBHelper.MATCH_LOCATION + " FROM "+ DBHelper.TABLE_MATCH;
		
		Cursor cursor = db.rawQuery(query, null);
		
		if(cursor.getCount()> 0){
			result = new ArrayList<String>();
		}
		while(cursor.moveToNext()){
			result.add(cursor.getString(cursor.getColumnIndex(DBHelper.MATCH_LOCATION)));
		}
		cursor.close();
		db.close();
		return result;
	}
	public ArrayList<String> getOvers(){
		ArrayList<String> over = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Over limits are stored as TEXT and compared as text, so "20" and "20.0" would be two
		// separate entries.
		String query = "SELECT distinct "+ DBHelper.MATCH_NO_OVER + " FROM "+ DBHelper.TABLE_MATCH;
		
		Cursor cursor = db.rawQuery(query, null);
		
		if(cursor.getCount()> 0){
			over = new ArrayList<String>();
		}
		while(cursor.moveToNext()){
			over.add(cursor.getString(cursor.getColumnIndex(DBHelper.MATCH_NO_OVER)));
		}
		cursor.close();
		db.close();
		return over;
	}
	
	public ArrayList<String> getAllPlayers(){
		ArrayList<String> result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Rows are made distinct by name only, so two players with the same name in different
		// teams give one entry.
		String query = "SELECT distinct "+ DBHelper.PLAYER_NAME + " FROM "+ DBHelper.TABLE_PLAYER;
		
		Cursor cursor = db.rawQuery(query, null);
		
		if(cursor.getCount()> 0){
			result = new ArrayList<String>();
		}
		while(cursor.moveToNext()){
			result.add(cursor.getString(cursor.getColumnIndex(DBHelper.PLAYER_NAME)));
		}
		cursor.close();
		db.close();
		return result;
	}


    /**
     * Changes only the name of the player row whose id is player._playerID. The number of updated
     * rows is not reported, so an id that matches no row changes nothing and gives no sign of it.
     */
    public void updateKeeper(Player player){
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DBHelper.PLAYER_NAME, player.playerName);
        db.update(DBHelper.TABLE_PLAYER,cv,DBHelper._PLAYER_ID + "=?", new String[] { player._playerID });

        db.close();
    }
	
	
	/*** Get Team Detail ***/

	public ArrayList<Player> getTeamDeatail(String teamId) {
		// Builds each player from the player table in id order. It then fills runs, balls and out
		// from three more queries per player, all on this same connection, which stays open until
		// every player is read.
		ArrayList<Player> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_PLAYER;
		String where = DBHelper.PLAYER_TEAM_ID + "=?";
		String[] columns = null;
		String[] whereArgs = { teamId };
		String groupBy = null, having = null;
		String orderBy = DBHelper._PLAYER_ID;
		Cursor cursor = db.query(table, columns, where, whereArgs, groupBy,
				having, orderBy);

		if (cursor.getCount() > 0) {
			list = new ArrayList<Player>();

		}
		while (cursor.moveToNext()) {
			Player player = new Player();

			player._playerID = cursor.getString(cursor
					.getColumnIndex(DBHelper._PLAYER_ID));
			player.playerName = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NAME));
			player.playerTeamID = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TEAM_ID));
			player.playerNo = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NO));
			player.playerType = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TYPE));

			// Runs are summed from every score row where this player was the striker, in any
			// match. Only ST_RUN is counted, without the over-throw column that getTotalRuns adds.
			// SUM over no rows is NULL, which getInt reads as 0.
			String where_field = DBHelper.ST_STRIKER_PLAYER_ID + "=?";
			String query = "select sum(" + DBHelper.ST_RUN + ") from "
					+ DBHelper.TABLE_SCORE + " WHERE " + where_field;

			Cursor cur_runs = db.rawQuery(query,
					new String[] { player._playerID });
			while (cur_runs.moveToNext()) {
				player.runs = cur_runs.getInt(0);
			}
			cur_runs.close();

			// The bowling lookup filters by player and team but not by match, so it uses the
			// highest over value across all of the team's matches.
			String field = DBHelper.MPB_PLAYER_ID + "=?"
					+ " AND " + DBHelper.MPB_TEAM_ID + "=?";

			String query1 = "select Max(" + DBHelper.MPB_OVER + ") from "
					+ DBHelper.TABLE_MPB + " WHERE " + field;

			Cursor cur_balls = db.rawQuery(query1, new String[] {
					player._playerID, player.playerTeamID });
			while (cur_balls.moveToNext()) {
				float over = cur_balls.getFloat(0);
				// The formula reads the digits before the point as whole overs and the first digit
				// after it as balls. The cast applies to over before the multiply, so 3.4 gives
				// 3*6 + (int)(34 % 10) = 18 + 4 = 22 balls.
				int nBalls = (int) over * 6 + (int) ((over * 10) % 10);
				player.balls = nBalls;
			}
			cur_balls.close();

			// Any score row in any match whose dismissed-player column holds this id marks the
			// player as out. Only the presence of such a row matters, not its contents.
			query = "select " + DBHelper.ST_WHO_GOT_OUT + " from "
					+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_WHO_GOT_OUT
					+ "=?";

			cur_runs = db.rawQuery(query, new String[] { player._playerID });
			while (cur_runs.moveToNext()) {
				player.out = true;
			}
			cur_runs.close();
			list.add(player);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Replaces the players of the team named by the first element. All rows with that team id are
	 * deleted, then every element is inserted with a fresh autoincrement id. Only the first
	 * element's id decides what is deleted, so the elements are expected to share it.
	 */
	public boolean InsertTeamDetail(ArrayList<Player> playerHome) {
		boolean result;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// An empty list makes get(0) throw. The empty catch swallows it, the loop below inserts
		// nothing, and the method still returns true.
		try {
			db.delete(DBHelper.TABLE_PLAYER, DBHelper.PLAYER_TEAM_ID + "=?",
					new String[] { playerHome.get(0).playerTeamID });
		} catch (Exception ex) {

		}
		try {
			// One ContentValues is reused, and each pass overwrites the four keys, so no field
			// carries over from the previous player. db.insert reports a failed row by returning
			// -1 rather than throwing, so such a row does not reach the catch and the result stays
			// true.
			ContentValues cv = new ContentValues();
			int j = playerHome.size();
			for (int n = 0; n < j; n++) {
				cv.put(DBHelper.PLAYER_NAME, playerHome.get(n).playerName);
				cv.put(DBHelper.PLAYER_NO, playerHome.get(n).playerNo);
				cv.put(DBHelper.PLAYER_TYPE, playerHome.get(n).playerType);
				cv.put(DBHelper.PLAYER_TEAM_ID, playerHome.get(n).playerTeamID);
				cv.put(DBHelper.PLAYER_TEAM_ID, playerHome.get(n).playerTeamID);
				db.insert(DBHelper.TABLE_PLAYER, null, cv);

			}
			
			db.close();
			result = true;
		} catch (Exception e) {
			
			
			db.close();
			result = false;
		}
		return result;

	}
	
	
	/**
	 * Appends club players without deleting earlier rows, so saving the same club twice doubles
	 * its players. The club name itself goes into PLAYER_TEAM_ID_C, which is the value
	 * getClubDeatail, getClubnames and deleteClub match on; TABLE_CLUB is not written.
	 */
	public boolean InsertClubDetail(ArrayList<Arraylist_club> playerHome) {
		boolean result;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			ContentValues cv = new ContentValues();
			int j = playerHome.size();
			for (int n = 0; n < j; n++) {
				
				cv.put(DBHelper.PLAYER_NAME_C, playerHome.get(n).club_player_name);
				cv.put(DBHelper.PLAYER_NO_C, playerHome.get(n).club_player_number);
				cv.put(DBHelper.PLAYER_TYPE_C, playerHome.get(n).club_player_type);
				cv.put(DBHelper.PLAYER_TEAM_ID_C, playerHome.get(n).club_name);
			
				db.insert(DBHelper.TABLE_PLAYER_C, null, cv);

			}
			
			db.close();
			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			 db.close();
			 result = false;
		}
		return result;

	}
	
	
	/**
	 * teamId is compared with PLAYER_TEAM_ID_C, which InsertClubDetail fills with the club name,
	 * so a club name is what matches here. Unlike getTeamDeatail, no runs, balls or out values are
	 * computed.
	 */
	public ArrayList<Player> getClubDeatail(String teamId) {
		ArrayList<Player> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		
		String table = DBHelper.TABLE_PLAYER_C;
		String where = DBHelper.PLAYER_TEAM_ID_C + "=?";
		String[] columns = null;
		String[] whereArgs = { teamId };
		String groupBy = null, having = null;
		String orderBy = DBHelper._PLAYER_ID_C;
		Cursor cursor = db.query(table, columns, where, whereArgs, groupBy,
				having, orderBy);

		if (cursor.getCount() > 0) {
			list = new ArrayList<Player>();

		}
		while (cursor.moveToNext()) {
			Player player = new Player();

			player._playerID = cursor.getString(cursor
					.getColumnIndex(DBHelper._PLAYER_ID_C));
			player.playerName = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NAME_C));
			player.playerTeamID = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TEAM_ID_C));	
			player.playerNo = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NO_C));
			player.playerType = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TYPE_C));

		list.add(player);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	
	public ArrayList<String> getClubnames() {
		ArrayList<String> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		
		String table = DBHelper.TABLE_PLAYER_C;
		
		// There is no DISTINCT, so each club player row adds one entry: a club saved with 11
		// players contributes its name 11 times.
		String query = "Select " + DBHelper.PLAYER_TEAM_ID_C + " from "+table;

		Cursor cursor = db.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			list = new ArrayList<String>();

		}
		while (cursor.moveToNext()) {
			Player player = new Player();

			player.playerTeamID = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TEAM_ID_C));	
			
			list.add(player.playerTeamID);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	
	/**
	 * Removes every club player row whose stored club name matches; TABLE_CLUB is untouched.
	 * execSQL throws on SQL errors, and the catch turns that into false.
	 */
	public  boolean deleteClub(String clubname){
		boolean result;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try 
		{
		String q= "Delete FROM "+DBHelper.TABLE_PLAYER_C+" where "+DBHelper.PLAYER_TEAM_ID_C +" =?";
			 	
			db.execSQL(q, new Object[] { clubname });
				
			result=true;
		 db.close();
		} catch (Exception e) {
			e.printStackTrace();
			 db.close();
			 result = false;
		}
		return result;
	}
	

	/*** Get Match Detail ***/

	public ArrayList<Match> getMatchDetail() {
		// Returns all matches in ascending id order, which is creation order because ids are
		// autoincrement.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_MATCH;
		String where = null;
		String[] columns = null;
		String[] whereArgs = null;
		String groupBy = null, having = null;
		String orderBy = DBHelper._MATCH_ID;

		Cursor cursor = db.query(table, columns, where, whereArgs, groupBy,
				having, orderBy);

		ArrayList<Match> list = null;

		if (cursor.getCount() > 0) {
			list = new ArrayList<Match>();
		}
		while (cursor.moveToNext()) {

			Match match = new Match();
			match._match_id = cursor.getString(cursor
					.getColumnIndex(DBHelper._MATCH_ID));
			match.first_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.FIRST_TEAM_ID));
			match.second_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.SECOND_TEAM_ID));
			match.match_team_a = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TEAM_A));
			match.match_team_b = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TEAM_B));
			match.match_tournament = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TOURNAMENT));
			match.match_type = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TYPE));
			match.match_location = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_LOCATION));
			match.match_bat_first = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_BAT_FIRST));
			match.match_toss = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TOSS));
			match.match_won = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_WON));
			match.match_date = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_DATE));
			match.match_no_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_NO_OVER));
			match.match_mom = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_MOM));

			list.add(match);
		}
		cursor.close();
		db.close();
		return list;

	}

	/**
	 * Removes batting, bowling and score rows, then the match row, then coordinates, then both
	 * team rows and every player of either team, each with its own DELETE. The result is true
	 * however many rows the deletes removed.
	 */
	public boolean deleteMatch(Match match) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.delete(DBHelper.TABLE_MPBT, DBHelper.MPBT_MATCH_ID + "=?",
				new String[] { match._match_id });
		db.delete(DBHelper.TABLE_MPB, DBHelper.MPB_MATCH_ID + "=?",
				new String[] { match._match_id });
		db.delete(DBHelper.TABLE_SCORE, DBHelper.ST_MATCH_ID + "=?",
				new String[] { match._match_id });
		db.delete(DBHelper.TABLE_MATCH, DBHelper._MATCH_ID + "=?",
				new String[] { match._match_id });
		db.delete(DBHelper.TABLE_COORDINATE, DBHelper.XY_MATCH_ID + "=?",
				new String[] { match._match_id });
		db.delete(DBHelper.TABLE_TEAM, DBHelper._TEAM_ID + "=?",
				new String[] { match.first_team_id });
		db.delete(DBHelper.TABLE_TEAM, DBHelper._TEAM_ID + "=?",
				new String[] { match.second_team_id });
		db.delete(DBHelper.TABLE_PLAYER, DBHelper.PLAYER_TEAM_ID + "=?",
				new String[] { match.first_team_id });
		db.delete(DBHelper.TABLE_PLAYER, DBHelper.PLAYER_TEAM_ID + "=?",
				new String[] { match.second_team_id });
		db.close();
		return true;

	}

	/**
	 * The elected side goes into MATCH_BAT_FIRST and the toss winner into MATCH_TOSS. The result
	 * is true when at least one match row had this id.
	 */
	public boolean updateTossDetail(String match_id, String toss_won,
			String toss_elected) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(DBHelper.MATCH_BAT_FIRST, toss_elected);
		cv.put(DBHelper.MATCH_TOSS, toss_won);

		int numRows = db.update(DBHelper.TABLE_MATCH, cv,
				DBHelper._MATCH_ID + "=?", new String[] { match_id });
		db.close();
		if (numRows > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Always inserts a new team row first, then reads back the highest id with this name, which is
	 * that new row because autoincrement ids only grow. For example, two calls with "Lions" might
	 * create rows 7 and 8 and return "7" and then "8". If the insert fails, the highest older id
	 * with the name comes back, or null if there is none.
	 */
	public String getTeamId(String name, boolean key) {
		String id = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_TEAM;

		ContentValues cv = new ContentValues();
		cv.put(DBHelper.TEAM_NAME, name);

		db.insert(table, null, cv);
		
			String[] columnss = { DBHelper._TEAM_ID };
			Cursor cursor = db.query(table, columnss, DBHelper.TEAM_NAME + "=?",
					new String[] { name }, null, null, DBHelper._TEAM_ID + " Desc", "1");
			while(cursor.moveToNext()){
				id = cursor.getString(0);
			}
			cursor.close();
		
		db.close();
		return id;

	}

	/**
	 * The highest _MatchID is the match inserted last; the result is null when the table is empty.
	 * InsertMatchDetail does not write a new id back into its Match, and this method reads that id
	 * back.
	 */
	public Match getLastMatch() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String table = DBHelper.TABLE_MATCH;

		String query = "Select * FROM " + table + " Order by "
				+ DBHelper._MATCH_ID + " DESC Limit 1";
		Cursor cursor = db.rawQuery(query, null);
		Match match = null;
		while (cursor.moveToNext()) {
			match = new Match();

			match._match_id = cursor.getString(cursor
					.getColumnIndex(DBHelper._MATCH_ID));
			match.first_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.FIRST_TEAM_ID));
			match.second_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.SECOND_TEAM_ID));
			match.match_team_a = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TEAM_A));
			match.match_team_b = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TEAM_B));
			match.match_tournament = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TOURNAMENT));
			match.match_type = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TYPE));
			match.match_location = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_LOCATION));
			match.match_bat_first = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_BAT_FIRST));
			match.match_toss = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_TOSS));
			match.match_won = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_WON));
			match.match_date = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_DATE));
			match.match_no_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_NO_OVER));
			match.match_mom = cursor.getString(cursor
					.getColumnIndex(DBHelper.MATCH_MOM));
		}
		cursor.close();
		db.close();
		return match;

	}

	/**
	 * Keeps one TABLE_DL row per match: existing rows for the match are deleted before the new
	 * total is inserted. A null match skips the database and returns false, and so does a failed
	 * insert, which returns -1.
	 */
	public boolean insertDlDetail(Match match, String total){
		long result = 0;
		if(match!=null){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			String DELETE_DL = "DELETE FROM "+DBHelper.TABLE_DL+" WHERE _MatchID=?";
			db.execSQL(DELETE_DL, new Object[] { match._match_id });
			cv.put(DBHelper.DL_MATCHID, match._match_id);
			cv.put(DBHelper.DL_TOTALSCORE, total);
			result = db.insert(DBHelper.TABLE_DL, null, cv);
			db.close();
		}
		
		if (result > 0) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * When there is no first team id, both team rows are created by name through getTeamId, which
	 * opens and closes its own connections before this method opens one; the new ids are written
	 * back into match. A null _match_id inserts a new row; otherwise the row with that id is
	 * updated. insert returns the row id and update returns the row count, so both give true only
	 * when a row was written.
	 */
	public boolean InsertMatchDetail(Match match) {
		if (match.first_team_id == null) {
			match.first_team_id = getTeamId(match.match_team_a, true);
			match.second_team_id = getTeamId(match.match_team_b, true);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(DBHelper.FIRST_TEAM_ID, match.first_team_id);
		cv.put(DBHelper.MATCH_BAT_FIRST, match.match_bat_first);
		cv.put(DBHelper.MATCH_DATE, match.match_date);
		cv.put(DBHelper.MATCH_LOCATION, match.match_location);
		cv.put(DBHelper.MATCH_MOM, match.match_mom);
		cv.put(DBHelper.MATCH_NO_OVER, match.match_no_over);
		cv.put(DBHelper.MATCH_TEAM_A, match.match_team_a);
		cv.put(DBHelper.MATCH_TEAM_B, match.match_team_b);
		cv.put(DBHelper.MATCH_TOSS, match.match_toss);
		cv.put(DBHelper.MATCH_TOURNAMENT, match.match_tournament);
		cv.put(DBHelper.MATCH_TYPE, match.match_type);
		cv.put(DBHelper.MATCH_WON, match.match_won);
		cv.put(DBHelper.SECOND_TEAM_ID, match.second_team_id);

		long result;
		if (match._match_id == null)
			result = db.insert(DBHelper.TABLE_MATCH, null, cv);
		else
			result = db.update(DBHelper.TABLE_MATCH, cv, DBHelper._MATCH_ID
					+ "=?", new String[] { match._match_id });
		db.close();
		if (result > 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Sums run plus over-throw for every ball of one inning, extras rows included. For example,
	 * rows (1,0), (4,2) and (0,0) give 7. A row where either column is NULL adds nothing, because
	 * the addition is NULL. No rows make SUM NULL, which is read as 0.
	 */
	public int getTotalRuns(String match_id, String inning_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select SUM(STRun+STOverThrow) FROM "
				+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_MATCH_ID + "=?"
				+ " AND " + DBHelper.ST_INNING_ID + "=?";
		Cursor cursor = db.rawQuery(query, new String[] { match_id, inning_id });
		int totalRuns = 0;
		while (cursor.moveToNext()) {
			totalRuns = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return totalRuns;

	}

	/**
	 * Only rows with status LEGAL, LB or BYE are considered; other statuses never move the result.
	 * The over comes back as SQLite's text form of the largest stored value, such as "4.3". An
	 * aggregate always yields one row, so when no ball matches, the result is null rather than the
	 * "0" default.
	 */
	public String getTotalBalls(String match_id, String inning_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = "SELECT max(" + DBHelper.ST_BOWLER_OVER + ") FROM "
				+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_MATCH_ID + "=?"
				+ " AND " + DBHelper.ST_INNING_ID + "=?"
				+ " AND (" + DBHelper.ST_BALL_STATUS + "='LEGAL' OR "
				+ DBHelper.ST_BALL_STATUS + "='LB' OR " + DBHelper.ST_BALL_STATUS
				+ "='BYE')";
		Cursor cursor = db.rawQuery(query, new String[] { match_id, inning_id });
		String overs = "0";
		while (cursor.moveToNext()) {
			overs = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return overs;

	}

	/**
	 * Uses the same conversion as getTeamDeatail: a highest over of 2.5 gives 2*6 + 5 = 17 balls.
	 * No bowling rows give a NULL maximum, which is read as 0, so the result is 0 balls.
	 */
	public int getTotalBallsByPlayerId(String matchId, String playerId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		float overFloat = 0;
		String query = "select Max(" + DBHelper.MPB_OVER + ") FROM "
				+ DBHelper.TABLE_MPB + " WHERE " + DBHelper.MPB_MATCH_ID + "=?"
				+ " AND " + DBHelper.MPB_PLAYER_ID + "=?";
		Cursor cursor = db.rawQuery(query, new String[] { matchId, playerId });
		while (cursor.moveToNext()) {
			overFloat = cursor.getFloat(0);
		}
		int nBalls = (int) overFloat * 6 + (int) ((overFloat * 10) % 10);
		cursor.close();
		db.close();
		return nBalls;

	}

	/**
	 * player_id is an int, so it is written straight into the SQL text and only match_id is bound.
	 * Sums run plus over-throw for the balls this player faced as striker.
	 */
	public int getTotalRuns(String match_id, int player_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select SUM(STRun+STOverThrow) FROM "
				+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_MATCH_ID + "=?"
				+ " AND " + DBHelper.ST_STRIKER_PLAYER_ID + "="
				+ player_id;
		Cursor cursor = db.rawQuery(query, new String[] { match_id });
		int totalRun = 0;
		while (cursor.moveToNext()) {
			totalRun = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return totalRun;

	}

	/**
	 * Counts the inning's LEGAL, LB and BYE rows and formats the count as completed overs and
	 * leftover balls: 27 rows give "4.3" and 12 give "2.0". COUNT always yields one row, so an
	 * inning with no such balls gives "0.0", not "".
	 */
	public String getovers(String match_id, int inning_id) {
		String overs = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select count(" + DBHelper.ST_BALL_STATUS + ") FROM "
				+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_MATCH_ID + "=?"
				+ " AND " + DBHelper.ST_INNING_ID + "=" + inning_id
				+ " AND (" + DBHelper.ST_BALL_STATUS + "='LEGAL' OR "
				+ DBHelper.ST_BALL_STATUS + "='LB' OR " + DBHelper.ST_BALL_STATUS
				+ "='BYE')";
		Cursor cursor = db.rawQuery(query, new String[] { match_id });
		while (cursor.moveToNext()) {
			overs = String
					.valueOf(cursor.getInt(0) / 6 + "." + cursor.getInt(0) % 6);
		}
		cursor.close();
		db.close();
		return overs;

	}

	/**
	 * Joins each ball row with the player table on the bowler id, keeps only players with the
	 * given name, and counts rows per ball status within one inning. Statuses LEGAL, LB, BYE, next
	 * and empty are excluded. For example, two NB rows and one WB row give "(2nb,1w)", and no rows
	 * give "".
	 */
	public String getExtrasByBowler(String match_id, String inning_id,
			String bowlerName) {
		String bowlingExtras = "";

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.ST_BALL_STATUS + ",count("
				+ DBHelper.ST_RUN + ") FROM " + DBHelper.TABLE_SCORE + " , "
				+ DBHelper.TABLE_PLAYER + " WHERE " + DBHelper.ST_MATCH_ID
				+ "=? AND " + DBHelper.ST_INNING_ID + "=?"
				+ " AND " + DBHelper.ST_BALL_STATUS
				+ "!='LEGAL' AND " + DBHelper.ST_BALL_STATUS + "!='LB' AND "
				+ DBHelper.ST_BALL_STATUS + "!='BYE' AND "
				+ DBHelper.ST_BALL_STATUS + "!='next' AND "
				+ DBHelper.ST_BALL_STATUS + "!='' AND " + DBHelper.PLAYER_NAME
				+ "=? AND " + DBHelper._PLAYER_ID + "="
				+ DBHelper.ST_BOWLING_PLAYER_ID + " group by "
				+ DBHelper.ST_BALL_STATUS;
		Cursor cursor = db.rawQuery(query, new String[] { match_id, inning_id, String.valueOf(bowlerName) });
		while (cursor.moveToNext()) {
			// The != filters already drop NULL statuses, because a comparison with NULL is never
			// true in SQL, so getString(0) here is non-null.
			if (cursor.getString(0).length() != 0) {
				String ballStatus = cursor.getString(0);
				if (ballStatus.equalsIgnoreCase("NB")) {
					ballStatus = "nb";
				} else if (ballStatus.equalsIgnoreCase("WB")) {
					ballStatus = "w";
				}
				// Statuses other than NB and WB are added with their stored text unchanged.
				bowlingExtras += cursor.getString(1) + ballStatus + ",";
			}
		}
		cursor.close();
		db.close();
		// Cuts the trailing comma before wrapping, so "2nb,1w," becomes "(2nb,1w)".
		if (bowlingExtras.length() > 0) {
			bowlingExtras = "("
					+ bowlingExtras.substring(0,
							bowlingExtras.lastIndexOf(",")) + ")";
		}
		return bowlingExtras;
	}

	/**
	 * Builds the extras line for one inning from four queries on one connection. Wides are a run
	 * sum. No-balls combine a count of HIT rows with a run sum of rows with other non-empty hit
	 * statuses. Other rows are summed per non-HIT hit status. For example, wides of 3, two HIT
	 * no-balls, a non-HIT no-ball sum of 1 and leg byes of 4 give "(wb 3, nb 3, lb 4) 10"; with
	 * nothing to report the result is "".
	 */
	public String getExtras(String match_id, int inning_id) {
		String extras = "";
		int nbCount = 0;
		int sumExtras = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.ST_BALL_STATUS + ",sum("
				+ DBHelper.ST_RUN + ") FROM " + DBHelper.TABLE_SCORE
				+ " WHERE " + DBHelper.ST_MATCH_ID + "=? AND "
				+ DBHelper.ST_INNING_ID + "=" + inning_id + " AND "
				+ DBHelper.ST_BALL_STATUS + "='WB'";

		Cursor cursor = db.rawQuery(query, new String[] { match_id });
		// An aggregate without GROUP BY returns one row even when nothing matches, with NULL in
		// every column. So getCount() is 1, and the null check on the status column is what tells
		// "no wides" apart.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			if (cursor.getString(0) != null) {
				String ballStatus = cursor.getString(0);
				if (ballStatus.equalsIgnoreCase("WB")) {
					ballStatus = "wb";
				}
				extras += ballStatus + " " + (cursor.getString(1)) + ", ";
				sumExtras += cursor.getInt(1);
			}
		}
		cursor.close();

		// Counts NB rows whose hit status is HIT; each such row adds exactly one to the no-ball
		// figure, whatever its runs.
		query = "select " + DBHelper.ST_BALL_STATUS + ",count("
				+ DBHelper.ST_RUN + ") FROM " + DBHelper.TABLE_SCORE
				+ " WHERE " + DBHelper.ST_MATCH_ID + "=? AND "
				+ DBHelper.ST_INNING_ID + "=" + inning_id + " AND "
				+ DBHelper.ST_BALL_STATUS + "='NB' AND " + DBHelper.ST_HIT_STATUS
				+ "='HIT'";

		cursor = db.rawQuery(query, new String[] { match_id });
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			if (cursor.getString(0) != null) {

				nbCount = cursor.getInt(1);
				sumExtras += cursor.getInt(1);

			}
		}
		cursor.close();

		// For NB rows with any other non-empty hit status, the runs are summed rather than
		// counted, and the sum goes into the same no-ball figure.
		query = "select " + DBHelper.ST_BALL_STATUS + ",sum("
				+ DBHelper.ST_RUN + ") FROM " + DBHelper.TABLE_SCORE
				+ " WHERE " + DBHelper.ST_MATCH_ID + "=? AND "
				+ DBHelper.ST_INNING_ID + "=" + inning_id + " AND "
				+ DBHelper.ST_BALL_STATUS + "='NB' AND " + DBHelper.ST_HIT_STATUS
				+ "!='' AND " + DBHelper.ST_HIT_STATUS + "!='HIT'";

		cursor = db.rawQuery(query, new String[] { match_id });
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			if (cursor.getString(0) != null) {

				nbCount += cursor.getInt(1);
				sumExtras += cursor.getInt(1);
			}
		}
		cursor.close();
		// No-balls are listed only when the combined figure is above zero, so "nb 0" is never
		// shown.
		if (nbCount > 0) {
			extras += ("nb " + nbCount + ", ");
		}

		// Groups rows that are not no-balls by hit status, excluding HIT. BYE prints as "b", LB as
		// "lb", and any other non-empty status with its stored text. NULL hit statuses fail the !=
		// test and are left out.
		query = "select " + DBHelper.ST_HIT_STATUS + ",sum(" + DBHelper.ST_RUN
				+ ") FROM " + DBHelper.TABLE_SCORE + " WHERE "
				+ DBHelper.ST_MATCH_ID + "=? AND " + DBHelper.ST_INNING_ID
				+ "=" + inning_id + " AND " + DBHelper.ST_HIT_STATUS
				+ "!='HIT' AND " + DBHelper.ST_BALL_STATUS + "!='NB' GROUP BY "
				+ DBHelper.ST_HIT_STATUS;
		cursor = db.rawQuery(query, new String[] { match_id });
		while (cursor.moveToNext()) {
			if (cursor.getString(0).length() != 0) {
				String hitStatus = cursor.getString(0);
				if (hitStatus.equalsIgnoreCase("BYE")) {
					hitStatus = "b";
				} else if (hitStatus.equalsIgnoreCase("LB")) {
					hitStatus = "lb";
				}
				extras += hitStatus + " " + (cursor.getString(1)) + ", ";
				sumExtras += cursor.getInt(1);
			}
		}
		cursor.close();
		
		db.close();
		// Drops the final ", " and appends the sum of every figure added above.
		if (extras.length() > 0) {
			extras = "(" + extras.substring(0, extras.lastIndexOf(", "))
					+ ") " + sumExtras;
		}
		return extras;
	}

	/**
	 * Lists each dismissal of one inning as "n-total (name,over ov), ", numbering wickets from 1
	 * in row order. The name comes from joining the dismissed-player id with the player table.
	 * Rows with an empty dismissed column or a RETIRED out status are skipped. The result keeps a
	 * trailing ", " and is "" when there are no dismissals.
	 */
	public String getFallofWickets(String match_id, int inning_id) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// The correlated subquery sums run plus over-throw for every ball of the inning up to and
		// including the dismissal ball, by ball number, giving the score at the fall. For example,
		// balls of 4, 0 and 1 followed by a wicket ball of 0 give 5.
		String query = "SELECT P." + DBHelper.PLAYER_NAME + ",s." + DBHelper.ST_BOWLER_OVER + ",(SELECT SUM(" + DBHelper.ST_RUN+"+"+DBHelper.ST_OVER_THROW  + ") FROM "
				+ DBHelper.TABLE_SCORE + " WHERE " + DBHelper.ST_MATCH_ID + "=? AND " + DBHelper.ST_INNING_ID
				+ "=" + inning_id + " AND "+DBHelper._ST_BALL_NO+"<=s."+DBHelper._ST_BALL_NO +") as total "
				+" FROM "+DBHelper.TABLE_SCORE+" as s"+", TABLE_PLAYER as P"
				+" WHERE P."+DBHelper._PLAYER_ID+"=s."+DBHelper.ST_WHO_GOT_OUT+" AND s."
				+DBHelper.ST_MATCH_ID+ "=? AND s."+DBHelper.ST_INNING_ID+ "="+ inning_id
				+" AND s."+DBHelper.ST_WHO_GOT_OUT+"!='' AND s."+DBHelper.ST_OUT_STATUS +"!='RETIRED'"; 
		String fallOfWicket = "";
		// match_id is bound twice, first for the subquery's ? and then for the outer WHERE,
		// matching the order of the two ? marks in the text.
		Cursor cursor = db.rawQuery(query, new String[] { match_id, match_id });
		int wicketNo = 1;
		while (cursor.moveToNext()) {
			// The over is read as text. A value without a point, such as "5", goes to the else
			// branch and prints as "4.6 ov".
			if (cursor.getString(1).contains(".")) {
				fallOfWicket += wicketNo++ + "-" + cursor.getString(2) + " ("
						+ cursor.getString(0) + "," + cursor.getString(1)
						+ " ov)" + ", ";

			} else {
				// a whole-number over is shown as the last ball of the previous over
				String overStyle = String.valueOf(Integer.parseInt(cursor
						.getString(1)) - 1);
				fallOfWicket += wicketNo++ + "-" + cursor.getString(2) + " ("
						+ cursor.getString(0) + "," + overStyle + ".6 ov)"
						+ ", ";
			}

		}
		cursor.close();
		db.close();
		
		return fallOfWicket;

	}

	/**
	 * Returns the names of the team's players who have no batting row for this match and team,
	 * joined as "A, B, " with a trailing separator, or "" when every player has batted. teamId is
	 * bound twice, once for the outer filter and once for the subquery.
	 */
	public String getPlayerNotBat(String match_id, String teamId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "Select " + DBHelper.PLAYER_NAME + " FROM " + DBHelper.TABLE_PLAYER
				+ " WHERE " + DBHelper.PLAYER_TEAM_ID + "=? AND "
				+ DBHelper._PLAYER_ID + " NOT IN (select distinct " + DBHelper.MPBT_PLAYER_ID
				+ " FROM " + DBHelper.TABLE_MPBT + " WHERE " + DBHelper.MPBT_MATCH_ID + "=?"
				+ " AND " + DBHelper.MPBT_TEAM_ID + "=?)";
		Cursor cursor = db.rawQuery(query, new String[] { teamId, match_id, teamId });
		String notBat = "";
		while (cursor.moveToNext()) {

			notBat += cursor.getString(0) + ", ";

		}
		cursor.close();
		db.close();
		return notBat;

	}

	/**
	 * Returns five strings in fixed order: the name, then runs, balls, fours and sixes summed over
	 * all of the player's batting rows in the match. For example, rows of 1, 4 and 0 runs give
	 * "5". Grouping by name with a single player id yields at most one group.
	 */
	public ArrayList<String> getPlayerScore(String Match_id, String playerId) {
		ArrayList<String> pScore = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "Select " + DBHelper.PLAYER_NAME+"," + "Sum("
				+ DBHelper.MPBT_RUNS + ")," + "Sum(" + DBHelper.MPBT_BALLS
				+ ")," + "Sum(" + DBHelper.MPBT_FOUR + ")," + "Sum("
				+ DBHelper.MPBT_SIX + ") FROM " + DBHelper.TABLE_MPBT
				+ " Inner join " + DBHelper.TABLE_PLAYER + " ON "
				+ DBHelper.MPBT_PLAYER_ID + "=" + DBHelper._PLAYER_ID + " WHERE "
				+ DBHelper.MPBT_PLAYER_ID + "=? AND "
				+ DBHelper.MPBT_MATCH_ID + "=? GROUP BY "
				+ DBHelper.PLAYER_NAME;
		Cursor cursor = db.rawQuery(query, new String[] { playerId, Match_id });
		if (cursor.getCount() > 0) {
			pScore = new ArrayList<String>();

			while (cursor.moveToNext()) {

				pScore.add(cursor.getString(0));
				pScore.add(cursor.getString(1));
				pScore.add(cursor.getString(2));
				pScore.add(cursor.getString(3));
				pScore.add(cursor.getString(4));
			}
		}
		cursor.close();
		db.close();
		return pScore;
	}

	/**
	 * Returns one Batting per stored row in insertion order, without summing, so a player with
	 * several rows appears several times.
	 */
	public ArrayList<Batting> getBattingDetail(String matchId) {
		ArrayList<Batting> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "Select * FROM " + DBHelper.TABLE_MPBT + " WHERE "
				+ DBHelper.MPBT_MATCH_ID + "=? ORDER BY "
				+ DBHelper._MPBT_INDEX_NO;
		Cursor cursor = db.rawQuery(query, new String[] { matchId });

		if (cursor.getCount() > 0) {
			list = new ArrayList<Batting>();
		}
		while (cursor.moveToNext()) {
			Batting _row = new Batting();
			_row.mpbt_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_TEAM_ID));
			_row.mpbt_match_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_MATCH_ID));
			_row.mpbt_player_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_PLAYER_ID));
			_row.mpbt_runs = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_RUNS));
			_row.mpbt_balls = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_BALLS));
			_row.mpbt_six = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_SIX));
			_row.mpbt_five = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_FIVE));
			_row.mpbt_four = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_FOUR));
			_row.mpbt_three = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_THREE));
			_row.mpbt_two = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_TWO));
			_row.mpbt_one = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_ONE));
			_row.mpbt_out = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_OUT));
			list.add(_row);
		}
		cursor.close();
		db.close();

		return list;
	}
	
	
	/**
	 * The inner MAX covers every match, so a row is returned only when the newest non-"next" ball
	 * belongs to match_id. Otherwise the result is "".
	 */
	public String getMaxBowlerOver(String match_id){
		String bowlerOver = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The ? binds only the outer STMatchID test; the inner MAX query takes no parameter.
		String query = "SELECT STBowlerOver from TABLE_SCORE WHERE STMatchID = ? AND _STBallNo in (SELECT MAX(_STBallNo) from TABLE_SCORE where STBall_status != 'next')";
		Cursor cursor = db.rawQuery(query, new String[] { match_id });
		
		while(cursor.moveToNext()){
			bowlerOver = cursor.getString(cursor.getColumnIndex("STBowlerOver"));
		}
		
		cursor.close();
		db.close();
		return bowlerOver;
	}
	
	/**
	 * Returns every TABLE_DL row for the match. Unlike most list getters here, the list is empty
	 * rather than null when nothing matches.
	 */
	public ArrayList<DuckWorthLewis> getDl(String matchId){
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "Select * FROM " + DBHelper.TABLE_DL + " WHERE "
				+ DBHelper.DL_MATCHID+ "=?";
		Cursor cursor = db.rawQuery(query, new String[] { matchId });
		
		ArrayList<DuckWorthLewis> dlList =new ArrayList<DuckWorthLewis>();
		while(cursor.moveToNext()){
			DuckWorthLewis dl = new DuckWorthLewis();

			dl.dl_match_id=cursor.getString(cursor.getColumnIndex(DBHelper.DL_MATCHID));
			dl.dl_newScore=cursor.getString(cursor.getColumnIndex(DBHelper.DL_TOTALSCORE));
			
			dlList.add(dl);
		}
		
		cursor.close();
		db.close();

		return dlList;
	}

	/**
	 * Batting order comes from each player's first batting row: the MIN index per player, sorted
	 * ascending. For example, rows 10 (A), 11 (B) and 12 (A) give A, then B. For each player a
	 * second query sums runs, balls, fours and sixes, and a third reads the out text.
	 */
	public ArrayList<Batting> getBattingDetail(String matchId, String teamId) {
		ArrayList<Batting> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		String query = "Select Min(" + DBHelper._MPBT_INDEX_NO + ") as t,"
				+ DBHelper.MPBT_PLAYER_ID + " FROM " + DBHelper.TABLE_MPBT
				+ " WHERE " + DBHelper.MPBT_MATCH_ID + "=? AND "
				+ DBHelper.MPBT_TEAM_ID + "=? group by "
				+ DBHelper.MPBT_PLAYER_ID + " order by t";
		Cursor curmain = db.rawQuery(query, new String[] { matchId, teamId });

		if (curmain.getCount() > 0) {
			list = new ArrayList<Batting>();
		}
		while (curmain.moveToNext()) {

			query = "Select " + DBHelper.MPBT_PLAYER_ID + ","
					+ DBHelper.PLAYER_NAME + "," + "Sum(" + DBHelper.MPBT_RUNS
					+ ")," + "Sum(" + DBHelper.MPBT_BALLS + ")," + "Sum("
					+ DBHelper.MPBT_FOUR + ")," + "Sum(" + DBHelper.MPBT_SIX
					+ ") FROM " + DBHelper.TABLE_MPBT + " Inner join "
					+ DBHelper.TABLE_PLAYER + " ON " + DBHelper.MPBT_PLAYER_ID
					+ "=" + DBHelper._PLAYER_ID + " WHERE " + DBHelper.MPBT_TEAM_ID
					+ "=? AND " + DBHelper.MPBT_MATCH_ID + "=?"
					+ " AND " + DBHelper.MPBT_PLAYER_ID + "=?";

			cursor = db.rawQuery(query, new String[] { teamId, matchId,
					curmain.getString(1) });
			while (cursor.moveToNext()) {
				Batting mBatting = new Batting();
				Cursor curStatus;
				// mpbt_player_id receives the player name from column 1. The id in column 0 is
				// used only for the out-status lookup below.
				mBatting.mpbt_player_id = cursor.getString(1);
				mBatting.mpbt_runs = cursor.getString(2);
				mBatting.mpbt_balls = cursor.getString(3);
				mBatting.mpbt_four = cursor.getString(4);
				mBatting.mpbt_six = cursor.getString(5);

				// The inner MAX covers the player's rows in every match, so the out text is found
				// only when the player's newest batting row belongs to this match; otherwise the
				// else branch gives "not out". A found row whose out column is NULL gives null.
				curStatus = db.rawQuery("Select " + DBHelper.MPBT_OUT
						+ " FROM " + DBHelper.TABLE_MPBT + " WHERE "
						+ DBHelper.MPBT_MATCH_ID + "=? AND "
						+ DBHelper._MPBT_INDEX_NO + "=(SELECT MAX("
						+ DBHelper._MPBT_INDEX_NO + ") from "
						+ DBHelper.TABLE_MPBT + " where " + DBHelper.MPBT_PLAYER_ID
						+ "=?)", new String[] { matchId, cursor.getString(0) });
				if (curStatus.moveToNext()) {
					mBatting.mpbt_out = (curStatus.getString(0));
				} else {
					mBatting.mpbt_out = ("not out");
				}
				curStatus.close();

				list.add(mBatting);
			}
			cursor.close();

		}

		curmain.close();
		db.close();
		return list;
	}

	/**
	 * Returns true when the player's newest batting row in the whole table is in this match and
	 * its out text is "retired", ignoring case. The inner MAX is not limited to the match, so a
	 * newer row from another match gives false.
	 */
	public boolean getStatusRetiredOrNot(String matchId, String playerId) {
		boolean status = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		
		String query = "SELECT "+DBHelper.MPBT_OUT+" FROM "+DBHelper.TABLE_MPBT+
				" WHERE "+DBHelper.MPBT_MATCH_ID+"=? AND "+DBHelper._MPBT_INDEX_NO+"=(SELECT MAX("+
				DBHelper._MPBT_INDEX_NO+") from "+DBHelper.TABLE_MPBT+" WHERE "+DBHelper.MPBT_PLAYER_ID+"=?)";
		
		Cursor cursor = db.rawQuery(query, new String[] { matchId, playerId });
		
		while (cursor.moveToNext()) {
			String outstatus = cursor.getString(0); 
				if(outstatus != null){
					if("retired".equalsIgnoreCase(outstatus)){
						status = true;
					}
				}
			
		}
		
		return status;
	}
	
	
	/**
	 * Looks only at the newest batting row in the whole table, and only when it belongs to
	 * matchId. The checks are case-sensitive substring tests: "run out (keeper)" gives true, "Run
	 * Out" gives false. No row leaves outstatus as "" and the result false.
	 */
	public boolean getRecentBattingRow(String matchId) {
		boolean status = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String outstatus = "";
		
		String query = "SELECT "+DBHelper.MPBT_OUT+" FROM "+DBHelper.TABLE_MPBT+
				" WHERE "+DBHelper.MPBT_MATCH_ID+"=? AND "+DBHelper._MPBT_INDEX_NO+"=(SELECT MAX("+
				DBHelper._MPBT_INDEX_NO+") from "+DBHelper.TABLE_MPBT+")";
		
		Cursor cursor = db.rawQuery(query, new String[] { matchId });
		
		while (cursor.moveToNext()) {
		outstatus = cursor.getString(0); 
			
		}
		
		if(outstatus != null){
			if(outstatus.contains("retired") || outstatus.contains("run out") || outstatus.contains("field obstruction")){
				status = true;
			}
		}
		
		
		return status;
	}
	
	/**
	 * Appends a batting row; nothing is updated in place. insert returns the new row id, or -1 on
	 * failure, so true means a row was added.
	 */
	public boolean updateBattingDetail(Batting battingDetail) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DBHelper.MPBT_TEAM_ID, battingDetail.mpbt_team_id);
		cv.put(DBHelper.MPBT_MATCH_ID, battingDetail.mpbt_match_id);
		cv.put(DBHelper.MPBT_PLAYER_ID, battingDetail.mpbt_player_id);
		cv.put(DBHelper.MPBT_RUNS, battingDetail.mpbt_runs);
		cv.put(DBHelper.MPBT_BALLS, battingDetail.mpbt_balls);
		cv.put(DBHelper.MPBT_SIX, battingDetail.mpbt_six);
		cv.put(DBHelper.MPBT_FIVE, battingDetail.mpbt_five);
		cv.put(DBHelper.MPBT_FOUR, battingDetail.mpbt_four);
		cv.put(DBHelper.MPBT_THREE, battingDetail.mpbt_three);
		cv.put(DBHelper.MPBT_TWO, battingDetail.mpbt_two);
		cv.put(DBHelper.MPBT_ONE, battingDetail.mpbt_one);
		cv.put(DBHelper.MPBT_OUT, battingDetail.mpbt_out);
		long result = db.insert(DBHelper.TABLE_MPBT, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Appends a TABLE_DL row without removing earlier ones, unlike insertDlDetail, so a match can
	 * hold several totals. getDl returns them all, and getDlScore reads the first one returned.
	 */
	public boolean updateDlDetail(DuckWorthLewis dlDetail) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put(DBHelper.DL_MATCHID, dlDetail.dl_match_id);
		cv.put(DBHelper.DL_TOTALSCORE, dlDetail.dl_newScore);
		long result = db.insert(DBHelper.TABLE_DL, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns one Bowling per stored row in insertion order, without summing.
	 */
	public ArrayList<Bowling> getBowlingDetail(String matchId) {
		ArrayList<Bowling> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "Select * FROM " + DBHelper.TABLE_MPB + " WHERE "
				+ DBHelper.MPB_MATCH_ID + "=? ORDER BY "
				+ DBHelper._MPB_INDEX_NO;
		Cursor cursor = db.rawQuery(query, new String[] { matchId });

		if (cursor.getCount() > 0) {
			list = new ArrayList<Bowling>();
		}
		while (cursor.moveToNext()) {
			Bowling _row = new Bowling();
			_row.mpb_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_TEAM_ID));
			_row.mpb_match_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_MATCH_ID));
			_row.mpb_player_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_PLAYER_ID));
			_row.mpb_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_OVER));
			_row.mpb_maden_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_MADEN_OVER));
			_row.mpb_run = cursor.getString(cursor.getColumnIndex(DBHelper.MPB_RUN));
			_row.mpb_wicket = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_WICKET));
			_row.mpb_wide = cursor.getString(cursor.getColumnIndex(DBHelper.MPB_WIDE));
			_row.mpb_no_ball = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_NO_BALL));
			_row.mpb_over_throw = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPB_OVER_THROW));
			list.add(_row);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Reads the first bowling row for this player as whole overs: "3", "3.0" and "3.4" give 3. A
	 * missing row gives 0.
	 */
	public int getmaxovers(String matchid, String teamid, String player) {
		String overs = null;
		String qry;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int totalOvers = 0;
		Cursor curmain;
		try {
			qry = "Select "+ DBHelper.MPB_OVER +" FROM "+ DBHelper.TABLE_MPB +" WHERE "+ DBHelper.MPB_TEAM_ID
					+"=? AND "+ DBHelper.MPB_MATCH_ID +"=? AND "+DBHelper.MPB_PLAYER_ID+"=?";
			curmain = db.rawQuery(qry,
					new String[] { teamid, matchid, player });

			if (curmain.moveToNext()) {

				overs = curmain.getString(0);

			}
			curmain.close();
			db.close();
			// overs stays null when no row matches, and Double.parseDouble(null) throws; the empty
			// catch turns that into the starting 0. The connection is closed just before parsing,
			// so that path still closes it.
			totalOvers = (int) Double.parseDouble(overs);
		} catch (Exception e) {
		}
		return totalOvers;
		
	}


	/**
	 * Bowlers come in order of their first bowling row, as in the batting overload. Each gets
	 * maidens, runs plus no-balls plus wides, and wickets summed over all their rows in the match.
	 * Unlike the single-argument overload, an empty result is an empty list rather than null.
	 */
	public ArrayList<Bowling> getBowlingDetail(String matchId, String teamId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String q = "Select distinct " + DBHelper.MPB_PLAYER_ID + " FROM "
				+ DBHelper.TABLE_MPB + " WHERE " + DBHelper.MPB_MATCH_ID + "="
				+ matchId + " AND " + DBHelper.MPB_TEAM_ID + "=" + teamId
				+ " GROUP BY " + DBHelper.MPB_PLAYER_ID + " ORDER BY "
				+ DBHelper._MPB_INDEX_NO;

		String query1 = "Select Min(" + DBHelper._MPB_INDEX_NO + ") as t,"
				+ DBHelper.MPB_PLAYER_ID + " FROM " + DBHelper.TABLE_MPB
				+ " WHERE " + DBHelper.MPB_MATCH_ID + "=? AND "
				+ DBHelper.MPB_TEAM_ID + "=? group by "
				+ DBHelper.MPB_PLAYER_ID + " order by t";
		Cursor curmain = db.rawQuery(query1, new String[] { matchId, teamId });
		ArrayList<Bowling> list = new ArrayList<Bowling>();

		while (curmain.moveToNext()) {

			String query = "Select " + DBHelper._PLAYER_ID + ","
					+ DBHelper.PLAYER_NAME + "," + "Sum(" + DBHelper.MPB_MADEN_OVER
					+ ")," + "Sum(" + DBHelper.MPB_RUN + "+" + DBHelper.MPB_NO_BALL
					+ "+" + DBHelper.MPB_WIDE + ")," + "Sum(" + DBHelper.MPB_WICKET
					+ ")" + "  FROM " + DBHelper.TABLE_MPB + " Inner join "
					+ DBHelper.TABLE_PLAYER + " on " + DBHelper.MPB_PLAYER_ID
					+ "=" + DBHelper._PLAYER_ID + " WHERE " + DBHelper.MPB_TEAM_ID
					+ "=? AND " + DBHelper.MPB_MATCH_ID + "=?"
					+ " AND " + DBHelper.MPB_PLAYER_ID + "=?";

			Cursor cursor = db.rawQuery(query, new String[] { teamId, matchId,
					curmain.getString(1) });
			while (cursor.moveToNext()) {
				Bowling mBowling = new Bowling();
				
				// The over figure comes from the player's newest bowling row in this match whose
				// wide and no-ball columns are not 1, so later wide or no-ball rows do not change
				// it. For example, rows 1.3, 1.4 and a later wide give "1.4". If every row is a
				// wide or no-ball, MAX over no rows still yields one NULL row, so mpb_over becomes
				// null rather than "0".
				Cursor overCount = db.rawQuery("SELECT MAX ("+DBHelper.MPB_OVER+") FROM "+DBHelper.TABLE_MPB+" WHERE "+DBHelper._MPB_INDEX_NO+"=(SELECT max("+DBHelper._MPB_INDEX_NO+") FROM "+DBHelper.TABLE_MPB+" WHERE "+DBHelper.MPB_TEAM_ID+"=? AND "+DBHelper.MPB_MATCH_ID+"=? AND "+DBHelper.MPB_WIDE+"!=1 AND "+DBHelper.MPB_NO_BALL+"!=1 AND "+DBHelper.MPB_PLAYER_ID+"=?)", new String[] { teamId, matchId, cursor.getString(0) });
				String totalOvers = "0";
				if(overCount.moveToNext()){
					totalOvers = overCount.getString(0);
					
				}
				
				overCount.close();
				// As in getBattingDetail, mpb_player_id receives the player name from column 1;
				// the id in column 0 is used only for the over lookup above.
				mBowling.mpb_player_id = cursor.getString(1);
				mBowling.mpb_over = totalOvers;
				mBowling.mpb_maden_over = cursor.getString(2);
				mBowling.mpb_run = cursor.getString(3);
				mBowling.mpb_wicket = cursor.getString(4);
				list.add(mBowling);
			}
			cursor.close();

		}
		curmain.close();
		db.close();
		return list;
	}

	
	/**
	 * Appends a bowling row; the result is true when insert returned a row id rather than -1.
	 */
	public boolean updateBowlingDetail(Bowling bowlingDetail) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(DBHelper.MPB_TEAM_ID, bowlingDetail.mpb_team_id);
		cv.put(DBHelper.MPB_MATCH_ID, bowlingDetail.mpb_match_id);
		cv.put(DBHelper.MPB_PLAYER_ID, bowlingDetail.mpb_player_id);
		cv.put(DBHelper.MPB_OVER, bowlingDetail.mpb_over);
		cv.put(DBHelper.MPB_MADEN_OVER, bowlingDetail.mpb_maden_over);
		cv.put(DBHelper.MPB_RUN, bowlingDetail.mpb_run);
		cv.put(DBHelper.MPB_WICKET, bowlingDetail.mpb_wicket);
		cv.put(DBHelper.MPB_WIDE, bowlingDetail.mpb_wide);
		cv.put(DBHelper.MPB_NO_BALL, bowlingDetail.mpb_no_ball);
		cv.put(DBHelper.MPB_OVER_THROW, bowlingDetail.mpb_over_throw);
		long result = db.insert(DBHelper.TABLE_MPB, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Sums the wicket column of the bowling rows for this match and whichever team id was stored
	 * in MPB_TEAM_ID. No rows give NULL, which is read as 0.
	 */
	public int getTotalOut(String matchId, String teamId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select sum(" + DBHelper.MPB_WICKET + ")"
				+ " from " + DBHelper.TABLE_MPB + " WHERE "
				+ DBHelper.MPB_MATCH_ID + "=? AND " + DBHelper.MPB_TEAM_ID
				+ "=? ";

		String[] whereArgs = { matchId, teamId };
		Cursor cursor = db.rawQuery(query, whereArgs);
		int totalOut = 0;

		while (cursor.moveToNext()) {
			totalOut = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return totalOut;
	}

	/**
	 * Counts one inning's dismissals from the score rows. COUNT skips NULL dismissed-player
	 * values, and the filters drop empty ones and RETIRED rows. A row whose out status is NULL is
	 * also left out, because NULL != 'RETIRED' is not true.
	 */
	public int getTotalOutByInning(String matchId, String InningId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select count(" + DBHelper.ST_WHO_GOT_OUT + ")"
				+ " from " + DBHelper.TABLE_SCORE + " WHERE "
				+ DBHelper.ST_MATCH_ID + "=? AND " + DBHelper.ST_INNING_ID
				+ "=? AND "+DBHelper.ST_WHO_GOT_OUT+"!='' AND "+DBHelper.ST_OUT_STATUS+"!='RETIRED'";

		String[] whereArgs = { matchId, InningId };
		Cursor cursor = db.rawQuery(query, whereArgs);

		int totalOut = 0;

		while (cursor.moveToNext()) {
			totalOut = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return totalOut;
	}

	/**
	 * Returns true when any batting row of this player, in any match, has the out text "retired",
	 * ignoring case. The id is bound on the left of "=", which matches the same rows as the usual
	 * order.
	 */
	public boolean getRetiredStatus(String playerId) {

		boolean status = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.MPBT_OUT + " from "
				+ DBHelper.TABLE_MPBT + " WHERE ? = "
				+ DBHelper.MPBT_PLAYER_ID;
		Cursor cursor = db.rawQuery(query, new String[] { playerId });

		while (cursor.moveToNext()) {
			String check = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_OUT));
			
			if ("retired".equalsIgnoreCase(check)) {
				status = true;
			}
		}

		return status;
	}

	/**
	 * Only the last row the cursor returns for the player, across all matches, decides the result.
	 * It must be exactly "not out", case-sensitive, unlike the case-insensitive checks elsewhere.
	 * No rows leave check as "" and return false.
	 */
	public boolean getOutStatus(String playerId) {
		boolean status = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.MPBT_OUT + " from "
				+ DBHelper.TABLE_MPBT + " WHERE ? = "
				+ DBHelper.MPBT_PLAYER_ID;
		Cursor cursor = db.rawQuery(query, new String[] { playerId });
		String check = "";
		while (cursor.moveToNext()) {
			check = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_OUT));
		
		}
		if ("not out".equals(check)) {
			status = true;
		}

		return status;
	}

	/**
	 * Returns the team's top three batsmen in the match by summed runs, with ties broken by fewer
	 * balls. For example, A with 30 off 20, B with 30 off 25 and C with 40 off 50 come back as C,
	 * A, B. The list is empty, not null, when no rows match.
	 */
	public ArrayList<Player> getTop3Batsman(String Match_id, String team_id) {

		ArrayList<Player> players = new ArrayList<Player>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.PLAYER_NAME + ","
				+ " sum(" + DBHelper.MPBT_RUNS + ") as totalRun," + " sum("
				+ DBHelper.MPBT_BALLS + ") as totalBall ,"
				+ DBHelper.MPBT_PLAYER_ID + " from " + DBHelper.TABLE_MPBT
				+ " Inner join " + DBHelper.TABLE_PLAYER + " on "
				+ DBHelper.MPBT_PLAYER_ID + "=" + DBHelper._PLAYER_ID + " WHERE "
				+ " " + DBHelper.MPBT_TEAM_ID + "=? AND "
				+ DBHelper.MPBT_MATCH_ID + "=? Group by "
				+ DBHelper.MPBT_PLAYER_ID + " order by totalRun desc , totalBall asc LIMIT 3";

		Cursor curBalls = db.rawQuery(query, new String[] { team_id, Match_id });

		while (curBalls.moveToNext()) {
			Player player = new Player();

			player.playerName = curBalls.getString(0);
			player.runs = curBalls.getInt(1);
			player.balls = curBalls.getInt(2);
			player._playerID =  curBalls.getString(3);
			players.add(player);

		}
		curBalls.close();
		db.close();

		return players;

	}

	/**
	 * Returns the top three bowlers by summed wickets, with ties broken by fewer runs conceded
	 * (runs plus no-balls plus wides). The Player fields are reused: runs holds runs conceded,
	 * balls holds the wicket total from column 2, and _playerID is not set.
	 */
	public ArrayList<Player> getTop3Bowler(String Match_id, String team_id) {

		ArrayList<Player> players = new ArrayList<Player>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "select " + DBHelper.PLAYER_NAME + ","
				+ " sum(" + DBHelper.MPB_RUN + "+" + DBHelper.MPB_NO_BALL
				+ "+" + DBHelper.MPB_WIDE + ") as totalRun," + " sum("
				+ DBHelper.MPB_WICKET + ") as totalWicket from "
				+ DBHelper.TABLE_MPB + " Inner join " + DBHelper.TABLE_PLAYER
				+ " on " + DBHelper.MPB_PLAYER_ID + "="
				+ DBHelper._PLAYER_ID + " WHERE " + DBHelper.MPB_TEAM_ID
				+ "=? AND " + DBHelper.MPB_MATCH_ID + "=?"
				+ " Group by " + DBHelper.MPB_PLAYER_ID + " order by totalWicket desc , totalRun asc LIMIT 3";

		Cursor curBalls = db.rawQuery(query, new String[] { team_id, Match_id });

		while (curBalls.moveToNext()) {
			Player player = new Player();

			player.playerName = curBalls.getString(0);
			player.runs = curBalls.getInt(1);
			player.balls = curBalls.getInt(2);
			players.add(player);

		}
		curBalls.close();
		db.close();

		return players;

	}

	/**
	 * LIMIT 1,1 skips the match's newest batting row and takes the one before it. The result is
	 * true when that row's out text is "not out", ignoring case. With fewer than two rows the
	 * subquery is NULL, no row matches, and the result is false.
	 */
	public boolean getLastBattingRecord(String matchId) {
		boolean status = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "SELECT " + DBHelper.MPBT_OUT + " FROM "
				+ DBHelper.TABLE_MPBT + " WHERE " + DBHelper._MPBT_INDEX_NO
				+ "=(SELECT " + DBHelper._MPBT_INDEX_NO + " FROM "
				+ DBHelper.TABLE_MPBT + " WHERE " + DBHelper.MPBT_MATCH_ID
				+ "=? ORDER BY " + DBHelper._MPBT_INDEX_NO
				+ " DESC LIMIT 1,1 )";

		Cursor cursor = db.rawQuery(query, new String[] { matchId });

		String check = "";
		while (cursor.moveToNext()) {
			check = cursor.getString(cursor
					.getColumnIndex(DBHelper.MPBT_OUT));
			
		}
		if ("not out".equalsIgnoreCase(check)) {
			status = true;
		}

		return status;
	}

	/**
	 * Each case finds the newest row within the match by the highest autoincrement key of its
	 * table. Case 1 removes the newest score row, 2 the newest bowling row, and 3 the newest
	 * batting row together with the newest coordinate row. Case 4 removes every score, bowling,
	 * batting and coordinate row of the match but keeps the match, teams and players. Any other
	 * identifier deletes nothing, and the result is true in every case.
	 */
	public boolean undoLastDataRow(String matchId, int identifier) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String DELETE_BATTING = "DELETE FROM " + DBHelper.TABLE_MPBT + " WHERE "
				+ DBHelper._MPBT_INDEX_NO + "=(SELECT max("
				+ DBHelper._MPBT_INDEX_NO + ") FROM " + DBHelper.TABLE_MPBT
				+ " WHERE " + DBHelper.MPBT_MATCH_ID + "=?)";

		String DELETE_CORDINATE = "DELETE FROM " + DBHelper.TABLE_COORDINATE
				+ " WHERE " + DBHelper._XY_INDEX_NO + "= (SELECT max("
				+ DBHelper._XY_INDEX_NO + ") FROM " + DBHelper.TABLE_COORDINATE
				+ " WHERE " + DBHelper.XY_MATCH_ID + "=?)";

		String DELETE_BOWLING = "DELETE FROM " + DBHelper.TABLE_MPB
				+ " WHERE " + DBHelper._MPB_INDEX_NO + "=(SELECT max("
				+ DBHelper._MPB_INDEX_NO + ") FROM " + DBHelper.TABLE_MPB
				+ " WHERE " + DBHelper.MPB_MATCH_ID + "=?)";
		
		String DELETE_SCORE = "DELETE FROM " + DBHelper.TABLE_SCORE
				+ " WHERE " + DBHelper._ST_BALL_NO + "=(SELECT max("
				+ DBHelper._ST_BALL_NO + ") FROM " + DBHelper.TABLE_SCORE
				+ " WHERE " + DBHelper.ST_MATCH_ID + "=?)";

		switch (identifier) {

		case 1:
			db.execSQL(DELETE_SCORE, new Object[] { matchId });
			break;

		case 2:
			db.execSQL(DELETE_BOWLING, new Object[] { matchId });
			break;

		case 3:
			db.execSQL(DELETE_BATTING, new Object[] { matchId });
			db.execSQL(DELETE_CORDINATE, new Object[] { matchId });
			break;
		case 4:
			db.execSQL("DELETE FROM " + DBHelper.TABLE_MPBT + " WHERE "
					+ DBHelper.MPBT_MATCH_ID + "=?", new Object[] { matchId });
			db.execSQL("DELETE FROM " + DBHelper.TABLE_COORDINATE + " WHERE "
					+ DBHelper.XY_MATCH_ID + "=?", new Object[] { matchId });
			db.execSQL("DELETE FROM " + DBHelper.TABLE_MPB + " WHERE "
					+ DBHelper.MPB_MATCH_ID + "=?", new Object[] { matchId });
			db.execSQL("DELETE FROM " + DBHelper.TABLE_SCORE + " WHERE "
					+ DBHelper.ST_MATCH_ID + "=?", new Object[] { matchId });
			break;

		}

		db.close();

		return true;
	}

 	/**
 	 * Removes every score row of one inning in the match. inningId is an int written into the SQL
 	 * text, while matchId is bound. Bowling, batting and coordinate rows are not touched.
 	 */
 	public void deleteFromScoreInn2(String matchId, int inningId){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		db.execSQL("DELETE FROM "+DBHelper.TABLE_SCORE+" WHERE STInningsId="+inningId+" AND STMatchID=?", new Object[] { matchId });
	
	}
	
	
	/**
	 * Returns the newest score row of one inning, or null when the inning has none. The time stamp
	 * column is not copied into the Score; getScoreDetail is the reader that fills it.
	 */
	public Score getMostRecentRow(String matchId, String inningID) {
		Score score = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "SELECT * FROM " + DBHelper.TABLE_SCORE + " WHERE "
				+ DBHelper.ST_MATCH_ID + "=? AND "
				+ DBHelper.ST_INNING_ID + "=? Order by "
				+ DBHelper._ST_BALL_NO + " DESC Limit 1";

		Cursor cursor = db.rawQuery(query, new String[] { matchId, inningID });

		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				score = new Score();
				score._st_ball_no = cursor.getString(cursor
						.getColumnIndex(DBHelper._ST_BALL_NO));
				score.st_match_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_MATCH_ID));
				score.st_inning_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_INNING_ID));
				score.st_bowler_over = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BOWLER_OVER));
				score.st_first_team_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIRST_TEAM_ID));
				score.st_second_team_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_SECOND_TEAM_ID));
				score.st_striker_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_STRIKER_PLAYER_ID));
				score.st_non_striker_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_NON_STRIKER_PLAYER_ID));
				score.st_bowling_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BOWLING_PLAYER_ID));
				score.st_run = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_RUN));
				score.st_out_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_OUT_STATUS));
				score.st_ball_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BALL_STATUS));
				score.st_field_player1_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIELD_PLAYER1_ID));
				score.st_field_player2_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIELD_PLAYER2_ID));
				score.st_over_throw = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_OVER_THROW));
				score.st_hit_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_HIT_STATUS));
				score.st_co_x_axis = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_CO_X_AXIS));
				score.st_co_y_axis = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_CO_Y_AXIS));
				score.st_maden_over = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_MADEN_OVER));
				score.st_who_got_out = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_WHO_GOT_OUT));
			}
		}
		cursor.close();
		db.close();

		return score;
	}

	/**
	 * Works like the inning overload but across all innings of the match, so it returns the row of
	 * whichever inning received the latest ball.
	 */
	public Score getMostRecentRow(String matchId) {
		Score score = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "SELECT * FROM " + DBHelper.TABLE_SCORE + " WHERE "
				+ DBHelper.ST_MATCH_ID + "=? Order by "
				+ DBHelper._ST_BALL_NO + " DESC Limit 1";

		Cursor cursor = db.rawQuery(query, new String[] { matchId });

		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				score = new Score();
				score._st_ball_no = cursor.getString(cursor
						.getColumnIndex(DBHelper._ST_BALL_NO));
				score.st_match_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_MATCH_ID));
				score.st_inning_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_INNING_ID));
				score.st_bowler_over = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BOWLER_OVER));
				score.st_first_team_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIRST_TEAM_ID));
				score.st_second_team_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_SECOND_TEAM_ID));
				score.st_striker_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_STRIKER_PLAYER_ID));
				score.st_non_striker_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_NON_STRIKER_PLAYER_ID));
				score.st_bowling_player_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BOWLING_PLAYER_ID));
				score.st_run = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_RUN));
				score.st_out_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_OUT_STATUS));
				score.st_ball_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_BALL_STATUS));
				score.st_field_player1_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIELD_PLAYER1_ID));
				score.st_field_player2_id = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_FIELD_PLAYER2_ID));
				score.st_over_throw = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_OVER_THROW));
				score.st_hit_status = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_HIT_STATUS));
				score.st_co_x_axis = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_CO_X_AXIS));
				score.st_co_y_axis = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_CO_Y_AXIS));
				score.st_maden_over = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_MADEN_OVER));
				score.st_who_got_out = cursor.getString(cursor
						.getColumnIndex(DBHelper.ST_WHO_GOT_OUT));
			}
		}
		cursor.close();
		db.close();

		return score;
	}

	/**
	 * Rows come back in ball-number order, which is entry order. Unlike getMostRecentRow, this
	 * fills st_TimeStamp.
	 */
	public ArrayList<Score> getScoreDetail(String matchId, String inningId) {
		ArrayList<Score> result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor;
		// inning "3" means all innings of the match
		if (!"3".equals(inningId)) {
			cursor = db.query(DBHelper.TABLE_SCORE, null, DBHelper.ST_MATCH_ID
					+ "=? AND " + DBHelper.ST_INNING_ID + "=?", new String[] {
					matchId, inningId }, null, null, DBHelper._ST_BALL_NO);

		} else {
			cursor = db.query(DBHelper.TABLE_SCORE, null, DBHelper.ST_MATCH_ID
					+ "=?", new String[] { matchId }, null, null,
					DBHelper._ST_BALL_NO);

		}

		if (cursor.getCount() > 0) {
			result = new ArrayList<Score>();
		}
		while (cursor.moveToNext()) {
			Score mScore = new Score();
			mScore._st_ball_no = cursor.getString(cursor
					.getColumnIndex(DBHelper._ST_BALL_NO));
			mScore.st_match_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_MATCH_ID));
			mScore.st_inning_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_INNING_ID));
			mScore.st_bowler_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_BOWLER_OVER));
			mScore.st_first_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_FIRST_TEAM_ID));
			mScore.st_second_team_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_SECOND_TEAM_ID));
			mScore.st_striker_player_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_STRIKER_PLAYER_ID));
			mScore.st_non_striker_player_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_NON_STRIKER_PLAYER_ID));
			mScore.st_bowling_player_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_BOWLING_PLAYER_ID));
			mScore.st_run = cursor.getString(cursor.getColumnIndex(DBHelper.ST_RUN));
			mScore.st_out_status = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_OUT_STATUS));
			mScore.st_ball_status = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_BALL_STATUS));
			mScore.st_field_player1_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_FIELD_PLAYER1_ID));
			mScore.st_field_player2_id = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_FIELD_PLAYER2_ID));
			mScore.st_over_throw = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_OVER_THROW));
			mScore.st_hit_status = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_HIT_STATUS));
			mScore.st_co_x_axis = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_CO_X_AXIS));
			mScore.st_co_y_axis = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_CO_Y_AXIS));
			mScore.st_maden_over = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_MADEN_OVER));
			mScore.st_who_got_out = cursor.getString(cursor
					.getColumnIndex(DBHelper.ST_WHO_GOT_OUT));
			mScore.st_TimeStamp = cursor.getString(cursor.getColumnIndex(DBHelper.ST_TIME_STAMP));
			result.add(mScore);
		}
		cursor.close();
		db.close();
		return result;
	}
	/**
	 * Returns the time stamp of the newest ball of the inning, or null when the inning has no
	 * balls or that ball has no stamp. getCount() is tested before getString(0) because with no
	 * rows moveToFirst fails and reading a column would throw; && stops at the first false test.
	 */
	public String getEndInningTime(String match_id, String inningId){
		String endInningTime = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		 
			String query ="SELECT STTimeStamp FROM "+DBHelper.TABLE_SCORE+" WHERE STMatchID=? AND STInningsId=? Order by "+DBHelper._ST_BALL_NO+" DESC Limit 1"; 	
			Cursor cursor = db.rawQuery(query, new String[] { match_id, inningId });
			cursor.moveToFirst();
			if(cursor.getCount()==1 && cursor.getString(0)!=null){
				endInningTime=cursor.getString(0);

			}
		return endInningTime;
	}
	
	/**
	 * Same as getEndInningTime but ordered ascending, so it returns the stamp of the inning's
	 * first ball.
	 */
	public String getStartInningTime(String match_id, String inningId){
		String startInningTime = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
			String query ="SELECT STTimeStamp FROM "+DBHelper.TABLE_SCORE+" WHERE STMatchID=? AND STInningsId=? Order by "+DBHelper._ST_BALL_NO+" ASC Limit 1";
			Cursor cursor = db.rawQuery(query, new String[] { match_id, inningId });
			cursor.moveToFirst();
			if(cursor.getCount()==1 && cursor.getString(0)!=null){
				startInningTime=cursor.getString(0);
			}
			return startInningTime;
		
	}

	/**
	 * Appends one ball row and stamps it with the current local time of day as "HH:mm:ss". No date
	 * is stored, so the stamps read by getStartInningTime and getEndInningTime carry only the time
	 * of day.
	 */
	public boolean updateScore(Score score) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		Calendar cal=Calendar.getInstance();
		cv.put(DBHelper.ST_MATCH_ID, score.st_match_id);
		cv.put(DBHelper.ST_INNING_ID, score.st_inning_id);
		cv.put(DBHelper.ST_BOWLER_OVER, score.st_bowler_over);
		cv.put(DBHelper.ST_FIRST_TEAM_ID, score.st_first_team_id);
		cv.put(DBHelper.ST_SECOND_TEAM_ID, score.st_second_team_id);
		cv.put(DBHelper.ST_STRIKER_PLAYER_ID, score.st_striker_player_id);
		cv.put(DBHelper.ST_NON_STRIKER_PLAYER_ID,
				score.st_non_striker_player_id);
		cv.put(DBHelper.ST_BOWLING_PLAYER_ID, score.st_bowling_player_id);
		cv.put(DBHelper.ST_RUN, score.st_run);
		cv.put(DBHelper.ST_OUT_STATUS, score.st_out_status);
		cv.put(DBHelper.ST_BALL_STATUS, score.st_ball_status);
		cv.put(DBHelper.ST_FIELD_PLAYER1_ID, score.st_field_player1_id);
		cv.put(DBHelper.ST_FIELD_PLAYER2_ID, score.st_field_player2_id);
		cv.put(DBHelper.ST_OVER_THROW, score.st_over_throw);
		cv.put(DBHelper.ST_HIT_STATUS, score.st_hit_status);
		cv.put(DBHelper.ST_CO_X_AXIS, score.st_co_x_axis);
		cv.put(DBHelper.ST_CO_Y_AXIS, score.st_co_y_axis);
		cv.put(DBHelper.ST_MADEN_OVER, score.st_maden_over);
		cv.put(DBHelper.ST_WHO_GOT_OUT, score.st_who_got_out);
		cv.put(DBHelper.ST_TIME_STAMP,new SimpleDateFormat("HH:mm:ss").format(cal.getTime()));
		long result = db.insert(DBHelper.TABLE_SCORE, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;

	}
	/**
	 * Writes the same columns as updateScore, but the stamp is taken from the Score itself, so
	 * imported rows keep their recorded time.
	 */
	public boolean updateScoreFromImport(Score score) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		Calendar cal=Calendar.getInstance();
		cv.put(DBHelper.ST_MATCH_ID, score.st_match_id);
		cv.put(DBHelper.ST_INNING_ID, score.st_inning_id);
		cv.put(DBHelper.ST_BOWLER_OVER, score.st_bowler_over);
		cv.put(DBHelper.ST_FIRST_TEAM_ID, score.st_first_team_id);
		cv.put(DBHelper.ST_SECOND_TEAM_ID, score.st_second_team_id);
		cv.put(DBHelper.ST_STRIKER_PLAYER_ID, score.st_striker_player_id);
		cv.put(DBHelper.ST_NON_STRIKER_PLAYER_ID,
				score.st_non_striker_player_id);
		cv.put(DBHelper.ST_BOWLING_PLAYER_ID, score.st_bowling_player_id);
		cv.put(DBHelper.ST_RUN, score.st_run);
		cv.put(DBHelper.ST_OUT_STATUS, score.st_out_status);
		cv.put(DBHelper.ST_BALL_STATUS, score.st_ball_status);
		cv.put(DBHelper.ST_FIELD_PLAYER1_ID, score.st_field_player1_id);
		cv.put(DBHelper.ST_FIELD_PLAYER2_ID, score.st_field_player2_id);
		cv.put(DBHelper.ST_OVER_THROW, score.st_over_throw);
		cv.put(DBHelper.ST_HIT_STATUS, score.st_hit_status);
		cv.put(DBHelper.ST_CO_X_AXIS, score.st_co_x_axis);
		cv.put(DBHelper.ST_CO_Y_AXIS, score.st_co_y_axis);
		cv.put(DBHelper.ST_MADEN_OVER, score.st_maden_over);
		cv.put(DBHelper.ST_WHO_GOT_OUT, score.st_who_got_out);
		cv.put(DBHelper.ST_TIME_STAMP,score.st_TimeStamp);
		long result = db.insert(DBHelper.TABLE_SCORE, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;

	}

	/**
	 * Appends one coordinate row. undoLastDataRow case 3 removes the newest of these together with
	 * the newest batting row.
	 */
	public boolean updateCoordinates(Coordinates coordinateRow) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(DBHelper.XY_TEAM_ID, coordinateRow.xy_team_id);
		cv.put(DBHelper.XY_MATCH_ID, coordinateRow.xy_match_id);
		cv.put(DBHelper.XY_PLAYER_ID, coordinateRow.xy_player_id);
		cv.put(DBHelper.XY_RUN, coordinateRow.xy_run);
		cv.put(DBHelper.XY_X_AXIS, coordinateRow.xy_x_axis);
		cv.put(DBHelper.XY_Y_AXIS, coordinateRow.xy_y_axis);

		long result = db.insert(DBHelper.TABLE_COORDINATE, null, cv);
		db.close();
		if (result > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Collects one player's shot coordinates. The name has every "+" removed and is trimmed, so
	 * "+Smith " matches "Smith". Because x is the map key, two shots with the same x keep only the
	 * later y, and the map can hold fewer entries than rows.
	 */
	public Map<Float, Float> getCordinates(String matchId, String teamId,
			String PlayerName) {
		Map<Float, Float> map = new HashMap<Float, Float>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String q = "SELECT "+DBHelper.XY_X_AXIS+","+DBHelper.XY_Y_AXIS+" FROM "+DBHelper.TABLE_COORDINATE+" INNER JOIN "+DBHelper.TABLE_PLAYER+" ON "+DBHelper._PLAYER_ID+"="+DBHelper.XY_PLAYER_ID+" WHERE "+DBHelper.XY_MATCH_ID+"=? AND "+DBHelper.XY_TEAM_ID+"=? AND PlayerName=?";
		Cursor cursor = db.rawQuery(q,new String[] { matchId, teamId, PlayerName.replace("+", "").trim() });
		while (cursor.moveToNext()) {
						
			// A value that fails to read as a float leaves 0 for that axis instead of ending the
			// loop.
			float xInt = 0;
			float yInt = 0;
			
			try{
				xInt = cursor.getFloat(0);
				yInt = cursor.getFloat(1);
				}
			catch(Exception e){
			}
			map.put(xInt, yInt);
		}
		cursor.close();
		db.close();
		return map;
	}

	
	public ArrayList<String> getCordinateRuns(String matchId, String teamId) {
		ArrayList<String> listWagonWheelRun = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String run = "";
		// Returns the run values of the team's shots in the match whose x and y are both non-zero.
		// The '0.0' literals are compared with the FLOAT columns as numbers, so a row with x or y
		// equal to 0 is left out. The inner join also drops rows whose player id has no player
		// row.
		String q  = "SELECT "+DBHelper.XY_RUN+" FROM "+DBHelper.TABLE_COORDINATE+" INNER JOIN "+DBHelper.TABLE_PLAYER+" ON "+DBHelper._PLAYER_ID+"="+DBHelper.XY_PLAYER_ID+" WHERE "+DBHelper.XY_MATCH_ID+"=? AND "+DBHelper.XY_X_AXIS+"!='0.0' AND "+DBHelper.XY_Y_AXIS+"!='0.0' AND "+DBHelper.XY_TEAM_ID+"=?";
		Cursor cursor = db.rawQuery(q,new String[] { matchId, teamId });
		while (cursor.moveToNext()) {
						
			
			// A failed read keeps the previous row's run text, and a value is still added, so the
			// list length always equals the row count.
			try{
				run = cursor.getString(0);
				}
			catch(Exception e){
			}
			listWagonWheelRun.add(run);
		}
		cursor.close();
		db.close();
		return listWagonWheelRun;
	}
	
	public ArrayList<String> getCordinateRuns(String matchId, String teamId,
			String PlayerName) {
		ArrayList<String> listWagonWheelRun = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Applies the same "+" removal and trim as the name-filtered getCordinates. Unlike the
		// two-argument overload, zero coordinates are kept.
		String PlayerName1 = PlayerName.replace("+", "").trim();
		String run = "";
		String q  = "SELECT "+DBHelper.XY_RUN+" FROM "+DBHelper.TABLE_COORDINATE+" INNER JOIN "+DBHelper.TABLE_PLAYER+" ON "+DBHelper._PLAYER_ID+"="+DBHelper.XY_PLAYER_ID+" WHERE "+DBHelper.XY_MATCH_ID+"=? AND "+DBHelper.XY_TEAM_ID+"=? AND PlayerName=?";
		Cursor cursor = db.rawQuery(q,new String[] { matchId, teamId, PlayerName1 });
		while (cursor.moveToNext()) {
						
			
			try{
				run = cursor.getString(0);
				}
			catch(Exception e){
			}
			listWagonWheelRun.add(run);
		}
		cursor.close();
		db.close();
		return listWagonWheelRun;
	}
	

	/**
	 * Returns all the team's shots in the match as an x-to-y map. Shots sharing an x collapse to
	 * one entry, as in the name-filtered overload, and zero coordinates are kept.
	 */
	public Map<Float, Float> getCordinates(String matchId, String teamId) {
		Map<Float, Float> map = new HashMap<Float, Float>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "SELECT " + DBHelper.XY_X_AXIS + ","
				+ DBHelper.XY_Y_AXIS + " FROM " + DBHelper.TABLE_COORDINATE
				+ " INNER JOIN " + DBHelper.TABLE_PLAYER + " ON "
				+ DBHelper._PLAYER_ID + "=" + DBHelper.XY_PLAYER_ID + " WHERE "
				+ DBHelper.XY_MATCH_ID + "=? AND "
				+ DBHelper.XY_TEAM_ID + "=?";
		Cursor cursor = db.rawQuery(query, new String[] { matchId, teamId });

		while (cursor.moveToNext()) {
			float x = 0;
			float y = 0;
			try {
				x = cursor.getFloat(0);
				y = cursor.getFloat(1);
			} catch (Exception e) {
			}
			map.put(x, y);
		}
		cursor.close();
		db.close();
		return map;
	}
	
	/**
	 * Returns the raw coordinate rows of the match with every field read as text, in the order
	 * SQLite returns them.
	 */
	public ArrayList<Coordinates> getCordinates(String matchId) {
		ArrayList<Coordinates> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		String query = "SELECT * FROM "+DBHelper.TABLE_COORDINATE+" WHERE "+
		DBHelper.XY_MATCH_ID+"=?";
		Cursor cursor = db.rawQuery(query,new String[] { matchId });
		
		if(cursor.getCount()>0){
			list = new ArrayList<Coordinates>();
		}
		while (cursor.moveToNext()) {
			Coordinates row = new Coordinates();
			
			row.xy_match_id = cursor.getString(cursor.getColumnIndex(DBHelper.XY_MATCH_ID));
			row.xy_player_id = cursor.getString(cursor.getColumnIndex(DBHelper.XY_PLAYER_ID));
			row.xy_run = cursor.getString(cursor.getColumnIndex(DBHelper.XY_RUN));
			row.xy_team_id = cursor.getString(cursor.getColumnIndex(DBHelper.XY_TEAM_ID));
			row.xy_x_axis = cursor.getString(cursor.getColumnIndex(DBHelper.XY_X_AXIS));
			row.xy_y_axis = cursor.getString(cursor.getColumnIndex(DBHelper.XY_Y_AXIS));
			list.add(row);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * Returns the team name for one id, or "" when the id is unknown, where getTeamNameById
	 * returns null.
	 */
	public String getTeamWon(String teamId) {
		String team = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String query = "SELECT " + DBHelper.TEAM_NAME + " FROM "
				+ DBHelper.TABLE_TEAM + " WHERE " + DBHelper._TEAM_ID + "=?";
		Cursor cursor = db.rawQuery(query, new String[] { teamId });

		while (cursor.moveToNext()) {

			team = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return team;
	}

	
	/**
	 * Returns the players of every team row with this name. getTeamId inserts a fresh team row per
	 * call, so a name used for several matches maps to several team ids, and the players of all of
	 * them are returned together.
	 */
	public ArrayList<Player> getExistingTeam(String teamName){
		ArrayList<Player> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
	
		String query = "Select TABLE_PLAYER.* FROM TABLE_PLAYER,TABLE_TEAM WHERE _TeamID=PlayerTeamID AND TeamName=?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(teamName) });
	
		if(cursor.getCount()>0){
			list = new ArrayList<Player>();
		}
		while (cursor.moveToNext()) {
			Player player = new Player();

			player._playerID = cursor.getString(cursor
					.getColumnIndex(DBHelper._PLAYER_ID));
			player.playerName = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NAME));
			player.playerTeamID = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TEAM_ID));
			player.playerNo = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NO));
			player.playerType = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TYPE));
			list.add(player);
		}

		cursor.close();
		db.close();
		return list;
	}

	
	/**
	 * Returns players whose team id equals Teamid. The join also requires the team row to exist,
	 * so players whose team row has been deleted are not returned.
	 */
	public ArrayList<Player> getExistingTeam1(String Teamid){
		ArrayList<Player> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
	
		
		String query = "Select TABLE_PLAYER.* FROM TABLE_PLAYER,TABLE_TEAM WHERE _TeamID=PlayerTeamID AND _TeamID=?";
		Cursor cursor = db.rawQuery(query, new String[] { Teamid });
	
		if(cursor.getCount()>0){
			list = new ArrayList<Player>();
		}
		while (cursor.moveToNext()) {
			Player player = new Player();

			player._playerID = cursor.getString(cursor
					.getColumnIndex(DBHelper._PLAYER_ID));
			player.playerName = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NAME));
			player.playerTeamID = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TEAM_ID));
			player.playerNo = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_NO));
			player.playerType = cursor.getString(cursor
					.getColumnIndex(DBHelper.PLAYER_TYPE));
			list.add(player);
		}

		cursor.close();
		db.close();
		return list;
	}
}
