/*
 * Two string fields, a match id and a score, which ExportMatch serialises.
 */
package com.lormelia.zaldatix;

public class DuckWorthLewis {
    String dl_match_id, dl_newScore;
}
