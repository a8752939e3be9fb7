/*
 * Builds a fully scored two-innings match directly in the app's store, then launches the app under
 * Robolectric and checks what the innings summary, match summary, result line, PDF reports,
 * purchase screen and font loader show. The Scorer helper keeps running counts of legal balls, of
 * runs in the current six-ball block and of each bowler's legal balls. For each ball it writes a
 * batting row, a shot row, a score row and a bowling row. Reports sit behind BillingService:
 * start() clears any purchase, and a test marks the product owned before it asks for a PDF. The
 * PDF is then read back with iText for its text and its images.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Innings summary, match summary, the PDF reports behind the purchase check, the purchase screen, fonts. A tall
 * screen shows every scorecard row at once; native graphics draw the chart and the wagon wheels.
 */
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** The sheets of the side batting first and of the other side. */
    static final String[] FIRST = "Ames Burns Cole Dane Eden Finn Gale Hart Ives Jude Kent Sub".split(" ");
    /**
     * Both sheets end in "Sub", so each side has eleven named players. The innings summary's
     * did-not-bat line leaves the Sub out.
     */
    static final String[] SECOND = "Moss Nash Owen Pike Quin Reed Shaw Todd Upton Vane Webb Sub".split(" ");

    /** Stores balls as ScoreActivity's updateScore listener and insertNewPlayerRow store them. */
    static class Scorer {
        /**
         * All fields are read from the app at construction, so the match must already be stored
         * when a Scorer is made.
         */
        final MyApplication app = Host.app();
        final Match m = app.getMatchDetail();
        final String inning, bat, bowl;
        /**
         * total counts legal balls in this innings and is never reset. overRuns collects the runs
         * of the current six-legal-ball block, wides included, and is cleared when a block ends.
         */
        int total, overRuns;
        /**
         * Legal balls per bowler, keyed by the short name passed in; it drives the bowler's own
         * over count in the bowling rows.
         */
        final Map<String, Integer> bowled = new HashMap<String, Integer>();

        /**
         * The inning number is kept as the string the stored rows use, so 1 becomes "1". bat and
         * bowl are team ids.
         */
        Scorer(int inning, String bat, String bowl) {
            this.inning = String.valueOf(inning);
            this.bat = bat;
            this.bowl = bowl;
        }

        /** The id, or the name with its marks, of the player whose name starts so. */
        String player(String name, boolean id) {
            // Team A is searched before team B, and the first name with the given prefix wins.
            // "Ames" therefore matches the stored name whatever marks follow it.
            for (String team : new String[] {MyApplication.TEAM_A, MyApplication.TEAM_B})
                for (Player p : app.getTeam(team)) if (p.playerName.startsWith(name)) return id ? p._playerID : p.playerName;
            // An unknown name fails the test at once instead of storing a row with a null player.
            throw new AssertionError(name);
        }

        void batting(String striker, String runs, String balls, String four, String six, int run, String out) {
            // Every argument is copied straight into the row. The caller passes per-ball values,
            // so each call stores one ball's worth of batting figures.
            Batting b = new Batting();
            b.mpbt_team_id = bat; b.mpbt_match_id = m._match_id;
            b.mpbt_player_id = player(striker, true); b.mpbt_inning = inning;
            b.mpbt_runs = runs; b.mpbt_balls = balls;
            b.mpbt_four = four; b.mpbt_six = six;
            // Only one of the five/three/two/one flags is "1", chosen by run; 4 and 6 are carried
            // by the four and six arguments instead. A run of 0 sets all four flags to "0".
            b.mpbt_five = run == 5 ? "1" : "0"; b.mpbt_three = run == 3 ? "1" : "0";
            b.mpbt_two = run == 2 ? "1" : "0"; b.mpbt_one = run == 1 ? "1" : "0";
            b.mpbt_out = out;
            app.updateBattingDetail(b);
        }

        /** The shot row and the score row of a ball; the score row is returned for the wicket fields. */
        Score score(String striker, String other, String bowler, int runs, String x, String y) {
            // The shot row is stored here at once, before the score row exists. Its run is the
            // full runs value passed in, so a wide's shot row carries the extra run.
            Coordinates cd = new Coordinates();
            cd.xy_team_id = bat; cd.xy_match_id = m._match_id;
            cd.xy_player_id = player(striker, true); cd.xy_run = String.valueOf(runs);
            cd.xy_x_axis = x; cd.xy_y_axis = y;
            app.updateCoOrdinateDetail(cd);
            Score s = new Score();
            s.st_match_id = m._match_id; s.st_inning_id = inning;
            s.st_first_team_id = m.first_team_id; s.st_second_team_id = m.second_team_id;
            s.st_striker_player_id = cd.xy_player_id; s.st_non_striker_player_id = player(other, true);
            s.st_bowling_player_id = player(bowler, true); s.st_run = cd.xy_run;
            // Defaults for a ball with no overthrow, no maiden, no fielders, no wicket and no
            // placed shot; ball() overwrites them as needed.
            s.st_over_throw = s.st_maden_over = "0";
            s.st_field_player1_id = s.st_field_player2_id = s.st_who_got_out = ""; s.st_co_x_axis = s.st_co_y_axis = "";
            s.st_out_status = "NOT OUT";
            return s;
        }

        /** insertNewPlayerRow: zero batting and shot rows; a score row, bowler over -1, "next" after a wicket. */
        Scorer in(String player, String striker, String other, String bowler) {
            // A new batsman enters with an all-zero batting row and a shot row at "0","0", so even
            // a batsman who never scores has a row on the wagon wheel data.
            batting(player, "0", "0", "0", "0", 0, "not out");
            Score s = score(striker, other, bowler, 0, "0", "0");
            // "-1" as the over marks an entry row rather than a delivery. The status is "next"
            // once any legal ball has been bowled, so the two opening entries get "" and Cole's
            // entry after Ames's wicket gets "next".
            s.st_bowler_over = "-1"; s.st_ball_status = total > 0 ? "next" : "";
            s.st_hit_status = "";
            app.updateScore(s);
            return this;
        }

        /** One delivery: runs off the bat (or a wide), a wicket type with its fielder, the shot's point. */
        Scorer ball(String striker, String other, String bowler, int run, boolean wide, String wicket,
                String fielder, String x, String y) {
            // A wide adds one run to the team; run is still the batsman's part and stays 0 for the
            // wides this class stores.
            int runs = run + (wide ? 1 : 0);
            int n = bowled.containsKey(bowler) ? bowled.get(bowler) : 0;
            // Wides do not count toward the innings ball total or the bowler's balls, so neither
            // counter moves for them.
            if (!wide) {
                total++;
                bowled.put(bowler, ++n);
            }
            boolean maiden = false;
            overRuns += runs;
            // The maiden check runs only on the sixth legal ball of a block. In the first innings
            // Owen's block ends at 14 runs (4, wide 1, 6, 0, 1, 2, 0), so it is not a maiden.
            // Pike's six dots end at 0, so his last ball carries maiden "1".
            if (total % 6 == 0 && !wide) {
                maiden = overRuns == 0;
                overRuns = 0;
            }
            // A catch gives "c <fielder> b <bowler>"; any other wicket gives the type then the
            // bowler. Both use the stored names with marks, e.g. "Bowled Dane" or "c Quin b Owen".
            String out = wicket == null ? "not out" : wicket.equals("Caught")
                    ? "c " + player(fielder, false) + " b " + player(bowler, false) : wicket + " " + player(bowler, false);
            String r = String.valueOf(run);
            // A wide stores null runs, balls, fours and sixes, so it adds nothing to the batsman's
            // figures. A legal ball stores one ball faced.
            batting(striker, wide ? null : r, wide ? null : "1", wide ? null : run == 4 ? "1" : "0",
                    wide ? null : run == 6 ? "1" : "0", run, out);
            Score s = score(striker, other, bowler, runs, x, y);
            // The over string counts legal balls and adds one for a wide. The wide after Ames's
            // four has total 1, so it is stored as "0.2"; the sixth legal ball gives "1.0".
            s.st_bowler_over = total / 6 + "." + (total % 6 + (wide ? 1 : 0)); s.st_ball_status = wide ? "WB" : "LEGAL";
            s.st_hit_status = "HIT"; s.st_maden_over = maiden ? "1" : "0";
            s.st_co_x_axis = x; s.st_co_y_axis = y;
            if (wicket != null) {
                s.st_out_status = wicket;
                s.st_who_got_out = player(striker, true);
                s.st_field_player1_id = fielder == null ? "" : player(fielder, true);
            }
            app.updateScore(s);
            Bowling bw = new Bowling();
            bw.mpb_team_id = bowl; bw.mpb_match_id = m._match_id;
            // The bowler's over comes from his own count n, not from the innings total. Pike's
            // sixth dot gives "1.0" even though it is the innings' twelfth ball.
            bw.mpb_player_id = player(bowler, true); bw.mpb_over = n / 6 + "." + n % 6;
            // The bowling row carries only the runs off the bat; the wide is shown by the wide
            // flag, not by the run.
            bw.mpb_maden_over = s.st_maden_over; bw.mpb_run = r;
            bw.mpb_wide = wide ? "1" : "0"; bw.mpb_no_ball = bw.mpb_over_throw = "0";
            bw.mpb_wicket = wicket != null ? "1" : "0";
            app.updateBowlingDetail(bw);
            return this;
        }

        /** Runs off the bat with no shot placed on the wagon wheel. */
        Scorer run(String striker, String other, String bowler, int run) {
            return ball(striker, other, bowler, run, false, null, null, "", "");
        }
    }

    /**
     * A toss, two team sheets and two innings, stored as the scoring screen stores them. The side batting
     * first (Lions, team A, unless tigersBatFirst) makes 14/1 in 2 overs: Ames 10 with a four and a six,
     * caught off Owen; a wide; Pike bowls a maiden. The other side makes 7/1 in 1 over (Nash bowled by Dane)
     * and the side batting first wins.
     */
    static Match scoredMatch(boolean tigersBatFirst) {
        // The match is read back after insert so that its generated id and team ids are available
        // for the sheets and rows.
        MyApplication app = Host.app();
        app.InsertMatchDetail(MyApplicationTest.match("Cup", "Lions", "Tigers", "5/3/2025"));
        Match m = app.getMatchDetail();
        // With tigersBatFirst the team roles swap, but the same FIRST sheet bats first, so the
        // scorecards read the same under the other team name.
        String first = tigersBatFirst ? m.second_team_id : m.first_team_id;
        String second = tigersBatFirst ? m.first_team_id : m.second_team_id;
        Host.sheet(first, FIRST);
        Host.sheet(second, SECOND);
        // The side batting first is passed as both toss arguments; the reports then show it as
        // toss winner choosing to bat.
        app.updateTossDetail(first, first);
        Scorer one = new Scorer(1, first, second);
        one.in("Ames", "Ames", "Burns", "Owen").in("Burns", "Ames", "Burns", "Owen");
        one.ball("Ames", "Burns", "Owen", 4, false, null, null, "120", "80");
        one.ball("Ames", "Burns", "Owen", 0, true, null, null, "", "");
        one.ball("Ames", "Burns", "Owen", 6, false, null, null, "200", "60");
        one.ball("Ames", "Burns", "Owen", 0, false, "Caught", "Quin", "", "");
        one.in("Cole", "Cole", "Burns", "Owen");
        // Each single or two leaves the strike as passed, since the caller names striker and
        // non-striker for every ball.
        one.run("Cole", "Burns", "Owen", 1).run("Burns", "Cole", "Owen", 2).run("Burns", "Cole", "Owen", 0);
        for (int i = 0; i < 6; i++) one.run("Cole", "Burns", "Pike", 0);
        Scorer two = new Scorer(2, second, first);
        two.in("Moss", "Moss", "Nash", "Dane").in("Nash", "Moss", "Nash", "Dane");
        two.run("Moss", "Nash", "Dane", 1).run("Nash", "Moss", "Dane", 0);
        two.ball("Nash", "Moss", "Dane", 0, false, "Bowled", null, "", "");
        two.in("Reed", "Reed", "Moss", "Dane");
        two.run("Reed", "Moss", "Dane", 2).run("Reed", "Moss", "Dane", 0);
        two.ball("Reed", "Moss", "Dane", 4, false, null, null, "150", "40");
        // The result is set on the match read earlier and stored again, after all rows exist.
        m.match_won = first;
        app.InsertMatchDetail(m);
        return m;
    }

    /** Starts the app with nothing bought. */
    static MainActivity start() {
        // Clearing billing before launch means any report request starts from the unbought state
        // unless a test marks the product owned.
        BillingService.reset();
        return Host.start();
    }

    static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs up to and including the page count. A
        // newline between pages keeps text from running across pages.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** The PDF's colour images (not their alpha masks), each as its size "WxH" and then its bytes. */
    static List<String> pdfImages(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        List<String> images = new ArrayList<String>();
        // Every indirect object is walked from number 1, and only image streams are kept. The list
        // order follows object numbers, which is how the tests index the chart and the wheels.
        for (int i = 1; i < reader.getXrefSize(); i++) {
            PRStream s = reader.getPdfObject(i) instanceof PRStream ? (PRStream) reader.getPdfObject(i) : null;
            if (s != null && PdfName.IMAGE.equals(s.getAsName(PdfName.SUBTYPE))
                    && !PdfName.DEVICEGRAY.equals(s.getAsName(PdfName.COLORSPACE))) {
                // The size and the full stream bytes are joined, so two entries are equal only
                // when both the dimensions and the encoded pixels match.
                images.add(s.get(PdfName.WIDTH) + "x" + s.get(PdfName.HEIGHT) + Arrays.toString(PdfReader.getStreamBytes(s)));
            }
        }
        reader.close();
        return images;
    }

    static File pdf() {
        // Both report buttons write to this one file in external storage, so a later report
        // overwrites an earlier one.
        return new File(Environment.getExternalStorageDirectory(), "Cup(LionsvsTigers).pdf");
    }

    static AlertDialog dialog() {
        // Robolectric keeps the most recently shown AlertDialog, so each step reads whatever
        // dialog that step opened last.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The message the purchase flow shows when the test billing service answers a purchase as
     * cancelled; any unbought product ends here.
     */
    static final String UNPAID = "Error: Error purchasing: IabResult: Purchase of importmatch did not go through"
            + " (response: User canceled)";

    /** Answers the purchase dialog with Continue; returns the dialog shown after it. */
    static AlertDialog buy() {
        AlertDialog purchase = dialog();
        assertEquals("Purchase", shadowOf(purchase).getTitle());
        // Continue is clicked and the looper is idled, so the purchase result has been handled
        // before the next latest dialog is read.
        purchase.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        return dialog();
    }

    static MainActivity inningsSummary() {
        MainActivity activity = start();
        Host.click(activity, R.id.btnViewDetail);
        // The View Detail button must bring up the innings summary screen inside MainActivity, not
        // a separate activity.
        assertTrue(Host.screen(activity) instanceof Inning_Summary);
        return activity;
    }

    static List<String> row(MainActivity activity, int list, int position) {
        // getChildAt counts only laid-out rows, so positions are visible rows. The tall screen
        // qualifier keeps all rows laid out.
        return Host.texts(((ListView) activity.findViewById(list)).getChildAt(position));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The wagon wheel that a tap shows in a popup: null when no shot of his was drawn on the ground. */
    static Object wheelAfterTap(View view) {
        // The tap's handler is run on the looper, and then the newest popup window is read.
        view.performClick();
        Host.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView wheel = (ImageView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // Closing the popup before returning keeps one wheel showing at a time when the same test
        // taps several rows in a row.
        popup.dismiss();
        return wheel.getDrawable();
    }

    @Test
    public void viewDetailShowsEachInningsCardAndABatsmansWagonWheel() {
        // Lions bat first and score 14/1, Tigers reply with 7/1, as built by scoredMatch.
        scoredMatch(false);
        MainActivity activity = inningsSummary();
        assertEquals("Lions innings (20 overs max)", text(activity, R.id.tvTeamName));
        assertTrue(text(activity, R.id.tvStartTime).matches("Start:\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(activity, R.id.tvEndTime).matches("End:\\d\\d:\\d\\d:\\d\\d"));
        // Ames: 4 + 6 + 0 = 10 off 3 legal balls, since the wide stored no ball. 10 / 3 × 100
        // gives strike rate 333.33. Cole's 1 off 7 gives 14.29.
        assertEquals(List.of(" + Ames*", "c Quin b Owen", "10", "3", "1", "1", "333.33"), row(activity, R.id.lvBatting, 0));
        assertEquals(List.of(" + Burns\u2020", "not out", "2", "2", "0", "0", "100"), row(activity, R.id.lvBatting, 1));
        assertEquals(List.of(" + Cole", "not out", "1", "7", "0", "0", "14.29"), row(activity, R.id.lvBatting, 2));
        // Owen's 14 is the 13 runs off the bat in his over plus the wide; 14 in one over gives
        // economy 14.0, with the wide count in brackets.
        assertEquals(List.of("Owen", "1", "0", "14", "1", "14.0(1w)"), row(activity, R.id.lvBowling, 0));
        assertEquals(List.of("Pike", "1", "1", "0", "0", "0.0"), row(activity, R.id.lvBowling, 1));
        assertEquals("(wb 1) 1", text(activity, R.id.extras));
        assertEquals("14(1W, 2 Ovrs)", text(activity, R.id.totalScore));
        // Dane to Kent never batted; the Sub is left out of the list.
        assertEquals("Dane, Eden, Finn, Gale, Hart, Ives, Jude, Kent,  ", text(activity, R.id.didNotBat));
        // The wicket fell with the score at 4 + 1 + 6 + 0 = 11, after three legal balls, shown as
        // 0.3.
        assertEquals("1-11 (Ames*,0.3 ov), ", text(activity, R.id.fallOfWicket));

        // Ames's row has two placed shots and gets a wheel. Burns's shots were stored with empty
        // coordinates, so tapping his row shows no picture. The team label shows the whole side's
        // wheel.
        assertNotNull(wheelAfterTap(((ListView) activity.findViewById(R.id.lvBatting)).getChildAt(0)));
        assertNull(wheelAfterTap(((ListView) activity.findViewById(R.id.lvBatting)).getChildAt(1)));
        assertNotNull(wheelAfterTap(activity.findViewById(R.id.tvTeamA)));

        Host.click(activity, R.id.btnInning2);
        assertEquals("Tigers Batting ", text(activity, R.id.tvTeamA));
        // Nash made 0 off 2 legal balls, so his strike rate is 0.00; Dane took 1 wicket for 7 in
        // one over.
        assertEquals(List.of(" + Nash\u2020", "Bowled Dane", "0", "2", "0", "0", "0.00"), row(activity, R.id.lvBatting, 1));
        assertEquals(List.of("Dane", "1", "0", "7", "1", "7.0"), row(activity, R.id.lvBowling, 0));
        assertEquals("7(1W, 1 Ovrs)", text(activity, R.id.totalScore));
    }

    /** The match summary's texts from the first side's name on. */
    static List<String> summary(Activity activity, String first) {
        // The texts before the first side's name are dropped, so the list starts at the scorecards
        // whatever header the view has.
        List<String> texts = Host.texts(activity.findViewById(R.id.SummaryView));
        return texts.subList(texts.indexOf(first), texts.size());
    }

    @Test
    public void matchSummaryShowsBothSidesAndTheResultAndSharesItsPicture() throws Exception {
        scoredMatch(false);
        MainActivity activity = start();
        Host.menu(activity, "Match summary");
        // Each side's card lists its batsmen and then the other side's bowlers, with runs and
        // balls in brackets. 14 - 7 gives the win by 7 runs.
        assertEquals(List.of("Lions", "Score :14/1 (2)", "BATTING", "Ames*", "10(3)", "Burns\u2020*", "2(2)", "Cole*", "1(7)",
                "BOWLING", "Dane", "7(1)", "", "", "", "", "Tigers", "Score :7/1 (1)", "BATTING", "Reed*", "6(3)", "Moss**",
                "1(1)", "Nash\u2020", "0(2)", "BOWLING", "Owen", "14(1)", "Pike", "0(0)", "", "", "Lions won by 7 runs"),
                summary(activity, "Lions"));
        assertTrue(text(activity, R.id.tvStartTime2ndInning).matches("start: \\d\\d:\\d\\d:\\d\\d"));

        Host.click(activity, R.id.btnShareMatch);
        File png = new File(Environment.getExternalStorageDirectory(), "ZaldatixImages/match.PNG");
        // The first four bytes are read as ISO-8859-1, which maps each byte to one character, and
        // checked against the PNG signature's first four bytes.
        assertEquals("\u0089PNG", new String(Arrays.copyOf(Files.readAllBytes(png.toPath()), 4), "ISO-8859-1"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share goes through a chooser that wraps an image SEND intent whose stream is the
        // file URI of the written PNG.
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " image/* file://" + png.getPath(), chooser.getAction()
                + " " + send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static String result(MainActivity activity, Match m, String won) {
        // Setting and storing the result, then reopening the summary from the menu, makes the
        // result line be rebuilt from the stored match.
        m.match_won = won;
        Host.app().InsertMatchDetail(m);
        Host.menu(activity, "Match summary");
        return text(activity, R.id.tvResult);
    }

    @Test
    public void resultLineForEachOutcome() {
        Match m = scoredMatch(false);
        MainActivity activity = start();
        // The Tigers lost 1 wicket, so a Tigers win reads as won by 10 - 1 = 9 wickets.
        assertEquals("Tigers won by 9 wickets", result(activity, m, m.second_team_id));
        assertEquals("To Be Announced ", result(activity, m, "NR"));
        assertEquals("Match abandoned", result(activity, m, "abandoned"));
        // This Scorer starts with fresh counters and adds 6 + 1 to the Tigers' innings, lifting it
        // to 14, level with the Lions. The test then expects a draw even though the Lions are
        // stored as winners.
        new Scorer(2, m.second_team_id, m.first_team_id).run("Reed", "Moss", "Dane", 6).run("Moss", "Reed", "Dane", 1);
        assertEquals("Match drawn ", result(activity, m, m.first_team_id));
        SQLAdapter db = new SQLAdapter(activity);
        // With a D/L figure of "20" stored, a Tigers win reads as won by D/L; with "15" the same
        // stored winner reads as a draw.
        db.insertDlDetail(m, "20");
        assertEquals("Tigers won by D/L", result(activity, m, m.second_team_id));
        db.insertDlDetail(m, "15");
        assertEquals("Match drawn ", result(activity, m, m.second_team_id));
    }

    @Test
    public void unpaidReportsEndInThePurchaseErrorAndWriteNoFile() {
        scoredMatch(false);
        MainActivity activity = inningsSummary();
        // Without a purchase both the PDF button and the report menu go through the purchase
        // dialog and end in the cancelled-purchase message.
        Host.click(activity, R.id.btnCreatePdf);
        assertEquals("Please purchase to enjoy this feature", shadowOf(dialog()).getMessage());
        assertEquals(UNPAID, shadowOf(buy()).getMessage());
        Host.menu(activity, "Match report");
        assertEquals(UNPAID, shadowOf(buy()).getMessage());
        // No PDF was written and no viewer was started for either request.
        assertFalse(pdf().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static void assertViewerOpensThePdf(MainActivity activity) {
        // A written report is opened with a VIEW intent whose data is the report file's URI and
        // whose type is PDF.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + Uri.fromFile(pdf()) + " application/pdf",
                view.getAction() + " " + view.getData() + " " + view.getType());
    }

    static void assertContains(String text, String... parts) {
        // The failure message includes the whole extracted text, so a missing phrase can be found
        // in the output.
        for (String part : parts) assertTrue(part + " in\n" + text, text.contains(part));
    }

    @Test
    public void boughtCreatePdfWritesBothInningsCardsAndOpensThem() throws Exception {
        scoredMatch(false);
        MainActivity activity = inningsSummary();
        // Even with the product owned, the purchase dialog still appears, and buy() is used to
        // answer it.
        BillingService.markOwned("importmatch");
        Host.click(activity, R.id.btnCreatePdf);
        buy();
        assertViewerOpensThePdf(activity);
        // Text extraction joins cells with spaces, so each scorecard row appears as one line of
        // space-separated figures.
        assertContains(pdfText(pdf()), "Lions vs Tigers", "Toss: Lions", "Choose: Bat", "Location: Oval", "5/3/2025",
                "Lions won by 7 runs", "Ames* c Quin b Owen 10 3 1 1 333.33", "(wb 1) 1 14(1W, 2 Ovrs)", "Kent\nDid not bat:",
                "1-11 (Ames*,0.3 ov),", "Owen 1 14 0 1 14.0 (1w)", "Tigers Batting", "Nash\u2020 Bowled Dane 0 2 0 0 0");
        // The first colour image of the innings card report is 64×64.
        assertTrue(pdfImages(pdf()).get(0).startsWith("64x64["));
    }

    @Test
    public void boughtMatchReportAddsTheRunChartAndBothWagonWheels() throws Exception {
        scoredMatch(false);
        MainActivity activity = start();
        BillingService.markOwned("importmatch");
        Host.menu(activity, "Match report");
        buy();
        assertViewerOpensThePdf(activity);
        // Only one activity, the viewer, is started for the report.
        assertNull(shadowOf(activity).getNextStartedActivity());
        String text = pdfText(pdf());
        assertContains(text, "Lions won by 7 runs", "Start Time : ", "Ames* c Quin b Owen 10 3 1 1 333.33",
                "14(1 wickets 2 Overs )", "Tigers Batting", "7(1 wickets 1 Overs )", "Lions Wagon wheel", "Tigers Wagon wheel",
                "Android iOS", "Powered By ZaldaTix");
        List<String> images = pdfImages(pdf());
        // Image 1 is 800×400 and images 2 and 4 are 800×800. The two 800×800 images differ because
        // the sides' shots differ.
        assertTrue(images.get(1).startsWith("800x400["));
        assertTrue(images.get(2).startsWith("800x800[") && images.get(4).startsWith("800x800["));
        assertFalse(images.get(2).equals(images.get(4)));
    }

    @Test
    public void underADecimalCommaLocaleTheScreenAndBothReportsWorkOutAPartOversEconomy() throws Exception {
        Match m = scoredMatch(false);
        // Eden bowls one legal ball for 1 in the Tigers' innings; his own count makes his over
        // "0.1".
        new Scorer(2, m.second_team_id, m.first_team_id).run("Reed", "Moss", "Eden", 1);
        Locale given = Locale.getDefault();
        // The default locale is switched to one with a decimal comma and restored in finally, so
        // later tests in the same run are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity activity = inningsSummary();
            BillingService.markOwned("importmatch");
            Host.click(activity, R.id.btnCreatePdf);
            buy();
            // One run off one ball is 6 runs per six-ball over, so the expected economy is 6.0 and
            // the over stays "0.1".
            assertContains(pdfText(pdf()), "Eden 0.1 1 0 0 6.0");
            assertEquals(List.of("Eden", "0.1", "0", "1", "0", "6.0"), row(activity, R.id.lvBowling, 1));
            Host.menu(activity, "Match report");
            buy();
            assertContains(pdfText(pdf()), "Eden 0.1 1 0 0 6.0");
        } finally {
            Locale.setDefault(given);
        }
    }

    @Test
    public void whenTeamBBatsFirstTheScreensAndTheReportPutItFirst() throws Exception {
        scoredMatch(true);
        MainActivity activity = inningsSummary();
        assertEquals("Tigers innings (20 overs max)", text(activity, R.id.tvTeamName));
        Host.menu(activity, "Match summary");
        List<String> summary = summary(activity, "Tigers");
        // The Tigers, batting first, fill the first card, and the Lions' card begins at index 16
        // of the summary list.
        assertEquals(List.of("Tigers", "Score :14/1 (2)", "BATTING", "Ames*"), summary.subList(0, 4));
        assertEquals(List.of("Lions", "Score :7/1 (1)"), summary.subList(16, 18));
        assertEquals("Tigers won by 7 runs", text(activity, R.id.tvResult));
        BillingService.markOwned("importmatch");
        Host.menu(activity, "Match report");
        buy();
        String text = pdfText(pdf());
        assertContains(text, "Toss: Tigers", "Choose: Bat");
        // Each indexOf is checked against -1 first, so an absent heading cannot pass the ordering
        // check.
        assertTrue(text, -1 < text.indexOf("Tigers Batting") && text.indexOf("Tigers Batting") < text.indexOf("Lions Batting"));
        assertTrue(text, -1 < text.indexOf("Tigers Wagon wheel")
                && text.indexOf("Tigers Wagon wheel") < text.indexOf("Lions Wagon wheel"));
    }

    @Test
    public void purchaseScreenButtonsRunThePurchaseAndGetTheUnpaidAnswer() {
        MainActivity activity = start();
        Host.menu(activity, "Purchase");
        // The activity the Purchase menu started is rebuilt from its own intent, so
        // PurchaseActivity receives the extras MainActivity gave it.
        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        for (int button : new int[] {R.id.button1, R.id.button2}) {
            AlertDialog before = dialog();
            purchase.findViewById(button).performClick();
            // Each button must open a new dialog, not leave the previous one as latest, before its
            // message is checked.
            assertNotSame(before, dialog());
            assertEquals(UNPAID, shadowOf(dialog()).getMessage());
        }
    }

    @Test
    public void theLauncherLoadsAllThirteenTypefaces() throws Exception {
        List<Field> fonts = new ArrayList<Field>();
        // Every Typeface field of Fonts is set to null first, so a value can only come from this
        // launch and not from an earlier test.
        for (Field f : Fonts.class.getDeclaredFields()) {
            if (f.getType() == Typeface.class) {
                f.set(null, null);
                fonts.add(f);
            }
        }
        start();
        // Exactly thirteen Typeface fields are expected, and each must be set again once the app
        // has started.
        assertEquals(13, fonts.size());
        for (Field f : fonts) assertNotNull(f.getName(), f.get(null));
    }
}
