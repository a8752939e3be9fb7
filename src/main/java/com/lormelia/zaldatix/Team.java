/*
 * Holds a player's name, type, team id and id, like Player.
 */
package com.lormelia.zaldatix;

public class Team {
    String playerName;
    String playerType;
    String playerTeamID;
    String _playerID;
}
