/*
 * Plain holder of thirteen package-visible String fields, with no methods.
 */
package com.lormelia.zaldatix;

public class Batting
{
    String mpbt_match_id,mpbt_runs,mpbt_balls,mpbt_four,mpbt_six,mpbt_team_id,mpbt_player_id,mpbt_out,mpbt_inning,mpbt_one,mpbt_two,mpbt_three,mpbt_five;
}
