package com.lormelia.zaldatix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the launcher activity as a user would and drives it. */
class Host {

    /** Statics live on between tests of one sandbox; a new start begins from the app's first state. */
    static MainActivity start() {
        // Reset before the activity is built. setupActivity runs create, start and resume, and
        // those would otherwise see the previous test's values.
        CarouselMain.firstTimeStart = true;
        CarouselMain.curPosition = 0;
        Application_class.teamA = new ArrayList<Arraylist_club>();
        Application_class.teamB = new ArrayList<Arraylist_club>();
        Application_class.id_match = null;
        // Called before setupActivity, so the activity is created after the stored data has been
        // loaded.
        app().loadMatch();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks queued on the main looper, so the first screen is in place when the
        // caller gets the activity.
        idle();
        return activity;
    }

    /** Saves a team sheet as TeamDetailActivity saves it: row 1 captain "*", row 2 keeper "\u2020", row 12 an extra. */
    static void sheet(String teamId, String[] names) {
        // names needs at least 12 entries. Index 0 is row 1, so names[0] "Ann" becomes "Ann*" with
        // playerNo "1".
        ArrayList<Player> list = new ArrayList<Player>();
        for (int i = 0; i < 12; i++) {
            Player p = new Player();
            p.playerName = names[i] + (i == 0 ? "*" : i == 1 ? "\u2020" : "");
            p.playerType = i == 0 ? "Batsman/Cap" : i == 1 ? "WK/Batsman" : i == 11 ? "extra" : "Batsman";
            p.playerNo = String.valueOf(i + 1);
            p.playerTeamID = teamId;
            list.add(p);
        }
        app().InsertTeamDetail(list);
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the slide menu from the title bar and taps the row with this label. */
    static void menu(MainActivity activity, String label) {
        MainActivity.slide.performClick();
        idle();
        ListView list = (ListView) activity.findViewById(com.lormelia.slidemenu.R.id.menu_listview);
        // label must match a MENU entry exactly. Otherwise indexOf gives -1 and no valid row is
        // clicked.
        int position = java.util.Arrays.asList(MainActivity.MENU).indexOf(label);
        // A fresh row view is built only to pass to the click. The position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.description);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts of the visible text views below a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE both skip the whole subtree, so hidden texts never appear in the
        // result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so button and edit-field texts are collected too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
