/*
 * Shows a summary card for the match held by the application object: date, place, title, each
 * side's score, a result line, the top three batsmen and bowlers of each side, and the start and
 * end times of both innings. onActivityCreated reads the match, wires the share button, then calls
 * LoadMatchSummary. LoadMatchSummary queries SQLAdapter and writes every value through setText,
 * which finds views in the host activity. Sharing captures the SummaryView area to a PNG through
 * SaveImageToMemory, then shareMatchImage sends a file URI for that same fixed path, so the save
 * must run before the share.
 */
package com.lormelia.zaldatix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Match_Summary extends Fragment {

	/**
	 * Each flag holds what getOutStatus returned for the batsman at index 0, 1 or 2 of a side's
	 * top-three batting list. The flags start false and are set only when the list has that index,
	 * so a short list leaves the later flags false.
	 */
	boolean teamA0, teamA1, teamA2, teamB0, teamB1, teamB2, teamB3;
	/**
	 * Runs of the same top-three batsmen. The name-ordering branches in LoadMatchSummary compare
	 * these to find ties. They start at 0.
	 */
	int teamAr0, teamAr1, teamAr2, teamBr0, teamBr1, teamBr2;
	/**
	 * Set in onActivityCreated from MyApplication.getMatchDetail. LoadMatchSummary reads it
	 * without a null check, so it must only run after this is non-null.
	 */
	Match match;

	/**
	 * Row i of each id array is the i-th displayed row. The "TeamA" rows show the side that batted
	 * first, which is not always first_team_id.
	 */
	int[] TeamA_bwlrName = { R.id.tvTeamA_bwn1, R.id.tvTeamA_bwn2,
			R.id.tvTeamA_bwn3 };
	int[] TeamA_bwlrScore = { R.id.tvTeamA_bws1, R.id.tvTeamA_bws2,
			R.id.tvTeamA_bws3 };
	int[] TeamA_batsman = { R.id.tvTeamA_p1, R.id.tvTeamA_p2, R.id.tvTeamA_p3 };
	int[] TeamA_btmnScore = { R.id.tvTeamA_ps1, R.id.tvTeamA_ps2,
			R.id.tvTeamA_ps3 };

	int[] TeamB_bwlrName = { R.id.tvTeamB_bwn1, R.id.tvTeamB_bwn2,
			R.id.tvTeamB_bwn3 };
	int[] TeamB_bwlrScore = { R.id.tvTeamB_bws1, R.id.tvTeamB_bws2,
			R.id.tvTeamB_bws3 };
	int[] TeamB_batsman = { R.id.tvTeamB_p1, R.id.tvTeamB_p2, R.id.tvTeamB_p3 };
	int[] TeamB_btmnScore = { R.id.tvTeamB_ps1, R.id.tvTeamB_ps2,
			R.id.tvTeamB_ps3 };

	/**
	 * Inflates without attaching. The other views are looked up through
	 * getActivity().findViewById, so they can only be reached once this view is in the activity,
	 * which is why that work happens in onActivityCreated.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.match_summary, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires the application class to be MyApplication; any other class throws
		// ClassCastException here.
		MyApplication app = ((MyApplication) getActivity().getApplication());
		match = app.getMatchDetail();
		// With no match nothing is filled in and the share button keeps no listener.
		if (match != null) {
			setText(R.id.textViewDate, match.match_date, true);
			setText(R.id.textViewPlace, match.match_location, true);
			setText(R.id.tvBat1, "BATTING", true);
			setText(R.id.tvBat2, "BATTING", true);
			setText(R.id.tvBwl1, "BOWLING", true);
			setText(R.id.tvBwl2, "BOWLING", true);

			// The button is looked up in the activity's hierarchy. If the id is absent, btnShare
			// is null and the next line throws.
			Button btnShare = (Button) getActivity().findViewById(
					R.id.btnShareMatch);
			btnShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    View screen = (View) getActivity().findViewById(R.id.SummaryView);
                    // Turning the cache off and on again discards any earlier cached bitmap, so
                    // getDrawingCache renders what the view shows at the moment of the click.
                    screen.setDrawingCacheEnabled(false);
                    screen.setDrawingCacheEnabled(true);
                    Bitmap bmScreen = screen.getDrawingCache();
                    // Both calls run in order on the UI thread. shareMatchImage points at the file
                    // written here, so swapping them would share the previous capture or a missing
                    // file.
                    SaveImageToMemory(bmScreen);
                    shareMatchImage();
                }
            });


			if (match != null) {
				// An exception from the title or LoadMatchSummary, such as get(0) on an empty
				// batting list, is printed here. The inning times below are still filled in.
				try {
					setText(R.id.tvScoreMatchTitle, match.match_team_a
							+ "  Vs  " + match.match_team_b, true);
					LoadMatchSummary();
				} catch (Exception e) {

					System.out.println(e);
				}

			}

			// A new SQLAdapter is made for each query. The inning is passed as the string "1" or
			// "2", the same keys LoadMatchSummary uses for its totals.
			String start1stInningTime = new SQLAdapter(getActivity())
					.getStartInningTime(match._match_id, "1");
			String end1stInningTime = new SQLAdapter(getActivity())
					.getEndInningTime(match._match_id, "1");

			String start2ndInningTime = new SQLAdapter(getActivity())
					.getStartInningTime(match._match_id, "2");
			String end2ndInningTime = new SQLAdapter(getActivity())
					.getEndInningTime(match._match_id, "2");

			// The pair is shown when either time exists. A missing one is concatenated as the text
			// "null", for example start "10:00" with no end gives "end: null".
			if (start1stInningTime != null || end1stInningTime != null) {
				setText(R.id.tvStartTime1stInning, "start: "
						+ start1stInningTime, false);
				setText(R.id.tvEndTime1stInning, "end: " + end1stInningTime,
						false);
			}
			if (start2ndInningTime != null || end2ndInningTime != null) {
				setText(R.id.tvStartTime2ndInning, "start: "
						+ start2ndInningTime, false);
				setText(R.id.tvEndTime2ndInning, "end: " + end2ndInningTime,
						false);
			}

		}
	}

	/**
	 * Builds an ACTION_SEND intent carrying the PNG written by SaveImageToMemory and opens a
	 * chooser for it.
	 */
	public void shareMatchImage() {
        // One empty address, so the recipient field starts blank in the receiving app.
        String[] TO = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // Intent.setType clears the data set on the line above, so the intent is matched by its
        // image MIME type alone.
        emailIntent.setType("image/*");
        // Folder and file name must stay identical to the ones SaveImageToMemory writes, or the
        // shared stream points at an old or absent file.
        Uri URI = Uri.parse("file://"+ Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZaldatixImages/match.PNG");
        if (URI == null) {
            Toast.makeText(getActivity(), "File not found!", Toast.LENGTH_SHORT).show();
        } else {
            emailIntent.putExtra(Intent.EXTRA_STREAM, URI);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ZaldaTix Match");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Powered By ZaldaTix app");
            // Asks the receiving app to be allowed to read the attached URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            try {
                // If no app can handle the intent, the exception is caught and nothing is shown to
                // the user.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {

            }
        }
    }
	
	/**
	 * Writes the bitmap as PNG to ZaldatixImages/match.PNG on external storage. Any earlier file
	 * is replaced, so only the latest capture is kept.
	 */
	public void SaveImageToMemory(Bitmap img) {
        Log.i("SAVE IMAGE", "start save");
        File sd = Environment.getExternalStorageDirectory();
        File location = new File(sd.getAbsolutePath() + "/ZaldatixImages");
        if (!location.exists()) {
            // mkdir creates only the last folder level and its result is not checked. If the
            // folder cannot be made, the FileOutputStream below throws and the error is logged.
            location.mkdir();
        }
        File dest = new File(location, "match.PNG");
        // The old capture is deleted first so the new stream starts from an empty file.
        if (dest.exists()) {
            dest.delete();
        }
        try {
            Log.i("SAVE IMAGE", "trying to save: " + dest.getPath());
            FileOutputStream fos = new FileOutputStream(dest);
            // The quality argument is ignored for PNG, which is lossless, so the 100 has no effect
            // on the output.
            img.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("error", e.getMessage());
            e.printStackTrace();
        }
    }

	/**
	 * Fills the score card. "A" rows always show the side that batted first. The inning "1" totals
	 * go to side A and the inning "2" totals to side B in both branches; only names and team ids
	 * swap.
	 */
	public void LoadMatchSummary() {

		SQLAdapter adapter = new SQLAdapter(getActivity());

		String firstTeam_id = match.first_team_id;
		String secondTeam_id = match.second_team_id;

		ArrayList<Player> teamA_Batting, teamA_Bowling, teamB_Batting, teamB_Bowling;

		int totalRun_A, totalRun_B, totalOut_A, totalOut_B;

		// Compares ignoring case. For example, if match_bat_first holds second_team_id, the else
		// branch runs and match_team_b is shown as side A.
		if (match.match_bat_first.equalsIgnoreCase(match.first_team_id)) {

			setText(R.id.tvTeamA_Name, match.match_team_a, true);
			setText(R.id.tvTeamB_Name, match.match_team_b, true);

			teamA_Batting = adapter.getTop3Batsman(match._match_id,
					firstTeam_id);
			teamB_Batting = adapter.getTop3Batsman(match._match_id,
					secondTeam_id);
            // get(0) has no size check, so an empty list throws IndexOutOfBoundsException here and
            // ends the method. onActivityCreated catches it. Only this branch fills teamA0 to
            // teamAr2; when the other team batted first they keep false and 0, and the naming
            // section takes its all-false path.
            if ( teamA_Batting.get(0) != null )
			    teamA0 = adapter.getOutStatus(teamA_Batting.get(0)._playerID);
			if (teamA_Batting.size() > 1 && teamA_Batting.get(1) != null)
			    teamA1 = adapter.getOutStatus(teamA_Batting.get(1)._playerID);
            if (teamA_Batting.size() > 2 && teamA_Batting.get(2) != null)
			    teamA2 = adapter.getOutStatus(teamA_Batting.get(2)._playerID);
            if (teamA_Batting.get(0) != null)
			    teamAr0 = teamA_Batting.get(0).runs;
			if (teamA_Batting.size() > 1 && teamA_Batting.get(1) != null)
			    teamAr1 = teamA_Batting.get(1).runs;
			if (teamA_Batting.size() > 2 && teamA_Batting.get(2) != null)
			    teamAr2 = teamA_Batting.get(2).runs;

			// Each side's bowling list is queried with the same team id as its batting list.
			teamA_Bowling = adapter.getTop3Bowler(
					match._match_id, firstTeam_id);
			teamB_Bowling = adapter.getTop3Bowler(
					match._match_id, secondTeam_id);

			// Totals come by inning number, not by team id, which keeps them aligned with side A
			// batting first.
			totalRun_A = adapter.getTotalRuns(
					match._match_id, "1");
			totalOut_A = adapter.getTotalOutByInning(
					match._match_id, "1");
			totalRun_B = adapter.getTotalRuns(
					match._match_id, "2");
			totalOut_B = adapter.getTotalOutByInning(
					match._match_id, "2");

		} else {

			setText(R.id.tvTeamA_Name, match.match_team_b, true);
			setText(R.id.tvTeamB_Name, match.match_team_a, true);

			teamA_Batting = adapter.getTop3Batsman(match._match_id,
					secondTeam_id);
			teamB_Batting = adapter.getTop3Batsman(match._match_id,
					firstTeam_id);

			teamA_Bowling = adapter.getTop3Bowler(
					match._match_id, secondTeam_id);
			teamB_Bowling = adapter.getTop3Bowler(
					match._match_id, firstTeam_id);

			totalRun_A = adapter.getTotalRuns(
					match._match_id, "1");
			totalOut_A = adapter.getTotalOutByInning(
					match._match_id, "1");
			totalRun_B = adapter.getTotalRuns(
					match._match_id, "2");
			totalOut_B = adapter.getTotalOutByInning(
					match._match_id, "2");

		}

		// A null ball count is shown as (0). Otherwise, for example, 145 runs, 6 outs and 120
		// balls give "Score :145/6 (120)".
		if (adapter.getTotalBalls(match._match_id, "1") == null){

			setText(R.id.tvTeamA_score,
					"Score :" + totalRun_A + "/" + totalOut_A + " (0)", true);

		} else
			setText(R.id.tvTeamA_score, "Score :" + totalRun_A + "/"
					+ totalOut_A + " (" +

							adapter.getTotalBalls(match._match_id,
							"1") + ")", true);

		if (adapter.getTotalBalls(match._match_id, "2") == null) {

			setText(R.id.tvTeamB_score,
					"Score :" + totalRun_B + "/" + totalOut_B + " (0)", true);

		} else
			setText(R.id.tvTeamB_score, "Score :" + totalRun_B + "/"
					+ totalOut_B + " (" +

							adapter.getTotalBalls(match._match_id,
							"2") + ")", true);

		// teamWon stays empty for "abandoned" or "NR" in any case. Otherwise getTeamWon turns
		// match_won into the name used in the result text.
		String teamWon = "";
		if (!match.match_won.equalsIgnoreCase("abandoned")
				&& !match.match_won.equalsIgnoreCase("NR")) {
			teamWon = adapter.getTeamWon(match.match_won);
		}
		// Checks run in this order: a zero total on either side or exactly "NR" gives "To Be
		// Announced". Next, no D/L score with level totals gives a draw. Next, any D/L score gives
		// the D/L result. Next, a win by the first batting side gives a run margin. Otherwise the
		// result is a wicket margin. For example, 180 against 150 gives "won by 30 runs", and a
		// chase of 181 for 4 gives "won by 6 wickets".
		if (totalRun_A == 0 || totalRun_B == 0
				|| match.match_won.equals("NR")) {

			setText(R.id.tvResult, "To Be Announced " ,
					true);

		} else if (adapter.getDlScore(match._match_id) == 0
				&& totalRun_A == totalRun_B)

			setText(R.id.tvResult, "Match drawn ",
					true);

		else if (adapter.getDlScore(match._match_id) != 0) {

			// A D/L target of 151 with side B on 150 is shown as a draw; any other side B total
			// shows the D/L winner.
			if (totalRun_B == adapter.getDlScore(match._match_id) - 1) {
				setText(R.id.tvResult, "Match drawn ",
						true);

			} else
				setText(R.id.tvResult, teamWon + " won by D/L", true);

		} else if (match.match_won.equals(match.match_bat_first))
			setText(R.id.tvResult, teamWon + " won by "
					+ (totalRun_A - totalRun_B) + " runs", true);

		else
			setText(R.id.tvResult, teamWon + " won by " + (10 - totalOut_B)
					+ " wickets", true);

		// Checked last, so "abandoned" in any case overwrites whatever result the chain above set.
		if (match.match_won.equalsIgnoreCase("abandoned")) {

			setText(R.id.tvResult, "Match abandoned", true);

		}

		try {
			if (teamA0 == false && teamA1 == false && teamA2 == false) {
				setText(TeamA_batsman[0],
						adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
								.get(0).playerName.replace("*\ufffd", "") + "*"
								: teamA_Batting.get(0).playerName.replace("*\ufffd",
								""), false);
				setText(TeamA_batsman[1],
						adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
								.get(1).playerName.replace("*\ufffd", "") + "*"
								: teamA_Batting.get(1).playerName.replace("*\ufffd",
								""), false);
				setText(TeamA_batsman[2],
						adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
								.get(2).playerName.replace("*\ufffd", "") + "*"
								: teamA_Batting.get(2).playerName.replace("*\ufffd",
								""), false);
			} else if (teamA0 == true) {
				setText(TeamA_batsman[0],
						adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
								.get(0).playerName.replace("*\ufffd", "") + "*"
								: teamA_Batting.get(0).playerName.replace("*\ufffd",
								""), false);
				if (teamAr1 == teamAr2 && teamA2 == true) {
					setText(
							TeamA_batsman[1],
							adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(2).playerName, false);
					setText(TeamA_batsman[2],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
				} else {
					setText(
							TeamA_batsman[1],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
					setText(TeamA_batsman[2],
							adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(2).playerName.replace("*\ufffd",
									""), false);
				}

			} else if (teamA1 == true) {
				if (teamAr0 == teamAr1) {
					setText(
							TeamA_batsman[0],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
					if (teamAr1 == teamAr2 && teamA2 == true) {
						setText(
								TeamA_batsman[1],
								adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamA_batsman[2],
								adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
										.get(0).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(0).playerName
										.replace("*\ufffd", ""), false);
					} else {
						setText(
								TeamA_batsman[1],
								adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
										.get(0).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(0).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamA_batsman[2],
								adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
					}
				} else {
					setText(TeamA_batsman[0],
							adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
									.get(0).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(0).playerName.replace("*\ufffd",
									""), false);
					if (teamAr1 == teamAr2 && teamA2 == true) {
						setText(
								TeamA_batsman[1],
								adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamA_batsman[2],
								adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
										.get(1).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(1).playerName
										.replace("*\ufffd", ""), false);
					} else {
						setText(
								TeamA_batsman[1],
								adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
										.get(1).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(1).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamA_batsman[2],
								adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamA_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
					}
				}
			} else if (teamA2 == true) {
				if (teamAr0 == teamAr1 && teamAr1 == teamAr2) {
					setText(
							TeamA_batsman[0],
							adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(2).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[1],
							adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
									.get(0).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(0).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[2],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
				} else if (teamAr1 == teamAr2) {
					setText(
							TeamA_batsman[0],
							adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
									.get(0).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(0).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[1],
							adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(2).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[2],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
				} else {
					setText(
							TeamA_batsman[0],
							adapter.getOutStatus(teamA_Batting.get(0)._playerID) ? teamA_Batting
									.get(0).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(0).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[1],
							adapter.getOutStatus(teamA_Batting.get(1)._playerID) ? teamA_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamA_batsman[2],
							adapter.getOutStatus(teamA_Batting.get(2)._playerID) ? teamA_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamA_Batting.get(2).playerName.replace(
									"*\ufffd", ""), false);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Each block has its own try, so a short list leaves only that block's later rows
		// unchanged. Figures read runs(balls), for example "34(28)".
		try {
			setText(
					TeamA_btmnScore[0],
					teamA_Batting.get(0).runs + "("
							+ teamA_Batting.get(0).balls + ")", false);
			setText(
					TeamA_btmnScore[1],
					teamA_Batting.get(1).runs + "("
							+ teamA_Batting.get(1).balls + ")", false);
			setText(
					TeamA_btmnScore[2],
					teamA_Batting.get(2).runs + "("
							+ teamA_Batting.get(2).balls + ")", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Bowler names get the same marker removed but no "*" suffix.
			setText(
					TeamA_bwlrName[0],
					teamA_Bowling.get(0).playerName.replace("*\ufffd", "")
							, false);
			setText(
					TeamA_bwlrName[1],
					teamA_Bowling.get(1).playerName.replace("*\ufffd", "")
							, false);
			setText(
					TeamA_bwlrName[2],
					teamA_Bowling.get(2).playerName.replace("*\ufffd", "")
							, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Shows each bowler's runs and balls fields in the same runs(balls) form as the
			// batsmen.
			setText(
					TeamA_bwlrScore[0],
					teamA_Bowling.get(0).runs + "("
							+ teamA_Bowling.get(0).balls + ")", false);
			setText(
					TeamA_bwlrScore[1],
					teamA_Bowling.get(1).runs + "("
							+ teamA_Bowling.get(1).balls + ")", false);
			setText(
					TeamA_bwlrScore[2],
					teamA_Bowling.get(2).runs + "("
							+ teamA_Bowling.get(2).balls + ")", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Team B batting section
		try {
            // Unlike side A, these flags are filled whichever team batted first, and inside a try,
            // so an empty list here is caught locally instead of ending the method.
            if ( teamB_Batting.get(0) != null )
			    teamB0 = adapter.getOutStatus(teamB_Batting.get(0)._playerID);
            if (teamB_Batting.size() > 1 && teamB_Batting.get(1) != null)
			    teamB1 = adapter.getOutStatus(teamB_Batting.get(1)._playerID);
            if (teamB_Batting.size() > 2 && teamB_Batting.get(2) != null)
                teamB2 = adapter.getOutStatus(teamB_Batting.get(2)._playerID);
            if (teamB_Batting.get(0) != null)
			    teamBr0 = teamB_Batting.get(0).runs;
            if (teamB_Batting.size() > 1 && teamB_Batting.get(1) != null)
			    teamBr1 = teamB_Batting.get(1).runs;
            if (teamB_Batting.size() > 2 && teamB_Batting.get(2) != null)
			    teamBr2 = teamB_Batting.get(2).runs;
			if (teamB0 == false && teamB1 == false && teamB2 == false) {
				setText(
						TeamB_batsman[0],
						adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
								.get(0).playerName.replace("*\u2020", "") + "*"
								: teamB_Batting.get(0).playerName.replace("*\u2020",
								""), false);
				setText(
						TeamB_batsman[1],
						adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
								.get(1).playerName.replace("*\u2020", "") + "*"
								: teamB_Batting.get(1).playerName.replace("*\u2020",
								""), false);
				setText(
						TeamB_batsman[2],
						adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
								.get(2).playerName.replace("*\u2020", "") + "*"
								: teamB_Batting.get(2).playerName.replace("*\u2020",
								""), false);
			} else if (teamB0 == true) {
                setText(
                        TeamB_batsman[0],
                        adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
                                .get(0).playerName.replace("*\ufffd", "") + "*"
                                : teamB_Batting.get(0).playerName.replace("*\ufffd",
                                ""), false);
				if (teamBr1 == teamBr2 && teamB2 == true) {
					setText(
							TeamB_batsman[1],
							adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(2).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamB_batsman[2],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
				} else {
					setText(
							TeamB_batsman[1],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
					setText(
							TeamB_batsman[2],
							adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
									.get(2).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(2).playerName.replace("*\ufffd",
									""), false);
				}

			} else if (teamB1 == true) {
				// Example: runs 30, 30, 12 with only the second flag set show second*, first,
				// third.
				if (teamBr0 == teamBr1) {
					setText(
							TeamB_batsman[0],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\ufffd", ""), false);
					if (teamBr1 == teamBr2 && teamB2 == true) {
						setText(
								TeamB_batsman[1],
								adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamB_batsman[2],
								adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
										.get(0).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(0).playerName
										.replace("*\ufffd", ""), false);
					} else {
						setText(
								TeamB_batsman[1],
								adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
										.get(0).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(0).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamB_batsman[2],
								adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
					}
				} else {
					setText(
							TeamB_batsman[0],
							adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
									.get(0).playerName.replace("*\ufffd", "") + "*"
									: teamB_Batting.get(0).playerName.replace(
									"*\ufffd", ""), false);
					if (teamBr1 == teamBr2 && teamB2 == true) {
						setText(
								TeamB_batsman[1],
								adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamB_batsman[2],
								adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
										.get(1).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(1).playerName
										.replace("*\ufffd", ""), false);
					} else {
						setText(
								TeamB_batsman[1],
								adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
										.get(1).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(1).playerName
										.replace("*\ufffd", ""), false);
						setText(
								TeamB_batsman[2],
								adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
										.get(2).playerName.replace("*\ufffd", "")
										+ "*"
										: teamB_Batting.get(2).playerName
										.replace("*\ufffd", ""), false);
					}
				}
			} else if (teamB2 == true) {
				// With three equal totals, the third batsman moves to the top row, followed by the
				// first and then the second.
				if (teamBr0 == teamBr1 && teamBr1 == teamBr2) {
					setText(
							TeamB_batsman[0],
							adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
									.get(2).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(2).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[1],
							adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
									.get(0).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(0).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[2],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\u2020", ""), false);
				} else if (teamBr1 == teamBr2) {
					setText(
							TeamB_batsman[0],
							adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
									.get(0).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(0).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[1],
							adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
									.get(2).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(2).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[2],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\u2020", ""), false);
				} else {
					setText(
							TeamB_batsman[0],
							adapter.getOutStatus(teamB_Batting.get(0)._playerID) ? teamB_Batting
									.get(0).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(0).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[1],
							adapter.getOutStatus(teamB_Batting.get(1)._playerID) ? teamB_Batting
									.get(1).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(1).playerName.replace(
									"*\u2020", ""), false);
					setText(
							TeamB_batsman[2],
							adapter.getOutStatus(teamB_Batting.get(2)._playerID) ? teamB_Batting
									.get(2).playerName.replace("*\u2020", "") + "*"
									: teamB_Batting.get(2).playerName.replace(
									"*\u2020", ""), false);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Same runs(balls) form as side A. A short list stops at the first missing index and
			// leaves the remaining rows unchanged.
			setText(
					TeamB_btmnScore[0],
					teamB_Batting.get(0).runs + "("
							+ teamB_Batting.get(0).balls + ")", false);
			setText(
					TeamB_btmnScore[1],
					teamB_Batting.get(1).runs + "("
							+ teamB_Batting.get(1).balls + ")", false);
			setText(
					TeamB_btmnScore[2],
					teamB_Batting.get(2).runs + "("
							+ teamB_Batting.get(2).balls + ")", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//  Team B Bowler
		try {
			setText(
					TeamB_bwlrName[0],
					teamB_Bowling.get(0).playerName.replace("*\u2020", "")
							, false);
			setText(
					TeamB_bwlrName[1],
					teamB_Bowling.get(1).playerName.replace("*\u2020", "")
							, false);
			setText(
					TeamB_bwlrName[2],
					teamB_Bowling.get(2).playerName.replace("*\u2020", "")
							, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Last block. Each row shows runs(balls) for one of side B's top three bowlers.
			setText(
					TeamB_bwlrScore[0],
					teamB_Bowling.get(0).runs + "("
							+ teamB_Bowling.get(0).balls + ")", false);
			setText(
					TeamB_bwlrScore[1],
					teamB_Bowling.get(1).runs + "("
							+ teamB_Bowling.get(1).balls + ")", false);
			setText(
					TeamB_bwlrScore[2],
					teamB_Bowling.get(2).runs + "("
							+ teamB_Bowling.get(2).balls + ")", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// The bold flag is not applied
	void setText(int id, String value, boolean bold) {
		// Looks the id up in the whole activity, not only this fragment's view. An id that is not
		// present gives null and the next line throws NullPointerException, which any surrounding
		// try block catches.
		TextView tv = (TextView) getActivity().findViewById(id);
		tv.setText(value);
	}
}
