/*
 * Robolectric tests of the Import / export screen. scoredMatch() writes a small scored match
 * straight through MyApplication's update methods, and the tests export it to a JSON file in the
 * public Download folder and import it back as a further match. scorecard() renders both innings
 * through the match screens and collects all their texts plus the stored shot coordinates, so an
 * export followed by an import can be compared as two lists of strings. Export and import run as
 * tasks behind a dialog, so press() waits until that dialog closes. The later tests cover missing
 * or damaged files, having no match, and a match with no balls.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {

    /**
     * The one file that export writes and import reads.
     */
    static File file() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "ZaldaTix.spjson");
    }

    /**
     * The folder is created before each test, so a failure cannot come from a missing Download
     * folder on the test's empty storage.
     */
    @Before
    public void downloads() {
        // A device has its Download folder; the test's storage starts empty.
        file().getParentFile().mkdirs();
    }

    /** Presses a button of the Import / export screen and waits until its task has closed its dialog. */
    static void press(MainActivity activity, int id) throws InterruptedException {
        Host.click(activity, id);
        Dialog wait = ShadowDialog.getLatestDialog();
        // Polls up to 3000 times, 10 ms apart (about 30 s), running the main looper each round so
        // the task's result can close the dialog. If no dialog appeared at all, the loop does not
        // run.
        for (int i = 0; i < 3000 && wait != null && wait.isShowing(); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertTrue(wait == null || !wait.isShowing());
    }

    // ---- a match stored the way TeamDetailActivity, TossActivity and ScoreActivity store it ----

    static String[] team(String teamId, String prefix) {
        // Names run prefix1..prefix12. The ids are read back in stored order, so ids[0] belongs to
        // prefix1 and ids[10] to prefix11.
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            names[i] = prefix + (i + 1);
        }
        Host.sheet(teamId, names);
        ArrayList<Player> stored = new SQLAdapter(Host.app()).getTeamDeatail(teamId);
        String[] ids = new String[12];
        for (int i = 0; i < 12; i++) {
            ids[i] = stored.get(i)._playerID;
        }
        return ids;
    }

    /** ScoreActivity's insertNewPlayerRow: zero batting row, zero shot, a "-1" score row. */
    static void newBatsman(int inning, String teamId, String player, String striker, String nonStriker,
            String bowler, String status) {
        // Adds a batting row of all "0" and the matching score row. The score row's over is "-1"
        // and its out status is "NOT OUT", with status "next" given for a batsman who replaces one
        // who is out.
        bat(teamId, player, "0", "0", "0", "0", "0", "not out", striker, "0", "0", "0");
        ball(inning, striker, nonStriker, bowler, "0", status, "-1", "", "NOT OUT", "", "", "0", "");
    }

    /** A batting row and then its shot row, as ScoreActivity stores them together. */
    static void bat(String teamId, String player, String runs, String balls, String fours, String sixes,
            String ones, String out, String shotBy, String shotRun, String x, String y) {
        Batting b = new Batting();
        // Match id and team come from the current match, so the match has to be inserted before
        // any batting row.
        b.mpbt_team_id = teamId;
        b.mpbt_match_id = Host.app().getMatchDetail()._match_id;
        b.mpbt_player_id = player;
        b.mpbt_runs = runs;
        b.mpbt_balls = balls;
        b.mpbt_four = fours;
        b.mpbt_six = sixes;
        // Runs in fives, threes and twos are always "0" here; only ones is a parameter.
        b.mpbt_five = b.mpbt_three = b.mpbt_two = "0";
        b.mpbt_one = ones;
        b.mpbt_out = out;
        Host.app().updateBattingDetail(b);
        Coordinates c = new Coordinates();
        c.xy_team_id = teamId;
        c.xy_match_id = b.mpbt_match_id;
        c.xy_player_id = shotBy;
        c.xy_run = shotRun;
        c.xy_x_axis = x;
        c.xy_y_axis = y;
        Host.app().updateCoOrdinateDetail(c);
    }

    static void ball(int inning, String striker, String nonStriker, String bowler, String run, String status,
            String over, String hit, String out, String whoOut, String fielder, String maiden, String xy) {
        // Every score row takes the match id and both team ids from the current match. The inning
        // number is stored as text, for example "1".
        Match m = Host.app().getMatchDetail();
        Score s = new Score();
        s.st_match_id = m._match_id;
        s.st_inning_id = "" + inning;
        s.st_bowler_over = over;
        s.st_first_team_id = m.first_team_id;
        s.st_second_team_id = m.second_team_id;
        s.st_striker_player_id = striker;
        s.st_non_striker_player_id = nonStriker;
        s.st_bowling_player_id = bowler;
        s.st_run = run;
        s.st_over_throw = "0";
        s.st_ball_status = status;
        s.st_field_player1_id = fielder;
        s.st_field_player2_id = "";
        s.st_hit_status = hit;
        s.st_maden_over = maiden;
        // The same value fills both axes of the score row, while the real pair goes in the
        // coordinates row written by bat().
        s.st_co_x_axis = s.st_co_y_axis = xy;
        s.st_out_status = out;
        s.st_who_got_out = whoOut;
        Host.app().updateScore(s);
    }

    static void bowl(String teamId, String bowler, String over, String run, String wicket, String wide) {
        Bowling b = new Bowling();
        b.mpb_team_id = teamId;
        b.mpb_match_id = Host.app().getMatchDetail()._match_id;
        b.mpb_player_id = bowler;
        b.mpb_over = over;
        b.mpb_maden_over = "0";
        b.mpb_run = run;
        b.mpb_wicket = wicket;
        b.mpb_wide = wide;
        b.mpb_no_ball = "0";
        b.mpb_over_throw = "0";
        Host.app().updateBowlingDetail(b);
    }

    /** Lions win the toss and bat; four, wide, caught and a new batsman; then one six of the Tigers. */
    static void scoredMatch() {
        MyApplication app = Host.app();
        app.InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "Tigers", "5/3/2025"));
        String a = app.getMatchDetail().first_team_id, b = app.getMatchDetail().second_team_id;
        String[] lions = team(a, "Lion"), tigers = team(b, "Tiger");
        // Team A (the Lions) is passed as both arguments, matching the Lions winning the toss and
        // batting.
        app.updateTossDetail(a, a);

        // Lion1 is the striker and Lion2 the non-striker, and the bowler tigers[10] is Tiger11.
        newBatsman(1, a, lions[0], lions[0], lions[1], tigers[10], "");
        newBatsman(1, a, lions[1], lions[0], lions[1], tigers[10], "");
        // The four: 4 runs off 1 ball with 1 four, and the shot lands at (120.5, 80.25).
        bat(a, lions[0], "4", "1", "1", "0", "0", "not out", lions[0], "4", "120.5", "80.25");
        ball(1, lions[0], lions[1], tigers[10], "4", "LEGAL", "0.1", "HIT", "NOT OUT", "", "", "0", "120.5");
        bowl(b, tigers[10], "0.1", "4", "0", "0");
        // The wide passes null for runs, balls, fours and sixes. Its bowling row below carries
        // wide "1" and run "0".
        bat(a, lions[0], null, null, null, null, "0", "not out", lions[0], "1", "", "");
        ball(1, lions[0], lions[1], tigers[10], "1", "WB", "0.2", "HIT", "NOT OUT", "", "", "0", "");
        bowl(b, tigers[10], "0.1", "0", "0", "1");
        // The catch: out text "c Tiger1* b Tiger11", fielder tigers[0] (Tiger1), and a legal ball
        // at over 0.2.
        bat(a, lions[0], "0", "1", "0", "0", "0", "c Tiger1* b Tiger11", lions[0], "0", "30.0", "40.0");
        ball(1, lions[0], lions[1], tigers[10], "0", "LEGAL", "0.2", "HIT", "Caught", lions[0], tigers[0], "0", "30.0");
        bowl(b, tigers[10], "0.2", "0", "1", "0");
        // Lion3 comes in with status "next" and takes strike alongside Lion2.
        newBatsman(1, a, lions[2], lions[2], lions[1], tigers[10], "next");

        // In the second innings the Tigers bat and Lion11 bowls; the single six lands at (200.0,
        // 15.5).
        newBatsman(2, b, tigers[0], tigers[0], tigers[1], lions[10], "");
        newBatsman(2, b, tigers[1], tigers[0], tigers[1], lions[10], "");
        bat(b, tigers[0], "6", "1", "0", "1", "0", "not out", tigers[0], "6", "200.0", "15.5");
        ball(2, tigers[0], tigers[1], lions[10], "6", "LEGAL", "0.1", "HIT", "NOT OUT", "", "", "0", "200.0");
        bowl(a, lions[10], "0.1", "6", "0", "0");
    }

    /** The innings summary of the current match ("View detail" on its card), both innings, and its shots. */
    static List<String> scorecard(MainActivity activity) {
        Match m = Host.app().getMatchDetail();
        SQLAdapter sql = new SQLAdapter(activity);
        List<String> out = new ArrayList<String>();
        // The first entry joins the stored coordinates of team A and team B, so shots lost by the
        // import change the list.
        out.add(sql.getCordinates(m._match_id, m.first_team_id) + " " + sql.getCordinates(m._match_id, m.second_team_id));
        Host.click(activity, R.id.btnViewDetail);
        for (int inning : new int[] {R.id.btnInning1, R.id.btnInning2}) {
            Host.click(activity, inning);
            out.addAll(Host.texts(Host.screen(activity).getView()));
            for (int id : new int[] {R.id.lvBatting, R.id.lvBowling}) {
                ListView list = (ListView) activity.findViewById(id);
                // Each row is built through getAdapter().getView, so rows that are not on screen
                // are compared as well.
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    out.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
                }
            }
        }
        return out;
    }

    static String toastAfter(MainActivity activity, int button) throws InterruptedException {
        press(activity, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void exportThenImportGivesASecondMatchWithTheSameScorecards() throws Exception {
        scoredMatch();
        MainActivity activity = Host.start();
        List<String> first = scorecard(activity);

        Host.menu(activity, "Import / export");
        press(activity, R.id.btnExport);
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("file://" + file().getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file().toPath()), "UTF-8"));
        assertEquals("Cup", json.getJSONObject("match").getString("match_tournament"));
        // 24 players means both teams' 12-player sheets were exported.
        assertEquals(24, json.getJSONArray("players").length());
        // the export leaves the team A sheet in memory as it was (a second export writes the same players)
        assertEquals(12, Host.app().getTeam(MyApplication.TEAM_A).size());

        press(activity, R.id.btnImport);
        // A finished import removes the file.
        assertFalse(file().exists());
        Host.menu(activity, "Home");
        // the imported match is the second card
        StartTest.pager(activity).setCurrentItem(1);
        Host.idle();
        Match copy = Host.app().getMatchDetail();
        assertEquals(2, StartTest.pager(activity).getAdapter().getCount());
        // The copy gets its own id, and its scorecard must still equal the original's.
        assertNotEquals("1", copy._match_id);
        assertEquals("Cup", copy.match_tournament);
        assertEquals(first, scorecard(activity));
    }

    @Test
    public void aMatchInProgressExportedDeletedAndImportedIsScoredOn() throws Exception {
        ScoringTest scoring = new ScoringTest();
        // One ball is scored through the real scoring screen, and that match is then exported,
        // deleted and imported.
        scoring.begin("20");
        scoring.open();
        scoring.ball(R.id.btn1);
        MainActivity activity = scoring.activity;
        Host.menu(activity, "Import / export");
        press(activity, R.id.btnExport);
        Host.menu(activity, "Home");
        MatchesTest.card(activity, "Cup").performLongClick();
        MatchesTest.answer("Are sure you want to delete the existing match details?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, Host.app().getAllMatches());

        Host.menu(activity, "Import / export");
        press(activity, R.id.btnImport);
        Host.menu(activity, "Home");
        MatchesTest.startOn(activity, "Cup");
        // Scoring restarts on the imported match with the state it had when exported.
        assertEquals(List.of("A3", "A2", "B4", "1/0", "0.1 Overs"), scoring.screen());
    }

    @Test
    public void aFileWithoutBattingAndBowlingIsImportedAndAFileWithoutItsMatchOrCutShortIsNot() throws Exception {
        scoredMatch();
        MainActivity activity = Host.start();
        Host.menu(activity, "Import / export");
        press(activity, R.id.btnExport);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file().toPath()), "UTF-8"));
        // With the batting and bowling arrays taken out, the import still succeeds, giving two
        // matches in all.
        json.remove("batting");
        json.remove("bowling");
        Files.write(file().toPath(), json.toString().getBytes("UTF-8"));
        press(activity, R.id.btnImport);
        assertEquals(2, Host.app().getAllMatches().size());
        // Two files are refused: one with players but no match, and one cut to its first 100
        // characters. Neither adds a match.
        for (String broken : new String[] {"{\"players\": []}", json.toString().substring(0, 100)}) {
            Files.write(file().toPath(), broken.getBytes("UTF-8"));
            assertEquals("Import Failed!", toastAfter(activity, R.id.btnImport));
            assertEquals(2, Host.app().getAllMatches().size());
        }
    }

    @Test
    public void withNoMatchExportSaysSoAndImportWithoutAFileFails() throws Exception {
        MainActivity activity = Host.start();
        Host.menu(activity, "Import / export");
        // With no match, export only shows a toast. Import then fails because no file was written.
        assertEquals("There is no Match", toastAfter(activity, R.id.btnExport));
        assertEquals("Import Failed!", toastAfter(activity, R.id.btnImport));
        assertEquals(null, Host.app().getAllMatches());

        // the screen is turned while the import's task waits to run: its failure is still told
        ShadowToast.reset();
        List<Runnable> task = new ArrayList<Runnable>();
        // Tasks are collected instead of run, so the import's task runs only after the activity
        // has been recreated.
        ShadowPausedAsyncTask.overrideExecutor(task::add);
        activity.findViewById(R.id.btnImport).performClick();
        activity.recreate();
        Host.idle();
        task.get(0).run();
        Host.idle();
        // The failure toast still appears after the activity was recreated.
        assertEquals("Import Failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMatchWithoutBallsIsNotExported() throws Exception {
        Host.app().InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "Tigers", "5/3/2025"));
        // The toss is stored but no ball is; export is refused and writes no file.
        Host.app().updateTossDetail(Host.app().getMatchDetail().first_team_id, Host.app().getMatchDetail().first_team_id);
        MainActivity activity = Host.start();
        Host.menu(activity, "Import / export");
        assertEquals("Match has not started yet!!", toastAfter(activity, R.id.btnExport));
        assertFalse(file().exists());
    }
}
