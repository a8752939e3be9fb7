package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {

	enum BALL_EXTRA_WBNO {
		WB, NB
	}

	enum RUN_EXTRA_BY {
		LB, BY
	}

	private MyApplication app;
	public static ImageView btnUndo1;
	private TextView tvScore, tvStriker, tvNonStriker, tvBowler, tvInnings, tvTarget, tvOvers;
	private Button btnNoRun, btnRun1, btnRun2, btnRun3, btnRun4, btnRun5, btnRun6;
	private Player firstBatPlayer, seconBatPlayer, bowlerPlayer, keeperPlayer;
	private ArrayList<Player> teamBatting, teamBowling;
	private int totalRuns, totalOut, totalBalls, overThrowRuns, madenOver, inningId, mainOver;
	int next_team;
	private Match match;
	private char striker;
	private TempScore tempScore;
	private XYChartBuilder chartBuilder;
	private boolean undoflag = false;
	public int canceled_last_ball;
	private int targetScore = 0;
	LinearLayout linOverHistory ;

	/**
	 * This holds the ball being recorded or replayed. A null extra field means a normal delivery.
	 */
	class TempScore {
		int run;
		BALL_EXTRA_WBNO ballType_WN;
		RUN_EXTRA_BY run_Extra_By;
		boolean isOut;
		String whoGotOut;
	}

	/**
	 * This rebuilds the innings state from the stored ball records: score, wickets, overs, graph,
	 * batters on strike and current bowler. Passing inningChange skips reloading the records.
	 */
	private void initlizeComponents(boolean inningChange) {
		// At the start of an innings, no batter or bowler carries over.
		if (tvOvers.getText().toString().equals("0.0 Overs")) {
			firstBatPlayer = null;
			seconBatPlayer = null;
			bowlerPlayer = null;
		}
		striker = '0';
		totalOut = 0;
		totalRuns = 0;
		totalBalls = 0;
		mainOver = 0;
		// During an undo, the players already on the field are kept so the replayed state keeps
		// the same batters and bowler.
		if (!undoflag) {
			firstBatPlayer = null;
			seconBatPlayer = null;
			bowlerPlayer = null;
			keeperPlayer = null;
		}

		tvOvers.setText("0.0 Overs");
		if (!inningChange) {
			ArrayList<Score> currScore = app.getScoreDetail("2");
			if (currScore != null) {
				if (match.match_bat_first.equals(match.first_team_id)) {
					tvInnings.setText("( " + match.match_team_b
							+ " innings)");

					teamBatting = getCurrent11(app.getTeam("B"));
					teamBowling = getCurrent11(app.getTeam("A"));

				} else {
					tvInnings.setText("( " + match.match_team_a
							+ " innings)");

					teamBatting = getCurrent11(app.getTeam("A"));
					teamBowling = getCurrent11(app.getTeam("B"));
				}
				inningId = 2;

				// target comes from the DL score when one is set, else from the first innings total
				SQLAdapter dbAdptr = new SQLAdapter(getActivity().getApplicationContext());
				// A DL score of 0 means none is set.
				if (dbAdptr.getDlScore(match._match_id) == 0)
				{
					targetScore = dbAdptr.getTotalRuns(match._match_id, "1");
				}
				else
					{
					targetScore = dbAdptr.getDlScore(match._match_id);
					}


				int inning2Score =dbAdptr.getTotalRuns(match._match_id, "2");
				// When the stored second-innings runs are already past the target, the user
				// chooses. OK confirms the result. Cancel sets canceled_last_ball and fires the
				// undo button to take back the last ball.
				if(targetScore < inning2Score && next_team !=0) {
					AlertDialog.Builder	builder_alert= new AlertDialog.Builder(getActivity())
							.setIcon(R.drawable.scorepadlogo)
							.setTitle("Zaldatix")
							.setCancelable(false)
							.setMessage("Match is over!!");
					builder_alert
							.setPositiveButton("OK\n to confirm",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											UserNotification notify = new UserNotification(getActivity());
											notify.setDialog(ScoreActivity.this);
											notify.showDialog(
													"The current match is over", 1);

										}
									});

					builder_alert.setNegativeButton("Cancel\n to undo last ball",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									canceled_last_ball = 1;
									btnUndo1.performClick();

									dialog.dismiss();

								}

							});
					AlertDialog b_alet=	builder_alert.create();
					b_alet.show();

				}



				TextView tvTarget = (TextView) getActivity().findViewById(R.id.tvTarget);
				if (dbAdptr.getDlScore(match._match_id) == 0) {
					// The first-innings total is shown plus one because that is the score needed
					// to win. A DL score is shown as it stands.
					tvTarget.setText("Target : " + (targetScore + 1));
				} else {
					tvTarget.setText("Target : " + new SQLAdapter(getActivity()).getDlScore(match._match_id));
				}

			} else {
				if (inningId != 2) {
					currScore = app.getScoreDetail("1");
					if (match.match_bat_first.equals(match.first_team_id)) {
						tvInnings.setText("( " + match.match_team_a
								+ " innings)");

						teamBatting = getCurrent11(app.getTeam("A"));
						teamBowling = getCurrent11(app.getTeam("B"));
					} else {
						tvInnings.setText("( " + match.match_team_b
								+ " innings)");
						teamBatting = getCurrent11(app.getTeam("B"));
						teamBowling = getCurrent11(app.getTeam("A"));
					}
				}
			}
			if (currScore != null) {
				boolean isLastballLegal = false, isLastBallWicket = false;
				int overCount = 0, numBalls = 0;
				int recId = 0;
				for (recId = 0; recId < currScore.size(); recId++) {

					try {
						tempScore.run = Integer.parseInt(currScore
								.get(recId).st_run)
								+ Integer.parseInt(currScore
										.get(recId).st_over_throw);

						totalRuns += tempScore.run;
						// Only LEGAL, LB and BYE deliveries add to the ball count. Wides and
						// no-balls add runs but no ball.
						if (currScore.get(recId).st_ball_status
								.toUpperCase(Locale.ENGLISH).equals("LEGAL")
								|| currScore.get(recId).st_ball_status
										.toUpperCase(Locale.ENGLISH)
										.equals("LB")
								|| currScore.get(recId).st_ball_status
										.toUpperCase(Locale.ENGLISH)
										.equals("BYE"))
							totalBalls++;

						if (currScore.get(recId).st_hit_status
								.toUpperCase(Locale.ENGLISH).equals("LB")
								|| currScore.get(recId).st_hit_status
										.toUpperCase(Locale.ENGLISH)
										.equals("BYE")) {
							tempScore.run_Extra_By = currScore.get(recId).st_ball_status
									.toUpperCase(Locale.ENGLISH).equals("LB") ? RUN_EXTRA_BY.LB
									: RUN_EXTRA_BY.BY;
						} else
							tempScore.run_Extra_By = null;

						if (currScore.get(recId).st_ball_status
								.toUpperCase(Locale.ENGLISH).equals("NB")
								|| currScore.get(recId).st_ball_status
										.toUpperCase(Locale.ENGLISH).equals("WB")) {
							tempScore.ballType_WN = currScore.get(recId).st_ball_status
									.toUpperCase(Locale.ENGLISH).equals("NB") ? BALL_EXTRA_WBNO.NB
									: BALL_EXTRA_WBNO.WB;
						} else
							tempScore.ballType_WN = null;

						// A retired batter is not counted as a wicket, so totalOut counts only
						// real dismissals.
						if (!currScore.get(recId).st_out_status.trim().toUpperCase(Locale.ENGLISH)
								.equals("NOT OUT") && !currScore.get(recId).st_out_status.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("RETIRED")) {
							totalOut++;
						}

						// Overs are built from legal balls only. For example, 14 counted balls
						// give overCount 2 and numBalls 2, which is shown as "2.2 Overs".
						overCount = totalBalls / 6;
						numBalls = totalBalls % 6;

						// drawing graph again for every refresh
						chartBuilder.drawGraph((totalBalls - 1) / 6 + 1,
								tempScore.run, !currScore.get(recId).st_out_status.toUpperCase().equals("NOT OUT"), false);

					} catch (Exception e) {

						e.printStackTrace();
					}
				}

				// The loop leaves recId equal to currScore.size(), so recId - 1 is the last
				// recorded ball; this and every later recId - 1 lookup expect currScore to hold at
				// least one record.
				isLastballLegal = currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
						.equals("LEGAL")
						|| currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
								.equals("LB")
						|| currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
								.equals("BYE");
				isLastBallWicket = currScore.get(recId - 1).st_ball_status
						.equalsIgnoreCase("next");

				// Without a DL score, targetScore is the first-innings total, so the chase ends
				// only when that total is passed.
				if (inningId == 2 && new SQLAdapter(getActivity()).getDlScore(match._match_id) == 0) {

					if (overCount >= Integer.parseInt(match.match_no_over)
							|| totalRuns > targetScore || totalOut == 10) {
						onInningChange();
					}
				} else if (inningId == 2 && new SQLAdapter(getActivity()).getDlScore(match._match_id) != 0) {
					// With a DL score set, that score is itself the target, so totalRuns > dl - 1
					// ends the innings once the DL score is reached.
					if (overCount >= Integer.parseInt(match.match_no_over)
							|| totalRuns > (new SQLAdapter(getActivity()).getDlScore(match._match_id) - 1)
							|| totalOut == 10) {
						onInningChange();
					}
				} else {
					// match_no_over may carry an " Overs" suffix, which is removed before parsing.
					// In the first innings, all overs bowled or ten wickets clears the over
					// history, closes the graph and moves on.
					if ((overCount >= Integer.parseInt(match.match_no_over
							.replace(" Overs", "")) && inningId == 1)
							|| totalOut == 10) {
						LinearLayout linOverHistory = (LinearLayout) getActivity()
								.findViewById(R.id.linOverHistory);
						linOverHistory.removeAllViews();

						chartBuilder.drawGraph(overCount + 1, 0, false, true);
						onInningChange();
						return;
					} else {
						 // A "finished" status saved in the "Match" preferences also ends the
						 // innings, even when neither the overs nor the wickets limit has been
						 // reached.
						 SharedPreferences status_prefs = getActivity().getSharedPreferences("Match", 0);
						 String status = status_prefs.getString("Status", null);
						if (status!=null  && status.equalsIgnoreCase("finished"))
						{
							onInningChange();
							return;
						}
					}
				}

				boolean statusWicket = new SQLAdapter(getActivity())
						.getLastBattingRecord(match._match_id);

				tvOvers.setText(overCount + "." + numBalls + " Overs");

				striker = '1';
				for (int index = 0; index < teamBatting.size(); index++) {
					if (currScore.get(recId - 1).st_striker_player_id
							.equals(teamBatting.get(index)._playerID)) {
						firstBatPlayer = teamBatting.get(index);
						if (statusWicket)
							striker = '0';
					} else if (currScore.get(recId - 1).st_non_striker_player_id
							.equals(teamBatting.get(index)._playerID)) {
						seconBatPlayer = teamBatting.get(index);
						if (!statusWicket && !undoflag)
							striker = '1';

					} else if (!statusWicket && !undoflag)
						striker = '1';

				}
				// Strike rotation works from the last ball only. On a normal delivery mid-over,
				// odd runs swap ends. When numBalls is 0 the over has just ended, so even runs
				// swap instead, because the end-of-over change cancels an odd-run crossing. For
				// example, a single off the sixth ball leaves the same batter on strike.
				boolean evenRun = (tempScore.run + overThrowRuns) % 2 == 0;
				if (tempScore.ballType_WN == null && statusWicket) {

					if (numBalls != 0) {
						if (!evenRun && statusWicket)
							striker = (striker == '1') ? '0' : '1';
					} else {
						if (numBalls == 0 && evenRun && statusWicket)
							striker = (striker == '1') ? '0' : '1';
					}
				}
				// leg bye or bye
				else if (tempScore.run_Extra_By != null
						&& tempScore.ballType_WN == null) {
					if (!evenRun && statusWicket)
						striker = (striker == '1') ? '0' : '1';
				}
				// wide or no ball
				else {
					if (evenRun && statusWicket)
						striker = (striker == '1') ? '0' : '1';
				}

				updateStrikers();
				SQLAdapter adapter = new SQLAdapter(getActivity());
				String bowlerOverCurrent = adapter.getMaxBowlerOver(match._match_id);
				// The current bowler stays on when the over is incomplete, nothing has been
				// bowled, an undo or innings change is in progress, the last ball was neither
				// legal nor a wicket, or the stored bowler over is fractional. Otherwise a new
				// bowler is chosen.
				if (numBalls != 0
						|| overCount <= 0
						|| undoflag
						|| inningChange
						|| (!isLastballLegal && !isLastBallWicket)
						|| bowlerOverCurrent.contains(".")) {

					for (int index = 0; index < teamBowling.size(); index++) {
						if (currScore.get(recId - 1).st_bowling_player_id
								.equals(teamBowling.get(index)._playerID)) {
							bowlerPlayer = teamBowling.get(index);
							break;
						}
					}

					tvBowler.setText(bowlerPlayer.playerName.replace("*†", ""));

					int count = currScore.size();
					// This walks back from the newest record while the bowler stays the same, so
					// count ends at the index of the first ball in the current bowler's run. The
					// loop below replays only those balls into the over history.
					for (int index = currScore.size() - 1; index >= 0; index--) {
						if (currScore.get(index).st_bowling_player_id
								.equals(bowlerPlayer._playerID)) {
							count--;
						} else
							break;
					}
					mainOver = overCount;
					for (recId = count; recId < currScore.size(); recId++) {
						// Records whose st_bowler_over is "-1" are skipped and never drawn in the
						// over history.
						if (currScore.get(recId).st_bowler_over.equals("-1"))
							continue;
						tempScore = new TempScore();
						tempScore.run = Integer.parseInt(currScore
								.get(recId).st_run)
								+ Integer.parseInt(currScore
										.get(recId).st_over_throw);

						// wide or no ball
						if (currScore.get(recId).st_ball_status
								.equals("WB"))
							tempScore.ballType_WN = BALL_EXTRA_WBNO.WB;
						else if (currScore.get(recId).st_ball_status
								.equals("NB"))
							tempScore.ballType_WN = BALL_EXTRA_WBNO.NB;

						if (currScore.get(recId).st_ball_status
								.toUpperCase(Locale.ENGLISH).equals("LB")
								|| currScore.get(recId).st_ball_status
										.toUpperCase(Locale.ENGLISH).equals(
												"BYE"))
							tempScore.run_Extra_By = currScore.get(recId).st_ball_status
									.toUpperCase(Locale.ENGLISH).equals("LB") ? RUN_EXTRA_BY.LB
									: RUN_EXTRA_BY.BY;

						tempScore.isOut = !currScore.get(recId).st_out_status
								.toUpperCase(Locale.ENGLISH).equals("NOT OUT") && !currScore.get(recId).st_out_status
								.toUpperCase(Locale.ENGLISH).equals("RETIRED");
						tempScore.whoGotOut = currScore.get(recId).st_who_got_out
								.length() == 0 ? null
								: currScore.get(recId).st_who_got_out;

						displayBallStatus(tempScore.run, 2, mainOver);
						madenOver += tempScore.run;
						tempScore.whoGotOut = null;
						tempScore = null;
					}
				} else {

					choosePlayers(false);

				}
			}
			undoflag = false;
		}
		// The replay loop leaves tempScore null, so a fresh one is needed before the next ball is
		// recorded.
		tempScore = new TempScore();
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);

	}

	/**
	 * When striker is '1', the second batter is on strike and fills the P1 row. Otherwise the
	 * first batter does. Every field is reset to "0" first so that a missing score leaves no stale
	 * values.
	 */
	private void updateStrikers() {
		SQLAdapter adapter = new SQLAdapter(getActivity());

		ArrayList<String> p1Score = adapter
				.getPlayerScore(match._match_id,
						firstBatPlayer._playerID);
		ArrayList<String> p2Score = adapter
				.getPlayerScore(match._match_id,
						seconBatPlayer._playerID);
		setText(R.id.txtP1runs, "0");
		setText(R.id.txtP1balls, "0");
		setText(R.id.txtP14s, "0");
		setText(R.id.txtP16s, "0");
		setText(R.id.txtP1SR, "0");
		setText(R.id.txtP2runs, "0");
		setText(R.id.txtP2balls, "0");
		setText(R.id.txtP24s, "0");
		setText(R.id.txtP26s, "0");
		setText(R.id.txtP2SR, "0");
		firstBatPlayer.out = false;
		seconBatPlayer.out = false;

		DecimalFormat df = new DecimalFormat("#.##");
		if (striker == '1') {
			tvStriker.setText(seconBatPlayer.playerName.replace("*†", ""));
			tvNonStriker.setText(firstBatPlayer.playerName.replace("*†",
					""));
			if(p2Score!=null) {
				try {

					setText(R.id.txtP1runs, p2Score.get(1));
					setText(R.id.txtP1balls,
							p2Score.get(2));
					setText(R.id.txtP14s, p2Score.get(3));
					setText(R.id.txtP16s, p2Score.get(4));
					// Strike rate is runs per ball times 100, shown with up to two decimals. For
					// example, 25 runs off 20 balls gives 125. No rate is computed when no balls
					// have been faced.
					if (Float.parseFloat(p2Score.get(2)) > 0) {
						float sr = ((Float.parseFloat(p2Score
								.get(1)) / Float
								.parseFloat(p2Score.get(2))) * 100);
						if(sr > 0)
						setText(
								R.id.txtP1SR,
								df.format(sr));
					}
				} catch (Exception e) {
					setText(R.id.txtP1SR, "0.00");

				}

			}
			if(p1Score!=null) {
				try {

					setText(R.id.txtP2runs, p1Score.get(1));
					setText(R.id.txtP2balls,
							p1Score.get(2));
					setText(R.id.txtP24s, p1Score.get(3));
					setText(R.id.txtP26s, p1Score.get(4));
					if (Float.parseFloat(p1Score.get(2)) > 0) {
						float sr = ((Float.parseFloat(p1Score
								.get(1)) / Float
								.parseFloat(p1Score.get(2))) * 100);
						if(sr > 0)
						setText(
								R.id.txtP2SR,
								df.format(sr));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			tvStriker.setText(firstBatPlayer.playerName.replace("*†", ""));
			tvNonStriker.setText(seconBatPlayer.playerName.replace("*†",
					""));
			if(p1Score!=null) {
				try {

					setText(R.id.txtP1runs, p1Score.get(1));
					setText(R.id.txtP1balls,
							p1Score.get(2));
					setText(R.id.txtP14s, p1Score.get(3));
					setText(R.id.txtP16s, p1Score.get(4));
					if (Float.parseFloat(p1Score.get(2)) > 0) {
						float sr = ((Float.parseFloat(p1Score
								.get(1)) / Float
								.parseFloat(p1Score.get(2))));
						setText(
								R.id.txtP1SR,
								df.format(sr * 100));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(p2Score!=null) {
				try {

					setText(R.id.txtP2runs, p2Score.get(1));
					setText(R.id.txtP2balls,
							p2Score.get(2));
					setText(R.id.txtP24s, p2Score.get(3));
					setText(R.id.txtP26s, p2Score.get(4));
					if (Float.parseFloat(p2Score.get(2)) > 0) {
						float sr = ((Float.parseFloat(p2Score
								.get(1)) / Float
								.parseFloat(p2Score.get(2))));
						setText(
								R.id.txtP2SR,
								df.format(sr * 100));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * The view is looked up in the host activity each time this is called.
	 */
	private void setText(int resourceId, String obj) {
		TextView tv = (TextView) getActivity().findViewById(resourceId);
		tv.setText(obj);
	}

	/**
	 * This puts every run button back to its unselected background.
	 */
	private void resetRunsButtons() {
		btnRun1.setBackgroundResource(R.drawable.shape_gray1);
		btnRun2.setBackgroundResource(R.drawable.shape_gray2);
		btnRun3.setBackgroundResource(R.drawable.shape_gray3);
		btnRun4.setBackgroundResource(R.drawable.shape_gray4);
		btnRun5.setBackgroundResource(R.drawable.shape_gray5);
		btnRun6.setBackgroundResource(R.drawable.shape_gray6);
		btnNoRun.setBackgroundResource(R.drawable.shape_norun);

	}

}
