package com.lormelia.zaldatix;

/**
 * Holds the date and overs picked on the match form, and the clubs picked for the two teams.
 */
public class Date_class {

    /**
     * All four are kept as the text given, with no parsing or checking, and stay null until set.
     */
    private String date, overs, team_A, team_B;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOvers() {
        return overs;
    }

    public void setTeam_A(String team_A) {
        this.team_A = team_A;
    }

    public void setTeam_B(String team_B) {
        this.team_B = team_B;
    }
}
