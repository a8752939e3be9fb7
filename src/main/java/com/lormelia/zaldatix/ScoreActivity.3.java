package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Locale;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {
	private ArrayList<Player> teamBatting;
	enum RUN_EXTRA_BY {LB,BY};
	enum BALL_EXTRA_WBNO {WB,NB};
	private int totalBalls,totalRuns,totalOut,inningId,madenOver;
	private MyApplication app;
	private char striker; // '0' when firstBatPlayer is on strike, otherwise seconBatPlayer
	private Match match;
	private Player firstBatPlayer,seconBatPlayer,keeperPlayer,bowlerPlayer,fielderPlayer1,fielderPlayer2,nextPlayer;
	private int targetScore=0;
	LinearLayout linOverHistory;
	private ImageView btnNext;
	private String wicketType ="";
	private int overThrowRuns;
	public static String axis[] = new String[2];
	ArrayList<PlayerData> player;
	String lastball;

	/**
	 * This holds the input for the delivery being entered and is replaced after every ball. A null
	 * ballType_WN or run_Extra_By means none.
	 */
	class TempScore
	{
		int run;
		RUN_EXTRA_BY run_Extra_By;
		BALL_EXTRA_WBNO ballType_WN;
		String whoGotOut;
		boolean isOut;
	}
	private TempScore tempScore;

	private boolean flagNoBall = false;
	boolean flagNextPlayer = false;

	/**
	 * Records one delivery: batting, wagon wheel coordinates, the score row and bowling. It then
	 * updates batsmen, wickets and the screen.
	 */
	View.OnClickListener updateScore = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Score score = new Score();
			String ballStatus = "LEGAL";
			String HitStatus = "HIT";
			boolean flagNonStrike = true;
			View pnlBtn = getActivity().findViewById(R.id.pnlButtons);
			// The button panel is disabled while the delivery is being stored.
			pnlBtn.setEnabled(false);

			try {
				Bowling bowling=new Bowling();

				// On the first ball of the innings, zeroed rows are created for both openers
				// before any score is stored.
				if (totalBalls == 0 && totalRuns == 0)
				{

					insertNewPlayerRow(firstBatPlayer._playerID);
					insertNewPlayerRow(seconBatPlayer._playerID);
				}

				// Runs for the delivery, with one added for a wide or a no ball. For example, a no
				// ball hit for 2 gives 3.
				int runs = tempScore.run + (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB ? 1 : 0) + (tempScore.ballType_WN == BALL_EXTRA_WBNO.NB?1:0);

				totalRuns = totalRuns + (overThrowRuns + runs);

				if (tempScore.ballType_WN == BALL_EXTRA_WBNO.NB) {
					ballStatus = "NB";
					flagNoBall = true;
				}   //no ball : ball not counted, one extra run
				else if (tempScore.ballType_WN== BALL_EXTRA_WBNO.WB)
					ballStatus = "WB";
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) {
					// Leg byes are taken off here and added back further down, so they leave the
					// maiden counter unchanged. For example, 2 leg byes give -2 then +2, which is
					// 0.
					madenOver = madenOver - runs;
					ballStatus = "LB";
				}   //leg bye : runs go to the total, not to the batsman
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.BY) {
					// Byes are offset in the same way as leg byes, so they do not spoil a maiden.
					madenOver = madenOver - runs;
					ballStatus = "BYE";
				}

				if (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) {
					HitStatus = "LB";
				}
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.BY)
					HitStatus = "BYE";

				boolean legalBall = false;          //count the total balls and balls for player
				// Only a delivery that is neither a wide nor a no ball counts toward the over and
				// the bowler's balls. Byes and leg byes still count.
				if ((tempScore.ballType_WN == null) &&
						( tempScore.run_Extra_By == null ||
								tempScore.run_Extra_By == RUN_EXTRA_BY.LB ||
								tempScore.run_Extra_By == RUN_EXTRA_BY.BY )) {
					totalBalls++;
					if(bowlerPlayer!=null)
						bowlerPlayer.balls++;

					legalBall = true;
				}

				//overs and balls bowled so far
				int overs = totalBalls / 6;
				int balls = totalBalls % 6;

				boolean maden = false;
				madenOver = madenOver+runs;
				//update for maden over if it is
				if ((balls == 0) && (overs+balls > 0) && tempScore.ballType_WN == null) {
					if(madenOver==0)  //no runs conceded in the over
						maden = true;
					madenOver = 0;
					// Ask for a new bowler only while overs remain and the innings has not ended
					// on wickets.
					if(overs<Integer.parseInt(match.match_no_over) && ( (totalOut!=10) && !(totalOut== 9 && wicketType!=null) )){
							final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
								.setIcon(R.drawable.scorepadlogo)
								.setCancelable(false)
								.setMessage("Kindly select the next bowler");

						builder1.setNeutralButton("OK",  new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								choosePlayers(false);
								linOverHistory.removeAllViews();
							}
						});
						AlertDialog alert1 = builder1.create();
						alert1.show();
						// The dialog is shown and then dismissed at once when the chase is already
						// decided. With a stored DL score it closes once totalRuns reaches that
						// score. Otherwise, when match_won is "NR", it closes only in the second
						// innings when totalRuns is above targetScore. Any other match_won value
						// closes it straight away.
						SQLAdapter SQL = new SQLAdapter(getActivity());
						if(SQL.getDlScore(match._match_id)!=0){
							if(totalRuns>SQL.getDlScore(match._match_id)-1)
								alert1.dismiss();
						}else{
							if(match.match_won.equalsIgnoreCase("NR")){
								if((totalRuns > targetScore) && (inningId==2))
									alert1.dismiss();
							}else{
								alert1.dismiss();
							}
						}

					}
				}

				try {
					// BALL_EXTRA_WBNO has only WB and NB, so this condition holds for every
					// delivery.
					if(!(tempScore.ballType_WN != null && (tempScore.ballType_WN != BALL_EXTRA_WBNO.WB && tempScore.ballType_WN != BALL_EXTRA_WBNO.NB)))
					{
						int run=0;

						// Byes and leg byes are not credited to the batsman.
						run = ((tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY) ? 0 : tempScore.run);

						// The non-striker was dismissed. Their row gets the dismissal text here,
						// and flagNonStrike stops the striker's row below from taking it.
						if((tempScore.whoGotOut != null) && tempScore.whoGotOut.equalsIgnoreCase((striker=='0')?seconBatPlayer._playerID:firstBatPlayer._playerID))
						{
							flagNonStrike = false ;
							Batting batting = new Batting();
							batting.mpbt_team_id = teamBatting.get(0).playerTeamID;
							batting.mpbt_match_id = match._match_id;
							batting.mpbt_player_id = tempScore.whoGotOut;


							if(wicketType!=null && wicketType.length()!=0)
							{
								if (wicketType.toUpperCase().equals("CAUGHT"))
									batting.mpbt_out = "c " + fielderPlayer1.playerName + " b " + bowlerPlayer.playerName;
								else if (wicketType.toUpperCase().equals("STUMPED"))
									batting.mpbt_out = "st  " + keeperPlayer.playerName + " b " + bowlerPlayer.playerName;
								else if (wicketType.toUpperCase().equals("RUN OUT")){
										batting.mpbt_out = "run out (" + fielderPlayer1.playerName + " t " + fielderPlayer2.playerName + ")";
								}else if(wicketType.equalsIgnoreCase("Retired"))
									batting.mpbt_out = wicketType;
								else if(wicketType.equalsIgnoreCase("Field Obstruction"))
									batting.mpbt_out = wicketType;
								else if(wicketType.equalsIgnoreCase("Handling the Ball"))
									batting.mpbt_out = wicketType;
								else if(wicketType.equalsIgnoreCase("Double Hit"))
									batting.mpbt_out = wicketType;
								else
									batting.mpbt_out = wicketType + " " + bowlerPlayer.playerName;
							}
							else
								batting.mpbt_out = "not out";
							app.updateBattingDetail(batting);
						}

						Batting batting = new Batting();
						batting.mpbt_team_id = teamBatting.get(0).playerTeamID;
						batting.mpbt_match_id = match._match_id;


						batting.mpbt_player_id = (striker == '0') ? firstBatPlayer._playerID : seconBatPlayer._playerID;
						batting.mpbt_inning = String.valueOf(inningId);
						// A wide, leg bye or bye leaves the striker's runs unset.
						if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB || tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY)
						{}
						else {
							batting.mpbt_runs = (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) ? "0" : (overThrowRuns + run) + "";
						}
						// A wide is not a ball faced by the striker.
						if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB)	{ }
						else
							batting.mpbt_balls = "1";

						if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB
								|| tempScore.run_Extra_By == RUN_EXTRA_BY.LB
								|| tempScore.run_Extra_By == RUN_EXTRA_BY.BY) { }
						else {
							batting.mpbt_six = (run == 6) ? "1" : "0";
						}
						batting.mpbt_five = (run == 5) ? "1" : "0";
						if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB || tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY)
						{}
						else
							batting.mpbt_four = (run == 4 || overThrowRuns == 4) ? "1" : "0";
						batting.mpbt_three = (run == 3) ? "1" : "0";
						batting.mpbt_two = (run == 2) ? "1" : "0";
						batting.mpbt_one = (run == 1) ? "1" : "0";


						if(wicketType!=null && wicketType.length()!=0)
						{
							if (wicketType.toUpperCase().equals("CAUGHT"))
								batting.mpbt_out = "c " + fielderPlayer1.playerName + " b " + bowlerPlayer.playerName;
							else if (wicketType.toUpperCase().equals("STUMPED"))
								batting.mpbt_out = "st  " + keeperPlayer.playerName + " b " + bowlerPlayer.playerName;
							else if (wicketType.toUpperCase().equals("RUN OUT") && flagNonStrike){
								batting.mpbt_out = "run out (" + fielderPlayer1.playerName + " t " + fielderPlayer2.playerName + ")";
							}
							else if(wicketType.equalsIgnoreCase("Retired") && flagNonStrike)  // retired player
								batting.mpbt_out = wicketType;
							else if(wicketType.equalsIgnoreCase("Field Obstruction") && flagNonStrike)
								batting.mpbt_out = wicketType;
							else if(wicketType.equalsIgnoreCase("Handling the Ball") && flagNonStrike)
								batting.mpbt_out = wicketType;
							else if(wicketType.equalsIgnoreCase("Double Hit") && flagNonStrike)
								batting.mpbt_out = wicketType;
							else if(flagNonStrike)
								batting.mpbt_out = wicketType + " " + bowlerPlayer.playerName;
						}
						else
							batting.mpbt_out = "not out";
						app.updateBattingDetail(batting);
						SQLAdapter adapter =new SQLAdapter(getActivity());
						Coordinates cd = new Coordinates();
						cd.xy_team_id = firstBatPlayer.playerTeamID;
						cd.xy_match_id = match._match_id;
						cd.xy_player_id = (striker=='0')?firstBatPlayer._playerID:seconBatPlayer._playerID;
						cd.xy_run = String.valueOf(runs);
						cd.xy_x_axis = axis[0];
						cd.xy_y_axis = axis[1];
						adapter.updateCoordinates(cd);
					}

					//update for score table
					String playerOver = (bowlerPlayer.balls / 6) + "." + (bowlerPlayer.balls % 6);
					score.st_match_id = match._match_id;
					score.st_inning_id = String.valueOf(inningId);
					// A wide or no ball is stamped with the number of the ball still to be bowled.
					// For example, a wide after 8 legal balls is recorded as 1.3.
					score.st_bowler_over = (legalBall) ? (overs + "." + (balls)) : (overs + "." + (balls + 1));
					score.st_first_team_id = match.first_team_id;
					score.st_second_team_id  = match.second_team_id;
					score.st_striker_player_id = (striker=='0')?firstBatPlayer._playerID:seconBatPlayer._playerID;
					score.st_non_striker_player_id = (striker=='0')?seconBatPlayer._playerID:firstBatPlayer._playerID;
					score.st_bowling_player_id = bowlerPlayer._playerID;
					lastball = ballStatus;
					score.st_run = String.valueOf(overThrowRuns + runs);
					score.st_over_throw = "0";
					score.st_ball_status = ballStatus;
					score.st_field_player1_id = (fielderPlayer1!=null)?fielderPlayer1._playerID:"";
					score.st_field_player2_id = "";
					score.st_hit_status = HitStatus;
					score.st_maden_over = (maden) ? "1" : "0";
					score.st_co_x_axis = axis[0];
					score.st_co_y_axis = axis[1];
					score.st_out_status = ((wicketType != null) && (wicketType.length()!=0))? wicketType: "NOT OUT";
					score.st_who_got_out = ((tempScore.whoGotOut	!= null) && (tempScore.whoGotOut.length()!=0)) ? tempScore.whoGotOut: "";
					app.updateScore(score);
					// The no ball flag lasts only for the delivery that set it.
					if(flagNoBall)
						flagNoBall = false;

					//update bowler player over/balls/wicket
					bowling.mpb_team_id = bowlerPlayer.playerTeamID;
					bowling.mpb_match_id = match._match_id;
					bowling.mpb_player_id = bowlerPlayer._playerID;
					bowling.mpb_over = playerOver;
					bowling.mpb_maden_over = (maden) ? "1" : "0";
					bowling.mpb_run = (tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY) ? "0" : (tempScore.run + overThrowRuns) + "";
					bowling.mpb_wide = (tempScore.ballType_WN != null && tempScore.ballType_WN == BALL_EXTRA_WBNO.WB) ? "1" : "0";
					bowling.mpb_no_ball = (tempScore.ballType_WN != null &&  tempScore.ballType_WN == BALL_EXTRA_WBNO.NB) ? "1" : "0";
					bowling.mpb_over_throw = overThrowRuns + "";

					//run outs, retirements and the like are not credited to the bowler
					String gotOut = wicketType;
					if (gotOut != null && wicketType!=null && (wicketType.toUpperCase(Locale.ENGLISH).equals("RETIRED") ||
							wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT") || wicketType.equalsIgnoreCase("Field Obstruction")
							|| wicketType.equalsIgnoreCase("Handling the Ball") || wicketType.equalsIgnoreCase("Double Hit")))
						gotOut = null;

					bowling.mpb_wicket = (gotOut != null && gotOut.length() > 0) ? "1" : "0";

					app.updateBowlingDetail(bowling);

				}catch(Exception ex) {
					Toast.makeText(getActivity(), "ERROR during updateScore :"+ex.getMessage(), Toast.LENGTH_SHORT).show();
				}


				// The last available batsman retired with nobody left to come in, so the innings
				// ends here. Nothing after this line runs for the delivery.
				if (nextPlayer == null && totalOut == 9 && tempScore.whoGotOut!=null && wicketType.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("RETIRED"))
				{
					onInningChange();
					return;
				}


				// Replace the dismissed batsman when there is a next player, or when this may be
				// the tenth wicket.
				if((nextPlayer != null || totalOut == 9) && tempScore.whoGotOut != null)
				{
					// A retirement swaps in the next player without adding to totalOut.
					if(wicketType.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("RETIRED"))
					{
						if (tempScore.whoGotOut.equals(firstBatPlayer._playerID))
							firstBatPlayer = nextPlayer;
						else
							seconBatPlayer = nextPlayer;
					}
					else
					{
						totalOut++;

						// On the tenth wicket no replacement is made, and the dismissed batsman
						// stays in place.
						if(totalOut!=10) {
							if (tempScore.whoGotOut.equals(firstBatPlayer._playerID)) {
								firstBatPlayer.out = true;
								firstBatPlayer = nextPlayer;

							} else {
								seconBatPlayer.out = true;
								seconBatPlayer = nextPlayer;
							}
						}
					}
					// After a catch, a retirement or a run out, the new striker is chosen while
					// wickets and overs remain.
					if((wicketType.toUpperCase(Locale.ENGLISH).equals("CAUGHT") || wicketType.toUpperCase(Locale.ENGLISH).equals("RETIRED") || wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")) && (totalOut!=10 && overs<Integer.parseInt(match.match_no_over)))
					{
						showPopUpStriker(true);
					}

					if(totalOut!=10)
					{
						// This marks the row inserted next as a new batsman's entry, with ball
						// status "next".
						flagNextPlayer = true;
						insertNewPlayerRow(nextPlayer._playerID);
					}
					// The next player has now been used. A later dismissal needs a new choice.
					nextPlayer = null;

				}
				updateScreenScore();

				// Per-delivery input is cleared so that the following ball starts from defaults.
				tempScore=null;
				tempScore= new TempScore();

				//reset defaults
				axis[0]="";
				axis[1]="";
				wicketType = null;
				overThrowRuns = 0;
				fielderPlayer1 = null;
				fielderPlayer2 = null;

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			btnNext.setEnabled(true);

		}

		// Creates an all-zero batting row, a zero coordinate row and a score row marked with
		// bowler over "-1" for a batsman. This must run while firstBatPlayer, seconBatPlayer and
		// bowlerPlayer are set.
		private void insertNewPlayerRow(String playerID)
		{
			Batting batting = new Batting();
			batting.mpbt_team_id = teamBatting.get(0).playerTeamID;
			batting.mpbt_match_id = match._match_id;
			batting.mpbt_player_id = playerID;
			batting.mpbt_inning = String.valueOf(inningId);
			batting.mpbt_runs = "0";
			batting.mpbt_balls = "0";
			batting.mpbt_six = "0";
			batting.mpbt_five = "0";
			batting.mpbt_four = "0";
			batting.mpbt_three="0";
			batting.mpbt_two="0";
			batting.mpbt_one = "0";
			batting.mpbt_out = "not out";
			app.updateBattingDetail(batting);

			Coordinates cd = new Coordinates();
			cd.xy_team_id = firstBatPlayer.playerTeamID;
			cd.xy_match_id = match._match_id;
			cd.xy_player_id = (striker=='0')?firstBatPlayer._playerID:seconBatPlayer._playerID;
			cd.xy_run = String.valueOf(0);
			cd.xy_x_axis ="0";
			cd.xy_y_axis = "0";
			app.updateCoOrdinateDetail(cd);


			Score score = new Score();
			score.st_match_id = match._match_id;
			score.st_inning_id = String.valueOf(inningId);
			score.st_bowler_over = "-1";
			score.st_first_team_id = match.first_team_id;
			score.st_second_team_id  = match.second_team_id;
			score.st_striker_player_id = firstBatPlayer._playerID;
			score.st_non_striker_player_id = seconBatPlayer._playerID;
			score.st_bowling_player_id = bowlerPlayer._playerID;
			score.st_run = "0";
			// "next" marks a row written for an incoming batsman after a wicket. The opening rows
			// get an empty status.
			if(flagNextPlayer) {
				score.st_ball_status = "next";
			}
			else
				score.st_ball_status = "";
			score.st_field_player1_id = "";
			score.st_field_player2_id = "";
			score.st_over_throw = "0";
			score.st_hit_status = "";
			score.st_maden_over = "0";
			score.st_co_x_axis = axis[0];
			score.st_co_y_axis = axis[1];
			score.st_out_status = "NOT OUT";
			score.st_who_got_out = "";
			app.updateScore(score);
			// The flag is cleared so that only one inserted row carries "next".
			flagNextPlayer = false;
		}

	};


}
