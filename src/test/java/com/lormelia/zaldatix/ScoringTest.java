/*
 * Drives the scoring screen through its buttons, dialogs, popups and spinners under Robolectric.
 * Each test starts from a match stored with both team sheets and a toss, then checks the screen,
 * the over history strip, the chart and the stored rows after each step. The helpers share the
 * current activity and the last list dialog. begin() stores the match and calls startMatch(),
 * which tests also call midway to leave and re-enter a match so that its stored balls are
 * replayed. Every helper that clicks idles the main looper afterwards, so the dialog or popup a
 * step opens exists before the next step reads it.
 */
package com.lormelia.zaldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The scoring screen (ScoreActivity) driven ball by ball as a scorer uses it. */
@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

    MainActivity activity;
    boolean secondBats;
    /**
     * A test may edit this sheet before begin() to change team B's order.
     */
    String[] sheetB = names("B");

    /** A stored match with both sheets as TeamDetailActivity saves them; the toss winner bats (A, or B if secondBats). */
    void begin(String overs) {
        // The number of overs is set before insert, so the stored match carries the limit the
        // scoring screen enforces.
        Match m = MyApplicationTest.match("Cup", "Lions", "Tigers", "1/1/2025");
        m.match_no_over = overs;
        MyApplication app = Host.app();
        app.InsertMatchDetail(m);
        // The stored copy is read back for the generated team ids that the sheets and toss need.
        Match stored = app.getMatchDetail();
        Host.sheet(stored.first_team_id, names("A"));
        Host.sheet(stored.second_team_id, sheetB);
        String bats = secondBats ? stored.second_team_id : stored.first_team_id;
        // The batting side is passed as both toss arguments, which makes it win the toss and bat.
        app.updateTossDetail(bats, bats);
        startMatch();
    }

    /** Launches the app and presses Start on the match card. */
    void startMatch() {
        activity = Host.start();
        // Re-entering a started match takes the same path, which is what lets tests check the
        // replay of stored balls.
        StartTest.pager(activity).findViewById(R.id.btnStartMatch).performClick();
        Host.idle();
    }

    /** Sheet names A0..A10 and Sub. */
    static String[] names(String team) {
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            // Index 11 is the Sub, as on a real sheet. The list pickers leave it out, so row
            // numbers below count only named players.
            names[i] = i == 11 ? "Sub" : team + i;
        }
        return names;
    }

    /**
     * The last dialog that held a player list. Once a confirmation dialog becomes latest, row()
     * keeps picking from this list.
     */
    static AlertDialog list;

    static AlertDialog last() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a row of the list in the latest dialog. */
    static void row(int i) {
        if (last().findViewById(R.id.listView1) != null) {
            list = last();
        }
        ListView lv = (ListView) list.findViewById(R.id.listView1);
        // A fresh row view is built and clicked, so this relies on the row's own click handling,
        // not on an item click of the ListView.
        lv.getAdapter().getView(i, null, lv).performClick();
        Host.idle();
    }

    static void ok() {
        Button b = last().getButton(DialogInterface.BUTTON_POSITIVE);
        // Some dialogs hide or lack the positive button and offer a neutral one, so the neutral
        // button is the fallback.
        if (b == null || b.getVisibility() != View.VISIBLE) {
            b = last().getButton(DialogInterface.BUTTON_NEUTRAL);
        }
        b.performClick();
        Host.idle();
    }

    void press(int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Openers A2 and A3 (A2 on strike), bowler B4. */
    void open() {
        // Rows 2 and 3 pick A2 and A3. Row 0 of the two-name striker list is A2, and row 4 of the
        // bowler list is B4.
        row(2);
        row(3);
        ok();
        row(0);
        row(4);
        ok();
    }

    static String title() {
        return ((TextView) last().findViewById(R.id.textViewTitle)).getText().toString();
    }

    static String message() {
        return shadowOf(last()).getMessage().toString();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses the buttons of one ball, then Next. */
    void ball(int... ids) {
        // With no ids only Next is pressed, which commits whatever was selected earlier with
        // press().
        for (int id : ids) {
            press(id);
        }
        press(R.id.imgNext);
    }

    /** Out of the given type (a popup button), fielder and next batsman rows, then Next. */
    void out(int type, int fielder, int next) {
        submitOut(outPopup(type), fielder, next);
    }

    /** Presses Out and the dismissal type; gives the confirmation popup. */
    View outPopup(int type) {
        press(R.id.btnOut);
        // The dismissal popup is replaced by its confirmation popup, so the popup is read again
        // after the type is clicked.
        popup().findViewById(type).performClick();
        return popup();
    }

    /** Picks the fielder and next batsman rows (-1: none), presses Out and Next. */
    void submitOut(View confirm, int fielder, int next) {
        // A negative row leaves that spinner at its default, e.g. for a bowled batsman or for the
        // last wicket, when no batsman is left.
        if (fielder >= 0) {
            ((Spinner) confirm.findViewById(R.id.spthrownby)).setSelection(fielder);
        }
        if (next >= 0) {
            ((Spinner) confirm.findViewById(R.id.spnextplayer)).setSelection(next);
        }
        // The looper is idled so the spinners' selection listeners run before Out is submitted.
        Host.idle();
        confirm.findViewById(R.id.btnOutsubmit).performClick();
        press(R.id.imgNext);
    }

    /** Answers "Kindly select the next bowler" and picks the bowler row. */
    void nextBowler(int bowler) {
        assertEquals("Kindly select the next bowler", message());
        ok();
        row(bowler);
        ok();
    }

    List<String> screen() {
        return List.of(text(R.id.tvStriker), text(R.id.tvNonStriker), text(R.id.tvBowler), text(R.id.tvScore),
                text(R.id.tvOvers));
    }

    List<String> striker() {
        return List.of(text(R.id.txtP1runs), text(R.id.txtP1balls), text(R.id.txtP14s), text(R.id.txtP16s),
                text(R.id.txtP1SR));
    }

    List<String> strip() {
        return Host.texts(activity.findViewById(R.id.linOverHistory));
    }

    SQLAdapter db() {
        return new SQLAdapter(activity);
    }

    String matchId() {
        return Host.app().getMatchDetail()._match_id;
    }

    @Test
    public void openingAsksOpenersStrikerAndBowler() {
        begin("20");
        assertEquals("Select Batsman (Lions)", title());
        row(2);
        row(3);
        assertTrue(message().contains("Submit this Batsman"));
        ok();
        assertEquals("Select Striker ", title());
        // Row 1 of the striker list makes A3 the striker, the opposite of open().
        row(1);
        assertEquals("Select Bowler (Tigers)", title());
        row(4);
        ok();
        assertEquals(List.of("A3", "A2", "B4", "0/0", "0.0 Overs"), screen());
        assertEquals("Lions Vs Tigers", text(R.id.tvScoreMatchTitle));
        assertEquals("( Lions innings)", text(R.id.tvInnings));
    }

    @Test
    public void eachBallFollowsOnScoreStrikeHistoryFiguresAndChart() {
        begin("20");
        open();
        // A single off A2's bat rotates strike, so A3 is now on strike.
        ball(R.id.btn1);
        assertEquals(List.of("A3", "A2", "B4", "1/0", "0.1 Overs"), screen());
        // A wide adds one run and leaves the over count at 0.1.
        ball(R.id.btnWB);
        assertEquals(List.of("A3", "A2", "B4", "2/0", "0.1 Overs"), screen());
        // A no-ball and a four add 1 + 4 = 5 runs and the ball is bowled again, so the over stays
        // 0.1.
        ball(R.id.btnNB, R.id.btn4);
        assertEquals(List.of("A3", "A2", "B4", "7/0", "0.1 Overs"), screen());
        // A leg bye of 1 is a legal ball that rotates strike, giving 8/0 at 0.2.
        ball(R.id.btnLB, R.id.btn1);
        assertEquals(List.of("A2", "A3", "B4", "8/0", "0.2 Overs"), screen());
        // This bye of 2 is a full ball. The 2 and the overthrow of 3 then make the next ball worth
        // 5, so 10 + 5 = 15 at 0.4.
        ball(R.id.btnBy, R.id.btn2);
        press(R.id.btn2);
        press(R.id.btnOverthrow);
        popup().findViewById(3).performClick();
        ball();
        assertEquals(List.of("A3", "A2", "B4", "15/0", "0.4 Overs"), screen());
        ball(R.id.btn6);
        // The strip holds three texts per ball, an extra type, the runs and a third label: here
        // single, WB, NB 5, lb, b, the 5 with overthrow, then the six.
        assertEquals(List.of("", "1", "", "WB", "1", "", "NB", "5", "", "lb", "1", "", "b", "2", "", "", "5", "",
                "", "6", ""), strip());
        // A3 has 4 + 6 = 10 off 3 balls, one four and one six, giving 10 / 3 × 100 = 333.33.
        assertEquals(List.of("10", "3", "1", "1", "333.33"), striker());
        ball(R.id.btnNoRun);
        // The sixth legal ball ends the over, and strike swaps to A2, whose 1 + 5 = 6 off 3 gives
        // 200.
        assertEquals(List.of("A2", "A3", "B4", "21/0", "1.0 Overs"), screen());
        assertEquals(List.of("6", "3", "0", "0", "200"), striker());
        Bowling b4 = db().getBowlingDetail(matchId(), Host.app().getMatchDetail().second_team_id).get(0);
        // B4 is charged 21 minus the leg bye of 1 and the byes of 2, which is 18.
        assertEquals(List.of("B4", "18", "0", "0"), List.of(b4.mpb_player_id, b4.mpb_run, b4.mpb_wicket,
                b4.mpb_maden_over));
        assertEquals(1.0, Double.parseDouble(b4.mpb_over), 0);
        // The chart's second series gets 21, the score at the end of over one.
        assertEquals(21.0, chart().getY(0), 0);
    }

    XYSeries chart() {
        try {
            View chart = ((ViewGroup) activity.findViewById(R.id.chart)).getChildAt(0);
            // The dataset is a private field of GraphicalView, so it is read by reflection; a
            // missing field fails the test.
            java.lang.reflect.Field f = GraphicalView.class.getDeclaredField("dataset");
            f.setAccessible(true);
            return ((XYMultipleSeriesDataset) f.get(chart)).getSeriesAt(1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void wicketRecordsTypeFielderNextBatsmanAndScorecard() {
        begin("20");
        open();
        ball(R.id.btn2);
        // A2, still on strike after his 2, is caught. Fielder row 5 is B5 and next batsman row 2
        // is A4.
        out(R.id.btnCaught, 5, 2);
        assertEquals("Select Striker ", title());
        row(0);
        assertEquals(List.of("A4", "A3", "B4", "2/1", "0.2 Overs"), screen());
        List<String> strip = strip();
        assertEquals("W", strip.get(strip.size() - 2));
        String outText = "";
        for (Batting b : db().getBattingDetail(matchId())) {
            if (b.mpbt_out != null && !b.mpbt_out.equals("not out")) {
                outText += b.mpbt_out;
            }
        }
        assertEquals("c B5 b B4", outText);
        // The wicket fell at 2 runs after two legal balls, shown as 0.2.
        assertEquals("1-2 (A2,0.2 ov), ", db().getFallofWickets(matchId(), 1));
    }

    @Test
    public void theNameButtonGetsTheBatsmanItShowsOut() {
        begin("20");
        open();
        ball(R.id.btn1);
        View confirm = outPopup(R.id.btnCaught);
        Button striker = (Button) confirm.findViewById(R.id.btnfirstbatsman);
        assertEquals("A3", striker.getText().toString());
        // After the single A3 is on strike, so the first-batsman button shows A3 and choosing it
        // dismisses him instead of A2.
        striker.performClick();
        submitOut(confirm, 5, 2);
        row(0);
        assertEquals(List.of("A2", "A4", "B4", "1/1", "0.2 Overs"), screen());
        assertEquals("1-1 (A3,0.2 ov), ", db().getFallofWickets(matchId(), 1));
    }

    @Test
    public void undoRestoresScoreStrikeBowlerAndHistory() {
        begin("20");
        open();
        ball(R.id.btn4);
        ball(R.id.btn1);
        assertEquals(List.of("A3", "A2", "B4", "5/0", "0.2 Overs"), screen());
        // Undo asks for confirmation; after it the last ball is gone and the strike it changed is
        // restored.
        press(R.id.imgUndo);
        assertEquals("Confirm Delete...", shadowOf(last()).getTitle().toString());
        ok();
        assertEquals(List.of("A2", "A3", "B4", "4/0", "0.1 Overs"), screen());
        assertEquals(List.of("", "4", ""), strip());
        ball(R.id.btn2);
        assertEquals(List.of("A2", "A3", "B4", "6/0", "0.2 Overs"), screen());
    }

    @Test
    public void overEndAsksNextBowlerRefusesLastBowlerAndKeeperAndCountsAMaiden() {
        begin("20");
        open();
        // A leg bye and five dots make a one-run over in which the bowler concedes nothing.
        ball(R.id.btnLB, R.id.btn1);
        balls(5, R.id.btnNoRun);
        assertEquals("Kindly select the next bowler", message());
        ok();
        // B4 has just bowled the over, so picking him again is refused.
        row(4);
        assertTrue(message(), message().startsWith("This bowler was previously selected"));
        ok();
        // Row 1 is refused with the keeper message.
        row(1);
        assertTrue(message(), message().startsWith("To select the Keeper"));
        ok();
        row(5);
        ok();
        assertEquals(List.of("A2", "A3", "B5", "1/0", "1.0 Overs"), screen());
        // The strip is cleared when the new over starts.
        assertEquals(List.of(), strip());
        // Leg byes do not count against the bowler, so the over is stored as a maiden.
        assertEquals("1", db().getBowlingDetail(matchId(), Host.app().getMatchDetail().second_team_id).get(0).mpb_maden_over);
        press(R.id.imgUndo);
        ok();
        // Undo goes back over the end of the over, restoring B4, strike and 0.5.
        assertEquals(List.of("A3", "A2", "B4", "1/0", "0.5 Overs"), screen());
        ball(R.id.btn2);
        nextBowler(5);
        // Bowling 2 off the bat on the sixth ball makes the same over no maiden, and the stored
        // flag goes back to "0".
        assertEquals("0", db().getBowlingDetail(matchId(), Host.app().getMatchDetail().second_team_id).get(0).mpb_maden_over);
    }

    void special(int id) {
        press(R.id.btnSpecialCases);
        last().findViewById(id).performClick();
        Host.idle();
    }

    @Test
    public void specialCasesChangeKeeperBowlerAndStriker() {
        begin("20");
        open();
        special(R.id.linlayWKChange);
        ok();
        assertEquals("Select Keeper to Change(Tigers)", title());
        // Row 3 makes B3 the keeper; on the stored sheet B3 then carries the dagger mark.
        row(3);
        assertTrue(message(), message().endsWith("Submit this Keeper?"));
        ok();
        List<String> names = new ArrayList<String>();
        for (Player p : db().getTeamDeatail(Host.app().getMatchDetail().second_team_id)) {
            names.add(p.playerName);
        }
        assertEquals(List.of("B0*", "B1", "B2", "B3\u2020"), names.subList(0, 4));
        ball(R.id.btn1);
        special(R.id.linlayBowlerHurt);
        ok();
        row(3);
        // B3 is now the keeper, so he is refused as bowler and B5 is picked instead.
        assertTrue(message(), message().startsWith("To select the Keeper"));
        row(5);
        ok();
        special(R.id.btnSwitchStriker);
        // After the single A3 was on strike; switching with row 0 puts A2 back on strike.
        row(0);
        assertEquals(List.of("A2", "A3", "B5", "1/0", "0.1 Overs"), screen());
        out(R.id.btnStumped, 3, 2);
        // The stumping names the keeper with his mark and the bowler; the stored text has two
        // spaces after "st".
        assertTrue(db().getBattingDetail(matchId()).toString(), outTexts().contains("st  B3\u2020 b B5"));
    }

    String outTexts() {
        String texts = "";
        for (Batting b : db().getBattingDetail(matchId())) {
            texts += b.mpbt_out + ";";
        }
        return texts;
    }

    /** A one-over first innings of six singles: 6/0. */
    void firstInnings() {
        open();
        // In a one-over match the sixth single ends the innings at 6/0.
        balls(6, R.id.btn1);
    }

    /** Openers B2 and B3 (B2 on strike), bowler A4. */
    void openSecond() {
        assertEquals("Start the next innings?", message());
        ok();
        assertEquals("Select Batsman (Tigers)", title());
        // open() picks from the Tigers' list this time: B2, B3 and bowler A4.
        open();
    }

    /** Confirms "Match is over!!" and gives the team stored as the winner. */
    String winner() {
        assertEquals("Match is over!!", message());
        ok();
        // The result is read from the stored match, not from the screen.
        return db().getMatchDetail().get(0).match_won;
    }

    @Test
    public void inningsChangeSwapsTeamsAndTheChaseDecidesTheMatch() {
        begin("1");
        firstInnings();
        openSecond();
        assertEquals(List.of("B2", "B3", "A4", "0/0", "0.0 Overs"), screen());
        // The target is the first innings' 6 plus 1.
        assertEquals("Target : 7", text(R.id.tvTarget));
        assertEquals("( Tigers innings)", text(R.id.tvInnings));
        ball(R.id.btn6);
        // 6 + 1 reaches 7, which ends the match with the Tigers as winners.
        ball(R.id.btn1);
        assertEquals(Host.app().getMatchDetail().second_team_id, winner());
        assertEquals("The current match is over", message());
        ok();
        // Confirming the end message leaves the scoring screen for the carousel.
        assertTrue(Host.screen(activity) instanceof CarouselMain);
    }

    /** Changes the overs (and in the second innings the target) through the special cases. */
    void changeOvers(int panel, String overs, String target) {
        special(R.id.btnChangeOverScore);
        // panel picks the first or the second innings option inside the change dialog.
        last().findViewById(panel).performClick();
        ((EditText) last().findViewById(R.id.edEnterOver)).setText(overs);
        if (target != null) {
            ((EditText) last().findViewById(R.id.edEnterScore)).setText(target);
        }
        last().findViewById(R.id.btnEnterOverScore).performClick();
    }

    void balls(int n, int id) {
        for (int i = 0; i < n; i++) {
            ball(id);
        }
    }

    @Test
    public void changedOversAndARevisedTargetAreKeptWhenGoingBackIntoTheMatch() {
        begin("3");
        open();
        // The first innings is cut from 3 overs to 2 before any ball is bowled.
        changeOvers(R.id.linlay1stinningOverChange, "2", null);
        balls(3, R.id.btn2);
        // Leaving and re-entering after three balls checks that the two-over limit survives the
        // replay.
        startMatch();
        balls(3, R.id.btn2);
        nextBowler(5);
        // 3 × 2 + 3 × 2 + 6 × 1 = 18 in two overs, so the innings ends there and the target is 19.
        balls(6, R.id.btn1);
        openSecond();
        assertEquals("Target : 19", text(R.id.tvTarget));
        changeOvers(R.id.linlay2ndinningOverChange, "1", "8");
        // The revised target is stored as the D/L score. The label right after the change lacks
        // the space that the replayed screen shows.
        assertEquals(8, db().getDlScore(matchId()));
        assertEquals("Target :8", text(R.id.tvTarget));
        ball(R.id.btn1);
        startMatch();
        assertEquals("Target : 8", text(R.id.tvTarget));
        ball(R.id.btn6);
        // 1 + 6 + 0 × 4 = 7 after six balls, one short of 8, so the one-over chase fails and the
        // Lions are stored as winners.
        balls(4, R.id.btnNoRun);
        assertEquals("7/0", text(R.id.tvScore));
        assertEquals(Host.app().getMatchDetail().first_team_id, winner());
    }

    @Test
    public void specialCasesEndTheInningsAndAbandonTheMatch() {
        begin("20");
        open();
        ball(R.id.btn4);
        // The batsman-hurt option here asks whether to finish the first innings, and confirming it
        // ends the innings at 4, so the target is 5.
        special(R.id.linlayBatsmanHurt);
        assertEquals("Finish 1st inning?", message());
        ok();
        openSecond();
        assertEquals("Target : 5", text(R.id.tvTarget));
        special(R.id.btnMatchAbandoned);
        ok();
        assertEquals("Match Abandoned", message());
        ok();
        assertTrue(Host.screen(activity) instanceof CarouselMain);
        // An abandoned match stores the literal "abandoned" as its result.
        assertEquals("abandoned", db().getMatchDetail().get(0).match_won);
    }

    @Test
    public void goingBackIntoAStartedMatchReplaysItsBalls() {
        begin("20");
        open();
        ball(R.id.btn4);
        ball(R.id.btnWB);
        ball(R.id.btn1);
        startMatch();
        // The replay rebuilds score, strike, overs and the strip from the stored 4, wide and
        // single.
        assertEquals(List.of("A3", "A2", "B4", "6/0", "0.2 Overs"), screen());
        assertEquals(List.of("", "4", "", "WB", "1", "", "", "1", ""),
                strip());
        ball(R.id.btn2);
        assertEquals(List.of("A3", "A2", "B4", "8/0", "0.3 Overs"), screen());
    }

    @Test
    public void tenWicketsEndTheInnings() {
        begin("20");
        open();
        for (int w = 1; w <= 10; w++) {
            // Every wicket brings in sheet row 0 of those left, except the tenth, when no batsman
            // is left to choose.
            out(R.id.btnBowled, -1, w < 10 ? 0 : -1);
            if (w == 6) {
                // The sixth bowled ball ends the first over, so a new bowler must be picked before
                // the seventh wicket.
                nextBowler(5);
            }
        }
        assertEquals("0/10", text(R.id.tvScore));
        assertEquals("Start the next innings?", message());
    }

    @Test
    public void aBowlerAtTheOverLimitIsRefusedWhicheverSideBatsFirst() {
        // Team B bats, so the bowler rows are from team A's list.
        secondBats = true;
        begin("20");
        open();
        for (int over = 1; over <= 8; over++) {
            balls(6, R.id.btnNoRun);
            if (over < 8) {
                // Rows 5 and 4 alternate, so row 4 has bowled overs 1, 3, 5 and 7 and row 5 overs
                // 2, 4, 6 and 8.
                nextBowler(over % 2 == 1 ? 5 : 4);
            }
        }
        ok();
        // Row 4 has bowled four overs of this 20-over match and is refused with the limit message.
        row(4);
        assertEquals("Maximum no. of overs bowled.Select Another Bowler", message());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wagonWheelRecordsTheShotWithTheBallInTheColourOfItsRuns() {
        begin("20");
        open();
        press(R.id.btn6);
        press(R.id.imgWheel);
        ImageView ground = (ImageView) ((ViewGroup) popup()).getChildAt(0);
        // A touch at (30, 40) on the ground image places the six.
        ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
        int pixel = ((BitmapDrawable) ground.getDrawable()).getBitmap().getPixel(90, 82);
        // The pixel is read from the ground bitmap after the touch and must be red for a six; its
        // hex value is the failure message.
        assertEquals(Integer.toHexString(pixel), Color.RED, pixel);
        press(R.id.imgNext);
        Score last = db().getMostRecentRow(matchId());
        assertEquals(List.of("120.0", "6"), List.of(last.st_co_x_axis, last.st_run));
        // The stored y coordinate is compared within 0.01, since it is kept as a decimal string.
        assertEquals(97.06, Double.parseDouble(last.st_co_y_axis), 0.01);
    }

    @Test
    public void aChaseThatRunsOutOfOversOrTiesIsWonByTheBowlingSide() {
        begin("1");
        firstInnings();
        openSecond();
        balls(5, R.id.btn1);
        ball(R.id.btnNoRun);
        assertEquals("5/0", text(R.id.tvScore));
        assertEquals("Match is over!!", message());
        // Declining the end prompt takes the last ball back, so the score stays 5/0 and the overs
        // drop to 0.5.
        last().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertEquals("5/0", text(R.id.tvScore));
        assertEquals("0.5 Overs", text(R.id.tvOvers));
        ball(R.id.btn1);
        assertEquals("6/0", text(R.id.tvScore));
        // The last single makes 6, a tie with the first innings' 6, and the first team is stored
        // as the winner.
        assertEquals(Host.app().getMatchDetail().first_team_id, winner());
    }

    @Test
    public void undoOfAWicketBringsTheBatsmanBack() {
        begin("20");
        open();
        ball(R.id.btn1);
        out(R.id.btnBowled, -1, 2);
        assertEquals(List.of("A4", "A2", "B4", "1/1", "0.2 Overs"), screen());
        press(R.id.imgUndo);
        ok();
        assertEquals(List.of("A3", "A2", "B4", "1/0", "0.1 Overs"), screen());
        // Undoing the wicket also removes its fall-of-wicket entry, leaving an empty string.
        assertEquals("", db().getFallofWickets(matchId(), 1));
    }

    @Test
    public void goingBackAfterTheFirstInningsAndIntoTheSecondReplaysThemWithTheTarget() {
        begin("1");
        firstInnings();
        startMatch();
        openSecond();
        ball(R.id.btn2);
        // Re-entry during the second innings must restore the target and the innings label as well
        // as the score.
        startMatch();
        assertEquals(List.of("B2", "B3", "A4", "2/0", "0.1 Overs"), screen());
        assertEquals("Target : 7", text(R.id.tvTarget));
        assertEquals("( Tigers innings)", text(R.id.tvInnings));
        ball(R.id.btn4);
        ball(R.id.btn1);
        assertEquals(Host.app().getMatchDetail().second_team_id, winner());
    }

    @Test
    public void runOutOfTheNonStrikerAndRetiredAreNotBowlerWickets() {
        begin("20");
        open();
        // Only the run is pressed, without Next, so the run out below is recorded on this same
        // ball.
        press(R.id.btn1);
        View confirm = outPopup(R.id.btnrunout);
        confirm.findViewById(R.id.btnsecondbatsman).performClick();
        ((Spinner) confirm.findViewById(R.id.spSecondPlyerThrown)).setSelection(6);
        submitOut(confirm, 5, 2);
        row(1);
        assertEquals(List.of("A4", "A2", "B4", "1/1", "0.1 Overs"), screen());
        assertTrue(outTexts(), outTexts().contains(";run out (B5 t B6);"));
        out(R.id.btnretired, -1, 3);
        row(0);
        assertEquals(List.of("A6", "A4", "B4", "1/1", "0.2 Overs"), screen());
        // A retirement shows "R" in the strip, but only the run out goes into the fall of wickets,
        // and the bowler gets no wicket for either.
        assertEquals(List.of("R", ""), strip().subList(strip().size() - 2, strip().size()));
        assertEquals("1-1 (A3,0.1 ov), ", db().getFallofWickets(matchId(), 1));
        assertEquals("0", db().getBowlingDetail(matchId(), Host.app().getMatchDetail().second_team_id).get(0).mpb_wicket);
    }

    @Test
    public void undoBackToTheStartOfTheSecondInningsKeepsTheKeeperForAStumping() {
        begin("1");
        firstInnings();
        openSecond();
        ball(R.id.btn1);
        press(R.id.imgUndo);
        ok();
        assertEquals("0/0", text(R.id.tvScore));
        // After undoing to the start of the second innings, fielder row 1 is still the Lions'
        // keeper, A1 with his mark.
        out(R.id.btnStumped, 1, 2);
        assertTrue(outTexts(), outTexts().contains(";st  A1\u2020 b A4;"));
        assertEquals("0/1", text(R.id.tvScore));
    }

    String id(int team, int row) {
        Match m = Host.app().getMatchDetail();
        // The id is read from the stored sheet, where row counts every player, Sub included.
        return db().getTeamDeatail(team == 0 ? m.first_team_id : m.second_team_id).get(row)._playerID;
    }

    @Test
    public void aSubHigherUpTheSheetShiftsNoBowlerOrKeeperPick() {
        // The Sub is moved to row 2 and B11 takes row 11, so the pick lists read B0, B1, B3, B4,
        // B5 and so on.
        sheetB[2] = "Sub";
        sheetB[11] = "B11";
        begin("20");
        open();
        // Bowler row 4 is therefore B5, not B4.
        assertEquals("B5", text(R.id.tvBowler));
        special(R.id.linlayWKChange);
        ok();
        row(2);
        ok();
        // Keeper row 2 in the list is B3, who sits at row 3 of the stored sheet and now carries
        // the keeper mark.
        assertEquals("B3\u2020", db().getTeamDeatail(Host.app().getMatchDetail().second_team_id).get(3).playerName);
    }

    @Test
    public void aStumpingAsksWhoStumpedAndStoresHim() {
        begin("20");
        open();
        View confirm = outPopup(R.id.btnStumped);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.spthrownby).getVisibility());
        submitOut(confirm, 1, 2);
        // The stumping's fielder id is checked on the third stored score row of innings 1, after
        // the two openers' entry rows.
        assertEquals(id(1, 1), Host.app().getScoreDetail("1").get(2).st_field_player1_id);
    }

    @Test
    public void eachOpenerGetsHisOwnWagonWheelRow() {
        begin("20");
        open();
        ball(R.id.btn1);
        List<String> ids = new ArrayList<String>();
        for (Coordinates c : db().getCordinates(matchId())) {
            ids.add(c.xy_player_id);
        }
        // Each opener gets an entry row on the shot data, then the single adds a row for A2.
        assertEquals(List.of(id(0, 2), id(0, 3), id(0, 2)), ids);
    }

    @Test
    public void outIsOffOnlyWhileABoundaryIsSelected() {
        begin("20");
        open();
        View out = activity.findViewById(R.id.btnOut);
        press(R.id.btn4);
        // Choosing no run after a four turns Out back on.
        press(R.id.btnNoRun);
        assertTrue(out.isEnabled());
        press(R.id.btn4);
        assertFalse(out.isEnabled());
        // Next commits the four, and a four selected on the new ball disables Out again.
        ball();
        press(R.id.btn4);
        assertFalse(out.isEnabled());
    }
}
