package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Matches: new match, edit, team sheets, delete, toss, club players for a team. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that the team sheet shows all 12 rows
public class MatchesTest {

    static final String FILL = "Please fill all required Fields";
    static final String UNIQUE = "Captain and Keeper should be unique";

    /** Host.start with this test's statics reset and the device clock at the real time. */
    static MainActivity start() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        TeamDetailActivity.flagPlayer = 0;
        CarouselMain.check = 0;
        Application_class.Club_A = Application_class.Club_B = Application_class.from_spinner = null;
        return Host.start();
    }

    static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
    }

    /** A stored match dated today or later, with both team sheets (row 0 captain, row 1 keeper). */
    static Match stored(String tournament, int day) {
        MyApplication app = Host.app();
        app.InsertMatchDetail(MyApplicationTest.match(tournament, "Lions", "Tigers", day(day)));
        Match m = app.getAllMatches().get(app.getAllMatches().size() - 1);
        for (String team : new String[] {m.first_team_id, m.second_team_id}) {
            ArrayList<Player> list = new ArrayList<Player>();
            for (int i = 0; i < 12; i++) {
                Player p = new Player();
                p.playerName = team + "-" + i;
                p.playerNo = "" + i;
                p.playerType = i == 0 ? "Batsman/Cap" : i == 1 ? "WK/Batsman" : "Bowler";
                p.playerTeamID = team;
                list.add(p);
            }
            app.InsertTeamDetail(list);
        }
        return m;
    }

    static void type(MainActivity root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void form(MainActivity a, String tournament, String teamA, String overs) {
        type(a, R.id.torunamentTitle, tournament);
        type(a, R.id.team_A_Name, teamA);
        type(a, R.id.team_B_Name, "Tigers");
        type(a, R.id.matchLocation, "Oval");
        if (overs != null) {
            type(a, R.id.tvOverEntered, overs);
        }
    }

    /** Taps the date, moves the picker this many days from today, presses Done. */
    static void pickDate(MainActivity a, int fromToday) {
        Host.click(a, R.id.matchDate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().plusDays(fromToday);
        ((DatePicker) dialog.findViewById(R.id.datePicker_Match))
                .updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.findViewById(R.id.btnImport1).performClick();
        Host.idle();
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(MainActivity a, int i) {
        return ((GridView) a.findViewById(R.id.gridViewTeamDetail)).getChildAt(i);
    }

    /** Sets the player type of the sheet's rows (from row 0) to these positions of playerType. */
    static void types(MainActivity a, int... positions) {
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) row(a, i).findViewById(R.id.spinnerPlayerType)).setSelection(positions[i]);
        }
        Host.idle();
    }

    static void save(MainActivity a) {
        Host.click(a, R.id.buttonUpdateDetails);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        Host.idle();
    }

    /** The home card of this tournament. */
    static View card(MainActivity a, String tournament) {
        ViewGroup pager = StartTest.pager(a);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Host.texts(pager.getChildAt(i)).contains(tournament)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError(tournament);
    }

    @Test
    public void newMatchThenTeamASheetThenTeamBSheetThenHome() {
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        form(a, "Cup", "Lions", null);
        pickDate(a, 0);
        Host.click(a, R.id.btnUpdateMatchDetail);

        assertEquals("Team Detail : Lions", text(a, R.id.textViewTeamTitle));
        types(a, 4, 3);
        save(a);
        assertEquals("Team Detail : Tigers", text(a, R.id.textViewTeamTitle));
        types(a, 7);
        save(a);

        assertTrue(Host.screen(a) instanceof CarouselMain);
        String date = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US)
                .format(LocalDate.now());
        assertTrue(Host.texts(StartTest.pager(a)).containsAll(List.of("Cup", "Lions", "Tigers", date)));
        Match m = Host.app().getMatchDetail();
        assertEquals(List.of("T20", "20", "Oval", day(0)), List.of(m.match_type, m.match_no_over,
                m.match_location, m.match_date));
        assertEquals(12, Host.app().getTeam(MyApplication.TEAM_A).size());
        assertEquals("Player - B:0*\u2020", Host.app().getTeam(MyApplication.TEAM_B).get(0).playerName);
    }

    @Test
    public void matchFormRefusesMissingFieldsZeroOversAndPastDate() {
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        form(a, "Cup", "Lions", null);
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals("no date", FILL, toast());

        pickDate(a, -1);
        assertEquals("You are selecting previous date than current date", toast());
        assertEquals("Pick Date", text(a, R.id.matchDate));
        pickDate(a, 1);
        assertEquals(day(1), text(a, R.id.matchDate));

        type(a, R.id.team_B_Name, " ");
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals(FILL, toast());
        ((Spinner) a.findViewById(R.id.SpinnerMatchType)).setSelection(2);
        Host.idle();
        form(a, "Cup", "Lions", "0");
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals(FILL, toast());
        assertTrue(Host.screen(a) instanceof MatchDetail);
        assertNull(Host.app().getAllMatches());
    }

    @Test
    public void customOversFromTheCustomDialog() {
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        ((Spinner) a.findViewById(R.id.SpinnerMatchType)).setSelection(2);
        Host.idle();
        Spinner overs = (Spinner) a.findViewById(R.id.spinnerOvers);
        overs.setSelection(2);
        Host.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.enterNOOvers)).setText("15");
        dialog.findViewById(R.id.btnDone).performClick();
        Host.idle();
        assertEquals("15", overs.getSelectedItem());
        form(a, "Cup", "Lions", null);
        pickDate(a, 0);
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals("Custom", Host.app().getMatchDetail().match_type);
        assertEquals("15", Host.app().getMatchDetail().match_no_over);
    }
}
