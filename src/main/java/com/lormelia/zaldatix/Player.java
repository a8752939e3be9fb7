/*
 * Mutable record for one player; TeamDetailActivity fills name, type, number, team id.
 */
package com.lormelia.zaldatix;

public class Player {

    String playerName;
    String playerType;
    String playerTeamID;
    String _playerID;
    String playerNo;
    int runs;
    int balls;
    boolean out;
}
