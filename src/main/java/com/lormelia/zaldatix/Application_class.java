/*
 * Keeps app-wide state in static fields that fragments read and assign directly; the strings start
 * null and the three lists empty, since onCreate only calls the superclass.
 */
package com.lormelia.zaldatix;

import android.app.Application;

import java.util.ArrayList;

public class Application_class extends Application
{
    static String from,from_spinner,pos1,pos2,add_new_club,from_clubs,Club,name_club,Club_A,Club_B,id_match,existing_team;
    static ArrayList<Arraylist_club> clubArrayList=new ArrayList<Arraylist_club>();
    static ArrayList<Arraylist_club> teamA=new ArrayList<Arraylist_club>();
    static ArrayList<Arraylist_club> teamB=new ArrayList<Arraylist_club>();
    static int inn;


    @Override
    public void onCreate()
    {
        super.onCreate();

    }
}
