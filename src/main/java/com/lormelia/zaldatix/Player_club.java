/*
 * Plain holder of three strings: a player's name, type and number.
 */
package com.lormelia.zaldatix;

public class Player_club {

    String playerName_c;
    String playerType_c;
    String playerNo_c;
}
