/*
 * Plain holder of eleven package-visible String fields, with no methods.
 */
package com.lormelia.zaldatix;

public class Bowling
{
    String mpb_team_id,mpb_run,mpb_wicket,mpb_over,mpb_maden_over,mpb_no_ball,mpb_wide,mpb_match_id,mpb_inning,mpb_player_id,mpb_over_throw;
}
