/*
 * Holds the app-wide cache of all matches, the current match, and the current match's two player
 * lists, and sends every database read and write through SQLAdapter. loadMatch runs at startup and
 * after each successful insert or delete. It takes the first match returned as the current one and
 * loads both teams by their ids. loadNextMatch switches the current match by index, and the other
 * methods either refresh this cache after a successful write or pass the call straight through.
 */
package com.lormelia.zaldatix;

import android.support.multidex.MultiDexApplication;

import java.util.ArrayList;

public class MyApplication extends MultiDexApplication {
 
    public boolean addMode;
    private ArrayList<Player> teamA = null;
    private ArrayList<Player> teamB = null;
    private ArrayList<Match> matches = null;
    private Match match;
    private String mCurrentTeam = null;
	private Bowling bowling;
    public static final String TEAM_A ="A";
    public static final String TEAM_B ="B";
 
    
    public ArrayList<Match> getAllMatches(){
    	return matches;
    }
    
    public Match getMatchDetail(){
    	return match;
    }
    public ArrayList<Player> getTeam(String team){
    	// Compares by reference, so only TEAM_A or an identical interned "A" literal selects
    	// teamA; any other value, null included, gives teamB.
    	return team == TEAM_A ? teamA : teamB;
    }
	/**
	 * The index must be within matches. The current side in mCurrentTeam is left unchanged.
	 */
	public void loadNextMatch(int index){
		match = matches.get(index);
		loadTeams();
	}
	public String getCurrentTeam(){
		return mCurrentTeam;
	}
	public void setCurrentTeam(String currentTeam) {
		mCurrentTeam = currentTeam;
	}
    @Override
    public void onCreate() {
        super.onCreate();
        loadMatch();
    }
    
	/**
	 * The cached match changes only when the database update succeeds, so the cache and the
	 * database stay in step.
	 */
	public boolean updateTossDetail(String tossWinnerId, String batFirstId) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		boolean success = adapter.updateTossDetail(match._match_id, tossWinnerId, batFirstId);
		if(success){
			match.match_toss = tossWinnerId;
			match.match_bat_first = batFirstId;
		}
		return success;
	}
	
	/**
	 * After a successful insert the whole cache is reloaded, so the current match becomes the
	 * first one returned, not necessarily the one just inserted.
	 */
	public boolean InsertMatchDetail(Match match) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		if (adapter.InsertMatchDetail(match)) {
			loadMatch();
			return true;
		} 
		return false;
	}
	
	public void loadMatch() {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		// A null result clears all cached state. A non-null list is expected to hold at least one
		// match for get(0).
		matches = adapter.getMatchDetail();
		if (matches != null) {
			match = matches.get(0);
			loadTeams();
			setCurrentTeam(TEAM_A);
		}else{
			mCurrentTeam = null;
			match = null;
			teamA =  null;
			teamB = null;
		}

	}
	
    public boolean InsertTeamDetail(ArrayList<Player> listPlayers){
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
        if(adapter.InsertTeamDetail(listPlayers)){
        	loadTeams();
        	return true;
        }
        return false;
    }
	
	public boolean updateBattingDetail(Batting batting) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		return adapter.updateBattingDetail(batting);
	}
	public boolean updateCoOrdinateDetail(Coordinates cd) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		return adapter.updateCoordinates(cd);
		
	}
	
	public Boolean updateBowlingDetail(Bowling bowling) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		return adapter.updateBowlingDetail(bowling);
	}
	
	public ArrayList<Score> getScoreDetail(String inningId) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		// Uses the current match's id, so a match must be loaded.
		return adapter.getScoreDetail(match._match_id,inningId);
	}
	public boolean updateScore(Score score) {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		return adapter.updateScore(score);
	}
	
	public String getTeamName(String team){
		return team == TEAM_A ? match.match_team_a : match.match_team_b;
	}
	public String getTeamId(String team){
		return team == TEAM_A ? match.first_team_id : match.second_team_id;
	}
	
	public void loadTeams() {
		if(match != null){
			SQLAdapter adapter = new SQLAdapter(getApplicationContext());
			teamA = adapter.getTeamDeatail(match.first_team_id);
			teamB = adapter.getTeamDeatail(match.second_team_id);
		}
		else{
			teamA = null;
			teamB = null;
		}
	}
	
	/**
	 * Returns true whether or not the delete succeeded; the cache is reloaded only on success.
	 */
	public boolean deleteMatch() {
		SQLAdapter adapter = new SQLAdapter(getApplicationContext());
		if(adapter.deleteMatch(match)){
			loadMatch();
		}
		return true;
	}
}
