/*
 * Builds a two-innings cricket scorecard PDF for the current match and opens it in a PDF viewer.
 * Create sets up state and calls generatepdf. generatepdf opens an iText document on external
 * storage, loads innings 1 with loadInning, builds cumulative-run series with initializeComponent
 * and renders them through LineChartView. The rest runs in two chained callbacks on the UI thread.
 * showWagonWheelPopups draws the innings 1 wagon wheel onto an on-screen ImageView, snapshots it,
 * writes innings 1 with writeToFile, loads innings 2 and calls showTheWagonWheel, which repeats
 * the steps for innings 2 and then closes the document. writeToFile reads the fields that
 * loadInning and the snapshot step leave behind, so each loadInning must come before its matching
 * write.
 */
package com.lormelia.zaldatix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class Createpdf {

    /**
     * Per-innings text set by loadInning: the batting and bowling team ids, the fall-of-wickets
     * and did-not-bat text, total runs, balls played and the formatted total shown beside
     * "Total:". teamId1st and teamId2nd keep each innings' batting team id for the wagon wheel
     * queries.
     */
    String teamId1st, teamId2nd, batTeamId, bowlTeamId, strFallOfWickets, totalRuns, totalOverPlayed, playersNotBat, inningScore;
    /**
     * Container passed to the LineChartView constructor.
     */
    LinearLayout rl;
    /**
     * Cumulative runs per ball record for each innings, produced by initializeComponent and fed to
     * the line chart.
     */
    ArrayList<Integer> runs1stInning, runs2ndInning;
    ArrayList<Batting> batting;
    ArrayList<Bowling> bowling;
    LineChartView line;
    /**
     * imageLineChart is the rendered run chart. imageWagonWheel is the snapshot that writeToFile
     * embeds for the innings it is writing, and it is cleared after each write.
     */
    Bitmap imageLineChart, imageWagonWheel, imageWheel, imageWheel1 = null, imageWheel2nd;
    Match mCurrentMatch;
    MyApplication myApp;
    int valueInning;
    /**
     * teamA and teamB are the batting and bowling headings of the loaded innings. team1st and
     * team2nd are team names used by the chart legend and the wagon wheel captions.
     */
    String team1st, team2nd, teamA, teamB;
    /**
     * Scratch holder for one delivery; initializeComponent overwrites it on every record.
     */
    TempScore tempScore;
    Activity act;
    /**
     * Static, so every instance shares it; drawLines sets it to 1 before it builds a WagonWheel.
     */
    static int drawForPdf;
    /**
     * Wicket markers per innings. The x list holds the ball-record index and the y list holds the
     * cumulative runs at that wicket. The lists are static and initializeComponent only appends to
     * them, so Create replaces them with fresh lists before each build.
     */
    static ArrayList<Integer> inning1stWicketXaxis, inninf1stWicketYaxis;
    static ArrayList<Integer> inning2ndWicketXaxis, inning2ndWicketYaxis;
    /**
     * Innings that is loaded and being written. loadInning sets it, and writeToFile branches on it
     * for its layout.
     */
    int inningId = 1;
    /**
     * Stays open for the whole export: generatepdf creates it, and only showTheWagonWheel closes
     * it, after innings 2 is written.
     */
    Document doc = null;
    PdfWriter docWrite = null;
    /**
     * Target PDF file, kept so the viewer intent can point at it once the document is closed.
     */
    File file;
    /**
     * On-screen ImageView that the wagon wheel lines are drawn onto before it is captured as a
     * bitmap.
     */
    ImageView wheelImage, wheelImage2nd;

    /**
     * Entry point. When a match exists, generatepdf runs inside the try; otherwise it runs
     * unguarded below it.
     */
    public void Create(Activity activity) {
        act = activity;
        myApp = (MyApplication) act.getApplication();
        tempScore = new TempScore();
        rl = new LinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The chart view is built once here; generatepdf later calls initGraph on it.
        line = new LineChartView(activity, rl);

        // Fresh wicket lists for this run; initializeComponent fills them.
        inning1stWicketXaxis = new ArrayList<Integer>();
        inninf1stWicketYaxis = new ArrayList<Integer>();
        inning2ndWicketXaxis = new ArrayList<Integer>();
        inning2ndWicketYaxis = new ArrayList<Integer>();
        mCurrentMatch = myApp.getMatchDetail();
        // When there is no match, generatepdf only shows a toast, so that branch needs no guard.
        if (mCurrentMatch != null)
            try {
                generatepdf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            generatepdf();
    }

    /**
     * Works out which side batted and which bowled in the given innings from match_bat_first, and
     * builds the headings. It then queries the batting and bowling rows, the did-not-bat list, the
     * fall of wickets and the totals into fields for writeToFile. Only the values 1 and 2 set the
     * team ids; any other value leaves teamID empty.
     */
    void loadInning(int inningId) {
        this.inningId = inningId;
        String teamID = "";
        SQLAdapter dbAdptr = new SQLAdapter(act.getApplicationContext());
        if (inningId == 1) {
            String start1stInning = dbAdptr.getStartInningTime(mCurrentMatch._match_id, "1");
            String end1stInning = dbAdptr.getEndInningTime(mCurrentMatch._match_id, "1");
            // If the first team batted first, it bats in innings 1 and the second team bowls;
            // otherwise the roles are swapped.
            if (mCurrentMatch.match_bat_first.equals(mCurrentMatch.first_team_id)) {
                teamID = mCurrentMatch.first_team_id;
                bowlTeamId = mCurrentMatch.second_team_id;
                // In this branch the start/end time line is added to the heading only when both
                // times are known.
                if (start1stInning != null && end1stInning != null) {
                    teamA = mCurrentMatch.match_team_a + " Batting \n\n" + "Start Time : " + start1stInning + "                       End "
                            + "Time : " + end1stInning;
                } else {
                    teamA = mCurrentMatch.match_team_a + " Batting";
                }
                teamB = mCurrentMatch.match_team_b + " Bowling";
            } else {
                teamID = mCurrentMatch.second_team_id;
                bowlTeamId = mCurrentMatch.first_team_id;
                teamB = mCurrentMatch.match_team_a + " Bowling ";
                if (start1stInning == null && end1stInning == null) {
                    teamA = mCurrentMatch.match_team_b + " Batting ";
                } else
                    teamA = mCurrentMatch.match_team_b + " Batting\n\n" + "Start Time : " + start1stInning + "                       End "
                            + "Time : " + end1stInning;
            }
            // team1st and team2nd feed the line chart legend and the wagon wheel captions: team2nd
            // is the side batting in innings 1 here, team1st the other side.
            team1st = teamID.equals(mCurrentMatch.first_team_id) ? mCurrentMatch.match_team_b : mCurrentMatch.match_team_a;
            team2nd = teamID.equals(mCurrentMatch.first_team_id) ? mCurrentMatch.match_team_a : mCurrentMatch.match_team_b;
            // The wagon wheel step reads teamId1st to draw the innings 1 shots.
            teamId1st = teamID;
        } else if (inningId == 2) {
            String start2ndInning = dbAdptr.getStartInningTime(mCurrentMatch._match_id, "2");
            String end2ndInning = dbAdptr.getEndInningTime(mCurrentMatch._match_id, "2");
            // In innings 2 the side that did not bat first is batting.
            if (mCurrentMatch.match_bat_first.equals(mCurrentMatch.first_team_id)) {
                teamID = mCurrentMatch.second_team_id;
                bowlTeamId = mCurrentMatch.first_team_id;
                if (start2ndInning != null && end2ndInning != null) {
                    teamA = mCurrentMatch.match_team_b + " " + "Batting \n\n" + "Start Time : " + start2ndInning + "                       "
                            + "End Time : " + end2ndInning;
                } else {
                    teamA = mCurrentMatch.match_team_b + " Batting ";
                }
                teamB = mCurrentMatch.match_team_a + " Bowling";

                // Only team2nd changes for innings 2, so it now names the side batting second.
                // team1st keeps its innings 1 value, which is that same side, and the innings 2
                // wagon wheel caption reads team1st.
                team2nd = mCurrentMatch.match_team_b;
            } else {
                teamID = mCurrentMatch.first_team_id;
                bowlTeamId = mCurrentMatch.second_team_id;
                if (start2ndInning != null && end2ndInning != null) {
                    teamA = mCurrentMatch.match_team_a + " Batting\n\n" + "Start Time : " + start2ndInning + "                       End "
                            + "Time : " + end2ndInning;
                } else
                    teamA = mCurrentMatch.match_team_a + " Batting";
                teamB = mCurrentMatch.match_team_b + " Bowling";

                team2nd = mCurrentMatch.match_team_a;
            }
            teamId2nd = teamID;
        }

        // drawLines also reads batTeamId when shots for a single player are requested.
        batTeamId = teamID;
        batting = dbAdptr.getBattingDetail(mCurrentMatch._match_id, teamID);
        // Null results become empty lists, so writeToFile can test the size without a null check.
        // An empty batting list makes writeToFile skip the innings entirely.
        if (batting == null) {
            batting = new ArrayList<Batting>();
        }
        bowling = dbAdptr.getBowlingDetail(mCurrentMatch._match_id, bowlTeamId);
        if (bowling == null) {
            bowling = new ArrayList<Bowling>();
        }
        playersNotBat = "";
        // The did-not-bat query is skipped when nobody has batted, leaving an empty string.
        if (!batting.isEmpty()) {

            playersNotBat = dbAdptr.getPlayerNotBat(mCurrentMatch._match_id, teamID);
        }
        strFallOfWickets = dbAdptr.getFallofWickets(mCurrentMatch._match_id, inningId);
        totalRuns = String.valueOf(dbAdptr.getTotalRuns(mCurrentMatch._match_id,
                String.valueOf(inningId)));
        String myTeamId = "";
        if (inningId == 1) {
            myTeamId = mCurrentMatch.match_bat_first;
        } else {
            if (mCurrentMatch.first_team_id.equals(mCurrentMatch.match_bat_first)) {
                myTeamId = mCurrentMatch.second_team_id;
            } else {
                myTeamId = mCurrentMatch.first_team_id;
            }
        }
        totalOverPlayed = dbAdptr.getTotalBalls(mCurrentMatch._match_id,
                String.valueOf(this.inningId));
        // Ten outs are shown as all out. With totalRuns 150 and totalOverPlayed "20", ten outs
        // give "150(All Out 20 Overs )", and seven outs give "150(7 wickets 20 Overs )".
        if (dbAdptr.getTotalOutByInning(mCurrentMatch._match_id, String.valueOf(this.inningId)) == 10) {
            inningScore = totalRuns + "(All Out " + totalOverPlayed + " Overs )";
        } else {
            inningScore = totalRuns
                    + "("
                    + dbAdptr.getTotalOutByInning(mCurrentMatch._match_id,
                    String.valueOf(this.inningId)) + " wickets " + totalOverPlayed + " Overs )";
        }
    }

    /**
     * Appends one innings to the open document from the fields loadInning set. The parts are a
     * banner, a result line, the run chart (innings 1 only), the batting card with extras,
     * did-not-bat and fall of wickets, the bowling card, the wagon wheel, and for innings 2 the QR
     * code block at the bottom of the page. Nothing is written when the batting list is empty. The
     * paragraphs are built first and added to doc near the end.
     */
    private void writeToFile() throws DocumentException, IOException {
        SQLAdapter dbAdptr = new SQLAdapter(act.getApplicationContext());
        // Loads the bold and regular Ubuntu faces, embedded with Identity-H encoding; the second
        // call writes the same constants as literal values.
        BaseFont bf = BaseFont.createFont("assets/fonts/Ubuntu-B.ttf",
                BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        BaseFont bf1 = BaseFont.createFont("assets/fonts/Ubuntu-R.ttf",
                "Identity-H", true);
        Font bfBold12 = new Font(bf, 12, Font.NORMAL, BaseColor.RED);
        Font bfBold15 = new Font(bf, 15, Font.NORMAL, BaseColor.RED);
        Font bf12 = new Font(bf1, 10);
        // Dark blue banner background and white background for the image cells, both taken from
        // app color resources.
        BaseColor b = new BaseColor(act.getResources().getColor(R.color.dark_blue));
        BaseColor bLine = new BaseColor(act.getResources().getColor(R.color.white));
        Font bf13 = new Font(bf, 11, Font.NORMAL, BaseColor.WHITE);

        String teamBatting = teamA;
        String teamBowling = teamB;
        if (batting.size() != 0) {
            // Innings 2 starts on a fresh page after the innings 1 content.
            if (inningId == 2) {
                doc.newPage();
            }
            Paragraph pgphBanner = new Paragraph();
            // Three-column banner at 6:2:6 widths: match details, logo, then venue details.
            // Innings 2 keeps this layout but leaves the side cells blank.
            float bancolumnwidth[] = {6, 2, 6};
            PdfPTable tableBanner = new PdfPTable(bancolumnwidth);
            tableBanner.setWidthPercentage(100);
            String tossWon = "";
            // The toss winner's name is picked by comparing match_toss with first_team_id; any
            // other id maps to team B.
            tossWon = mCurrentMatch.match_toss.equals(mCurrentMatch.first_team_id) ? mCurrentMatch.match_team_a
                    : mCurrentMatch.match_team_b;
            PdfPCell cell;
            if (inningId == 1) {
                // "Choose" shows Bat when the toss winner is also the side that batted first,
                // otherwise Bowl.
                cell = new PdfPCell(new Phrase("\n" + mCurrentMatch.match_team_a + " vs "
                        + mCurrentMatch.match_team_b + "\n\n" + "Toss: " + tossWon + "\n\n"
                        + "Choose: "
                        + (mCurrentMatch.match_bat_first.equals(mCurrentMatch.match_toss) ? "Bat"
                        : "Bowl"), bf13));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);

                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBackgroundColor(b);

                cell.setBorderColor(b);
                tableBanner.addCell(cell);
            } else {
                cell = new PdfPCell();
                cell.setBackgroundColor(b);
                cell.setBorder(PdfPCell.NO_BORDER);
                tableBanner.addCell(cell);
            }


            PdfPCell cell2 = new PdfPCell();
            cell2.setBackgroundColor(b);
            cell2.setBorder(PdfPCell.NO_BORDER);


            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            // The logo is decoded from a drawable, re-encoded as PNG bytes and given to iText,
            // scaled to fit within 100 by 100 points. If encoding throws, the logo cell is not
            // added to the row.
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.pdf);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(100, 100);
                myImg.setAlignment(Image.ALIGN_CENTER);
                cell2.addElement(myImg);
                tableBanner.addCell(cell2);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (inningId == 1) {
                PdfPCell cell3 = new PdfPCell(new Phrase("\n" + "Location: "
                        + mCurrentMatch.match_location + "\n\n"
                        + mCurrentMatch.match_tournament + "\n\n"
                        + mCurrentMatch.match_date, bf13));
                cell3.setBorder(PdfPCell.NO_BORDER);
                cell3.setBackgroundColor(b);

                cell3.setBorderColor(b);
                cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
                tableBanner.addCell(cell3);
                pgphBanner.add(tableBanner);
            } else {
                PdfPCell cell3 = new PdfPCell();
                cell3.setBackgroundColor(b);
                tableBanner.addCell(cell3);
                pgphBanner.add(tableBanner);
            }


            Paragraph pgraphSummary = new Paragraph();
            pgraphSummary.setIndentationLeft(30);
            pgraphSummary.setIndentationRight(10);
            float[] columnSummary = {2};
            PdfPTable tableSummary = new PdfPTable(columnSummary);
            tableSummary.setWidthPercentage(100);

            String status = "";
            // Innings totals: A is innings 1 and B is innings 2.
            int totalRun_A = dbAdptr.getTotalRuns(mCurrentMatch._match_id, "1");
            int totalRun_B = dbAdptr.getTotalRuns(mCurrentMatch._match_id, "2");
            @SuppressWarnings("unused")
            int totalOut_A = dbAdptr.getTotalOutByInning(mCurrentMatch._match_id, "1");

            int totalOut_B = dbAdptr.getTotalOutByInning(mCurrentMatch._match_id, "2");
            String teamWon = "";
            // teamWon is looked up only for a real result; abandoned or no-result matches leave it
            // empty.
            if (!mCurrentMatch.match_won.equalsIgnoreCase("abandoned")
                    && !mCurrentMatch.match_won.equalsIgnoreCase("NR")) {
                teamWon = dbAdptr.getTeamWon(mCurrentMatch.match_won);
            }
            // A result is stated only when both innings have runs and match_won is not exactly
            // "NR"; otherwise the line reads "To Be Announced".
            if ((totalRun_A != 0) && (totalRun_B != 0)
                    && !(mCurrentMatch.match_won.equals("NR"))) {
                // Checks run in this order. Equal totals with no D/L score are a draw. With a D/L
                // score, innings 2 ending exactly one below it is a draw, and any other total is a
                // D/L win. Otherwise the margin is in runs if the winner batted first, else in
                // wickets. For example, 150 against 120 won by the side batting first gives "won
                // by 30 runs", and a chase with 4 outs gives "won by 6 wickets".
                if (dbAdptr.getDlScore(mCurrentMatch._match_id) == 0
                        && totalRun_A == totalRun_B) {
                    status = "Match drawn ";
                } else if (dbAdptr.getDlScore(mCurrentMatch._match_id) != 0) {
                    if ((totalRun_B == dbAdptr.getDlScore(mCurrentMatch._match_id) - 1)) {
                        status = "Match drawn ";
                    } else {
                        status = teamWon + " won by D/L";
                    }
                } else if (mCurrentMatch.match_won.equals(mCurrentMatch.match_bat_first)) {
                    status = teamWon
                            + " won by "
                            + (totalRun_A - totalRun_B)
                            + (" runs");
                } else {
                    status = teamWon
                            + " won by "
                            + (10 - totalOut_B)
                            + " wickets";
                }
            } else {
                status = "To Be Announced ";
            }
            insertCell(tableSummary, status, Element.ALIGN_LEFT, 1, bfBold12);


            pgraphSummary.add(tableSummary);


            Paragraph pgraphSummaryLine = new Paragraph();

            // The run chart appears only in innings 1; for innings 2 the empty paragraph is added
            // in its place.
            if ((imageLineChart != null) && (inningId == 1)) {


                pgraphSummaryLine = new Paragraph();
                pgraphSummaryLine.setIndentationLeft(10);
                pgraphSummaryLine.setIndentationRight(10);
                float[] fs = {3, 10, 3};
                // columnSummary has one column, so the blank cells before and after the chart
                // become spacer rows above and below it.
                PdfPTable tableSummary1 = new PdfPTable(columnSummary);
                tableSummary1.setWidthPercentage(100);

                insertCell(tableSummary1, "", Element.ALIGN_LEFT, 1, bf12);
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBackgroundColor(bLine);

                cell.setHorizontalAlignment(Element.ALIGN_CENTER);

                ByteArrayOutputStream streamLine = new ByteArrayOutputStream();
                imageLineChart.compress(Bitmap.CompressFormat.PNG, 100, streamLine);
                Image myImg1 = Image.getInstance(streamLine.toByteArray());
                myImg1.scaleToFit(100, 100);

                myImg1.setAlignment(Image.ALIGN_CENTER);

                cell.setImage(myImg1);
                tableSummary1.addCell(cell);

                insertCell(tableSummary1, "", Element.ALIGN_RIGHT, 1, bf12);


                pgraphSummaryLine.add(tableSummary1);


            }

            // The batting heading carries teamA, including the start/end time line when loadInning
            // added it.
            Paragraph pgraphBatting = new Paragraph(teamBatting, bfBold12);
            pgraphBatting.setIndentationLeft(10);
            pgraphBatting.setIndentationRight(10);
            float[] columnWidths = {5, 5, 2, 2, 2, 2, 3};

            PdfPTable tableBatting = new PdfPTable(columnWidths);
            tableBatting.setWidthPercentage(100);
            insertCell(tableBatting, "Batsman", Element.ALIGN_LEFT, 1,
                    bfBold12);
            insertCell(tableBatting, "Status", Element.ALIGN_LEFT, 1, bfBold12);
            insertCell(tableBatting, "R", Element.ALIGN_RIGHT, 1, bfBold12);
            insertCell(tableBatting, "B", Element.ALIGN_RIGHT, 1, bfBold12);
            insertCell(tableBatting, "4s", Element.ALIGN_RIGHT, 1, bfBold12);
            insertCell(tableBatting, "6s", Element.ALIGN_RIGHT, 1, bfBold12);
            insertCell(tableBatting, "SR", Element.ALIGN_RIGHT, 1, bfBold12);
            // The header row repeats if the table breaks across pages.
            tableBatting.setHeaderRows(1);

            for (int x = 0; x < batting.size(); x++) {
                // The Batsman column prints the mpbt_player_id field as stored.
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_player_id),
                        Element.ALIGN_LEFT, 1, bf12);
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_out),
                        Element.ALIGN_LEFT, 1, bf12);
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_runs),
                        Element.ALIGN_RIGHT, 1, bf12);
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_balls),
                        Element.ALIGN_RIGHT, 1, bf12);
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_four),
                        Element.ALIGN_RIGHT, 1, bf12);
                insertCell(tableBatting, String.valueOf(batting.get(x).mpbt_six),
                        Element.ALIGN_RIGHT, 1, bf12);
                // Strike rate is runs per 100 balls, rounded to at most two decimals. For example,
                // 45 runs off 30 balls gives 150. For 0 off 0 the division gives NaN, which is
                // formatted as "NaN" and replaced by 0.00. Values that cannot be parsed keep 0.00.
                float sr = 0;
                String strikeRate = "0.00";
                try {
                    DecimalFormat dformat = new DecimalFormat("#.##");

                    float runs = Float.parseFloat(batting.get(x).mpbt_runs);
                    float balls = Float.parseFloat(batting.get(x).mpbt_balls);
                    sr = (runs / balls) * 100;
                    strikeRate = dformat.format(sr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (strikeRate.equalsIgnoreCase("NaN")) {
                    strikeRate = "0.00";
                }
                insertCell(tableBatting, String.valueOf(strikeRate),
                        Element.ALIGN_RIGHT, 1, bf12);

            }
            pgraphBatting.add(tableBatting);

            // Totals row: the extras text for this innings, then the inningScore that loadInning
            // built.
            float[] columnOvers = {2, 6, 4, 4};
            PdfPTable tableOves = new PdfPTable(columnOvers);
            tableOves.setWidthPercentage(100);
            insertCell(tableOves, "Extras : ", Element.ALIGN_LEFT, 1, bfBold12);

            insertCell(tableOves, dbAdptr.getExtras(mCurrentMatch._match_id, inningId),
                    Element.ALIGN_LEFT, 1, bf12);
            insertCell(tableOves, "Total: ", Element.ALIGN_RIGHT, 1, bfBold12);

            insertCell(tableOves, inningScore, Element.ALIGN_RIGHT, 1, bf12);
            pgraphBatting.add(tableOves);

            // The did-not-bat and fall-of-wickets rows are two-column label/value tables, added
            // even when the value is empty.
            float columnDnb[] = {2, 8};
            PdfPTable tableDnb = new PdfPTable(columnDnb);
            tableDnb.setWidthPercentage(100);
            insertCell(tableDnb, "Did not bat: ", Element.ALIGN_LEFT, 1, bfBold12);

            insertCell(tableDnb, playersNotBat, Element.ALIGN_LEFT, 1, bf12);
            pgraphBatting.add(tableDnb);

            float columnFow[] = {2, 8};
            PdfPTable tableFow = new PdfPTable(columnFow);
            tableFow.setWidthPercentage(100);
            insertCell(tableFow, "Fall of wickets: ", Element.ALIGN_LEFT, 1, bfBold12);

            insertCell(tableFow, strFallOfWickets, Element.ALIGN_LEFT, 1, bf12);
            pgraphBatting.add(tableFow);

            Paragraph bowlingteam = new Paragraph(teamBowling, bfBold12);
            bowlingteam.setIndentationLeft(10);
            bowlingteam.setIndentationRight(10);
            // On innings 1 these newlines go into the document before any of this innings'
            // paragraphs, because the paragraphs are only added further down.
            if (inningId == 1) {
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
            }

            // Bowling card. The last, unlabeled column holds that bowler's extras text.
            float colWidths[] = {9, 2, 2, 2, 2, 2, 3};
            PdfPTable bowlingtable = new PdfPTable(colWidths);
            bowlingtable.setWidthPercentage(100);
            insertCell(bowlingtable, "Bowler", Element.ALIGN_LEFT, 1, bfBold12);
            insertCell(bowlingtable, "O", Element.ALIGN_CENTER, 1, bfBold12);
            insertCell(bowlingtable, "R", Element.ALIGN_CENTER, 1, bfBold12);
            insertCell(bowlingtable, "M", Element.ALIGN_CENTER, 1, bfBold12);
            insertCell(bowlingtable, "W", Element.ALIGN_CENTER, 1, bfBold12);
            insertCell(bowlingtable, "Econ", Element.ALIGN_CENTER, 1, bfBold12);
            insertCell(bowlingtable, "", Element.ALIGN_LEFT, 1, bfBold12);
            bowlingtable.setHeaderRows(1);
            for (int x = 0; x < bowling.size(); x++) {
                insertCell(bowlingtable,
                        String.valueOf(bowling.get(x).mpb_player_id),
                        Element.ALIGN_LEFT, 1, bf12);
                insertCell(bowlingtable, String.valueOf(bowling.get(x).mpb_over),
                        Element.ALIGN_CENTER, 1, bf12);
                insertCell(bowlingtable, String.valueOf(bowling.get(x).mpb_run),
                        Element.ALIGN_CENTER, 1, bf12);
                insertCell(bowlingtable,
                        String.valueOf(bowling.get(x).mpb_maden_over),
                        Element.ALIGN_CENTER, 1, bf12);
                insertCell(bowlingtable,
                        String.valueOf(bowling.get(x).mpb_wicket),
                        Element.ALIGN_CENTER, 1, bf12);
                float economy = 0;
                try {
                    // Locale.ENGLISH keeps "." as the decimal separator, so the formatted text
                    // parses back with Float.parseFloat. Formatting the fractional part removes
                    // float error before it is scaled by 10. For example, "3.4" gives 0.4, then 4
                    // balls, then 3*6+4 = 22 balls, and 30 runs gives 30/22*6, about 8.18. Any
                    // exception leaves economy at 0.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    float overs = Float.parseFloat(bowling.get(x).mpb_over);
                    // overs are stored as "overs.balls"; convert to a ball count
                    float ball = overs - (int) overs;
                    ball = Float.parseFloat((df.format(ball))) * 10;
                    overs = ((int) overs * 6) + ball;
                    float run = Integer.parseInt(bowling.get(x).mpb_run
                            .toString());
                    economy = Float.parseFloat(df.format(run / overs * 6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                insertCell(bowlingtable, String.valueOf(economy), Element.ALIGN_CENTER, 1, bf12);
                // Extras conceded by this bowler in this innings, shown as the adapter returns
                // them.
                String extraType = dbAdptr.getExtrasByBowler(mCurrentMatch._match_id, String.valueOf(this.inningId), bowling.get(x).mpb_player_id);
                insertCell(bowlingtable, extraType, Element.ALIGN_RIGHT, 1, bf12);
            }
            bowlingteam.add(bowlingtable);
            if (inningId == 1) {
                doc.addTitle("1st Innings");
            } else {
                doc.addTitle("2nd Innings");
            }

            // These two newlines also come before the banner, because every content paragraph is
            // added later.
            doc.add(Chunk.NEWLINE);
            doc.add(Chunk.NEWLINE);


            // wagon wheel
            Paragraph pgraphSummaryWagonWheel = new Paragraph();


            // Built only when a snapshot was captured. The table has three cells at 5:10:3 widths:
            // caption, image, then a blank cell.
            if (imageWagonWheel != null) {
                pgraphSummaryWagonWheel = new Paragraph();
                pgraphSummaryWagonWheel.setIndentationLeft(10);
                pgraphSummaryWagonWheel.setIndentationRight(10);
                float[] columnSummary1 = {5, 10, 3};
                PdfPTable tableSummary1 = new PdfPTable(columnSummary1);
                tableSummary1.setWidthPercentage(100);
                // Caption: innings 1 uses team2nd (the side batting first), and innings 2 uses
                // team1st (the side batting second).
                if (inningId == 1) {
                    insertCell(tableSummary1, team2nd + " Wagon wheel", Element.ALIGN_LEFT,
                            1, bfBold12);
                } else {
                    insertCell(tableSummary1, team1st + " Wagon wheel", Element.ALIGN_LEFT,
                            1, bfBold12);
                }
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setBackgroundColor(bLine);
                cell.setColspan(1);
                cell.setMinimumHeight(20);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);

                ByteArrayOutputStream streamLine = new ByteArrayOutputStream();

                imageWagonWheel.compress(Bitmap.CompressFormat.PNG, 100, streamLine);


                Image myImg1 = Image.getInstance(streamLine.toByteArray());

                myImg1.setAlignment(Image.ALIGN_CENTER);
                cell.setImage(myImg1);
                tableSummary1.addCell(cell);

                insertCell(tableSummary1, "", Element.ALIGN_RIGHT, 1, bf12);
                pgraphSummaryWagonWheel.add(tableSummary1);
            }


            // app store QR codes, shown on the 2nd innings only
            Paragraph pgraphQrCode = new Paragraph();
            Paragraph pgraphQrText = new Paragraph();

            if (inningId != 1) {

                pgraphQrCode.setIndentationLeft(10);
                pgraphQrCode.setIndentationRight(10);
                float[] columnQRCode = {9, 5, 5};
                PdfPTable tableQrImages = new PdfPTable(columnQRCode);
                // A blank, wide first cell pushes the two codes into the right-hand columns.
                insertCell(tableQrImages, "", Element.ALIGN_LEFT, 1, bf12);
                tableQrImages.setWidthPercentage(100);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.zaldatix_android);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                Image codeAndroid = Image.getInstance(stream.toByteArray());
                codeAndroid.scaleToFit(100, 100);

                codeAndroid.setAlignment(Image.ALIGN_CENTER);
                PdfPCell cellAndroid = new PdfPCell();
                cellAndroid.setBorder(PdfPCell.NO_BORDER);
                cellAndroid.setImage(codeAndroid);
                tableQrImages.addCell(cellAndroid);

                bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.zaldatix_ios);
                // The shared stream is reset so the iOS image bytes do not include the Android PNG
                // written before them.
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                Image codeIOS = Image.getInstance(stream.toByteArray());
                PdfPCell cellIOS = new PdfPCell();
                cellIOS.setBorder(PdfPCell.NO_BORDER);
                codeIOS.scaleToFit(100, 100);
                codeIOS.setAlignment(Image.ALIGN_RIGHT);

                cellIOS.setImage(codeIOS);
                tableQrImages.addCell(cellIOS);

                pgraphQrCode.add(tableQrImages);


                // Label row with the same 9:5:5 widths, so each label sits under its code.
                float columnQRText[] = {9, 5, 5};
                PdfPTable tableQrText = new PdfPTable(columnQRText);
                tableQrText.setWidthPercentage(100);
                insertCell(tableQrText, "", Element.ALIGN_LEFT, 1, bf12);
                insertCell(tableQrText, "Android", Element.ALIGN_CENTER, 1, bfBold15);

                insertCell(tableQrText, "iOS", Element.ALIGN_CENTER, 1, bfBold15);
                pgraphQrText.add(tableQrText);
            }

            // Output order: banner, result, chart (innings 1 only), batting. Innings 1 then breaks
            // to a new page for bowling, while innings 2 breaks before the wagon wheel.
            doc.add(pgphBanner);
            doc.add(pgraphSummary);
            doc.add(pgraphSummaryLine);
            doc.add(pgraphBatting);
            if (inningId == 1) {
                doc.newPage();
            }
            doc.add(bowlingteam);
            if (inningId == 1) {
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
            }

            if (inningId == 2) {
                doc.newPage();
            }
            doc.add(pgraphSummaryWagonWheel);
            if (inningId == 2) {
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
            }

            // The QR codes and labels are drawn through the direct content into fixed rectangles
            // measured from the page's bottom-left corner, outside the normal flow. On innings 1
            // both paragraphs are empty, so nothing is drawn.
            ColumnText ct = new ColumnText(docWrite.getDirectContent());
            ct.setSimpleColumn(0, 0, 520, 180);
            ct.addElement(pgraphQrCode);
            ct.go();

            ColumnText ct1 = new ColumnText(docWrite.getDirectContent());
            ct1.setSimpleColumn(0, 0, 500, 60);
            ct1.addElement(pgraphQrText);
            ct1.go();

            // Cleared so that a later write does not reuse this innings' snapshot.
            imageWagonWheel = null;
        }

    }

    /**
     * Opens the PDF and prepares innings 1, then hands off to showWagonWheelPopups. The writing
     * and closing happen later in posted callbacks, so this method's catch covers only the setup.
     */
    public void generatepdf() {
        if (mCurrentMatch == null) {
            Toast.makeText(act, "There is no Match", Toast.LENGTH_SHORT).show();
        } else {
            // For example, tournament "Cup" with teams "A" and "B" gives the file name
            // "Cup(AvsB).pdf" in the external storage root.
            String fileName = mCurrentMatch.match_tournament + "(" + mCurrentMatch.match_team_a + "vs" + mCurrentMatch.match_team_b + ")" + ".pdf";
            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            file = new File(path, fileName);
            try {
                Log.d("PDFCreator", "PDF Path: " + path);
                // An existing file with the same name is replaced.
                if (file.exists()) {
                    file.delete();
                }
                doc = new Document();
                FileOutputStream fOut = new FileOutputStream(file);
                // The writer must exist before headerFooter is constructed, because its field
                // initializer reads docWrite's direct content.
                docWrite = PdfWriter.getInstance(doc, fOut);
                doc.addTitle("Scord Pad");
                doc.addCreationDate();
                // Zero margins; headerFooter draws the footer 10 points above the page bottom.
                doc.setMargins(0, 0, 0, 0);

                doc.open();
                headerFooter event = new headerFooter();
                docWrite.setPageEvent(event);
                // Innings 1 must be loaded first: it sets team1st, team2nd and teamId1st, which
                // the chart legend and the first wagon wheel use.
                loadInning(1);


                // Both innings are read now, which also fills the static wicket lists for each
                // innings.
                runs1stInning = initializeComponent(false, 1);
                runs2ndInning = initializeComponent(false, 2);
                // The chart also gets the over count and the innings 1 total. Without innings 2
                // records it gets only the innings 1 series and an empty second label.
                if (runs2ndInning.size() != 0) {

                    imageLineChart = line.initGraph(runs1stInning,
                            runs2ndInning, mCurrentMatch.match_no_over, new SQLAdapter(act).getTotalRuns(mCurrentMatch._match_id, "1"), team2nd, team1st);
                } else {
                    imageLineChart = line.initGraph(runs1stInning, null,
                            mCurrentMatch.match_no_over, new SQLAdapter(act).getTotalRuns(mCurrentMatch._match_id, "1"), team2nd, "");
                }

                // Continues later on the UI thread; innings 1 is written inside that callback.
                showWagonWheelPopups();


            } catch (Exception de) {

                UserNotification notify = new UserNotification(act);
                notify.showToast("Failed to create pdf" + de.getMessage());
                Log.e("PDFCreator", "DocumentException:" + de);
            }

        }
    }

    /**
     * Page event that stamps a red footer line on each page as it ends. Exceptions, for example a
     * font that fails to load, are swallowed, so the page is still written without the footer.
     */
    public class headerFooter extends PdfPageEventHelper {

        /**
         * Initialized when the object is built, so docWrite must already be assigned.
         */
        PdfContentByte cb = docWrite.getDirectContent();
        int totcountPage = 0;

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            super.onCloseDocument(writer, document);
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);
            try {
                // The font is created again on every page end.
                BaseFont bf = BaseFont.createFont("assets/fonts/Ubuntu-B.ttf",
                        BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
                Font font = new Font(bf, 13, Font.NORMAL,
                        BaseColor.RED);
                // Drawn left-aligned from the document's left edge, 10 points above the page
                // bottom; the leading spaces in the text provide the indent.
                ColumnText.showTextAligned(
                        writer.getDirectContent(),
                        Element.ALIGN_LEFT,
                        new Phrase(
                                "              Powered By ZaldaTix Mobile App For iOS And Android",
                                font), document.left(), document.getPageSize()
                                .getBottom()
                                + 10, 0);


            } catch (Exception de) {

            }
        }

    }

    /**
     * Adds one borderless text cell to the table; cells fill the table's columns left to right.
     * Text must not be null, since it is trimmed. Blank text gives a 10-point minimum-height
     * spacer, and any other text gives 20 points.
     */
    public void insertCell(PdfPTable table, String Text, int align, int colspan,
                           Font font) {

        PdfPCell cell = new PdfPCell(new Phrase(Text.trim(), font));

        cell.setHorizontalAlignment(align);

        cell.setColspan(colspan);
        cell.setBorder(PdfPCell.NO_BORDER);
        if (Text.trim().equalsIgnoreCase("")) {

            cell.setMinimumHeight(10);
        } else {
            cell.setMinimumHeight(20);
        }
        table.addCell(cell);
    }

    /**
     * Builds the cumulative runs per ball for the line chart and records the wickets.
     *
     * @param inningChange when true, nothing is loaded and an empty list is returned
     * @param inningId     1-> 1st innings 2-> 2nd innings
     */
    public ArrayList<Integer> initializeComponent(boolean inningChange, int inningId) {

        int overCount, ballCount;
        ArrayList<Integer> runsForLineChart = new ArrayList<Integer>();
        ArrayList<Score> currScore;
        int totalRuns = 0, totalBalls = 0;
        // When inningChange is true, the list stays empty and no wickets are recorded.
        if (!inningChange) {
            // Innings 2 records are read first, then replaced by innings 1 records for any
            // inningId other than 2.
            currScore = myApp.getScoreDetail("2");
            if (inningId != 2) {
                currScore = myApp.getScoreDetail("1");
            }
            if (currScore != null) {

                // Each record is one delivery, and the running total is appended after it, so list
                // index i matches record i. For example, runs 1, 4 and 0 with no overthrows give
                // [1, 5, 5], and a wicket on the third record adds x=2, y=5.
                for (int recId = 0; recId < currScore.size(); recId++) {

                    try {
                        // A delivery's runs include its overthrows.
                        tempScore.run = Integer.parseInt(currScore.get(recId).st_run)
                                + Integer.parseInt(currScore.get(recId).st_over_throw);
                        totalRuns += tempScore.run;

                        // Only the LEGAL, LB and BYE ball statuses count toward totalBalls; NB and
                        // WB do not.
                        if (currScore.get(recId).st_ball_status.toUpperCase(
                                Locale.ENGLISH).equals("LEGAL")
                                || currScore.get(recId).st_ball_status
                                .toUpperCase(Locale.ENGLISH).equals("LB")
                                || currScore.get(recId).st_ball_status
                                .toUpperCase(Locale.ENGLISH).equals("BYE")) {
                            totalBalls++;
                        }
                        // When the hit status is LB or BYE, the extra type comes from the ball
                        // status: LB when it is LB, otherwise BY.
                        if (currScore.get(recId).st_hit_status.toUpperCase(
                                Locale.ENGLISH).equals("LB")
                                || currScore.get(recId).st_hit_status
                                .toUpperCase(Locale.ENGLISH).equals("BYE")) {
                            tempScore.run_Extra_By = currScore
                                    .get(recId).st_ball_status
                                    .toUpperCase(Locale.ENGLISH)
                                    .equals("LB") ? ScoreActivity.RUN_EXTRA_BY.LB
                                    : ScoreActivity.RUN_EXTRA_BY.BY;
                        } else {
                            tempScore.run_Extra_By = null;
                        }
                        if (currScore.get(recId).st_ball_status.toUpperCase(
                                Locale.ENGLISH).equals("NB")
                                || currScore.get(recId).st_ball_status
                                .toUpperCase(Locale.ENGLISH).equals("WB")) {
                            tempScore.ballType_WN = currScore
                                    .get(recId).st_ball_status
                                    .toUpperCase(Locale.ENGLISH)
                                    .equals("NB") ? ScoreActivity.BALL_EXTRA_WBNO.NB
                                    : ScoreActivity.BALL_EXTRA_WBNO.WB;
                        } else {
                            tempScore.ballType_WN = null;
                        }
                        // Any out status other than NOT OUT or RETIRED counts as a wicket in that
                        // innings' marker lists. The x value is the record index, so wides and
                        // no-balls move it forward too.
                        if (inningId == 1) {
                            if (!currScore.get(recId).st_out_status.trim()
                                    .toUpperCase(Locale.ENGLISH)
                                    .equals("NOT OUT")
                                    && !currScore
                                    .get(recId).st_out_status
                                    .toUpperCase(
                                            Locale.ENGLISH)
                                    .equalsIgnoreCase(
                                            "RETIRED")) {

                                inning1stWicketXaxis.add(recId);

                                inninf1stWicketYaxis.add(totalRuns);
                            }
                        } else {
                            if (!currScore.get(recId).st_out_status.trim()
                                    .toUpperCase(Locale.ENGLISH)
                                    .equals("NOT OUT")
                                    && !currScore
                                    .get(recId).st_out_status
                                    .toUpperCase(
                                            Locale.ENGLISH)
                                    .equalsIgnoreCase(
                                            "RETIRED")) {
                                inning2ndWicketXaxis.add(recId);

                                inning2ndWicketYaxis.add(totalRuns);
                            }
                        }
                        overCount = totalBalls / 6;
                        ballCount = totalBalls % 6;
                        runsForLineChart.add(totalRuns);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return runsForLineChart;
    }

    /**
     * Shows the ground image in the activity's imageViewGround view. It then posts the innings 1
     * capture to run later on the UI thread's queue rather than immediately.
     */
    public void showWagonWheelPopups() {

        wheelImage = (ImageView) act.findViewById(R.id.imageViewGround);
        wheelImage.setVisibility(View.VISIBLE);
        wheelImage.setImageResource(R.drawable.ground1);
        wheelImage.setDrawingCacheEnabled(true);
        wheelImage.post(new Runnable() {
            @Override
            public void run() {
                // inningId is still 1 at this point, so the innings 1 batting side's shots are
                // drawn.
                if (inningId == 1) {
                    drawLines("", teamId1st);
                } else {
                    drawLines("", teamId2nd);
                }

                // The view is drawn into a fixed 800 by 800 ARGB bitmap, which becomes the wagon
                // wheel image for writeToFile.
                imageWheel = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);

                Canvas c = new Canvas(imageWheel);
                wheelImage.draw(c);
                imageWagonWheel = imageWheel;

                // The order matters. Innings 1 is written with this snapshot before loadInning(2)
                // replaces the innings fields. Then the view is hidden and showTheWagonWheel
                // captures innings 2. An exception skips every step after it in this block.
                try {
                    writeToFile();
                    loadInning(2);
                    imageWagonWheel = null;
                    imageWheel = null;
                    wheelImage.setVisibility(View.GONE);
                    wheelImage = null;
                    showTheWagonWheel();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Draws the innings 2 wagon wheel, writes innings 2 with it and then closes the document. It
     * then opens the file in a PDF viewer.
     */
    public void showTheWagonWheel() {

        // Fetched again because the innings 1 step set wheelImage to null.
        wheelImage = (ImageView) act.findViewById(R.id.imageViewGround);
        wheelImage.setVisibility(View.VISIBLE);
        wheelImage.setImageResource(R.drawable.ground1);
        wheelImage.setDrawingCacheEnabled(true);
        wheelImage.post(new Runnable() {
            @Override
            public void run() {

                // Draws the shots of the side batting in innings 2.
                drawLines("", teamId2nd);

                imageWheel = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);

                Canvas c = new Canvas(imageWheel);
                wheelImage.draw(c);
                imageWagonWheel = imageWheel;
                try {
                    writeToFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Closing the document completes the PDF file; the writer is then closed too. Each
                // close has its own guard, so a failure in one does not skip the other.
                if (doc != null) {
                    try {
                        doc.close();
                    } catch (Exception e) {
                    }
                }

                if (docWrite != null) {
                    try {
                        docWrite.close();
                    } catch (Exception e) {
                    }
                }
                UserNotification notify = new UserNotification(act);
                notify.showToast("PDF Created Successfully!");
                try {
                    // Opens the file with a viewer registered for application/pdf, without keeping
                    // the viewer in the back stack. If starting the activity throws, a toast
                    // reports that no viewer is available.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    act.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(act, "No application to open the PDF!!", Toast.LENGTH_SHORT).show();
                }

                wheelImage.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Draws recorded shot lines onto wheelImage. With an empty player name it loads all shots for
     * teamId; otherwise it loads only that player's shots for batTeamId and ignores teamId.
     * Coordinate entries and run values are paired in iteration order until either runs out.
     */
    void drawLines(String player, String teamId) {


        Map<Float, Float> cordinates;
        ArrayList<String> runs;
        SQLAdapter adapter = new SQLAdapter(act);
        if (player.length() == 0) {

            cordinates = adapter.getCordinates(mCurrentMatch._match_id, teamId);
            runs = adapter.getCordinateRuns(mCurrentMatch._match_id, teamId);

        } else {
            cordinates = adapter.getCordinates(mCurrentMatch._match_id, batTeamId, player);
            runs = adapter.getCordinateRuns(mCurrentMatch._match_id, batTeamId, player);
        }


        // drawForPdf is static and is set to 1 before the wheel is built.
        drawForPdf = 1;
        WagonWheel wheel = new WagonWheel(act, wheelImage, null);
        // Nothing is drawn if either collection is empty.
        if ((cordinates.size() > 0) && (runs.size() > 0)) {
            Iterator<?> it = cordinates.entrySet().iterator();
            Iterator<?> itRun = runs.iterator();
            while (it.hasNext() && itRun.hasNext()) {
                String runCo_ordinate = itRun.next().toString();
                Map.Entry<?, ?> pairs = (Map.Entry<?, ?>) it.next();
                float x1 = Float.parseFloat(pairs.getKey().toString());
                float y1 = Float.parseFloat(pairs.getValue().toString());
                // A point with either coordinate at 0 is skipped but still used up.
                if (x1 != 0 && y1 != 0) {
                    wheel.drawStrikeLine(wheelImage, x1, y1, false, runCo_ordinate);
                }

                // Each pair is removed from both returned collections after use, so after the loop
                // only the unpaired rest of the longer one remains.
                it.remove();

                itRun.remove();

            }

        }
    }

    /**
     * Holds the values worked out for the current delivery in initializeComponent; its fields are
     * overwritten on each record.
     */
    class TempScore {
        int run;
        boolean isOut;
        String whoGotOut;
        ScoreActivity.BALL_EXTRA_WBNO ballType_WN;
        ScoreActivity.RUN_EXTRA_BY run_Extra_By;
    }

}
