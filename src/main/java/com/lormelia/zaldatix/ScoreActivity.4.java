package com.lormelia.zaldatix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {
	private int inningId;
	private TextView tvMatchTitle, tvInnings;
	private TextView tvStriker, tvNonStriker, tvBowler;
	private XYChartBuilder chartBuilder;
	private int targetScore = 0;
	private Player bowlerPlayer, firstBatPlayer, seconBatPlayer, keeperPlayer;

	private ArrayList<Player> teamBatting;
	private ArrayList<Player> teamBowling;
	private int selectCount = 0;
	int next_team;
	private ImageView btnNext, btnWheel;
	private Button btnOut, btnOverThrow;
	private Button btnNoRun, btnRun1, btnRun2, btnRun3, btnRun4, btnRun5,
			btnRun6, btnBy;
	private Button btnLB, btnWB, btnNB;
	public static ImageView btnUndo1;

	private TempScore tempScore;

	private MyApplication app;
	private Match match;
	private int totalOut, totalRuns;
	private Button btnSpecialCases;
	private TextView tvScore, tvTarget;

	AlertDialog dlogSpecialCase;
	private ImageView ivWkChange, ivSub, ivBowlerChange, ivBatsmanHurt;
	private int ColorBlue, ColorGray, ColorRed;
	private TextView tvOvers;
	private ImageView btnUndo;
	private boolean undoflag = false;
	public int canceled_last_ball;

	class PlayerData {
		String playerName;
		boolean checked;
		String idNum;
	}

	class TempScore {
		int run;
		boolean isOut;
		BALL_EXTRA_WBNO ballType_WN;
		RUN_EXTRA_BY run_Extra_By;
		String whoGotOut;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.activity_score, container,
				false);

		return rootView;
	}

	/**
	 * The wicketkeeper is the first bowling-side player whose name contains "†". If none matches,
	 * keeperPlayer keeps whatever it held before, which may be a keeper from the previous innings.
	 */
	private void findKeeper() {
		for (Player p : teamBowling) {
			if (p.playerName.contains("†")) {
				keeperPlayer = p;
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app = (MyApplication) getActivity().getApplicationContext();
		match = app.getMatchDetail();
		tempScore = new TempScore();

		// Every match starts in the first innings. setupUIComponent must run before
		// initlizeComponents and choosePlayers, because it fills teamBatting and teamBowling,
		// which both of them read.
		chartBuilder = new XYChartBuilder(getActivity());
		inningId = 1;
		setupUIComponent();
		initlizeComponents(false);
		// Openers are asked for only on a fresh first innings. The second innings asks again from
		// the OK handler in onInningChange.
		if (firstBatPlayer == null && inningId == 1) {
			choosePlayers(true);
		}
		findKeeper();
	}

	private void setupUIComponent() {

		tvMatchTitle = (TextView) getActivity().findViewById(
				R.id.tvScoreMatchTitle);
		tvInnings = (TextView) getActivity().findViewById(R.id.tvInnings);
		tvOvers = (TextView) getActivity().findViewById(R.id.tvOvers);
		tvScore = (TextView) getActivity().findViewById(R.id.tvScore);
		tvStriker = (TextView) getActivity().findViewById(R.id.tvStriker);
		tvNonStriker = (TextView) getActivity().findViewById(
				R.id.tvNonStriker);
		tvBowler = (TextView) getActivity().findViewById(R.id.tvBowler);
		tvTarget = (TextView) getActivity().findViewById(R.id.tvTarget);

		btnRun1 = (Button) getActivity().findViewById(R.id.btn1);
		btnRun2 = (Button) getActivity().findViewById(R.id.btn2);
		btnRun3 = (Button) getActivity().findViewById(R.id.btn3);
		btnRun4 = (Button) getActivity().findViewById(R.id.btn4);
		btnRun5 = (Button) getActivity().findViewById(R.id.btn5);
		btnRun6 = (Button) getActivity().findViewById(R.id.btn6);
		btnNoRun = (Button) getActivity().findViewById(R.id.btnNoRun);
		btnLB = (Button) getActivity().findViewById(R.id.btnLB);
		btnNB = (Button) getActivity().findViewById(R.id.btnNB);
		btnWB = (Button) getActivity().findViewById(R.id.btnWB);
		btnBy = (Button) getActivity().findViewById(R.id.btnBy);
		btnNext = (ImageView) getActivity().findViewById(R.id.imgNext);
		btnWheel = (ImageView) getActivity().findViewById(R.id.imgWheel);
		btnOut = (Button) getActivity().findViewById(R.id.btnOut);
		btnOverThrow = (Button) getActivity().findViewById(R.id.btnOverthrow);
		btnUndo = (ImageView) getActivity().findViewById(R.id.imgUndo);
		btnUndo1 = btnUndo;

		btnRun1.setOnClickListener(recordScore);
		btnRun2.setOnClickListener(recordScore);
		btnRun3.setOnClickListener(recordScore);
		btnRun4.setOnClickListener(recordScore);
		btnRun5.setOnClickListener(recordScore);
		btnRun6.setOnClickListener(recordScore);
		btnNoRun.setOnClickListener(recordScore);
		btnOut.setOnClickListener(outListener);
		btnNB.setOnClickListener(toggleExtraButton);
		btnWB.setOnClickListener(toggleExtraButton);
		btnOverThrow.setOnClickListener(toggleExtraButton);
		btnLB.setOnClickListener(toggleExtraByRuns);
		btnBy.setOnClickListener(toggleExtraByRuns);
		btnNext.setOnClickListener(updateScore);
		btnUndo.setOnClickListener(revertdata);

		btnSpecialCases = (Button) getActivity().findViewById(
				R.id.btnSpecialCases);

		btnSpecialCases.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Rect displayRectangle = new Rect();
				Window window = getActivity().getWindow();
				window.getDecorView().getWindowVisibleDisplayFrame(
						displayRectangle);

				LayoutInflater inflater = getActivity().getLayoutInflater();
				View myView = inflater.inflate(R.layout.specialcases, null);

				// The dialog takes at least 30% of the visible height and the full visible width.
				// For example, a 1000 px tall frame gives a 300 px minimum.
				myView.setMinimumHeight((int) (displayRectangle.height() * .3f));
				myView.setMinimumWidth((int) (displayRectangle.width()));

				AlertDialog.Builder dlog = new AlertDialog.Builder(
						getActivity(), 5);

				dlogSpecialCase = dlog.create();

				dlogSpecialCase.setView(myView);
				dlogSpecialCase.setCancelable(true);
				dlogSpecialCase.show();

				LinearLayout layoutWKChange = (LinearLayout) myView
						.findViewById(R.id.linlayWKChange), layoutBatsmanHurt = (LinearLayout) myView
						.findViewById(R.id.linlayBatsmanHurt), layoutBowlerChange = (LinearLayout) myView
						.findViewById(R.id.linlayBowlerHurt);

				Button btnChangeOver = (Button) myView
						.findViewById(R.id.btnChangeOverScore), btnAbruptMatch = (Button) myView
						.findViewById(R.id.btnMatchAbandoned), btnShortSelectStriker = (Button) myView
						.findViewById(R.id.btnSwitchStriker);

				ivWkChange = (ImageView) myView
						.findViewById(R.id.ivPlayerSpecialCase1);

				ivSub = (ImageView) myView
						.findViewById(R.id.ivPlayerSpecialCase2);
				ivBowlerChange = (ImageView) myView
						.findViewById(R.id.ivPlayerSpecialCase3);

				ivBatsmanHurt = (ImageView) myView
						.findViewById(R.id.ivPlayerSpecialCase4);

				layoutBatsmanHurt.setOnClickListener(specialCaseListener);
				layoutBowlerChange.setOnClickListener(specialCaseListener);
				layoutWKChange.setOnClickListener(specialCaseListener);
				btnChangeOver.setOnClickListener(specialCaseListener);
				btnAbruptMatch.setOnClickListener(specialCaseListener);
				btnShortSelectStriker.setOnClickListener(specialCaseListener);
			}
		});
		btnWheel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWagonWheelPopups();
			}
		});
		tvOvers.setText("0.0 Overs");
		// The side that bats first is the one whose id matches match_bat_first. Team "A" is paired
		// with first_team_id and team "B" with the other, so the labels and lists stay consistent.
		if (match.match_bat_first.equals(match.first_team_id)) {
			tvInnings.setText("( " + match.match_team_a + " innings)");
			teamBatting = getCurrent11(app.getTeam("A"));
			teamBowling = getCurrent11(app.getTeam("B"));

		} else {
			tvInnings.setText("( " + match.match_team_b + " innings)");
			teamBatting = getCurrent11(app.getTeam("B"));
			teamBowling = getCurrent11(app.getTeam("A"));

		}

		tvMatchTitle.setText(match.match_team_a + " Vs " + match.match_team_b);

		ColorBlue = getResources().getColor(R.color.blue);
		// This result is discarded, so only blue, gray and red are kept in fields.
		getResources().getColor(R.color.white);
		ColorGray = getResources().getColor(R.color.background);
		ColorRed = getResources().getColor(R.color.red);

	}

	void showWagonWheelPopups() {

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater
				.inflate(R.layout.popup_layout, null);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 700);
		LinearLayout myLayout = (LinearLayout) popupView;
		myLayout.removeAllViews();
		myLayout.setWeightSum(1f);
		myLayout.setLayoutParams(param);
		myLayout.setGravity(Gravity.CENTER);
		int alpha = 90;
		myLayout.getBackground().setAlpha(alpha);
		ImageView ivWheel = new ImageView(getActivity());
		ivWheel.setBackgroundResource(R.drawable.ground1);

		myLayout.addView(ivWheel);

		PopupWindow popupWindow = new PopupWindow(myLayout,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A PopupWindow only dismisses on an outside touch when it has a background drawable. The
		// 1x1 bitmap gives it one without drawing anything visible.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity()
				.getResources(), Bitmap.createBitmap(1, 1,
				Bitmap.Config.ARGB_8888)));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(param.width);
		popupWindow.setHeight(param.height);
		popupWindow.showAtLocation(btnOut, Gravity.CENTER, 0, 0);

		// This empty listener consumes taps on the popup background, so they do not fall through
		// to the scoring screen underneath.
		popupView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		ivWheel.setOnTouchListener(new WagonWheel(getActivity(), ivWheel,
				popupWindow));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * inningId 1 switches to the second innings, 5 handles an abandoned match, and any other value
	 * ends the match.
	 */
	public void onInningChange() {
		final SQLAdapter adapter = new SQLAdapter(getActivity());
		if (inningId == 1) {
			try {
				// The target is the first-innings total plus one, so 150 runs gives a target of
				// 151. A non-zero stored DL score replaces that target.
				if (adapter.getDlScore(match._match_id) == 0) {
					tvTarget.setText("Target : "
							+ (adapter.getTotalRuns(match._match_id, "1") + 1));
				} else {
					tvTarget.setText("target :"
							+ adapter.getDlScore(match._match_id));
				}
				// The lists are swapped, so teamBatting now holds the side that was fielding.
				// Later team lookups through teamBatting.get(0) depend on this swap.
				ArrayList<Player> temp = new ArrayList<Player>();

				temp = teamBatting;
				teamBatting = teamBowling;
				teamBowling = temp;

				// targetScore stores the first-innings total itself, not the total plus one.
				targetScore = totalRuns;
				inningId = 2;

				if (adapter.getDlScore(match._match_id) == 0) {
					tvTarget.setText("Target : "
							+ (adapter.getTotalRuns(match._match_id, "1") + 1));
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity())
						.setIcon(R.drawable.scorepadlogo)
						.setCancelable(false)
						.setMessage("Start the next innings?");
				builder.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// next_team is 1 once the second innings has begun and is reset to
								// 0 when the match ends.
								next_team = 1;

								if (adapter.getDlScore(match._match_id) == 0) {
									tvTarget.setText("Target : "
											+ (adapter.getTotalRuns(
													match._match_id, "1") + 1));
									if (match.match_bat_first
											.equals(match.first_team_id)) {
										tvInnings.setText("( "
												+ match.match_team_b
												+ " innings)");

									} else {
										tvInnings.setText("( "
												+ match.match_team_a
												+ " innings)");
									}
								} else {
									tvTarget.setText("target :"
											+ adapter
													.getDlScore(match._match_id));
									if (match.match_bat_first
											.equals(match.first_team_id)) {
										tvInnings.setText("( "
												+ match.match_team_b
												+ " innings)");

									} else {
										tvInnings.setText("( "
												+ match.match_team_a
												+ " innings)");
									}
								}
								// The order matters here: components are reset first, then openers
								// are chosen, then the keeper is found again from the new bowling
								// side.
								initlizeComponents(true);
								choosePlayers(true);
								findKeeper();
							}

						});
				AlertDialog alert = builder.create();
				alert.show();
			} catch (Exception e) {
			}
		} else if (inningId == 5) {
			if (match.match_won.equals("abandoned")) {
				UserNotification notify = new UserNotification(getActivity());
				notify.setDialog(CarouselMain.carMain);
				notify.showDialog("Match Abandoned", 1);
			}
		} else {

			AlertDialog.Builder builder_alert = new AlertDialog.Builder(
					getActivity())
					.setIcon(R.drawable.scorepadlogo).setTitle("Zaldatix")
					.setCancelable(false).setMessage("Match is over!!");
			builder_alert.setPositiveButton("OK\n to confirm",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// With a DL score, the chasing side wins when totalRuns > dl - 1, that
							// is, when it reaches the DL score exactly. A DL score of 180 is won
							// with 180 runs. Otherwise the chase must exceed the first-innings
							// total, and equal totals go to the bowling side.
							if (adapter.getDlScore(match._match_id) != 0) {
								if (totalRuns > adapter
										.getDlScore(match._match_id) - 1)
									match.match_won = teamBatting.get(0).playerTeamID;
								else
									match.match_won = teamBowling.get(0).playerTeamID;
							} else {
								if (totalRuns > targetScore)
									match.match_won = teamBatting.get(0).playerTeamID;
								else
									match.match_won = teamBowling.get(0).playerTeamID;
							}
							// The result is saved only after the user confirms in this dialog.
							adapter.InsertMatchDetail(match);
							dialog.dismiss();
							UserNotification notify = new UserNotification(
									getActivity());
							notify.setDialog(CarouselMain.carMain);
							notify.showDialog("The current match is over", 1);
							next_team = 0;
						}
					});

			builder_alert.setNegativeButton("Cancel\n to undo last ball",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The flag is set before the click so the undo handler can tell this
							// undo came from the match-over dialog. The click goes through the
							// static btnUndo1, which setupUIComponent points at btnUndo.
							canceled_last_ball = 1;
							btnUndo1.performClick();
							dialog.dismiss();

						}
					});

			AlertDialog alt = builder_alert.create();
			alt.show();
		}

	}

	/**
	 * These hold the rows of the most recent player-selection dialog and its submit button. Each
	 * call to choosePlayers replaces them.
	 */
	ArrayList<PlayerData> player = null;
	Button submitPlayer;

	@SuppressLint("NewApi")
	public void choosePlayers(boolean battingTeam) {

		player = null;
		player = new ArrayList<PlayerData>();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 5);

		builder.setCancelable(false);

		LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(
				      Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.activity_players, null);
		TextView tv = (TextView) v.findViewById(R.id.textViewTitle);
		// After an undo, the bowler is cleared so that a new one has to be chosen.
		if (undoflag)
			bowlerPlayer = null;
		if (battingTeam) {
			String teamName;

			// The heading's team name comes from the first listed player's team id. The bowler
			// branch below uses the opposite test.
			if (teamBatting.get(0).playerTeamID.equals(match.first_team_id))
				teamName = match.match_team_a;
			else
				teamName = match.match_team_b;

			tv.setText("Select Batsman" + " (" + teamName + ")");
			for (int i = 0; i < teamBatting.size(); i++) {
				PlayerData pd = new PlayerData();
				// Players named "SUB" (any letter case) are left out of the selectable rows.
				if (!teamBatting.get(i).playerName.toUpperCase().equals("SUB")) {
					pd.playerName = teamBatting.get(i).playerName;
					player.add(pd);
				}
			}

		} else {
			String teamName;

			if (!teamBatting.get(0).playerTeamID.equals(match.first_team_id))
				teamName = match.match_team_a;
			else
				teamName = match.match_team_b;

			tv.setText("Select Bowler" + " (" + teamName + ")");
			for (int i = 0; i < teamBowling.size(); i++) {
				PlayerData pd = new PlayerData();
				if (!teamBowling.get(i).playerName.toUpperCase().equals("SUB")) {
					pd.playerName = teamBowling.get(i).playerName;
					player.add(pd);
				}
			}
		}

		final ListView lv = (ListView) v.findViewById(R.id.listView1);
		submitPlayer = (Button) v.findViewById(R.id.submit);

		final PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), 0);
		playerAdapter.setTeam(battingTeam);
		lv.setAdapter(playerAdapter);
		final AlertDialog alert = builder.setView(v).create();

		alert.show();
		SQLAdapter adapter1 = new SQLAdapter(getActivity());

		// The dialog is shown and then closed at once when the innings cannot go on. This happens
		// after 10 wickets in the first innings, or once the chase is won in the second (the same
		// win test as the match-over dialog).
		if (totalOut == 10 && inningId == 1) {

			alert.dismiss();
		}

		if (adapter1.getDlScore(match._match_id) != 0) {
			if (totalRuns > adapter1.getDlScore(match._match_id) - 1
					&& inningId == 2) {
				alert.dismiss();
			}
		} else {
			if (totalRuns > targetScore && inningId == 2) {
				alert.dismiss();
			}
		}

		if (battingTeam) {
			submitPlayer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Submit does nothing until at least two batsmen are ticked. selectCount is
					// kept by the selection UI and reset to 0 after use.
					if (selectCount >= 2) {

						alert.dismiss();
						for (int index = 0; index < playerAdapter.objects
								.size(); index++) {

							// Every ticked row is visited. The first one fills firstBatPlayer only
							// while it is null; every later one overwrites seconBatPlayer, so the
							// last ticked row wins that slot.
							if (playerAdapter.getItem(index).checked) {
								if (firstBatPlayer == null)
									firstBatPlayer = teamBatting.get(index);
								else
									seconBatPlayer = teamBatting.get(index);

							}
						}
						if (selectCount >= 2) {
							alert.dismiss();
							selectCount = 0;
							showPopUpStriker(false);
							lv.setAdapter(null);
						}

					}
				}
			});
		} else {
			submitPlayer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A bowler is accepted only when exactly one row is ticked, and the loop stops
					// at the first ticked row.
					if (selectCount == 1) {

						alert.dismiss();
						for (int index = 0; index < playerAdapter.objects
								.size(); index++) {

							if (playerAdapter.getItem(index).checked) {
								bowlerPlayer = teamBowling.get(index);

								SQLAdapter adapter = new SQLAdapter(
										getActivity());
								// Balls already bowled are loaded from the database, so a
								// returning bowler's tally carries on from where it was.
								bowlerPlayer.balls = adapter
										.getTotalBallsByPlayerId(
												match._match_id,
												bowlerPlayer._playerID);

								// The displayed name has the marker sequence "*†" removed.
								tvBowler.setText(bowlerPlayer.playerName
										.replace("*†", ""));
								break;
							}
						}
						selectCount = 0;
						lv.setAdapter(null);
					}
				}
			});
		}
	}
}
