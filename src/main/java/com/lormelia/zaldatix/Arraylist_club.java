/*
 * Mutable record for one roster row: number, player name, player type, saved flag and club name,
 * all strings stored as given, with a getter and setter for each. Add_new_clubs2 marks its blank
 * entry row with saved "no" and filled rows with "yes", and writes club_player_number directly
 * through package access when renumbering after a delete.
 */
package com.lormelia.zaldatix;

public class Arraylist_club
{
    /**
     * Nothing is checked for null; blank entry rows leave the player name null.
     */
    String club_player_number,club_player_name,club_player_type,club_saved,club_name;

    public Arraylist_club(String club_player_number, String club_player_name, String club_player_type, String club_saved, String club_name)
    {
        this.club_player_number = club_player_number;
        this.club_player_name = club_player_name;
        this.club_player_type = club_player_type;
        this.club_saved = club_saved;
        this.club_name = club_name;
    }

    public String getClub_player_number()
    {
        return club_player_number;
    }

    public void setClub_player_number(String club_player_number)
    {
        this.club_player_number = club_player_number;
    }

    public String getClub_player_name()
    {
        return club_player_name;
    }

    public void setClub_player_name(String club_player_name)
    {
        this.club_player_name = club_player_name;
    }

    public String getClub_player_type()
    {
        return club_player_type;
    }

    public void setClub_player_type(String club_player_type)
    {
        this.club_player_type = club_player_type;
    }

    public String getClub_saved()
    {
        return club_saved;
    }

    public void setClub_saved(String club_saved)
    {
        this.club_saved = club_saved;
    }

    public String getClub_name()
    {
        return club_name;
    }

    public void setClub_name(String club_name)
    {
        this.club_name = club_name;
    }
}
