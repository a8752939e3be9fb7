/*
 * Robolectric tests that drive the club screens through the real activity, by tapping menu rows,
 * dialog buttons and list-row views, and then check the screen shown, the latest toast and the
 * rows stored through SQLAdapter. Clubs are seeded straight into the database by store() and read
 * back by stored() as "number name type" strings. start() clears the static club fields that
 * screens leave behind, and Host launches the activity. Most helpers call Host.idle() after a
 * click so that posted work and fragment transactions have run before the next lookup.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The 4000dp-tall screen lets a ListView lay out all its rows as children, which getChildAt in
 * lastRow, openClub and editPlayer relies on. A ListView only creates child views for the rows it
 * can show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ClubsTest {

    /**
     * The New club dialog sets Club and from_clubs as static fields. Without this reset, a value
     * from one test would carry into the next test's screens.
     */
    static MainActivity start() {
        Application_class.from_clubs = null;
        Application_class.from_spinner = null;
        Application_class.Club = null;
        Application_class.clubArrayList = new ArrayList<Arraylist_club>();
        return Host.start();
    }

    /**
     * The same id is looked up on both the club editing screen and the club's player list; the
     * tests use it on each.
     */
    static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.gridViewTeamDetail1);
    }

    static View lastRow(MainActivity activity) {
        ListView list = list(activity);
        // The last child is the blank entry row with its Add button. In aPlayerNeedsANameAndAType
        // the list reads "1 P1 Bowler" and then the blank "2", "", "----", "Add" row.
        return list.getChildAt(list.getChildCount() - 1);
    }

    static void newClub(MainActivity activity, String name) {
        Host.menu(activity, "New club");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        // The typed name is set on the dialog's EditText before OK is pressed, because the OK
        // handler reads and trims it at click time.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    /** Types a name into the blank last row, picks a type (none if -1) in the type dialog and presses Add. */
    static void addPlayer(MainActivity activity, String name, int type) {
        View row = lastRow(activity);
        ((EditText) row.findViewById(R.id.editTextPlayerName1_c)).setText(name);
        // With type -1 the type dialog is never opened, so the row keeps its unset type and Add
        // has to reject it.
        if (type >= 0) {
            row.findViewById(R.id.spinnerPlayerType1_c).performClick();
            Host.idle();
            ListView types = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.type_list);
            // The item view is built through the adapter so that the click carries a real row
            // view, position and id, all equal to type.
            types.performItemClick(types.getAdapter().getView(type, null, types), type, type);
            Host.idle();
        }
        row.findViewById(R.id.add).performClick();
        Host.idle();
    }

    static void save(MainActivity activity) {
        Host.click(activity, R.id.buttonUpdateDetails2);
    }

    /**
     * Indexed by i % 4 in store(): player 1 is Bowler, 2 is Allrounder, 3 is WK/Batsman, 4 is
     * Batsman, and player 12 (12 % 4 = 0) is Batsman again.
     */
    static final String[] TYPES = {"Batsman", "Bowler", "Allrounder", "WK/Batsman"};

    static void store(String club, int players) {
        ArrayList<Arraylist_club> rows = new ArrayList<Arraylist_club>();
        for (int i = 1; i <= players; i++) {
            // Players are numbered 1..players and named club + number, for example "Rovers1" up to
            // "Rovers12".
            rows.add(new Arraylist_club(String.valueOf(i), club + i, TYPES[i % 4], "yes", club));
        }
        new SQLAdapter(Host.app()).InsertClubDetail(rows);
    }

    static List<String> stored(String club) {
        List<String> out = new ArrayList<String>();
        ArrayList<Player> players = new SQLAdapter(Host.app()).getClubDeatail(club);
        // A null result from getClubDeatail is read as no players, so stored() returns an empty
        // list; deleteClubAsksAndRemovesIt relies on this.
        for (int i = 0; players != null && i < players.size(); i++) {
            out.add(players.get(i).playerNo + " " + players.get(i).playerName + " " + players.get(i).playerType);
        }
        return out;
    }

    /** The stored Rovers players: their count, first and last ("number name type"). */
    static List<String> assertStored(int count, String first, String last) {
        List<String> players = stored("Rovers");
        assertEquals(count, players.size());
        assertEquals(first, players.get(0));
        // The last player is read at count - 1, so a count of 0 fails at get(0) before this point.
        assertEquals(last, players.get(count - 1));
        return players;
    }

    static int slide() {
        // Gives the drawable resource the title-bar image was last set from, so tests can tell the
        // red image shown while a club is being added from title_bar.
        return shadowOf(MainActivity.slide.getDrawable()).getCreatedFromResId();
    }

    /** Menu Clubs, then a tap on the club's name. */
    static void openClub(MainActivity activity, String club) {
        Host.menu(activity, "Clubs");
        ListView names = (ListView) activity.findViewById(R.id.list);
        // Only the club rows currently laid out are searched. A club that is not among them ends
        // the test with an AssertionError.
        for (int i = 0; i < names.getChildCount(); i++) {
            TextView name = (TextView) names.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(club)) {
                name.performClick();
                Host.idle();
                return;
            }
        }
        throw new AssertionError(club + " not listed");
    }

    /** The pencil of a player row opens enter_player_details; a new name and type are saved. */
    static void editPlayer(MainActivity activity, int row, String name, String type) {
        list(activity).getChildAt(row).findViewById(R.id.edit_button).performClick();
        Host.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.enter_playername)).setText(name);
        Spinner types = (Spinner) dialog.findViewById(R.id.enter_player_type);
        // Selects the spinner item whose text equals type. If nothing matches, the selection stays
        // where it was.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).equals(type)) {
                types.setSelection(i);
            }
        }
        dialog.findViewById(R.id.enter).performClick();
        Host.idle();
    }

    /** Rovers' Delete button on its player list; returns the question asked. */
    static AlertDialog askDelete(MainActivity activity) {
        openClub(activity, "Rovers");
        Host.click(activity, R.id.delete_club);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void clubsWithNoneStoredGoesHome() {
        // With no club stored, the Clubs menu row leaves the home screen in place and explains why
        // in a toast.
        MainActivity activity = start();
        Host.menu(activity, "Clubs");
        assertTrue(Host.screen(activity) instanceof CarouselMain);
        assertEquals("No Club exists!! Add Clubs..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clubsListsEachClubOnceAndARowShowsItsPlayers() {
        store("Rovers", 12);
        store("Wanderers", 12);
        MainActivity activity = start();
        Host.menu(activity, "Clubs");
        // Two clubs with 12 players each must give exactly two names, so the club list is not
        // repeated per player.
        List<String> names = Host.texts(activity.findViewById(R.id.list));
        assertEquals(2, names.size());
        assertTrue(names.containsAll(List.of("Rovers", "Wanderers")));

        openClub(activity, "Wanderers");
        assertTrue(Host.screen(activity) instanceof Clubs_existing);
        List<String> texts = Host.texts(Host.screen(activity).getView());
        assertEquals("Wanderers", texts.get(0));
        // The first two player rows follow TYPES[i % 4]: 1 gives Bowler and 2 gives Allrounder.
        assertEquals(List.of("1", "Wanderers1", "Bowler", "2", "Wanderers2", "Allrounder"), texts.subList(1, 7));
        assertTrue(texts.containsAll(List.of("12", "Wanderers12", "Batsman", "Edit", "Delete")));
    }

    @Test
    public void backToAClubListsItsPlayersOnce() {
        store("Rovers", 12);
        MainActivity activity = start();
        openClub(activity, "Rovers");
        // The club screen, then Clubs, then Back. The club's 12 rows must not be loaded a second
        // time when the screen returns.
        Host.menu(activity, "Clubs");
        activity.onBackPressed();
        Host.idle();
        assertTrue(Host.screen(activity) instanceof Clubs_existing);
        assertEquals(12, list(activity).getAdapter().getCount());
    }

    @Test
    public void newClubIsNamedFilledWithTwelvePlayersAndSaved() {
        MainActivity activity = start();
        newClub(activity, "Rovers");
        assertTrue(Host.screen(activity) instanceof Add_new_club);
        assertEquals(R.drawable.red, slide());
        for (int i = 1; i <= 12; i++) {
            // The type dialog's index i % 4 maps so that P1 (index 1) is stored as Bowler and P12
            // (index 0) as Batsman, as the assertStored line below checks.
            addPlayer(activity, "P" + i, i % 4);
        }
        save(activity);
        assertEquals("Club saved successfully :)", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.screen(activity) instanceof Clubs_list);
        assertEquals(List.of("Rovers"), Host.texts(activity.findViewById(R.id.list)));
        assertEquals(R.drawable.title_bar, slide());
        assertStored(12, "1 P1 Bowler", "12 P12 Batsman");
    }

    @Test
    public void editClubReplacesTheStoredClub() {
        store("Rovers", 12);
        MainActivity activity = start();
        openClub(activity, "Rovers");
        Host.click(activity, R.id.edit_club);
        assertTrue(Host.screen(activity) instanceof Add_new_club);
        // Row 0 is renamed and re-typed in its edit dialog, then a 13th player is added with
        // dialog index 0, Batsman. The stored club is replaced as a whole, giving 13 rows.
        editPlayer(activity, 0, "Ann", "WK/Cap");
        addPlayer(activity, "Bea", 0);
        save(activity);
        assertTrue(Host.screen(activity) instanceof Clubs_list);
        assertStored(13, "1 Ann WK/Cap", "13 Bea Batsman");
    }

    @Test
    public void deleteClubAsksAndRemovesIt() {
        store("Rovers", 12);
        MainActivity activity = start();
        AlertDialog ask = askDelete(activity);
        assertEquals("Confirm delete?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(List.of(), stored("Rovers"));
        assertTrue(Host.screen(activity) instanceof CarouselMain);
        assertEquals("No Club exists!! Add Clubs..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteWarnsWhenATeamHasTheClubsNameAndNoKeepsIt() {
        store("Rovers", 12);
        // Team B is named "rovers" in lower case, yet deleting the club Rovers still brings up the
        // in-use warning.
        Host.app().InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "rovers", "5/3/2025"));
        MainActivity activity = start();
        AlertDialog ask = askDelete(activity);
        assertEquals("This Club players are being used in one of the team's,still you want to delete?",
                shadowOf(ask).getMessage());
        // Answering No keeps both the club's player screen and all 12 stored players.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(Host.screen(activity) instanceof Clubs_existing);
        assertEquals(12, stored("Rovers").size());
    }

    @Test
    public void clubNeedsANameAndTwelvePlayers() {
        MainActivity activity = start();
        // A name of only a space is refused with a toast, and no club screen opens.
        newClub(activity, " ");
        assertEquals("Enter club name", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.screen(activity) instanceof CarouselMain);

        newClub(activity, "Rovers");
        for (int i = 1; i <= 12; i++) {
            addPlayer(activity, "P" + i, 0);
        }
        // Deleting row 3 (P4) leaves 11 players. Saving is refused and nothing is stored, so
        // getClubnames stays null.
        list(activity).getChildAt(3).findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        save(activity);
        assertEquals("Enter 12 Players!!", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.screen(activity) instanceof Add_new_club);
        assertNull(new SQLAdapter(activity).getClubnames());

        addPlayer(activity, "P13", 1);
        save(activity);
        // After P4 was deleted, the stored numbers close the gap: P5 becomes number 4, and P13
        // (dialog index 1, Bowler) becomes number 12.
        assertEquals("later rows renumbered", "4 P5 Batsman", assertStored(12, "1 P1 Batsman", "12 P13 Bowler").get(3));
    }

    @Test
    public void aPlayerNeedsANameAndAType() {
        MainActivity activity = start();
        newClub(activity, "Rovers");
        // A name without a type is refused, and the list still holds only the blank entry row.
        addPlayer(activity, "P1", -1);
        assertEquals("Enter all details!!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(activity).getChildCount());

        addPlayer(activity, "P1", 1);
        ShadowToast.reset();
        // Through the edit dialog, a blank name or the placeholder type "----" is refused too, and
        // row 1 keeps "P1 Bowler".
        editPlayer(activity, 0, " ", "Batsman");
        assertEquals("Enter all details!!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editPlayer(activity, 0, "Ann", "----");
        assertEquals("Enter all details!!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1", "P1", "Bowler", "2", "", "----", "Add"), Host.texts(list(activity)));
    }
}
