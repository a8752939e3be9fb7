/*
 * Checks MyApplication's match storage directly: one match is inserted, read back with its
 * generated ids and team names, and then deleted. The match builder here also seeds the matches
 * used by MatchesTest.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Builds an unsaved T20 match of 20 overs at Oval, with NR in match_mom, match_bat_first,
     * match_toss and match_won; the date is passed in as text.
     */
    static Match match(String tournament, String teamA, String teamB, String date) {
        Match m = new Match();
        m.match_tournament = tournament;
        m.match_team_a = teamA;
        m.match_team_b = teamB;
        m.match_type = "T20";
        m.match_location = "Oval";
        m.match_date = date;
        m.match_no_over = "20";
        m.match_mom = m.match_bat_first = m.match_toss = m.match_won = "NR";
        return m;
    }

    @Test
    public void savedMatchIsListedWithItsTeamsAndDeleted() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // An empty store yields null from getAllMatches, not an empty list; after deleteMatch,
        // both it and getMatchDetail return null again.
        assertNull(app.getAllMatches());

        assertTrue(app.InsertMatchDetail(match("Cup", "Lions", "Tigers", "5/3/2025")));

        assertEquals(1, app.getAllMatches().size());
        Match stored = app.getMatchDetail();
        assertEquals("Cup", stored.match_tournament);
        assertNotNull(stored._match_id);
        assertNotNull(stored.first_team_id);
        assertNotNull(stored.second_team_id);
        assertEquals("Lions", app.getTeamName(MyApplication.TEAM_A));
        assertEquals("Tigers", app.getTeamName(MyApplication.TEAM_B));

        app.deleteMatch();
        assertNull(app.getAllMatches());
        assertNull(app.getMatchDetail());
    }
}
