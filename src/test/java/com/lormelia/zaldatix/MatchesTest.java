/*
 * UI tests that drive MainActivity through Robolectric as a user would: filling the new-match
 * form, saving both team sheets, deleting a match from its home card, running the toss and picking
 * club players for a team. Each test first calls start, which resets the statics these screens
 * keep and sets the device clock, and it may seed the database beforehand through stored or add.
 * Taps go through Host and the small helpers here. Results are read back from toasts, alert
 * dialogs, the screen in the description container and the rows MyApplication returns.
 */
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
import android.widget.AutoCompleteTextView;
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

    /**
     * Toast text the match form shows when it refuses to save.
     */
    static final String FILL = "Please fill all required Fields";
    /**
     * Toast text the team sheet shows unless exactly one row is captain and exactly one is keeper,
     * as the tests below check.
     */
    static final String UNIQUE = "Captain and Keeper should be unique";

    /** Host.start with this test's statics reset and the device clock at the real time. */
    static MainActivity start() {
        // The tests compute today with LocalDate.now, so the Robolectric clock is set to the real
        // time; otherwise the app's past-date and future-date checks would judge dates against a
        // different day.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // These statics outlive a test in the same sandbox, so they go back to their starting
        // values here, and Host.start then resets the rest.
        TeamDetailActivity.flagPlayer = 0;
        CarouselMain.skipStoredOvers = 0;
        Application_class.Club_A = Application_class.Club_B = Application_class.from_spinner = null;
        return Host.start();
    }

    /**
     * Formats a date as day/month/year without padding, the form the date field shows and
     * match_date stores; for example 5 March 2025 gives "5/3/2025".
     */
    static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
    }

    /** A stored match dated today or later, with both team sheets (row 0 captain, row 1 keeper). */
    static Match stored(String tournament, int day) {
        MyApplication app = Host.app();
        // NR as the result keeps the match startable, unlike the finished and abandoned results
        // used in a later test.
        Match m = add(tournament, day, "NR");
        for (String team : new String[] {m.first_team_id, m.second_team_id}) {
            ArrayList<Player> list = new ArrayList<Player>();
            for (int i = 0; i < 12; i++) {
                Player p = new Player();
                // Names are the team id plus the row index and carry no captain or keeper marks,
                // so a later save that appends "*" or the dagger shows up in the stored name.
                p.playerName = team + "-" + i;
                p.playerNo = "" + i;
                // Row 0 is captain and row 1 keeper, which is what a valid sheet needs; the other
                // ten rows are bowlers, and no row is typed extra.
                p.playerType = i == 0 ? "Batsman/Cap" : i == 1 ? "WK/Batsman" : "Bowler";
                p.playerTeamID = team;
                list.add(p);
            }
            app.InsertTeamDetail(list);
        }
        return m;
    }

    static Match add(String tournament, int day, String won) {
        // The date is relative to today, so a positive offset makes a future match.
        Match m = MyApplicationTest.match(tournament, "Lions", "Tigers", day(day));
        m.match_won = won;
        Host.app().InsertMatchDetail(m);
        // The stored row is returned rather than m, because the tests need the ids the database
        // holds; the last listed match is taken as the one just inserted.
        return Host.app().getAllMatches().get(Host.app().getAllMatches().size() - 1);
    }

    static void type(MainActivity root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Team B is always Tigers and the location is always Oval. A null overs value leaves the
     * form's default, which the first test shows is saved as 20.
     */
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
        // DatePicker months count from zero, so getMonthValue is reduced by one below; March, for
        // example, is passed as 2.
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
        // getChildAt sees only rows that are laid out, which is why the class asks for a tall
        // screen: on a short one the later rows would be null.
        return ((GridView) a.findViewById(R.id.gridViewTeamDetail)).getChildAt(i);
    }

    /** Sets the player type of the sheet's rows (from row 0) to these positions of playerType. */
    static void types(MainActivity a, int... positions) {
        // In these tests position 4 gives captain, 3 gives keeper, 7 gives both, 5 counts as a
        // captain and 0 gives a plain batsman, as the assertions on stored types and names show.
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) row(a, i).findViewById(R.id.spinnerPlayerType)).setSelection(positions[i]);
        }
        // One idle after all the selections lets the spinners' selection callbacks run before the
        // sheet is saved.
        Host.idle();
    }

    static void save(MainActivity a) {
        Host.click(a, R.id.buttonUpdateDetails);
    }

    /**
     * ShadowToast keeps the latest toast until it is reset, so an unchanged message can still come
     * from an earlier tap unless the test resets it first.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void answer(String message, int button) {
        // The message is checked first, so a button is pressed only on the dialog the test
        // expects.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        Host.idle();
    }

    /** The home card of this tournament. */
    static View card(MainActivity a, String tournament) {
        ViewGroup pager = StartTest.pager(a);
        // Only pages the pager has built are its children, so a test moves the pager to the card's
        // item first when the card may be far away. If no page matches, an AssertionError names
        // the tournament.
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
        // Saving a new match goes straight to team A's sheet, then to team B's, and only then to
        // the home carousel.
        Host.click(a, R.id.btnUpdateMatchDetail);

        assertEquals("Team Detail : Lions", text(a, R.id.textViewTeamTitle));
        // Row 0 as captain and row 1 as keeper make the smallest valid sheet.
        types(a, 4, 3);
        save(a);
        assertEquals("Team Detail : Tigers", text(a, R.id.textViewTeamTitle));
        // A keeper-captain in row 0 alone is valid, and its stored name takes both marks, as
        // checked below.
        types(a, 7);
        save(a);

        assertTrue(Host.screen(a) instanceof CarouselMain);
        // The card shows the date as two-digit day, short English month and year, for example
        // 05-Mar-2025, while match_date keeps the day(0) form.
        String date = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US)
                .format(LocalDate.now());
        assertTrue(Host.texts(StartTest.pager(a)).containsAll(List.of("Cup", "Lions", "Tigers", date)));
        Match m = Host.app().getMatchDetail();
        // T20 and 20 overs come from the form's defaults, because form was called with null overs.
        assertEquals(List.of("T20", "20", "Oval", day(0)), List.of(m.match_type, m.match_no_over,
                m.match_location, m.match_date));
        assertEquals(12, Host.app().getTeam(MyApplication.TEAM_A).size());
        // Untyped rows keep the sheet's default names; row 0 of team B got both marks from
        // position 7.
        assertEquals("Player - B:0*\u2020", Host.app().getTeam(MyApplication.TEAM_B).get(0).playerName);

        Host.click(a, R.id.btnAddNewMatch);
        form(a, "Plate", "Lions", null);
        pickDate(a, 0);
        Host.click(a, R.id.btnUpdateMatchDetail);
        types(a, 4, 3);
        save(a);
        types(a, 7);
        save(a);
        ViewGroup container = (ViewGroup) a.findViewById(R.id.description);
        // After a second new-match flow the container must hold one home screen, not one per flow.
        // Starting a match then replaces it with the toss screen alone.
        assertEquals("one home screen", 1, container.getChildCount());
        startOn(a, "Cup");
        assertTrue(Host.screen(a) instanceof TossActivity);
        assertEquals("only the toss screen", 1, container.getChildCount());
    }

    @Test
    public void matchFormRefusesMissingFieldsZeroOversAndPastDate() {
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        form(a, "Cup", "Lions", null);
        // No date has been picked, so the form refuses to save even though every text field is
        // filled.
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals("no date", FILL, toast());

        // Yesterday is refused with its own toast and the date label keeps its placeholder;
        // tomorrow is accepted.
        pickDate(a, -1);
        assertEquals("You are selecting previous date than current date", toast());
        assertEquals("Pick Date", text(a, R.id.matchDate));
        pickDate(a, 1);
        assertEquals(day(1), text(a, R.id.matchDate));

        // A single space counts as a missing value.
        type(a, R.id.team_B_Name, " ");
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals(FILL, toast());
        ((Spinner) a.findViewById(R.id.SpinnerMatchType)).setSelection(2);
        // Spinner position 2 is the Custom type, as the next test's stored match_type shows; with
        // it, zero overs is refused.
        Host.idle();
        form(a, "Cup", "Lions", "0");
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals(FILL, toast());
        assertTrue(Host.screen(a) instanceof MatchDetail);
        // getAllMatches returns null, not an empty list, when nothing is stored.
        assertNull(Host.app().getAllMatches());
    }

    @Test
    public void customOversFromTheCustomDialogThenFromTheList() {
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        ((Spinner) a.findViewById(R.id.SpinnerMatchType)).setSelection(2);
        Host.idle();
        Spinner overs = (Spinner) a.findViewById(R.id.spinnerOvers);
        // With the Custom type, overs position 2 opens a dialog for a typed count, and Done puts
        // the typed 15 into the spinner.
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

        Host.menu(a, "Match detail");
        overs = (Spinner) a.findViewById(R.id.spinnerOvers);
        // On reopening, position 2 holds 50 rather than the typed count, and saving takes that
        // list value.
        overs.setSelection(2);
        Host.idle();
        assertEquals("50", overs.getSelectedItem());
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals("a pick from the list", "50", Host.app().getMatchDetail().match_no_over);
    }

    @Test
    public void editTheCurrentMatchFromTheMenuUntilTheToss() {
        Match m = stored("Cup", 0);
        MainActivity a = start();
        Host.menu(a, "Match detail");
        assertEquals("Cup", text(a, R.id.torunamentTitle));
        type(a, R.id.torunamentTitle, "Shield");
        Host.click(a, R.id.btnUpdateMatchDetail);
        assertEquals("Shield", Host.app().getMatchDetail().match_tournament);
        // Editing updates the current match in place instead of adding a second one.
        assertEquals(1, Host.app().getAllMatches().size());

        // Once a toss is stored, the form is shown read-only.
        Host.app().updateTossDetail(m.first_team_id, m.second_team_id);
        Host.menu(a, "Match detail");
        for (int id : new int[] {R.id.torunamentTitle, R.id.team_A_Name, R.id.team_B_Name,
                R.id.matchLocation, R.id.matchDate, R.id.btnUpdateMatchDetail}) {
            assertFalse(a.findViewById(id).isEnabled());
        }
    }

    @Test
    public void teamSheetMarksCaptainAndKeeperAndIsTheMatchTeam() {
        stored("Cup", 0);
        MainActivity a = start();
        Host.menu(a, "Team A");
        assertEquals(12, ((GridView) a.findViewById(R.id.gridViewTeamDetail)).getCount());
        List<String> names = List.of("Ann", "Bob", "Cy");
        for (int i = 0; i < 3; i++) {
            EditText name = (EditText) row(a, i).findViewById(R.id.editTextPlayerName);
            // Focus comes first, as when a user taps the field, and then the new name is set.
            name.requestFocus();
            name.setText(names.get(i));
        }
        // Row 2 is set to plain Batsman. Row 11 is never touched, yet it is stored as extra.
        types(a, 4, 3, 0);
        save(a);
        // Saving team A's sheet opens team B's.
        assertEquals("Team Detail : Tigers", text(a, R.id.textViewTeamTitle));
        ArrayList<Player> team = Host.app().getTeam(MyApplication.TEAM_A);
        // The captain gets "*" and the keeper gets the dagger appended to the typed name.
        assertEquals(List.of("Ann*", "Bob\u2020", "Cy"), List.of(team.get(0).playerName,
                team.get(1).playerName, team.get(2).playerName));
        assertEquals(List.of("Batsman/Cap", "WK/Batsman", "Batsman", "extra"), List.of(team.get(0).playerType,
                team.get(1).playerType, team.get(2).playerType, team.get(11).playerType));
    }

    @Test
    public void teamSheetNeedsExactlyOneCaptainAndOneKeeper() {
        Match m = stored("Cup", 0);
        MainActivity a = start();
        Host.menu(a, "Team B");
        // Two plain rows leave no captain and no keeper, so the save is refused.
        types(a, 0, 0);
        save(a);
        assertEquals("none", UNIQUE, toast());
        types(a, 4, 3, 5);
        save(a);
        assertEquals("two captains", UNIQUE, toast());
        types(a, 7, 3, 0);
        save(a);
        assertEquals("two keepers", UNIQUE, toast());
        // None of the refused saves changed the stored sheet: row 0 still has the name that stored
        // gave it.
        assertEquals(m.second_team_id + "-0", Host.app().getTeam(MyApplication.TEAM_B).get(0).playerName);
        types(a, 7, 0, 0);
        save(a);
        assertEquals("keeper-captain alone is both", m.second_team_id + "-0*\u2020",
                Host.app().getTeam(MyApplication.TEAM_B).get(0).playerName);
    }

    @Test
    public void longPressOnTheCardAndYesDeletesTheMatch() {
        stored("Cup", 0);
        MainActivity a = start();
        // A long press on the home card asks for confirmation. No keeps the match; Yes deletes it,
        // after which the carousel shows its empty message.
        card(a, "Cup").performLongClick();
        answer("Are sure you want to delete the existing match details?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, Host.app().getAllMatches().size());
        card(a, "Cup").performLongClick();
        answer("Are sure you want to delete the existing match details?", DialogInterface.BUTTON_POSITIVE);
        assertNull(Host.app().getAllMatches());
        assertTrue(Host.texts(StartTest.pager(a)).contains("No match yet. Add a new match."));
    }

    static void startOn(MainActivity a, String tournament) {
        // Taps Start on that tournament's card, which opens the toss screen for a startable match.
        card(a, tournament).findViewById(R.id.btnStartMatch).performClick();
        Host.idle();
    }

    @Test
    public void tossConfirmedStoresTossAndBattingSideAndOpensScoring() {
        Match m = stored("Cup", 0);
        MainActivity a = start();
        startOn(a, "Cup");
        assertTrue(Host.screen(a) instanceof TossActivity);
        Host.click(a, R.id.buttonStartMatch);
        assertEquals("no winner", "Enter Toss Details :", toast());
        Host.click(a, R.id.ButtonTossTeamB);
        // Cleared so the next assertion proves that the second tap showed the toast again.
        ShadowToast.reset();
        Host.click(a, R.id.buttonStartMatch);
        assertEquals("no bat or bowl", "Enter Toss Details :", toast());
        // Team B won and chose to bowl, so team A, the first team, must bat first.
        Host.click(a, R.id.ButtonTossBowling);
        Host.click(a, R.id.buttonStartMatch);
        answer("Please Confirm start match?", DialogInterface.BUTTON_POSITIVE);

        Match now = Host.app().getMatchDetail();
        // The toss is written both to the current match and to the stored list.
        assertEquals(List.of(m.second_team_id, m.first_team_id), List.of(now.match_toss, now.match_bat_first));
        assertEquals(List.of(m.second_team_id, m.first_team_id), List.of(Host.app().getAllMatches().get(0)
                .match_toss, Host.app().getAllMatches().get(0).match_bat_first));
        assertTrue(Host.screen(a) instanceof ScoreActivity);
    }

    @Test
    public void tossCancelNoAndBattingChoice() {
        Match m = stored("Cup", 0);
        MainActivity a = start();
        startOn(a, "Cup");
        Host.click(a, R.id.ButtonCanccelToss);
        assertTrue(Host.screen(a) instanceof CarouselMain);
        startOn(a, "Cup");
        Host.click(a, R.id.ButtonTossTeamA);
        Host.click(a, R.id.ButtonTossBowling);
        // Bowling and then batting: the last choice counts, so team A, the winner, bats first.
        Host.click(a, R.id.ButtonTossBatting);
        Host.click(a, R.id.buttonStartMatch);
        answer("Please Confirm start match?", DialogInterface.BUTTON_NEGATIVE);
        // Answering No stores nothing and stays on the toss screen.
        assertEquals("NR", Host.app().getMatchDetail().match_toss);
        assertTrue(Host.screen(a) instanceof TossActivity);
        Host.click(a, R.id.buttonStartMatch);
        answer("Please Confirm start match?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("winner bats", m.first_team_id, Host.app().getMatchDetail().match_bat_first);
    }

    @Test
    public void startRefusesFinishedAbandonedFutureAndTeamlessMatches() {
        // Four matches in insert order: finished, abandoned, tomorrow's, and one with no team
        // sheets. The steps below rely on that order for pager items 0 to 3.
        add("Done", 0, "1");
        add("Off", 0, "abandoned");
        add("Later", 1, "NR");
        add("Bare", 0, "NR");
        MainActivity a = start();
        String[][] cases = {{"Done", "Match already finished!"}, {"Off", "Match Abandoned"}};
        for (int i = 0; i < 2; i++) {
            StartTest.pager(a).setCurrentItem(i);
            Host.idle();
            startOn(a, cases[i][0]);
            // Finished and abandoned matches answer with an alert, while a future one answers with
            // a toast.
            assertEquals(cases[i][1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        StartTest.pager(a).setCurrentItem(2);
        Host.idle();
        startOn(a, "Later");
        assertEquals("The date is future day", toast());
        // View detail before a toss only shows a toast and stays on the home screen.
        card(a, "Later").findViewById(R.id.btnViewDetail).performClick();
        assertEquals("Toss yet to happen", toast());
        assertTrue(Host.screen(a) instanceof CarouselMain);

        StartTest.pager(a).setCurrentItem(3);
        Host.idle();
        startOn(a, "Bare");
        Host.click(a, R.id.ButtonTossTeamA);
        Host.click(a, R.id.ButtonTossBatting);
        Host.click(a, R.id.buttonStartMatch);
        // The toss screen opens for a match without sheets, but starting the match is refused.
        assertEquals("Team A and/or Team B detail is empty!", toast());
    }

    @Test
    public void clubPlayersPickedFromTheFormFillTheTeamSheet() {
        ArrayList<Arraylist_club> club = new ArrayList<Arraylist_club>();
        // Thirteen players of club Rovers, one more than a sheet holds; R1 is captain and R2 is
        // keeper.
        for (int i = 1; i <= 13; i++) {
            club.add(new Arraylist_club("" + i, "R" + i, i == 1 ? "Batsman/Cap" : i == 2 ? "WK/Batsman" : "Bowler",
                    "yes", "Rovers"));
        }
        new SQLAdapter(Host.app()).InsertClubDetail(club);
        MainActivity a = start();
        Host.click(a, R.id.btnAddNewMatch);
        AutoCompleteTextView teamA = (AutoCompleteTextView) a.findViewById(R.id.team_A_Name);
        // The club name is offered for team A. Tapping the field opens a dialog listing the clubs,
        // and tapping Rovers there opens its player list.
        assertEquals("Rovers", teamA.getAdapter().getItem(0));
        teamA.performClick();
        Host.idle();
        ListView clubs = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(List.of("Rovers"), Host.texts(clubs));
        clubs.getChildAt(0).findViewById(R.id.name).performClick();
        Host.idle();

        assertTrue(Host.screen(a) instanceof Clubs_existing);
        ListView players = (ListView) a.findViewById(R.id.gridViewTeamDetail1);
        // That sequence leaves rows 0 to 10 ticked, eleven players, so OK is refused; ticking row
        // 11 then makes twelve.
        for (int i : new int[] {12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12}) { // a later row first, then untick it
            players.getChildAt(i).findViewById(R.id.check_box).performClick();
        }
        Host.click(a, R.id.ok);
        assertEquals("Select 12 players!!", toast());
        players.getChildAt(11).findViewById(R.id.check_box).performClick();
        Host.click(a, R.id.ok);

        assertTrue(Host.screen(a) instanceof MatchDetail);
        // A club taken for team A is not suggested for team B.
        assertEquals("club A is not offered for B", 0,
                ((AutoCompleteTextView) a.findViewById(R.id.team_B_Name)).getAdapter().getCount());
        form(a, "Cup", "Rovers", null);
        pickDate(a, 0);
        Host.click(a, R.id.btnUpdateMatchDetail);
        List<String> sheet = Host.texts(a.findViewById(R.id.gridViewTeamDetail));
        // The sheet opens filled from the picked players in order, with their numbers, names and
        // types, and ends at R12; R13 was never picked.
        assertEquals(List.of("1", "R1", "Batsman/Cap", "2", "R2", "WK/Batsman"), sheet.subList(0, 6));
        assertEquals(List.of("12", "R12"), sheet.subList(sheet.size() - 2, sheet.size()));
        save(a);
        ArrayList<Player> team = Host.app().getTeam(MyApplication.TEAM_A);
        // Stored names get the captain and keeper marks, and row 11 holds R12.
        assertEquals(List.of("R1*", "R2\u2020", "R12"), List.of(team.get(0).playerName, team.get(1).playerName,
                team.get(11).playerName));
    }
}
