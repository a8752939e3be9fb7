package com.lormelia.zaldatix;

/**
 * One row of the match table; every field is the column's text and stays null until it is set.
 */
public class Match {

    /**
     * Ids, date and overs are text too, so compare them as strings, e.g. "1".
     */
    String _match_id;
    String first_team_id;
    String second_team_id;
    String match_team_a;
    String match_team_b;
    String match_tournament;
    String match_type;
    String match_location;
    String match_bat_first;
    String match_toss;
    String match_won;
    String match_date;
    String match_no_over;
    String match_mom;
}
