/*
 * Imports one exported match from a fixed file in the public Downloads folder: the JSON sections
 * are parsed with Gson and written to the local database under local match, team and player ids.
 * readData reads and parses the file, then calls saveMatch. saveMatch passes the match to
 * InsertMatchDetail twice. The first pass is without ids, so that getMatchIds can read back the
 * latest local match and map the file's two team ids to its ids; the second pass carries those
 * ids. Players are then stored, and scores, batting, bowling and coordinates are rewritten through
 * the teamId and playerId maps before each row is saved. Parsed sections and maps live in instance
 * fields between these steps, so one instance serves one import.
 */
package com.lormelia.zaldatix;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImportMatch {

    /**
     * File player id to locally numbered id, filled by getNewPlayerIds.
     */
    Map<String, String> playerId = new HashMap<String, String>();
    /**
     * File team id to the team id of the latest local match, filled by getMatchIds.
     */
    Map<String, String> teamId = new HashMap<String, String>();
    JSONObject objMatch;
    Match match;
    ArrayList<Score> score;
    ArrayList<Player> players;
    ArrayList<DuckWorthLewis> dl;
    /**
     * batting and bowling start empty, so saveMatch can loop over them even when their section is
     * absent.
     */
    ArrayList<Batting> batting = new ArrayList<Batting>();
    ArrayList<Bowling> bowling = new ArrayList<Bowling>();
    /**
     * Stays null when the file has no coordinate section; saveMatch catches the resulting failure.
     */
    ArrayList<Coordinates> cordinate;
    String matchId;
    MyApplication app;
    Context ctx;

    public ImportMatch(Context ctx) {
        this.ctx = ctx;
        app = (MyApplication) ctx.getApplicationContext();
    }

    /**
     * Returns false when the file is missing or fails to parse. Otherwise the match is saved, the
     * file is deleted and true is returned.
     */
    public boolean readData() {
        boolean isImport = false;
        // Only this one file name in the Downloads directory is ever read.
        File infile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ZaldaTix.spjson");
        if (!infile.exists()) {
            return false;
        } else {
            StringBuilder inputStringBuilder = new StringBuilder();
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(infile));
                // readLine strips line breaks, so the lines are joined with nothing between them
                // before parsing.
                String line = bufferedReader.readLine();
                while (line != null) {
                    inputStringBuilder.append(line);
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                objMatch = new JSONObject(inputStringBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // A read or JSON syntax error returns false and leaves the file in place.
                return false;
            }

            try {
                // JSONObject.get throws for a missing key, so a file without "match" fails here
                // and readData returns false.
                match = new Gson().fromJson(objMatch.get("match").toString(), Match.class);

                // "players" is also fetched without a local catch, so a missing key fails the
                // whole import; a value that is not an array fails the cast the same way.
                JSONArray jArr = (JSONArray) objMatch.get("players");
                if (jArr != null) {
                    Gson gson = new Gson();
                    Player[] objResponse = gson.fromJson(jArr.toString(),
                            Player[].class);
                    players = new ArrayList<Player>();
                    for (Player object : objResponse) {
                        players.add(object);
                    }
                }
                jArr = null;
                // For the remaining sections a missing key is caught locally and jArr stays null,
                // so only that section is skipped.
                try {
                    jArr = (JSONArray) objMatch.get("score");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jArr != null) {
                    Gson gson = new Gson();
                    Score[] objResponse = gson.fromJson(jArr.toString(),
                            Score[].class);
                    score = new ArrayList<Score>();
                    for (Score object : objResponse) {
                        score.add(object);
                    }
                }
                jArr = null;
                try {
                    jArr = (JSONArray) objMatch.get("batting");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jArr != null) {
                    Gson gson = new Gson();
                    Batting[] objResponse = gson.fromJson(jArr.toString(),
                            Batting[].class);
                    batting = new ArrayList<Batting>();
                    for (Batting object : objResponse) {
                        // Batting rows whose player id is "12" or "24" are dropped and never
                        // saved.
                        if (!object.mpbt_player_id.equals("12") && !object.mpbt_player_id.equals("24")) {
                            batting.add(object);
                        }
                    }
                }
                jArr = null;
                try {
                    jArr = (JSONArray) objMatch.get("bowling");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jArr != null) {
                    Gson gson = new Gson();
                    Bowling[] objResponse = gson.fromJson(jArr.toString(),
                            Bowling[].class);
                    bowling = new ArrayList<Bowling>();
                    for (Bowling object : objResponse) {
                        bowling.add(object);
                    }
                }
                jArr = null;
                try {
                    jArr = (JSONArray) objMatch.get("coordinate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jArr != null) {
                    Gson gson = new Gson();
                    Coordinates[] objResponse = gson.fromJson(jArr.toString(),
                            Coordinates[].class);
                    cordinate = new ArrayList<Coordinates>();
                    for (Coordinates object : objResponse) {
                        cordinate.add(object);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // A section whose key is missing stays unfilled: score and coordinate null, batting
            // and bowling empty.
            saveMatch();
            isImport = true;
            // The file is deleted only after saveMatch returns normally; an exception from saving
            // escapes readData and leaves the file for another attempt.
            if (infile.exists())
                infile.delete();
        }
        return isImport;
    }

    /**
     * Relies on getLastMatch returning the row just stored by saveMatch's first insert. If it
     * returns null, matchId and teamId stay unset, and later lookups give null.
     */
    private void getMatchIds() {
        SQLAdapter sql = new SQLAdapter(ctx);
        Match m = sql.getLastMatch();
        if (m != null) {
            matchId = m._match_id;
            teamId.put(match.first_team_id, m.first_team_id);
            teamId.put(match.second_team_id, m.second_team_id);
        }
    }

    /**
     * Takes the last player index for the first player's team and subtracts 23, then numbers the
     * players consecutively in list order. For example, an index of 123 gives the first player
     * "100" and the second "101". This needs at least one player, and it runs after
     * InsertTeamDetail, once the team ids in players are already local.
     */
    private void getNewPlayerIds() {
        SQLAdapter sql = new SQLAdapter(ctx);
        int id = sql.getLastPlayerIndex(players.get(0).playerTeamID) - 23;
        for (Player p : players) {
            playerId.put(p._playerID, String.valueOf(id++));
        }
    }

    private void saveMatch() {
        SQLAdapter sql = new SQLAdapter(ctx);
        Match m = new Match();
        // The first pass stores the file's own values for bat-first, toss and winner, with no ids.
        m._match_id = null;
        m.first_team_id = null;
        m.second_team_id = null;
        m.match_bat_first = match.match_bat_first;
        m.match_date = match.match_date;
        m.match_location = match.match_location;
        m.match_mom = match.match_mom;
        m.match_no_over = match.match_no_over;
        m.match_team_a = match.match_team_a;
        m.match_team_b = match.match_team_b;
        m.match_toss = match.match_toss;
        m.match_tournament = match.match_tournament;
        m.match_type = match.match_type;
        m.match_won = match.match_won;
        app.InsertMatchDetail(m);
        // Must follow the first InsertMatchDetail, so that the latest match is this import.
        getMatchIds();
        m._match_id = matchId;
        // "NR" is kept as is; any other value is translated through teamId. An unmatched bat-first
        // or toss becomes null, while an unmatched winner falls back to the file value. For
        // example, match_won "7" with teamId {"7"→"31"} gives "31", and with no such key it stays
        // "7".
        if (!match.match_bat_first.equals("NR"))
            m.match_bat_first = teamId.get(match.match_bat_first);
        if (!match.match_toss.equals("NR"))
            m.match_toss = teamId.get(match.match_toss);
        if (!match.match_won.equals("NR"))
            m.match_won = teamId.get(match.match_won);
        if (!match.match_won.equals("NR") && m.match_won == null)
            m.match_won = match.match_won;

        m.first_team_id = teamId.get(match.first_team_id);
        m.second_team_id = teamId.get(match.second_team_id);
        app.InsertMatchDetail(m);

        for (int i = 0; i < players.size(); i++) {
            // A missing playerNo becomes the player's list position as text, e.g. "2" for the
            // third player.
            players.get(i).playerNo = (players.get(i).playerNo == null) ? ("" + i) : players.get(i).playerNo;
            // Team ids are made local before InsertTeamDetail, and getNewPlayerIds later looks up
            // the player index with this local id.
            players.get(i).playerTeamID = teamId.get(players.get(i).playerTeamID);
        }
        app.InsertTeamDetail(players);
        // The score, batting, bowling and coordinate rows are all saved only when the file had a
        // score section; without one, only the match and the players are stored.
        if (score != null) {
            getNewPlayerIds();
            for (Score s : score) {
                s.st_striker_player_id = playerId.get(s.st_striker_player_id);
                s.st_non_striker_player_id = playerId.get(s.st_non_striker_player_id);
                s.st_bowling_player_id = playerId.get(s.st_bowling_player_id);
                // Dismissed batsman and fielders become "" when unmapped, whereas striker,
                // non-striker and bowler become null.
                s.st_who_got_out = playerId.get(s.st_who_got_out) == null ? "" : playerId.get(s.st_who_got_out);
                s.st_field_player1_id = playerId.get(s.st_field_player1_id) == null ? "" : playerId.get(s.st_field_player1_id);
                s.st_field_player2_id = playerId.get(s.st_field_player2_id) == null ? "" : playerId.get(s.st_field_player2_id);

                s.st_match_id = matchId;
                s.st_first_team_id = teamId.get(s.st_first_team_id);
                s.st_second_team_id = teamId.get(s.st_second_team_id);
                sql.updateScoreFromImport(s);
            }
            for (Batting b : batting) {
                b.mpbt_match_id = matchId;
                b.mpbt_team_id = teamId.get(b.mpbt_team_id);
                b.mpbt_player_id = playerId.get(b.mpbt_player_id);
                sql.updateBattingDetail(b);
            }
            for (Bowling b : bowling) {
                b.mpb_match_id = matchId;
                b.mpb_team_id = teamId.get(b.mpb_team_id);
                b.mpb_player_id = playerId.get(b.mpb_player_id);
                sql.updateBowlingDetail(b);
            }
            try {
                // When cordinate is null, or any row fails to save, the exception is swallowed and
                // the remaining coordinates are not stored.
                for (Coordinates c : cordinate) {
                    c.xy_match_id = matchId;
                    c.xy_team_id = teamId.get(c.xy_team_id) == null ? "" : teamId.get(c.xy_team_id);
                    c.xy_player_id = playerId.get(c.xy_player_id) == null ? "" : playerId.get(c.xy_player_id);
                    sql.updateCoordinates(c);
                }
            } catch (Exception e) {

            }
        }
    }
}
