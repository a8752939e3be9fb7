/*
 * Checks the app's home carousel and main menu through a started MainActivity. With no matches the
 * pager holds a single placeholder card. With matches there is one card per match. Moving the
 * pager makes the shown match the application's current one. Each test first fills the application
 * through Host.app(), then starts the activity and reads the screen back through Host helpers.
 * Menu items are chosen by title and checked against the screen, dialog or started activity they
 * lead to.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Looks the pager up again on each call, through the CarouselItem view whose id is
     * pager_container.
     */
    static ViewPager pager(MainActivity activity) {
        return ((CarouselItem) activity.findViewById(R.id.pager_container)).getViewPager(activity);
    }

    @Test
    public void homeShowsTheNoMatchCard() {
        MainActivity activity = Host.start();
        assertTrue(Host.screen(activity) instanceof CarouselMain);
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertTrue(Host.texts(pager(activity)).contains("No match yet. Add a new match."));
    }

    @Test
    public void homeShowsOneCardAMatchAndTheCardShownIsCurrent() {
        Host.app().InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "Tigers", "5/3/2025"));
        Host.app().InsertMatchDetail(MyApplicationTest.match("Shield", "Eagles", "Hawks", "6/3/2025"));
        MainActivity activity = Host.start();
        ViewPager pager = pager(activity);
        assertEquals(2, pager.getAdapter().getCount());
        List<String> texts = Host.texts(pager);
        // Dates are inserted as day/month/year and expected back as dd-MMM-yyyy, so 5/3/2025 must
        // show as 05-Mar-2025; the full list of texts is the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Cup", "Lions", "Tigers", "05-Mar-2025",
                "Shield", "Eagles", "Hawks", "06-Mar-2025")));

        pager.setCurrentItem(0);
        // Pending work must run after the page change before the current match is read back from
        // the application.
        Host.idle();
        assertEquals("Cup", Host.app().getMatchDetail().match_tournament);
        pager.setCurrentItem(1);
        Host.idle();
        assertEquals("Shield", Host.app().getMatchDetail().match_tournament);
        // Page 1 holds the second match inserted, so its team A is Eagles, not Lions.
        assertEquals("Eagles", Host.app().getTeamName(MyApplication.TEAM_A));
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        Host.app().InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "Tigers", "5/3/2025"));
        MainActivity activity = Host.start();
        // Each pair is a menu title and the simple class name of the screen expected after
        // choosing it; the title is also the failure message.
        String[][] screens = {{"Match detail", "MatchDetail"}, {"Team A", "TeamDetailActivity"},
                {"Team B", "TeamDetailActivity"}, {"Match summary", "Match_Summary"},
                {"Import / export", "Clone_match"}, {"Home", "CarouselMain"}};
        for (String[] item : screens) {
            Host.menu(activity, item[0]);
            assertEquals(item[0], item[1], Host.screen(activity).getClass().getSimpleName());
        }

        // New club first asks for a name in a dialog, and only confirming it with a name such as
        // Rovers opens Add_new_club.
        Host.menu(activity, "New club");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("Rovers");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(Host.screen(activity) instanceof Add_new_club);

        Host.menu(activity, "Clubs");
        assertTrue(Host.screen(activity) instanceof CarouselMain);

        // Match report does not open a screen here: a dialog titled Purchase appears instead.
        Host.menu(activity, "Match report");
        assertEquals("Purchase", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Purchase starts PurchaseActivity as a separate activity instead of swapping the screen
        // inside this one.
        Host.menu(activity, "Purchase");
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
