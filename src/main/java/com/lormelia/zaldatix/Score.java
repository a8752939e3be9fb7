/*
 * Plain record whose fields, all Strings, hold a ball number, runs, statuses, player, team, inning
 * and match ids, x and y coordinates and a timestamp; nothing here parses or checks them.
 */
package com.lormelia.zaldatix;

public class Score {
    String _st_ball_no;
    String st_run;
    String st_ball_status;
    String st_bowling_player_id;
    String st_first_team_id;
    String st_second_team_id;
    String st_inning_id;
    String st_hit_status;
    String st_striker_player_id;
    String st_non_striker_player_id;
    String st_co_x_axis;
    String st_co_y_axis;
    String st_over_throw;
    String st_bowler_over;
    String st_out_status;
    String st_who_got_out;
    String st_field_player1_id;
    String st_field_player2_id;
    String st_match_id;
    String st_maden_over;
    String st_TimeStamp;
}
