/*
 * String-only fields, which ExportMatch writes to JSON through Gson.
 */
package com.lormelia.zaldatix;

public class Coordinates {
    String xy_run,xy_x_axis,xy_y_axis,xy_team_id,xy_player_id,xy_match_id;
}
