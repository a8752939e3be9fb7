/*
 * Records a cricket match ball by ball inside a Fragment and keeps the stored scorecard and the
 * on-screen summary in step. Run, extra, overthrow and dismissal controls mostly fill a pending
 * TempScore and a few flag fields. The next image hands that pending ball to updateScore, which
 * writes batting, bowling, coordinate and score rows through MyApplication and SQLAdapter;
 * updateScreenScore then redraws the totals, turns the strike over and tests for the end of an
 * innings. initlizeComponents rebuilds totals, batsmen, bowler and the current over strip by
 * replaying the stored score rows, which is how the screen resumes and how undo recovers after
 * rows are deleted. The player dialogs share the player list, selectCount and the submit buttons,
 * so each dialog must build those before its confirmations call performClick.
 */
package com.lormelia.zaldatix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements UserNotification.IuserDialog so it can be handed to UserNotification.setDialog; its
 * getDialogResult callback does nothing. Views are looked up in onActivityCreated through
 * getActivity(), not in onCreateView.
 */
public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {
    /**
     * Names of the two batsmen at the crease; updateStrikers puts firstBatPlayer or seconBatPlayer
     * in each according to the striker char.
     */
    private TextView tvNonStriker;
    private TextView tvStriker;
    /**
     * ArrayList declaration *
     */
    private ArrayList<Player> teamBatting;
    private ArrayList<Player> teamBowling;
    /**
     * Current bowler. Its balls field counts that bowler's legal balls: updateScore raises it, and
     * it is reloaded from SQLAdapter.getTotalBallsByPlayerId when a bowler is submitted or a ball
     * is undone, so a bowler's overs carry across spells.
     */
    private Player bowlerPlayer ;

    /**
     * The two batsmen at the crease. A wicket puts nextPlayer into the dismissed batsman's slot,
     * so either slot may hold the newer batsman. Striker '0' means firstBatPlayer faces.
     */
    private Player firstBatPlayer;
    private Player seconBatPlayer;
    /**
     * Current wicket keeper, found by the "†" mark in the player's name. oldKeeper holds the
     * previous keeper while chooseKeeper rewrites both names.
     */
    private Player keeperPlayer;
    private Player oldKeeper;
    /**
     * Static copy of the undo image, so the match-over dialogs can call performClick on it to drop
     * the last ball.
     */
    public static ImageView btnUndo1;
    private ImageView ivWkChange,ivBowlerChange,ivBatsmanHurt,ivSub;
    /**
     * Batsmen offered in the next-player spinner of the dismissal dialog; spinner positions index
     * this list directly.
     */
    private ArrayList<Player> notOutPlayers;
    /**
     * Incoming batsman picked in the dismissal dialog. updateScore puts it in the dismissed
     * batsman's slot and then clears it. updateScore also handles a wicket with this field null
     * when nine are down.
     */
    private Player nextPlayer;
    private Player currBowlerPlayer;
    /**
     * Shot coordinates as strings, x in element 0 and y in element 1. updateScore copies them into
     * the score and coordinate rows and then resets both to "".
     */
    public static String[] axis = new String[2];

    /**
     * Textview declaration *
     */
    private TextView tvBowler;
    private TextView tvOvers;
    private TextView tvScore;

    /**
     * Over whose balls the strip currently shows. displayBallStatus clears the strip and moves
     * this value on when a ball belongs to a later over.
     */
    private int mainOver;
    /**
     * Runs charged to the current over for the maiden test. updateScore subtracts byes and leg
     * byes before it adds every ball's runs, so a leg bye of 2 nets 0. A wide or no ball adds at
     * least 1. The tally is cleared when an over completes.
     */
    private int madenOver;

    /**
     * Set to 1 by the match-over dialogs so the undo listener removes the last ball without
     * asking. The listener puts it back to 0.
     */
    public int canceled_last_ball;
    /**
     * While true, insertNewPlayerRow marks its placeholder score row "next", to show that a
     * batsman came in after a wicket. It is cleared after each such row.
     */
    boolean flagNextPlayer = false;
    boolean inningChange = false;
    private boolean flagDisableRuns = true;
    /**
     * True while the keeper is being changed. The bowling-list confirmation then clicks
     * submitPlayerKeeper instead of submitPlayer.
     */
    private boolean keeper = false;
    /**
     * Bye and leg-bye toggles kept beside tempScore.run_Extra_By. showPopups reads them to disable
     * most dismissal kinds while one of them is chosen.
     */
    private boolean flagBy = false;
    private boolean flagLb = false;
    private boolean flagUndo = false;
    /**
     * One flag per run button plus disableRunNoRun. Each recordScore case sets its own flag and
     * clears the rest. Any flag set makes showPopups leave only run out, retired and field
     * obstruction enabled.
     */
    private boolean disableRun1 = false;
    private boolean disableRun2 = false;
    private boolean disableRun3 = false;
    /**
     * While true, the bowling-list confirmation asks about a keeper instead of a bowler and skips
     * the over-limit check. chooseKeeper sets it and its submit clears it.
     */
    private boolean flagKeeperMessage = false;
    private boolean disableRun4 = false;
    private boolean disableRun5 = false;
    private boolean disableRun6 = false;
    /**
     * Set while a 4 or a 6 is selected, together with disabling the Out button.
     */
    private boolean flagOut = false;
    private boolean flagOut6 = false;
    private boolean disableRunNoRun = false;

  
    /**
     * Dismissal kind of the pending ball, taken upper-cased from the tag of the button pressed in
     * showPopups. It is null after every recorded ball and starts as "", so the code that builds
     * dismissal text checks for both null and empty.
     */
    private String wicketType = "";
    /**
     * Runs the chasing side must pass. It holds the first-innings total, while the label shows one
     * more. After changeOverPopUp, or a replay with a stored DL score, it holds that score
     * instead. When a DL score exists, the end checks read it from SQLAdapter again.
     */
    private int targetScore = 0;
    /**
     * Rows checked in the open player dialog. A new PlayerAdapter sets it to 0. The submit
     * listeners need it to be at least 2 for openers and exactly 1 for a bowler or keeper.
     */
    private int selectCount = 0;
    /**
     * Set by undo so that initlizeComponents keeps the current players and choosePlayers drops the
     * bowler. initlizeComponents clears it after its replay step.
     */
    private boolean undoflag = false;

    /**
     * The variable declaration for disabling buttons *
     */
    private boolean flagNoBall = false;
    private boolean flagFreeHit1 = false;
    private boolean flagWideBall = false;
 
    int currentOver1;
    /**
     * Set to 1 when the picked bowler has reached the over limit, so the OK of the confirmation
     * does nothing.
     */
    int dismiss_window;
    /**
     * Special-cases dialog. Its actions dismiss it once they have started their own dialogs.
     */
    AlertDialog dlogSpecialCase;
  

    /**
     * Imageview declaration *
     */
    private ImageView btnNext,btnUndo;
    private ImageView btnWheel;

    /**
     * Backend Class declaration *
     */
    private MyApplication app;
    /**
     * Match being scored, taken from MyApplication. Changes to its fields are stored with
     * SQLAdapter.InsertMatchDetail.
     */
    private Match match;
    /**
     * 1 or 2 for the innings in play. 5 marks an abandoned match for onInningChange.
     */
    private int inningId;
    /**
     * Fielders chosen in the dismissal dialog, held as new Player objects with only id and name.
     * Both are cleared after each ball.
     */
    private Player fielderPlayer1;
    private Player fielderPlayer2;
    /**
     * Legal balls of the innings. Overs are totalBalls / 6 and the ball within the over is
     * totalBalls % 6, so 14 shows as 2.2.
     */
    private int totalBalls;
    /**
     * Innings runs, counting every extra and overthrow.
     */
    private int totalRuns;
    /**
     * Wickets that count, with retirements left out. The innings ends at 10.
     */
    private int totalOut;
    private TextView tvTarget;  
    /**
     * Ball being entered. The buttons fill it, updateScore writes it and replaces it with a new
     * object, and the replay in initlizeComponents reuses it to hold each stored row.
     */
    private TempScore tempScore;
    /**
     * next_team becomes 1 when the second innings starts and 0 once the result is confirmed.
     * initlizeComponents shows its own match-over alert only while it is not 0 and the chase is
     * past the target.
     */
    String lastball;int next_team;
    private TextView tvInnings;
    private int newScoreDl;
    private Button btnRun1;
    private Button btnRun2;
    private Button btnRun3;
    private Button btnRun4;
    private Button btnRun5;
    private Button btnRun6;
    private Button btnNoRun;
    private Button btnWB;
    private Button btnNB;
    private Button btnLB;
    private Button btnBy;
    private Button btnOverThrow;
    private Button btnOut;
    private Button btnSpecialCases;  
    /**
     * Horizontal strip with one view per ball of the current over. displayBallStatus fetches this
     * reference from the activity again before adding to it.
     */
    LinearLayout linOverHistory; 
    private TextView tvMatchTitle;  
    private int ColorGray ;
    private int ColorBlue ;
    private int ColorRed ;
    private int newTarget;
    /**
     * Runs of the last run button pressed, handed to WagonWheel when the wheel popup opens.
     */
    private int run_wagonwheel;
    /**
     * Submit buttons of the latest player and keeper dialogs. They are fields so that the
     * confirmation dialogs in PlayerAdapter can click them.
     */
    Button submitPlayer,submitPlayerKeeper;
	private Button btnMom;
   

    /**
     * Run chart. drawGraph takes an over number, the ball's runs, whether a wicket fell, and a
     * last flag that the innings-end paths and undo pass as true.
     */
    private XYChartBuilder chartBuilder;

    /**
     * Row of the player dialogs: display name, the player's index in the team list as a string,
     * and whether the row is checked.
     */
    class PlayerData {
        String playerName;
        String idNum;
        boolean checked;

    }

    /**
     * Runs added *
     */
    class TempScore {
        int run;
        RUN_EXTRA_BY run_Extra_By;
        BALL_EXTRA_WBNO ballType_WN; //Wide Ball and NoBall
        String whoGotOut;
        boolean isOut; //true if out occurred
    }
    /**
     * Out button. It clears any earlier out mark and re-enables the run and extra buttons, except
     * overthrow, before opening the dismissal list. isOut is set again only when a dismissal is
     * submitted in showConfirmOutPopUp.
     */
    View.OnClickListener outListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
                 tempScore.isOut = false;
	               btnOut.setBackgroundResource(R.drawable.shape_gray0);

                 btnRun1.setEnabled(true);
                 btnRun2.setEnabled(true);
                 btnRun3.setEnabled(true);
                 btnRun4.setEnabled(true);
                 btnRun5.setEnabled(true);
                 btnRun6.setEnabled(true);
                 btnLB.setEnabled(true);
                 btnWB.setEnabled(true);
                 btnNB.setEnabled(true);
                 btnBy.setEnabled(true);
                 btnNoRun.setEnabled(true);
	               showPopups();
         }
     };
     /**
      * Undo. Nothing is removed while the overs display reads "0.0 Overs", its text before the
      * first legal ball. Both paths clear the run and extra flags and set undoflag before calling
      * undoLastSavedRecord. That method replays the stored rows through initlizeComponents, which
      * keeps the current players only while undoflag is set.
      */
     View.OnClickListener revertdata = new View.OnClickListener() {
 		public void onClick(View v) {
 			 if(!tvOvers.getText().toString().equalsIgnoreCase("0.0 Overs"))  
			 {
 			   // The value 1 comes from the Cancel button of a match-over dialog, which has
 			   // already asked the user, so the ball is removed without a second confirmation.
 			   if(canceled_last_ball == 1)	
 			   {
 				  canceled_last_ball = 0;  
 		          resetRunsButtons();
                  resetExtraButtons();
 				  undoflag = true;
 		          flagUndo = true;

 		          btnOut.setEnabled(true);
  
 		          flagNoBall = false;
 		          flagWideBall = false;
 		          flagBy = false;
 		          flagLb = false;
 		          disableRun1 = false;
 		          disableRun2 = false;
 		          disableRun3 = false;
 		          disableRun4 = false;
 		          disableRun5 = false;
 		          disableRun6 = false;
 		          disableRunNoRun = false;

 		          undoLastSavedRecord();
 		         
 			   }
 			   else{
 		       AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

 		       alertDialog.setTitle("Confirm Delete...");

 		       alertDialog.setMessage("Kindly confirm your selection - Do you want to delete the last ball details?");


 		       alertDialog.setPositiveButton("YES",
 		               new DialogInterface.OnClickListener() {
 		                   public void onClick(DialogInterface dialog, int which) {
 		                	  resetRunsButtons();
 		                      resetExtraButtons();
 		                	  
 		        		       undoflag = true;
 		        		       flagUndo = true;

 		        		       btnOut.setEnabled(true);
 		         
 		        		       flagNoBall = false;
 		        		       flagWideBall = false;
 		        		       flagBy = false;
 		        		       flagLb = false;
 		        		       disableRun1 = false;
 		        		       disableRun2 = false;
 		        		       disableRun3 = false;
 		        		       disableRun4 = false;
 		        		       disableRun5 = false;
 		        		       disableRun6 = false;
 		        		       disableRunNoRun = false;
 		        		       
 		        		      undoLastSavedRecord();
 		                   }
 		               });
 		       alertDialog.setNegativeButton("NO",
 		    		   new DialogInterface.OnClickListener() {
 		                   public void onClick(DialogInterface dialog, int which) {
 		               
 		                   }
 		               });
 		       alertDialog.create().show();
 		      
 			}
         }
 		  else
 		  {
 			   // The toast uses the application object as its context.
 			   Toast.makeText(app, "No records to revert!!", Toast.LENGTH_SHORT).show();  
 		  }}
          	
 		};
 		
  	
 		

  
    /**
     * Handles the six actions of the special-cases dialog. Each confirmation is created and shown
     * while dlogSpecialCase is still open, and most OK handlers then close it.
     */
    View.OnClickListener specialCaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Adapter used by the abandon branch to save the match.
        	final SQLAdapter adapter = new SQLAdapter(getActivity());
            switch (v.getId()) {
                // Keeper change. OK fills the marker, refreshes keeperPlayer with findKeeper so
                // that chooseKeeper starts from the current keeper, and sets keeper so that the
                // list's confirmation clicks submitPlayerKeeper.
                case R.id.linlayWKChange:
                     AlertDialog.Builder builderWKChange = new AlertDialog.Builder(
    							getActivity()).setIcon(R.drawable.scorepadlogo)
    							.setCancelable(false)
    							.setMessage(
    									" Are You want to change the Keeper?");
    					builderWKChange.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    						  	ivWkChange.setImageResource(R.drawable.unfilled_circle);
    						}
    					});
    					builderWKChange.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							 ivWkChange.setImageResource(R.drawable.filled_circle);
                                 keeper = true;
                                 findKeeper();
                                 chooseKeeper(keeper);
                                 dlogSpecialCase.dismiss();
    						}
    					});
    					AlertDialog alertWKChange = builderWKChange.create();
    					alertWKChange.show();
                    break;
                // Bowler change between overs. The bowling list opens as it does after an over,
                // with the same checks on the keeper, the last bowler and the over limit.
                case R.id.linlayBowlerHurt:
                	 AlertDialog.Builder builderBowlerChange = new AlertDialog.Builder(
     							getActivity()).setIcon(R.drawable.scorepadlogo)
     							.setCancelable(false)
     							.setMessage(
     									" Are You want to change the Bowler?");
     					builderBowlerChange.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
     						@Override
     						public void onClick(DialogInterface dialog, int which) {
     							ivBowlerChange.setImageResource(R.drawable.unfilled_circle);
     						}
     					});
     					builderBowlerChange.setPositiveButton("OK", new DialogInterface.OnClickListener() {
     						@Override
     						public void onClick(DialogInterface dialog, int which) {
     							 ivBowlerChange.setImageResource(R.drawable.filled_circle);
                                 choosePlayers(false);
                                 dlogSpecialCase.dismiss();
     						}
     					});
     					AlertDialog alertBowlerChange = builderBowlerChange.create();
     					alertBowlerChange.show();
                    break;
                // Ends the current innings, or the match in the second innings. The marker is
                // filled before the confirmation and cleared again on Cancel.
                case R.id.linlayBatsmanHurt: 
             	   ivBatsmanHurt.setImageResource(R.drawable.filled_circle);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
				.setIcon(R.drawable.scorepadlogo)
				.setCancelable(false);
				// Only innings 1 and 2 get a message.
				if(inningId==1)
				builder1.setMessage("Finish 1st inning?");	
				else if(inningId==2)
					builder1.setMessage("End of match?");
				builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ivBatsmanHurt.setImageResource(R.drawable.unfilled_circle);
							}
					});
				builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// "Finished" in the "Match" preferences lets initlizeComponents call
							// onInningChange again when the screen is rebuilt. updateScreenScore
							// writes "running" after every recorded ball.
							SharedPreferences sp = getActivity().getSharedPreferences("Match",FragmentActivity.MODE_PRIVATE);
							SharedPreferences.Editor sEditor=sp.edit();
							sEditor.putString("Status","Finished");
						    sEditor.commit();
							// Draws the chart's closing point, then runs onInningChange.
							chartBuilder.drawGraph(101, 0, false, true);
							inningChange = true;
							onInningChange();
							dlogSpecialCase.dismiss();
						}
					});
				AlertDialog alert1 = builder1.create();
				alert1.show();
                   break;
                 case R.id.btnChangeOverScore:
                     changeOverPopUp();
                     break;
                // Abandon. match_won becomes "abandoned" and is saved, and inningId 5 sends
                // onInningChange to its abandoned-match notice.
                case R.id.btnMatchAbandoned:
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity()).setIcon(R.drawable.scorepadlogo)
      							.setCancelable(false)
      							.setMessage("Are you sure you want to cancel the match:");
      					builder2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      						@Override
      						public void onClick(DialogInterface dialog, int which) {
      						}
      					});
      					builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      						@Override
      						public void onClick(DialogInterface dialog, int which) {
      							match.match_won="abandoned";
      	    					adapter.InsertMatchDetail(match);
      	    					inningId=5;
      	    					onInningChange();
      							dlogSpecialCase.dismiss();
      						}
      					});
      					AlertDialog alert = builder2.create();
      					alert.show();
                    break;
                // Switch striker. showPopUpStriker(true) asks for the striker without opening the
                // bowler list afterwards.
                case R.id.btnSwitchStriker: 
                        showPopUpStriker (true);
                        dlogSpecialCase.dismiss();
                    break;
                default:
                    break;
            }
        }
        // Lets the user shorten the overs of the 1st inning, or set new overs and a new target for the 2nd
        private void changeOverPopUp()
        {  
        	// The dialog is sized from the visible window frame: at least 10% of its height and
        	// its full width.
        	Rect displayRectangle = new Rect();
			Window window = getActivity().getWindow();	
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        	final SQLAdapter adapter = new SQLAdapter(getActivity());
    	LayoutInflater li = getActivity().getLayoutInflater();
		View dialogLayout = li.inflate(R.layout.over_changed, null);
		LinearLayout linlay1stInningOver = (LinearLayout) dialogLayout.findViewById(R.id.linlay1stinningOverChange);
	    LinearLayout linlay2ndInningOver = (LinearLayout) dialogLayout.findViewById(R.id.linlay2ndinningOverChange);	   
	    // Innings 1 shows only the first-innings entry and innings 2 only the second; any other
	    // inningId shows both.
	    if(inningId==1)
	    {
	    	linlay2ndInningOver.setVisibility(View.GONE);
	    }
	    else{
	    	linlay2ndInningOver.setVisibility(View.VISIBLE);
	    }
	    if(inningId==2)
	    {
	    	linlay1stInningOver.setVisibility(View.GONE);
	    }
	    else{
	    	linlay1stInningOver.setVisibility(View.VISIBLE);
	    }
	    dialogLayout.setMinimumHeight((int) (displayRectangle.height() * 0.1f));
	    dialogLayout.setMinimumWidth(displayRectangle.width());
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The dialog is built with create() and then setView(), not through the builder's setView.
		final AlertDialog dlogOverChange = builder.create();
		dlogOverChange.setView(dialogLayout);
		dlogOverChange.setCancelable(true);
    	dlogOverChange.show();
    	// First-innings change. It asks for a new over count only and dismisses the chooser once
    	// the entry dialog is shown.
    	linlay1stInningOver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Rect displayRectangle = new Rect();
				Window window = getActivity().getWindow();	
				window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		    	LayoutInflater li = getActivity().getLayoutInflater();
				View dialogLayout = li.inflate(R.layout.newover_score, null);					
			    dialogLayout.setMinimumHeight((int) (displayRectangle.height() * 0.1f));
			    dialogLayout.setMinimumWidth(displayRectangle.width());
			    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				final AlertDialog dlog1stInningOver = builder.create();
				dlog1stInningOver.setView(dialogLayout);
				dlog1stInningOver.setCancelable(true);
				dlog1stInningOver.show();	
				// The linlayOverChange section is hidden here; the second-innings version shows
				// it.
				final LinearLayout linOvrChng = (LinearLayout) dialogLayout.findViewById(R.id.linlayOverChange);
				linOvrChng.setVisibility(View.GONE);
				final EditText edEnterOver = (EditText) dialogLayout.findViewById(R.id.edEnterOver);
 				final Button btnEnterOver = (Button) dialogLayout.findViewById(R.id.btnEnterOverScore);
 				final Button btnCancelOverScore = (Button) dialogLayout.findViewById(R.id.btnCancelOverScore);				
				btnEnterOver.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A new count passes when it is below the current match_no_over and above
						// the overs shown. With 20 overs and "7.3 Overs" shown, 8 to 19 pass,
						// since 7.3 < 8 and 19 < 20. The entry is read with Integer.parseInt.
						if(edEnterOver.getText().toString().trim().length()==0)
						{
							Toast.makeText(getActivity(), "Over field cannt be left blank", Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(match.match_no_over)>Integer.parseInt(edEnterOver.getText().toString())&& Float.parseFloat(tvOvers.getText().toString().replace(" Overs", ""))<Integer.parseInt(edEnterOver.getText().toString()))
						{
							String newOver=edEnterOver.getText().toString().trim();
							  match.match_no_over=newOver;
							  adapter.InsertMatchDetail(match);
							  dlog1stInningOver.dismiss();
						}
						else
						{
							Toast.makeText(getActivity(), "You have entered invalid no of overs", Toast.LENGTH_SHORT).show();
							
						}	  
		
					}
				});
				btnCancelOverScore.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dlog1stInningOver.dismiss();
					}
				});	
				// The chooser closes as soon as the entry dialog is up.
				dlogOverChange.dismiss();

			}
		});
		// This saves the match as it stands when the dialog opens; overs entered later in the
		// sub-dialogs are saved when they are accepted.
		adapter.InsertMatchDetail(match);
		// Second-innings change. It asks for new overs and a new target score.
		linlay2ndInningOver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Rect displayRectangle = new Rect();
				Window window = getActivity().getWindow();	
				window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		    	LayoutInflater li = getActivity().getLayoutInflater();
				View dialogLayout = li.inflate(R.layout.newover_score, null);	
				LinearLayout linlayOverScore=(LinearLayout) dialogLayout.findViewById(R.id.linlayOverChange);
				linlayOverScore.setVisibility(View.VISIBLE);
			    dialogLayout.setMinimumHeight((int) (displayRectangle.height() * 0.1f));
			    dialogLayout.setMinimumWidth(displayRectangle.width());
			    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				final AlertDialog dlog2ndInningOver = builder.create();
				dlog2ndInningOver.setView(dialogLayout);
				dlog2ndInningOver.setCancelable(true);
				dlog2ndInningOver.show();
				final EditText edEnterOver = (EditText) dialogLayout.findViewById(R.id.edEnterOver);
 				final EditText edEnterScore = (EditText) dialogLayout.findViewById(R.id.edEnterScore);
 				final Button btnEnterOver = (Button) dialogLayout.findViewById(R.id.btnEnterOverScore);
 				final Button btnCancelOverScore = (Button) dialogLayout.findViewById(R.id.btnCancelOverScore);
 				btnEnterOver.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Accepted when the new overs are at most the current match_no_over and
						// above the overs shown, and the new score is above the runs already made
						// in innings "2". With 20 overs, "12.1 Overs" shown and 80 runs made, 15
						// overs and 120 pass. The score is stored with insertDlDetail and read
						// back with getDlScore.
						if(edEnterOver.getText().toString().trim().length()==0||edEnterScore.getText().toString().trim().length()==0)
						{
							Toast.makeText(getActivity(), "Over & score field cannt be left blank", Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(match.match_no_over)>=Integer.parseInt(edEnterOver.getText().toString())&& Float.parseFloat(tvOvers.getText().toString().replace(" Overs", ""))<Integer.parseInt(edEnterOver.getText().toString()) && (Integer.parseInt(edEnterScore.getText().toString().trim())> new SQLAdapter(getActivity()).getTotalRuns(match._match_id,"2")))
						{
							String newOver=edEnterOver.getText().toString().trim();
							match.match_no_over=newOver;
							adapter.InsertMatchDetail(match);
							String newScore  = edEnterScore.getText().toString().trim();
							adapter.insertDlDetail(match,newScore);
							 
							 // newScoreDl and targetScore come from the stored value, not from the
							 // text entered.
							 newScoreDl = adapter.getDlScore(match._match_id);
                             targetScore = newScoreDl;    					
                             tvTarget.setText("Target :" + targetScore);
							dlog2ndInningOver.dismiss();
						}
						else
						{
							Toast.makeText(getActivity(), "You have entered an invalid Overs", Toast.LENGTH_SHORT).show();
							
						}					
							
					}
				});
 				btnCancelOverScore.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {		
						dlog2ndInningOver.dismiss();
					}
				});
				dlogOverChange.dismiss();
			}
		});	
		// The match detail is saved once more and the special-cases dialog closes, leaving the
		// over-change chooser on screen.
		adapter.InsertMatchDetail(match);
		dlogSpecialCase.dismiss();
        	}
    };

		/**
		 * A null value in either field means that kind of extra is not chosen. Bye and leg bye
		 * share one field, and wide and no ball share the other, so only one choice in each group
		 * can be active.
		 */
		enum RUN_EXTRA_BY{LB, BY};	// default null
		enum BALL_EXTRA_WBNO {WB, NB};	// default null
		
		/**
		 * listen to user click on any of ball extras - wb and nb.
		 */
		
		OnClickListener toggleExtraButton = new OnClickListener() {
			
			// Handles wide, no ball and overthrow. Each wide or no-ball press clears any bye or
			// leg bye from tempScore, and pressing the same one twice turns it off.
			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
				case R.id.btnNB:
					flagWideBall = false;
					if (!flagNoBall) {
						flagNoBall = true;
					}  else {
						flagNoBall = false;
					}
					tempScore.run_Extra_By = null;
					resetExtraButtons();
					// Toggle: the field becomes NB from any other value and null from NB, so
					// pressing NB after WB switches the ball to a no ball. The flags above are
					// toggled separately from this field.
					tempScore.ballType_WN = tempScore.ballType_WN == BALL_EXTRA_WBNO.NB? null : BALL_EXTRA_WBNO.NB;
					
					btnNB.setBackgroundResource(tempScore.ballType_WN != null ? R.drawable.shape_blue : R.drawable.shape_gray1);
					
					break;
				case R.id.btnWB:
					if (!flagWideBall) {
						flagWideBall = true;
					}  else {
						flagWideBall = false;
					}
					flagNoBall = false;
					tempScore.run_Extra_By = null;
					resetExtraButtons();
					tempScore.ballType_WN = tempScore.ballType_WN == BALL_EXTRA_WBNO.WB? null : BALL_EXTRA_WBNO.WB;
					
					btnWB.setBackgroundResource(tempScore.ballType_WN != null ? R.drawable.shape_blue : R.drawable.shape_gray2);
					
					break;
					
				// Overthrow opens a runs picker; the runs are applied through
				// overThrowClickListener.
				case R.id.btnOverthrow:
					btnOverThrow.setBackgroundResource(R.drawable.shape_background);
					showOverthorwPopup();
					break;

				default:
					break;
				}
			}
		};
		
		/**
		 * listen to user click on leg bye and bye buttons. 
		 * If any of these are pressed, then set the tempScore.run_Extra_By accordingly.
		 */
		OnClickListener toggleExtraByRuns = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				btnBy.setBackgroundResource(R.drawable.shape_gray4);
				btnLB.setBackgroundResource(R.drawable.shape_gray3);
				
				// Both backgrounds go grey first, so only the new choice is highlighted. While a
				// wide is chosen the press is then ignored, so a wide never carries a bye or leg
				// bye.
				if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB)	return;
				
				switch (v.getId()) {
				case R.id.btnBy:
					
					// Toggles BY. Choosing it after LB replaces LB, because both share
					// run_Extra_By.
					tempScore.run_Extra_By = tempScore.run_Extra_By == RUN_EXTRA_BY.BY ? null : RUN_EXTRA_BY.BY;
					btnBy.setBackgroundResource(tempScore.run_Extra_By != null ? R.drawable.shape_blue : R.drawable.shape_gray4);
					
					if (!flagBy) {
						flagBy = true;
					} else
						flagBy = false;
					
					// The dot-ball button is disabled while a bye or leg bye is chosen.
					if(tempScore.run_Extra_By != null)	btnNoRun.setEnabled(false);
					else												btnNoRun.setEnabled(true);
					break;

				case R.id.btnLB:
					
					if (!flagLb) {
						flagLb = true;
					} else
						flagLb = false;
					
					tempScore.run_Extra_By = tempScore.run_Extra_By == RUN_EXTRA_BY.LB ? null : RUN_EXTRA_BY.LB;
					btnLB.setBackgroundResource(tempScore.run_Extra_By == null ? R.drawable.shape_gray3 : R.drawable.shape_blue);
					
					if(tempScore.run_Extra_By != null)	btnNoRun.setEnabled(false);
					else												btnNoRun.setEnabled(true);
					break;

				default:
					break;
				}
			}
		};
		
		/**
		 * listen to user click on run buttons. 
		 */
		OnClickListener recordScore = new OnClickListener() {

			// Each run button sets tempScore.run to its value or, pressed again, back to 0, after
			// resetRunsButtons greys them all. Every case also records the run for the wagon
			// wheel, sets its own disableRun flag and clears the others. Out is enabled except
			// while a 4 or a 6 is chosen.
			@Override
			public void onClick(View v) {
				
				resetRunsButtons();
				
				switch (v.getId()) {

				// Pressing 1 with run 0 gives run 1 and a blue button; pressing 1 again gives run
				// 0 and grey.
				case R.id.btn1:				
					run_wagonwheel = 1;
					flagOut = false;
					flagOut6 = false;
					btnOut.setEnabled(true);
					if (!disableRun1) {
						disableRun1 = true;
							
						} else
							disableRun1 = false;
					disableRun2 = false;
					disableRun3 = false;
					disableRun4 = false;
					disableRun5 = false;
					disableRun6 = false;
					disableRunNoRun = false;
					
					tempScore.run = tempScore.run == 1? 0 : 1;
					
					btnRun1.setBackgroundResource(tempScore.run > 0 ? R.drawable.shape_blue : R.drawable.shape_gray1);
					// Overthrow is offered only while a run of 1, 2, 3 or 5 is chosen.
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(true);
					else
						btnOverThrow.setEnabled(false);
					break;

				case R.id.btn2:
					run_wagonwheel = 2;
					flagOut = false;
					flagOut6 = false;
					btnOut.setEnabled(true);
					if (!disableRun2) {
						disableRun2 = true;
					} else
						disableRun2 = false;
					disableRun1 = false;
					disableRun3 = false;
					disableRun4 = false;
					disableRun5 = false;
					disableRun6 = false;
					disableRunNoRun = false;
					
					tempScore.run = tempScore.run == 2? 0 : 2;
					
					btnRun2.setBackgroundResource(tempScore.run > 0? R.drawable.shape_blue : R.drawable.shape_gray2);
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(true);
					else
						btnOverThrow.setEnabled(false);
					break;

				case R.id.btn3:
					
					run_wagonwheel = 3;
					
					flagOut = false;
					flagOut6 = false;
					btnOut.setEnabled(true);
					if (!disableRun3) {
						disableRun3 = true;
							
						} else
							disableRun3 = false;
					disableRun1 = false;
					disableRun2 = false;
					disableRun4 = false;
					disableRun5 = false;
					disableRun6 = false;
					disableRunNoRun = false;
					
					tempScore.run = tempScore.run == 3? 0 : 3;
					
					btnRun3.setBackgroundResource(tempScore.run > 0? R.drawable.shape_blue : R.drawable.shape_gray3);
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(true);
					else
						btnOverThrow.setEnabled(false);
					break;

				// The flagOut test reads run before the toggle below. Selecting 4 disables Out and
				// overthrow; deselecting it, so run goes back to 0, enables them again.
				case R.id.btn4:
					run_wagonwheel = 4;
					flagOut6 = false;
					if (tempScore.run != 4) {
						flagOut = true;
						btnOut.setEnabled(false);
					}
					else	{
						flagOut = false;
						btnOut.setEnabled(true);
					}
					if (!disableRun4) {
						disableRun4 = true;
							
						} else
							disableRun4 = false;
					disableRun1 = false;
					disableRun2 = false;
					disableRun3 = false;
					disableRun5 = false;
					disableRun6 = false;
					disableRunNoRun = false;
					
					
					tempScore.run = tempScore.run == 4? 0 : 4;
					btnRun4.setBackgroundResource(tempScore.run > 0? R.drawable.shape_blue : R.drawable.shape_gray4);
					
					// This test runs after the toggle, so run > 0 here means 4 was just selected.
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(false);
					else
						btnOverThrow.setEnabled(true);
					break;

				case R.id.btn5:
					run_wagonwheel = 5;
					flagOut = false;
					flagOut6 = false;
					btnOut.setEnabled(true);
					if (!disableRun5) {
						disableRun5 = true;
							
						} else
							disableRun5 = false;
					disableRun1 = false;
					disableRun2 = false;
					disableRun4 = false;
					disableRun3 = false;
					disableRun6 = false;
					disableRunNoRun = false;
					
					tempScore.run = tempScore.run == 5? 0 : 5;
					btnRun5.setBackgroundResource(tempScore.run > 0? R.drawable.shape_blue : R.drawable.shape_gray5);
					
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(true);
					else
						btnOverThrow.setEnabled(false);
					break;

				case R.id.btn6:
					// Same pattern as 4, using flagOut6.
					run_wagonwheel = 6;
					
					flagOut = false;
					
					if (tempScore.run != 6) {
						flagOut6 = true;
						btnOut.setEnabled(false);
					}
					else	{
						flagOut6 = false;
						btnOut.setEnabled(true);
					}
					if (!disableRun6) {
						disableRun6 = true;
							
						} else
							disableRun6 = false;
					disableRun1 = false;
					disableRun2 = false;
					disableRun4 = false;
					disableRun5 = false;
					disableRun3 = false;
					disableRunNoRun = false;
					
					tempScore.run = tempScore.run == 6? 0 : 6;
					btnRun6.setBackgroundResource(tempScore.run > 0? R.drawable.shape_blue : R.drawable.shape_gray6);
					
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(false);
					else
						btnOverThrow.setEnabled(true);
					break;

				// Dot ball. If a run was chosen, it only clears the run, highlights the button and
				// stores tag "1". Otherwise the tag toggles between "" and "1". From "", the
				// button turns blue, the tag becomes "1", and bye and leg bye are disabled. From
				// "1", the button returns to its normal look, the tag becomes "", and bye and leg
				// bye are enabled again.
				case R.id.btnNoRun:
					btnOut.setEnabled(true);
					if (!disableRunNoRun) {
						disableRunNoRun = true;
							
						} else
							disableRunNoRun = false;
					disableRun1 = false;
					disableRun2 = false;
					disableRun4 = false;
					disableRun5 = false;
					disableRun3 = false;
					disableRun6 = false;
					
					if (tempScore.run  > 0 ) {
						btnNoRun.setBackgroundResource(R.drawable.shape_blue);	
						tempScore.run = 0;
						btnNoRun.setTag("1");
						return;
					}
						
					String sFlag ="";
					if (btnNoRun.getTag()!=null && (btnNoRun.getTag().toString().length() != 0))
						sFlag = "1";
					
					btnNoRun.setBackgroundResource(sFlag.length() !=0 ? R.drawable.shape_norun : R.drawable.shape_blue);
					
					tempScore.run = 0;
					
					btnNoRun.setTag(sFlag.length() == 0 ? "1" : "");
					//enable or disable LB/by keys
					if (sFlag.length() != 0) {
						btnLB.setEnabled(true);
						btnBy.setEnabled(true);
						
					} else {
						btnLB.setEnabled(false);
						btnBy.setEnabled(false);
					}
					
					break;

				default:
					break;
				}
			}
		};

	private char striker; // '0' when firstBatPlayer is on strike, otherwise seconBatPlayer

	/**
	 * Next image: turns tempScore into stored rows and moves the match on. In order it does
	 * totals, the maiden test and next-bowler prompt, batting rows, coordinates, the score row,
	 * the bowling row, then batsman replacement after a wicket, updateScreenScore, and finally the
	 * reset of the pending ball. updateScreenScore must run before that reset, because it reads
	 * tempScore and overThrowRuns.
	 */
	View.OnClickListener updateScore = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Score score = new Score();
			String ballStatus = "LEGAL";
			String HitStatus = "HIT";
			boolean flagNonStrike = true;
			// The button panel is disabled while the ball is stored; the next image is enabled
			// again at the end.
			View pnlBtn = getActivity().findViewById(R.id.pnlButtons);
			pnlBtn.setEnabled(false);

			try {
				Bowling bowling=new Bowling();

				// Until the first run or legal ball of an innings, both openers get zeroed batting
				// rows and placeholder score rows.
				if (totalBalls == 0 && totalRuns == 0)
				{

					insertNewPlayerRow(firstBatPlayer._playerID);
					insertNewPlayerRow(seconBatPlayer._playerID);
				}

				// Runs charged for the ball, without overthrows: 1 extra for a wide or no ball on
				// top of the runs chosen, so a no ball hit for 4 gives 5.
				int runs = tempScore.run + (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB ? 1 : 0) + (tempScore.ballType_WN == BALL_EXTRA_WBNO.NB?1:0);

				// With overthrows added, a run of 2 plus a 4 overthrow adds 6 to the total.
				totalRuns = totalRuns + (overThrowRuns + runs);

				if (tempScore.ballType_WN == BALL_EXTRA_WBNO.NB) {
					ballStatus = "NB";
					flagNoBall = true;
				}   //no ball : ball not counted, one extra run
				else if (tempScore.ballType_WN== BALL_EXTRA_WBNO.WB)
					ballStatus = "WB";
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) {
					// Subtracting here, then adding runs below, leaves byes and leg byes out of
					// the maiden test.
					madenOver = madenOver - runs;
					ballStatus = "LB";
				}   //leg bye : runs go to the total, not to the batsman
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.BY) {
					madenOver = madenOver - runs;
					ballStatus = "BYE";
				}

				// HitStatus records byes and leg byes; initlizeComponents reads it back together
				// with st_ball_status.
				if (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) {
					HitStatus = "LB";
				}
				else if (tempScore.run_Extra_By == RUN_EXTRA_BY.BY)
					HitStatus = "BYE";

				// run_Extra_By can only be null, LB or BY, so the second clause always holds. Any
				// ball that is not a wide or no ball therefore counts as legal.
				boolean legalBall = false;          //count the total balls and balls for player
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
					if(overs<Integer.parseInt(match.match_no_over) && ( (totalOut!=10) && !(totalOut== 9 && wicketType!=null) )){
							final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
								.setIcon(R.drawable.scorepadlogo)
								.setCancelable(false)
								.setMessage("Kindly select the next bowler");

						// OK opens the bowling list and clears the over strip.
						builder1.setNeutralButton("OK",  new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								choosePlayers(false);
								linOverHistory.removeAllViews();
							}
						});
						AlertDialog alert1 = builder1.create();
						alert1.show();
						// The prompt is dismissed right after showing in most cases. With a DL
						// score, that happens once totalRuns reaches it. Without one, it happens
						// whenever match_won is anything but "NR"; when it is "NR", only once the
						// second innings has passed targetScore.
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
					// ballType_WN is only ever null, WB or NB, so this block runs for every ball.
					if(!(tempScore.ballType_WN != null && (tempScore.ballType_WN != BALL_EXTRA_WBNO.WB && tempScore.ballType_WN != BALL_EXTRA_WBNO.NB)))
					{
						int run=0;

						// Runs credited to the batsman; a bye or leg bye credits none.
						run = ((tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY) ? 0 : tempScore.run);

						// Case where the dismissed batsman is the one not on strike. His batting
						// row gets the dismissal text here. flagNonStrike false keeps the run-out,
						// retired and similar branches below from writing that text onto the
						// striker's row.
						if((tempScore.whoGotOut != null) && tempScore.whoGotOut.equalsIgnoreCase((striker=='0')?seconBatPlayer._playerID:firstBatPlayer._playerID))
						{
							flagNonStrike = false ;
							Batting batting = new Batting();
							batting.mpbt_team_id = teamBatting.get(0).playerTeamID;
							batting.mpbt_match_id = match._match_id;
							batting.mpbt_player_id = tempScore.whoGotOut;


							if(wicketType!=null && wicketType.length()!=0)
							{
								// Dismissal text. Caught gives "c <fielder> b <bowler>", stumped
								// "st  <keeper> b <bowler>", and run out "run out (<fielder1> t
								// <fielder2>)". Retired, field obstruction, handling the ball and
								// double hit give the kind alone. Any other kind gives the kind
								// followed by the bowler's name.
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

						// The striker's row for this ball. On a wide, runs, balls, sixes and fours
						// are left unset. On a bye or leg bye, runs, sixes and fours are left
						// unset. Otherwise runs are the overthrows plus the bat runs.
						Batting batting = new Batting();
						batting.mpbt_team_id = teamBatting.get(0).playerTeamID;
						batting.mpbt_match_id = match._match_id;


						batting.mpbt_player_id = (striker == '0') ? firstBatPlayer._playerID : seconBatPlayer._playerID;
						batting.mpbt_inning = String.valueOf(inningId);
						if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB || tempScore.run_Extra_By == RUN_EXTRA_BY.LB || tempScore.run_Extra_By == RUN_EXTRA_BY.BY)
						{}
						else {
							batting.mpbt_runs = (tempScore.run_Extra_By == RUN_EXTRA_BY.LB) ? "0" : (overThrowRuns + run) + "";
						}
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
						// A four is counted for a run of 4 or a 4 overthrow, so a run of 2 plus a
						// 4 overthrow records a four.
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
						// Coordinate row for the shot. Its runs include the wide or no-ball extra
						// but not overthrows; the team id is firstBatPlayer's.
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
					// A legal ball is numbered after it is counted; an extra takes the number of
					// the ball still to come. After 1.2, a wide is "1.3" and the legal ball that
					// follows is also "1.3".
					score.st_bowler_over = (legalBall) ? (overs + "." + (balls)) : (overs + "." + (balls + 1));
					score.st_first_team_id = match.first_team_id;
					score.st_second_team_id  = match.second_team_id;
					score.st_striker_player_id = (striker=='0')?firstBatPlayer._playerID:seconBatPlayer._playerID;
					score.st_non_striker_player_id = (striker=='0')?seconBatPlayer._playerID:firstBatPlayer._playerID;
					score.st_bowling_player_id = bowlerPlayer._playerID;
					lastball = ballStatus;
					// All runs of the ball go into st_run with st_over_throw "0". The replay adds
					// both fields, so overthrows are counted once.
					score.st_run = String.valueOf(overThrowRuns + runs);
					score.st_over_throw = "0";
					score.st_ball_status = ballStatus;
					// Only the first fielder is stored in the score row.
					score.st_field_player1_id = (fielderPlayer1!=null)?fielderPlayer1._playerID:"";
					score.st_field_player2_id = "";
					score.st_hit_status = HitStatus;
					score.st_maden_over = (maden) ? "1" : "0";
					score.st_co_x_axis = axis[0];
					score.st_co_y_axis = axis[1];
					// A "RETIRED" status stored here is skipped when the replay counts wickets.
					score.st_out_status = ((wicketType != null) && (wicketType.length()!=0))? wicketType: "NOT OUT";
					score.st_who_got_out = ((tempScore.whoGotOut	!= null) && (tempScore.whoGotOut.length()!=0)) ? tempScore.whoGotOut: "";
					app.updateScore(score);
					if(flagNoBall)
						flagNoBall = false;

					//update bowler player over/balls/wicket
					bowling.mpb_team_id = bowlerPlayer.playerTeamID;
					bowling.mpb_match_id = match._match_id;
					bowling.mpb_player_id = bowlerPlayer._playerID;
					bowling.mpb_over = playerOver;
					bowling.mpb_maden_over = (maden) ? "1" : "0";
					// Runs charged to the bowler: bat runs plus overthrows, or none on a bye or
					// leg bye. The one-run wide or no-ball extra is recorded only through mpb_wide
					// and mpb_no_ball.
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

					// The bowler is credited a wicket for any kind still left in gotOut. An empty
					// or null wicketType records "0".
					bowling.mpb_wicket = (gotOut != null && gotOut.length() > 0) ? "1" : "0";

					app.updateBowlingDetail(bowling);

				}catch(Exception ex) {
					Toast.makeText(getActivity(), "ERROR during updateScore :"+ex.getMessage(), Toast.LENGTH_SHORT).show();
				}


				// A retirement with nine out and no batsman left ends the innings at once.
				if (nextPlayer == null && totalOut == 9 && tempScore.whoGotOut!=null && wicketType.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("RETIRED"))
				{
					onInningChange();
					return;
				}


				// A dismissal with a batsman to come in, or with nine down. A retirement swaps in
				// nextPlayer without adding a wicket. Any other kind adds a wicket and, unless it
				// is the tenth, marks the dismissed player out and puts nextPlayer in his slot.
				// After a catch, retirement or run out, while overs remain and fewer than ten are
				// out, the striker is asked again.
				if((nextPlayer != null || totalOut == 9) && tempScore.whoGotOut != null)
				{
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
					if((wicketType.toUpperCase(Locale.ENGLISH).equals("CAUGHT") || wicketType.toUpperCase(Locale.ENGLISH).equals("RETIRED") || wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")) && (totalOut!=10 && overs<Integer.parseInt(match.match_no_over)))
					{
						showPopUpStriker(true);
					}

					// No new batsman row on the tenth wicket.
					if(totalOut!=10)
					{
						flagNextPlayer = true;
						insertNewPlayerRow(nextPlayer._playerID);
					}
					nextPlayer = null;

				}
				// The screen update reads tempScore and overThrowRuns, so it has to come before
				// the reset below.
				updateScreenScore();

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
				// Only NumberFormatException is caught at this level, for example from parsing
				// match_no_over.
				e.printStackTrace();
			}

			btnNext.setEnabled(true);

		}

		// Writes zeroed rows for a batsman coming in: a batting row with "not out", a coordinate
		// row at 0,0, and a score row with st_bowler_over "-1". That score row has run "0", out
		// status "NOT OUT" and a ball status that is neither LEGAL, LB nor BYE, so the replay adds
		// nothing for it. The "-1" lets the strip replay skip the row and lets undo recognise the
		// start of an innings.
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
			cd.xy_player_id = playerID;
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
			// Striker and non-striker are the slots as they stand, so after a wicket they already
			// include the newcomer.
			score.st_striker_player_id = firstBatPlayer._playerID;
			score.st_non_striker_player_id = seconBatPlayer._playerID;
			score.st_bowling_player_id = bowlerPlayer._playerID;
			score.st_run = "0";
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
			flagNextPlayer = false;
		}

	};

	/**
	 * Only inflates the layout; setupUIComponent finds the views later through getActivity().
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.activity_score, container,
				false);

		return rootView;
	}

	/**
	 * Takes the first bowling-side player whose name contains "†". If there is none, keeperPlayer
	 * keeps its earlier value.
	 */
	private void findKeeper() {
		for (Player p : teamBowling) {
			if (p.playerName.contains("†")) {
				keeperPlayer = p;
				break;
			}
		}
	}

	/**
	 * Order matters. setupUIComponent sets the teams. initlizeComponents then replays any stored
	 * rows and may move inningId to 2 and restore the batsmen. The openers dialog opens only when
	 * no first batsman was restored in the first innings.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app = (MyApplication) getActivity().getApplicationContext();
		match = app.getMatchDetail();
		tempScore = new TempScore();

		chartBuilder = new XYChartBuilder(getActivity());
		inningId = 1;
		setupUIComponent();
		initlizeComponents(false);
		if (firstBatPlayer == null && inningId == 1) {
			choosePlayers(true);
		}
		findKeeper();
	}

	/**
	 * Binds each control through getActivity().findViewById and attaches the listeners above. It
	 * also picks the batting side: team "A" bats when match_bat_first equals first_team_id, team
	 * "B" otherwise.
	 */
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
		// btnUndo1 is static, so the undo image of the latest instance is the one the match-over
		// dialogs click.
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

		// Special cases open in a dialog at least 30% of the visible frame high. The marker images
		// are fields because the confirmation handlers change them.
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

				myView.setMinimumHeight((int) (displayRectangle.height() * .3f));
				myView.setMinimumWidth(displayRectangle.width());

				AlertDialog.Builder dlog = new AlertDialog.Builder(
						getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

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
		// initlizeComponents uses this text to tell that no ball has been shown yet.
		tvOvers.setText("0.0 Overs");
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
		getResources().getColor(R.color.white);
		ColorGray = getResources().getColor(R.color.background);
		ColorRed = getResources().getColor(R.color.red);

	}

	/**
	 * Shows the wagon wheel: the ground image in a popup 700 pixels high, with a background alpha
	 * of 90 out of 255. A WagonWheel touch listener receives the image, the popup and the last run
	 * chosen.
	 */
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
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity()
				.getResources(), Bitmap.createBitmap(1, 1,
				Bitmap.Config.ARGB_8888)));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(param.width);
		popupWindow.setHeight(param.height);
		popupWindow.showAtLocation(btnOut, Gravity.CENTER, 0, 0);

		// An empty listener, so taps on the popup background are consumed.
		popupView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		WagonWheel wheel = new WagonWheel(getActivity(), ivWheel, popupWindow);
		wheel.run = run_wagonwheel;
		ivWheel.setOnTouchListener(wheel);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Ends the current phase. From innings 1 it sets the target label, swaps the teams, sets
	 * targetScore to the runs just made and moves to innings 2. The OK of "Start the next
	 * innings?" resets the counters with initlizeComponents(true), which skips the replay, then
	 * asks for openers and finds the keeper. For inningId 5 it shows the abandoned notice;
	 * otherwise it asks to confirm the result or undo the last ball.
	 */
	public void onInningChange() {
		final SQLAdapter adapter = new SQLAdapter(getActivity());
		if (inningId == 1) {
			try {
				// The label shows first-innings runs plus one, so 150 shows "Target : 151"; a
				// stored DL score is shown as it is.
				if (adapter.getDlScore(match._match_id) == 0) {
					tvTarget.setText("Target : "
							+ (adapter.getTotalRuns(match._match_id, "1") + 1));
				} else {
					tvTarget.setText("target :"
							+ adapter.getDlScore(match._match_id));
				}
				ArrayList<Player> temp = new ArrayList<Player>();

				temp = teamBatting;
				teamBatting = teamBowling;
				teamBowling = temp;

				// targetScore holds the runs made, not the label value; the chase wins on
				// totalRuns > targetScore.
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
								// next_team 1 allows the match-over alert in initlizeComponents.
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

							// Result. With a DL score, the chasing side wins once its runs reach
							// that score; without one, it needs more than targetScore. Any other
							// outcome, equal scores included, records the bowling side.
							// teamBatting is the chasing side here because of the earlier swap.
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
							adapter.InsertMatchDetail(match);
							dialog.dismiss();
							UserNotification notify = new UserNotification(
									getActivity());
							notify.setDialog(CarouselMain.carMain);
							notify.showDialog("The current match is over", 1);
							next_team = 0;
						}
					});

			// Cancel marks the ball for undo without a second question and clicks the undo image.
			builder_alert.setNegativeButton("Cancel\n to undo last ball",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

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
	 * Rows of the open player dialog. PlayerAdapter takes this reference in its constructor, so
	 * the list must be filled before the adapter is created.
	 */
	ArrayList<PlayerData> player = null;

	/**
	 * Opens the batting list for two openers or the bowling list for one bowler, leaving out rows
	 * named "SUB" in any case. Each row keeps its index into the team list. The openers path goes
	 * on to the striker dialog, which then opens the bowler list. The dialog closes right after
	 * opening when ten wickets are down in innings 1 or the target has been passed in innings 2.
	 */
	@SuppressLint("NewApi")
	public void choosePlayers(boolean battingTeam) {

		player = null;
		player = new ArrayList<PlayerData>();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

		builder.setCancelable(false);

		LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(
				      Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.activity_players, null);
		TextView tv = (TextView) v.findViewById(R.id.textViewTitle);
		// After an undo the bowler is cleared, so that a new pick or the replay sets it.
		if (undoflag)
			bowlerPlayer = null;
		if (battingTeam) {
			String teamName;

			if (teamBatting.get(0).playerTeamID.equals(match.first_team_id))
				teamName = match.match_team_a;
			else
				teamName = match.match_team_b;

			tv.setText("Select Batsman" + " (" + teamName + ")");
			for (int i = 0; i < teamBatting.size(); i++) {
				PlayerData pd = new PlayerData();
				if (!teamBatting.get(i).playerName.toUpperCase().equals("SUB")) {
					pd.playerName = teamBatting.get(i).playerName;
					pd.idNum = String.valueOf(i);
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
					pd.idNum = String.valueOf(i);
					player.add(pd);
				}
			}
		}

		final ListView lv = (ListView) v.findViewById(R.id.listView1);
		submitPlayer = (Button) v.findViewById(R.id.submit);

		// Creating the adapter resets selectCount; setTeam picks two-row batting mode or
		// single-row mode.
		final PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), 0);
		playerAdapter.setTeam(battingTeam);
		lv.setAdapter(playerAdapter);
		final AlertDialog alert = builder.setView(v).create();

		alert.show();
		SQLAdapter adapter1 = new SQLAdapter(getActivity());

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

					// With two rows checked, the first goes to firstBatPlayer if that slot is
					// empty and each later one to seconBatPlayer. When firstBatPlayer is already
					// set, both picks land in seconBatPlayer and the later one stays.
					if (selectCount >= 2) {

						alert.dismiss();
						for (int index = 0; index < playerAdapter.objects
								.size(); index++) {

							if (playerAdapter.getItem(index).checked) {
								if (firstBatPlayer == null)
									firstBatPlayer = teamBatting.get(Integer.parseInt(playerAdapter.getItem(index).idNum));
								else
									seconBatPlayer = teamBatting.get(Integer.parseInt(playerAdapter.getItem(index).idNum));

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

					// With one row checked, that bowler's stored legal-ball count is loaded so the
					// over tally continues.
					if (selectCount == 1) {

						alert.dismiss();
						for (int index = 0; index < playerAdapter.objects
								.size(); index++) {

							if (playerAdapter.getItem(index).checked) {
								bowlerPlayer = teamBowling.get(Integer.parseInt(playerAdapter.getItem(index).idNum));

								SQLAdapter adapter = new SQLAdapter(
										getActivity());
								bowlerPlayer.balls = adapter
										.getTotalBallsByPlayerId(
												match._match_id,
												bowlerPlayer._playerID);

								// replace("*†", "") removes the two marks only when they appear
								// together in that order.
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

	/**
	 * Lists the bowling side, without rows named "SUB", to pick a new keeper. setTeam is not
	 * called, so the adapter stays in single-row mode: the current keeper and the last bowler are
	 * refused, and the confirmation clicks submitPlayerKeeper because keeper is true.
	 */
	@SuppressLint("NewApi")
    private void chooseKeeper(boolean keeper) {
		player = null;
		flagKeeperMessage=true;
		player = new ArrayList<PlayerData>();
		AlertDialog.Builder builder;	
		builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);			   		      		
		builder.setCancelable(false);
		final LayoutInflater factory = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = factory.inflate(R.layout.activity_players, null);
		TextView tv=(TextView) v.findViewById(R.id.textViewTitle);
		
		String teamName;
		if (!teamBatting.get(0).playerTeamID.equals(match.first_team_id)) {
			teamName = match.match_team_a;
		} else {
			teamName = match.match_team_b;
		}
		
		tv.setText("Select Keeper to Change("+teamName+")");

		// Rows named "SUB" in any case are left out. The rows carry a name and the player's index
		// in teamBowling, and checked starts out false.
		for (int i = 0; i < teamBowling.size(); i++) {
			PlayerData pd=new PlayerData();
			if (!teamBowling.get(i).playerName.toUpperCase().equals("SUB")) {
			pd.playerName=teamBowling.get(i).playerName;
			pd.idNum=String.valueOf(i);
			player.add(pd);			
			}

		}
		
		final ListView lv = (ListView) v.findViewById(R.id.listView1);		
		submitPlayerKeeper=(Button) v.findViewById(R.id.submit);
		final PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), 0);
		lv.setAdapter(playerAdapter);
		final AlertDialog alert = builder.setView(v).create();
		alert.show();

		if (selectCount==1) {
			submitPlayerKeeper.performClick();
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.scorepadlogo).setCancelable(false)
					.setMessage("Confirm Selection :");

			builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					selectCount--;					
				}
			});
			builder1.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							submitPlayer.performClick();					
							}
					});
			final AlertDialog alert1 = builder1.create();
			alert1.show();
		}
		
		
		submitPlayerKeeper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectCount==1) {
					oldKeeper=keeperPlayer;
					flagKeeperMessage=false;
					alert.dismiss();
	
					for (int i = 0; i < playerAdapter.objects.size(); i++) {						
						if (playerAdapter.getItem(i).checked) {								
								if ( (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("BATSMAN/CAP")) && (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("BOWLER/CAP")) && (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("ALLROUNDER/CAP"))) {
									if (keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("WK/BATSMAN")) {
										keeperPlayer.playerName=keeperPlayer.playerName.replace("*", "");
										keeperPlayer.playerName=keeperPlayer.playerName.replace("†", "");
										keeperPlayer.playerName=keeperPlayer.playerName+"†";
									} else if (keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("WK/CAP")) {
										keeperPlayer.playerName=keeperPlayer.playerName.replace("*", "");
										keeperPlayer.playerName=keeperPlayer.playerName.replace("†", "");
										keeperPlayer.playerName=keeperPlayer.playerName+"*†";
									} else {
										keeperPlayer.playerName=keeperPlayer.playerName.replace("*", "");
										keeperPlayer.playerName=keeperPlayer.playerName.replace("†", "");
									}									
								} else {
								keeperPlayer.playerName=keeperPlayer.playerName.replace("*", "");
								keeperPlayer.playerName=keeperPlayer.playerName.replace("†", "");
								keeperPlayer.playerName=keeperPlayer.playerName+"*";
								}																
								// A row carries its player's index in teamBowling, since rows
								// named "SUB" are left out of the list.
								keeperPlayer=teamBowling.get(Integer.parseInt(playerAdapter.getItem(i).idNum));
								keeperPlayer.playerName=keeperPlayer.playerName+"†";
								SQLAdapter adapter=new	SQLAdapter(getActivity());
								adapter.updateKeeper(keeperPlayer);
								if (oldKeeper!=null) {
									// The old keeper's "†" is removed last, so a "WK/BATSMAN" name
									// first regains "†" above and then loses it here.
									oldKeeper.playerName=oldKeeper.playerName.replace("†", "");
									adapter.updateKeeper(oldKeeper);
								}
								break;
						}
					}
					selectCount=0;
					lv.setAdapter(null);
					// Clears the field; inside this method the parameter of the same name hides
					// it.
					ScoreActivity.this.keeper=false;
				}
			}
		});

	}

	/**
	 * Lists both sides, without rows named "SUB", to pick the man of the match, and stores the
	 * chosen name in match_mom. Bowling rows carry their teamBowling index; batting rows have no
	 * idNum.
	 */
	private void chooseManOfMatch() {
		player = null;		
		player = new ArrayList<PlayerData>();
		AlertDialog.Builder builder;	
		builder = new AlertDialog.Builder(getActivity());			   		      		
		builder.setCancelable(false);
		final LayoutInflater factory = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		{
			final View v = factory.inflate(R.layout.activity_players, null);
			TextView tv=(TextView) v.findViewById(R.id.textViewTitle);
			
			String teamName;
			if (!teamBatting.get(0).playerTeamID.equals(match.first_team_id)) {
				teamName = match.match_team_a;
			} else {
				teamName = match.match_team_b;
			}
			
			tv.setText("Select Man of the match");

			for (int i = 0; i < teamBowling.size(); i++) {
				PlayerData pd=new PlayerData();
				if (!teamBowling.get(i).playerName.toUpperCase().equals("SUB")) {
				pd.playerName=teamBowling.get(i).playerName;
				pd.idNum=String.valueOf(i);
				player.add(pd);							
				}
			}
			for (int i = 0; i < teamBatting.size(); i++) {
				PlayerData pd=new PlayerData();				
				if (!teamBatting.get(i).playerName.toUpperCase().equals("SUB")) {
					pd.playerName=teamBatting.get(i).playerName;
					player.add(pd);							
				}
			}
			final ListView lv = (ListView) v.findViewById(R.id.listView1);
			final Button button=(Button) v.findViewById(R.id.submit);
			final PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), 0);
			lv.setAdapter(playerAdapter);
			final AlertDialog alert = builder.setView(v).create();
			alert.show();
			
			
			
			Button submitMom=(Button) v.findViewById(R.id.submit);
			
			submitMom.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					if (selectCount==1) {
						alert.dismiss();					
						for (int i = 0; i < playerAdapter.objects.size(); i++) {
							if (playerAdapter.getItem(i).checked) {								
								// The stored name is the row's display name, including any "*" or
								// "†" marks.
								match.match_mom=playerAdapter.getItem(i).playerName;
								break;
							}
						}
						// The match detail is stored once the pick is made.
						final SQLAdapter adpter=new SQLAdapter(getActivity());
						adpter.InsertMatchDetail(match);
						selectCount=0;
						lv.setAdapter(null);
					}
				}
			});
		}

	}
	
	/**
	 * Lists the two batsmen; tapping a row sets striker, and the submit button is hidden. With bat
	 * false, as after choosing openers, the bowler list follows; with true it does not.
	 */
	@SuppressLint("NewApi")
    private void showPopUpStriker(boolean bat) {		
		AlertDialog.Builder builder;			
		builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);			   		      		
		builder.setCancelable(false);
		final LayoutInflater factory = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = factory.inflate(R.layout.activity_players, null);		
		Button submitPlayerStriker=(Button) v.findViewById(R.id.submit);
		submitPlayerStriker.setVisibility(View.GONE);
		TextView tv=(TextView) v.findViewById(R.id.textViewTitle);
		tv.setText("Select Striker ");		
		builder.setView(v);
		final AlertDialog alert = builder.create();
		SQLAdapter adapter=new SQLAdapter(getActivity());
		final ListView lv = (ListView) v.findViewById(R.id.listView1);		
		final StrikerAdaper adpter =new StrikerAdaper(alert,bat);

		lv.setAdapter(adpter);
		alert.show();
		// Close right away once the target (or the DL target, when set) is passed
		if (adapter.getDlScore(match._match_id)!=0) {
			if (totalRuns>(adapter.getDlScore(match._match_id)-1)) {
				alert.dismiss();
			}
		}
		else if(totalRuns>targetScore && inningId==2){
			alert.dismiss();
		}

	}
	/**
	 * A new list holding the same Player objects, so marks and out flags set later show through
	 * both lists. A null argument makes it return null.
	 */
	private ArrayList<Player> getCurrent11(ArrayList<Player> players) {
		ArrayList<Player> temp=new ArrayList<Player>();
		try {
			
			for (int i = 0; i < players.size(); i++) {
				temp.add(players.get(i));				
			}
		}catch (Exception e) {
			temp=null;
		}
		
		return temp;
	}

	/**
	 * Resets the innings counters and, unless inningChange is true, rebuilds the innings from
	 * stored score rows: the second innings when it has rows, otherwise the first. The replay sums
	 * runs, legal balls and wickets and redraws the chart. It then runs the end-of-innings checks
	 * and restores batsmen and striker from the last row. Finally it restores the bowler with his
	 * balls of the current over, or opens the bowling list.
	 */
	private void initlizeComponents(boolean inningChange) {
		// At start-up setupUIComponent has just set this text, so the players are cleared.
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
		// Without an undo, the players are cleared and come back from the last stored row; after
		// an undo they are kept.
		if (!undoflag) {
			firstBatPlayer = null;
			seconBatPlayer = null;
			bowlerPlayer = null;
			keeperPlayer = null;
		}

		tvOvers.setText("0.0 Overs");
		if (!inningChange) {
			// A non-null result for innings "2" is taken to mean the second innings has begun. The
			// side that bowled first then bats, and inningId becomes 2.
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
				if (dbAdptr.getDlScore(match._match_id) == 0)
				{
					// Target from the first-innings runs, shown plus one: 150 runs gives "Target :
					// 151".
					targetScore = dbAdptr.getTotalRuns(match._match_id, "1");
				}
				else
					{
					targetScore = dbAdptr.getDlScore(match._match_id);
					}


				int inning2Score =dbAdptr.getTotalRuns(match._match_id, "2");
				// The match-over alert appears when the chase is already past targetScore and
				// next_team is not 0, that is, the second innings was started in this fragment
				// instance. It offers to confirm or to undo the last ball.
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
											// This notification is given the fragment itself,
											// while onInningChange gives CarouselMain.carMain.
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
					tvTarget.setText("Target : " + (targetScore + 1));
				} else {
					tvTarget.setText("Target : " + new SQLAdapter(getActivity()).getDlScore(match._match_id));
				}

			} else {
				// When inningId is already 2 and innings "2" has no rows, currScore stays null and
				// nothing is replayed.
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
				// Replays each stored row; a row that fails to parse is printed and skipped.
				// tempScore ends up holding the last row's runs and extras, which the striker
				// rotation below uses.
				for (recId = 0; recId < currScore.size(); recId++) {

					try {
						tempScore.run = Integer.parseInt(currScore
								.get(recId).st_run)
								+ Integer.parseInt(currScore
										.get(recId).st_over_throw);

						totalRuns += tempScore.run;
						// LEGAL, LB and BYE rows count as balls of the over; NB, WB and the
						// placeholder statuses do not.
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

						// Every status other than NOT OUT and RETIRED counts as a wicket.
						if (!currScore.get(recId).st_out_status.trim().toUpperCase(Locale.ENGLISH)
								.equals("NOT OUT") && !currScore.get(recId).st_out_status.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("RETIRED")) {
							totalOut++;
						}

						// The chart's over number is (totalBalls - 1) / 6 + 1, so 6 balls gives 1
						// and 7 gives 2. Before any legal ball, Java's truncating division makes
						// -1 / 6 equal 0, so the result is 1.
						overCount = totalBalls / 6;
						numBalls = totalBalls % 6;

						// drawing graph again for every refresh
						chartBuilder.drawGraph((totalBalls - 1) / 6 + 1,
								tempScore.run, !currScore.get(recId).st_out_status.toUpperCase().equals("NOT OUT"), false);

					} catch (Exception e) {

						e.printStackTrace();
					}
				}

				// Reads the last row, so at least one row is expected here.
				isLastballLegal = currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
						.equals("LEGAL")
						|| currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
								.equals("LB")
						|| currScore.get(recId - 1).st_ball_status.toUpperCase(Locale.ENGLISH)
								.equals("BYE");
				// "next" marks a batsman's placeholder row written after a wicket.
				isLastBallWicket = currScore.get(recId - 1).st_ball_status
						.equalsIgnoreCase("next");

				// End checks on resume. The second innings ends at the over limit, at ten wickets,
				// or on runs above targetScore, or at or above the DL score when one is stored.
				// The first innings ends at the over limit, at ten wickets, or when the
				// preferences hold "finished" from the end-innings special case.
				if (inningId == 2 && new SQLAdapter(getActivity()).getDlScore(match._match_id) == 0) {

					if (overCount >= Integer.parseInt(match.match_no_over)
							|| totalRuns > targetScore || totalOut == 10) {
						onInningChange();
					}
				} else if (inningId == 2 && new SQLAdapter(getActivity()).getDlScore(match._match_id) != 0) {
					if (overCount >= Integer.parseInt(match.match_no_over)
							|| totalRuns > (new SQLAdapter(getActivity()).getDlScore(match._match_id) - 1)
							|| totalOut == 10) {
						onInningChange();
					}
				} else {
					// Closing the first innings clears the strip, draws the chart's closing point
					// and returns before any player is restored.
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
						 SharedPreferences status_prefs = getActivity().getSharedPreferences("Match", Context.MODE_PRIVATE);
						 String status = status_prefs.getString("Status", null);
						if (status!=null  && status.equalsIgnoreCase("finished"))
						{
							onInningChange();
							return;
						}
					}
				}

				// This boolean from SQLAdapter decides below whether the striker is set from the
				// last row and turned over.
				boolean statusWicket = new SQLAdapter(getActivity())
						.getLastBattingRecord(match._match_id);

				tvOvers.setText(overCount + "." + numBalls + " Overs");

				// Batsmen come from the last row's striker and non-striker ids. striker starts at
				// '1'; when statusWicket is true it becomes '0' on finding the striker, so
				// firstBatPlayer, the last striker, faces before the rotation.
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
				// When statusWicket is true, a legal ball is turned over as in updateScreenScore:
				// odd runs mid-over or even runs at the end of an over swap ends. A single at 3.2
				// therefore puts the last non-striker on strike. For a wide or no ball, this
				// replay swaps on even runs.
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
				// The last bowler stays on in any of these cases: the over is unfinished, nothing
				// has been bowled, after an undo, with inningChange set, when the last row was
				// neither a legal ball nor a "next" placeholder, or when getMaxBowlerOver contains
				// ".". Otherwise an over has just ended and the bowling list opens.
				String bowlerOverCurrent = adapter.getMaxBowlerOver(match._match_id);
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

					// count becomes the index where the bowler's trailing run of rows starts. With
					// 10 rows and the last 4 his, rows 6 to 9 are replayed into the strip.
					int count = currScore.size();
					for (int index = currScore.size() - 1; index >= 0; index--) {
						if (currScore.get(index).st_bowling_player_id
								.equals(bowlerPlayer._playerID)) {
							count--;
						} else
							break;
					}
					// Passing mainOver as the over and 2 as the ball keeps displayBallStatus from
					// clearing the strip during this replay.
					mainOver = overCount;
					for (recId = count; recId < currScore.size(); recId++) {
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
			// The replay step is done; later calls clear the players again unless another undo
			// sets this flag.
			undoflag = false;
		}
		// A fresh pending ball, since the bowler replay leaves tempScore null.
		tempScore = new TempScore();
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);
		tvScore.setText(totalRuns + "/" + totalOut);

	}

	/**
	 * Fills both batsman rows, with the striker in the P1 fields. getPlayerScore lists are read as
	 * runs at 1, balls at 2, fours at 3 and sixes at 4; a failed read leaves the zeros set first.
	 * Strike rate is runs / balls × 100 with up to two decimals, so 25 off 20 gives 125.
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
		// Both batsmen at the crease are marked not out; updateScore marks out only the player
		// leaving.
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
					// A ball count of zero leaves the strike rate at 0.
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

	private void setText(int resourceId, String obj) {
		TextView tv = (TextView) getActivity().findViewById(resourceId);
		tv.setText(obj);
	}

	/**
	 * Only backgrounds are reset; enabled states are left alone.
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

    /**
     * Removes the last ball, or the last placeholder, and rebuilds the screen. A match with no
     * rows clears the batsmen and reopens the openers list. A second innings with no rows, or
     * whose latest row is an opener placeholder, is left as it is. Otherwise rows are deleted with
     * the kind codes given to undoLastDataRow, more are deleted when the row now on top records a
     * dismissal, and the innings is replayed. Openers or a bowler are asked for again when the
     * state calls for it.
     */
    private void undoLastSavedRecord(){
        SQLAdapter sqlAdapter = new SQLAdapter(getActivity());
        Score dataObjScore = sqlAdapter.getMostRecentRow(match._match_id);
        Score dataObjScore2ndInning = sqlAdapter.getMostRecentRow(match._match_id,"2");
        boolean flagUndodPrviousOver = false;

        if (dataObjScore== null){
            sqlAdapter.undoLastDataRow(match._match_id, 4);
            firstBatPlayer = null;
            seconBatPlayer = null;
            choosePlayers(true);
            if (bowlerPlayer != null){bowlerPlayer.balls = 0;}

            initlizeComponents(false);
        } else if ((dataObjScore2ndInning==null) && (inningId ==2)){
            Toast.makeText(getActivity(), "No records to delete", Toast.LENGTH_SHORT).show();
            initlizeComponents(false);
        }else if((dataObjScore2ndInning!=null) && (dataObjScore2ndInning.st_bowler_over.equalsIgnoreCase("-1")) &&
                                                  !dataObjScore2ndInning.st_ball_status.equalsIgnoreCase("next") &&
                                                    (inningId==2)){
            Toast.makeText(getActivity(), "No records to delete", Toast.LENGTH_SHORT).show();
            initlizeComponents(false);
            return;
        } else {
            try {
                sqlAdapter.undoLastDataRow(match._match_id, 1);
                sqlAdapter.undoLastDataRow(match._match_id, 3);
                sqlAdapter.undoLastDataRow(match._match_id, 2);

                // When the row now on top is not "not out", two more deletions follow with codes 3
                // and 1, and a third with code 3 when getRecentBattingRow returns true.
                Score dataObjToHandleOut = sqlAdapter.getMostRecentRow(match._match_id);
                if (!dataObjToHandleOut.st_out_status.equalsIgnoreCase("not out")) {
                    sqlAdapter.undoLastDataRow(match._match_id, 3);
                    sqlAdapter.undoLastDataRow(match._match_id, 1);
                    if(sqlAdapter.getRecentBattingRow(match._match_id)){ sqlAdapter.undoLastDataRow(match._match_id, 3);}
                }
                // The strip and chart are cleared before the replay redraws them.
                LinearLayout linBallCount = (LinearLayout) getActivity().findViewById(R.id.linOverHistory);
                linBallCount.removeAllViews();
                chartBuilder.drawGraph(1, 1,false ,true);
                initlizeComponents(false);

                // The bowler's legal balls are reloaded after the deletion, so his over tally
                // matches the stored rows.
                bowlerPlayer.balls = sqlAdapter.getTotalBallsByPlayerId(match._match_id, bowlerPlayer._playerID);

                // An opener placeholder on top means the innings is back at its start. In innings
                // 1 that row is deleted too and openers are asked for again. In innings 2 the
                // screen is replayed, the keeper is found, and the method returns.
                Score dataObjRecent = sqlAdapter.getMostRecentRow(match._match_id);
                if (dataObjRecent.st_bowler_over.equalsIgnoreCase("-1") && !dataObjRecent.st_ball_status.equalsIgnoreCase("next")) {

                    if(inningId==1) {
                        sqlAdapter.undoLastDataRow(match._match_id, 4);
                    }else if(inningId==2){
                        initlizeComponents(false);
                        findKeeper();
                        return;
                    }
                    bowlerPlayer = null;
                    firstBatPlayer = null;
                    seconBatPlayer = null;
                    choosePlayers(true);
                    flagUndodPrviousOver = true;

                }

                sqlAdapter.getMaxBowlerOver(match._match_id);
                // Without a "." in the value from getMaxBowlerOver, the bowling list opens for a
                // new bowler.
                if ((bowlerPlayer != null) && (!flagUndodPrviousOver)){
                    if (sqlAdapter.getMaxBowlerOver(match._match_id).contains(".")){

                    }else { choosePlayers(false);}

                }


                overThrowRuns =0;
                resetExtraButtons();
                resetRunsButtons();

            }catch (Exception ex){
                Toast.makeText(getActivity(), "Undo Error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Dismissal-kind button. wicketType comes from the button's tag, upper-cased; then the list
     * closes and the confirmation opens.
     */
    class HandleOutClickEvent implements View.OnClickListener {

        PopupWindow mPopUp;
        public HandleOutClickEvent(PopupWindow popUpWin) {
            super();
            mPopUp = popUpWin;
        }

        @Override
        public void onClick(View v) {
            wicketType = v.getTag().toString().toUpperCase();
            mPopUp.dismiss();

            showConfirmOutPopUp();
        }
    }
    /**
     * Overthrow choice. The buttons have ids 1 to 4, so the id is the number of runs added.
     */
    class overThrowClickListener implements View.OnClickListener {
        PopupWindow mPopUp;
        public overThrowClickListener(PopupWindow popUpWin) {
            super();
            mPopUp = popUpWin;
        }

        @Override

        public void onClick(View v) {
            btnOverThrow.setBackgroundResource(btnOverThrow != null ? R.drawable.shape_blue : R.drawable.shape_background);
            overThrowRuns =v.getId();
            this.mPopUp.dismiss();


        }
    }

    /**
     * Picker of 1 to 4 overthrow runs over a dimmed full-screen popup. The buttons are made in
     * code with ids 1 to 4 and found again by those ids. A tap on the background closes it and
     * leaves overThrowRuns unchanged.
     */
    void showOverthorwPopup(){

        LayoutInflater layoutInflater  = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams parmWrapContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        LinearLayout MyLayout = (LinearLayout) popupView;
        MyLayout.removeAllViews();
        MyLayout.setWeightSum(1f);
        MyLayout.setLayoutParams(param);
        MyLayout.setGravity(Gravity.CENTER);
        MyLayout.getBackground().setAlpha(100);

        LinearLayout subLayout = new LinearLayout(getActivity());
        subLayout.setBackgroundColor(Color.WHITE);
        subLayout.setWeightSum(4f);
        subLayout.setGravity(Gravity.CENTER);
        subLayout.setPadding(10, 10, 10, 10);


        Button mBtnOverThrow1 = new Button(getActivity());
        mBtnOverThrow1.setTextColor(ColorBlue);
        mBtnOverThrow1.setBackgroundColor(Color.DKGRAY);
        mBtnOverThrow1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow1.setText("1");
        mBtnOverThrow1.setId(1);
        mBtnOverThrow1.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow1);

        Button mBtnOverThrow2 = new Button(getActivity());
        mBtnOverThrow2.setTextColor(ColorBlue);
        mBtnOverThrow2.setBackgroundColor(Color.GRAY);
        mBtnOverThrow2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow2.setText("2");
        mBtnOverThrow2.setId(2);
        mBtnOverThrow2.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow2);

        Button mBtnOverThrow3 = new Button(getActivity());
        mBtnOverThrow3.setTextColor(ColorBlue);
        mBtnOverThrow3.setBackgroundColor(Color.DKGRAY);
        mBtnOverThrow3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow3.setText("3");
        mBtnOverThrow3.setId(3);
        mBtnOverThrow3.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow3);

        Button mBtnOverThrow4 = new Button(getActivity());
        mBtnOverThrow4.setTextColor(ColorBlue);
        mBtnOverThrow4.setBackgroundColor(Color.GRAY);
        mBtnOverThrow4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow4.setText("4");
        mBtnOverThrow4.setId(4);
        mBtnOverThrow4.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow4);

        MyLayout.addView(subLayout);

        // create our PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setWidth(param.width);
        popupWindow.setHeight(param.height);

        // Semi-transparent black, alpha 175 out of 255, behind the white row of buttons.
        popupView.setBackgroundColor(Color.BLACK);
        popupView.getBackground().setAlpha(175);

        // Needed to make OutsideTouchable work
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // displaying the popup at the specified location, + offsets
        popupWindow.showAtLocation(btnOverThrow, Gravity.CENTER, 0, 0);

        // Dismiss popup when the background is clicked
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // handle a button click within the PopupWindow

        Button Run1 = (Button) popupView.findViewById(1);
        Button Run2 = (Button) popupView.findViewById(2);
        Button Run3 = (Button) popupView.findViewById(3);
        Button Run4 = (Button) popupView.findViewById(4);

        // Each button gets its own listener holding the popup, so it can close it.
        Run1.setOnClickListener(new overThrowClickListener(popupWindow));
        Run2.setOnClickListener(new overThrowClickListener(popupWindow));
        Run3.setOnClickListener(new overThrowClickListener(popupWindow));
        Run4.setOnClickListener(new overThrowClickListener(popupWindow));
    }

    /**
     * Opens the list of dismissal kinds and disables those the chosen ball rules out. The checks
     * run in order and later ones win. A no ball or any run leaves run out, retired and field
     * obstruction. A wide, bye or leg bye also leaves stumped. An overthrow then disables stumped
     * and re-enables timed, handling the ball and other.
     */
    void showPopups(){

        LayoutInflater layoutInflater  = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);

        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ((LinearLayout) popupView).setGravity(Gravity.CENTER);
        ((LinearLayout) popupView).setPadding(10, 10, 10, 10);
        ((LinearLayout) popupView).setBackgroundColor(Color.BLACK);
        popupView.getBackground().setAlpha(175);

        // Needed to make OutsideTouchable work
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // handle a button click within the PopupWindow
        Button btnbowled = (Button) popupView.findViewById(R.id.btnBowled);
        Button btncaught = (Button) popupView.findViewById(R.id.btnCaught);
        Button btnlbw = (Button) popupView.findViewById(R.id.btnLBW);
        Button btnstumped = (Button) popupView.findViewById(R.id.btnStumped);
        Button btnrunout = (Button) popupView.findViewById(R.id.btnrunout);
        Button btnhitwicket = (Button) popupView.findViewById(R.id.btnhitwicket);
        Button btnretired = (Button) popupView.findViewById(R.id.btnretired);
        Button btntimed = (Button) popupView.findViewById(R.id.btntimed);
        Button btnfieldobs = (Button) popupView.findViewById(R.id.btnfobstruction);
        Button btnhandball = (Button) popupView.findViewById(R.id.btnHandlingtheball);
        Button btndoublehit = (Button) popupView.findViewById(R.id.btnDoublehit);
        Button btnother = (Button) popupView.findViewById(R.id.btnothers);

        // Side effects: a no ball clears flagWideBall, a wide clears flagNoBall, and a leg bye
        // clears flagBy, so opening this list can change those flags.
        if (flagNoBall) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);

            flagWideBall = false;
        }

        if (disableRun1 || disableRun2|| disableRun3|| disableRun4|| disableRun5|| disableRun6|| disableRunNoRun) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            btndoublehit.setEnabled(false);

        }

        if (flagWideBall) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            flagNoBall = false;
        }

        if (flagBy) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
        }

        if (flagLb) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            flagBy = false;
        }

        if (overThrowRuns >0) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(true);
            btnhandball.setEnabled(true);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(true);
        }

        btnbowled.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btncaught.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnlbw.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnstumped.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnrunout.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnhitwicket.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnretired.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btntimed.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnfieldobs.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnhandball.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btndoublehit.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnother.setOnClickListener(new HandleOutClickEvent(popupWindow));

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(param.width);
        popupWindow.setHeight(param.height);

        // displaying the popup at the specified location, + offsets
        popupWindow.showAtLocation(btnOut, Gravity.CENTER, 0, 0);

        // Dismiss popup when the background is clicked
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A background tap drops any half-made dismissal.
                popupWindow.dismiss();
                nextPlayer =null;
                fielderPlayer1=null;
                fielderPlayer2 =null;
                tempScore.whoGotOut =null;
                tempScore.isOut =false;
            }
        });
    }

	/**
	 * Set to 1–4 by the overthrow picker, and reset to 0 after each ball and by undo.
	 */
	private int overThrowRuns;// runs added by an overthrow

	/**
	 * Confirms a dismissal of the kind in wicketType. It shows the striker, or both batsmen for
	 * run out or retired, plus fielder spinners for caught, stumped and run out, and a spinner of
	 * batsmen still to come. Submit marks the pending ball as out. Not out, or a background tap,
	 * clears the dismissal fields and re-enables the controls.
	 */
	void showConfirmOutPopUp(){

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupView = layoutInflater.inflate(R.layout.pop_wickettype, null);

		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Setting to full screen
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popupWindow.setWidth(param.width);
		popupWindow.setHeight(param.height);

		// Outside touches do not close the popup; the background click listener below does.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(),Bitmap.createBitmap(1, 1, Config.ARGB_8888)));
		
		popupWindow.setFocusable(true);
		popupView.getBackground().setAlpha(175);

		popupView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {	
				
				 nextPlayer=null;
				 wicketType=null;
				 fielderPlayer1=null;
				 fielderPlayer2=null;
				tempScore.whoGotOut=null;				
				
				btnRun1.setEnabled(true);
				btnRun2.setEnabled(true);
				btnRun3.setEnabled(true);
				btnRun4.setEnabled(true);
				btnRun5.setEnabled(true);
				btnRun6.setEnabled(true);
				btnLB.setEnabled(true);
				btnNB.setEnabled(true);
				btnWB.setEnabled(true);
				btnBy.setEnabled(true);
				btnNoRun.setEnabled(true);
				btnOverThrow.setEnabled(true);
				btnUndo.setEnabled(true);
				btnNoRun.setEnabled(true);
				btnWheel.setEnabled(true);							
				
				popupWindow.dismiss();

			}
		});
		TextView tvWicketType = (TextView)popupView.findViewById(R.id.txtwickettypename);
		final Button btnfirstbatsman = (Button)popupView.findViewById(R.id.btnfirstbatsman);
		final Button btnsecondbatsman = (Button)popupView.findViewById(R.id.btnsecondbatsman);
		Button btnNotOutsubmit = (Button)popupView.findViewById(R.id.btnnotOutsubmit);
		Button btnOutsubmit = (Button)popupView.findViewById(R.id.btnOutsubmit);
		TextView bowlerName = (TextView)popupView.findViewById(R.id.txtbowlername);
		final Spinner spNextPlayer=(Spinner)popupView.findViewById(R.id.spnextplayer);
		final Spinner spthrownby=(Spinner)popupView.findViewById(R.id.spthrownby);
		final Spinner spSecondPlayerThrownBy=(Spinner)popupView.findViewById(R.id.spSecondPlyerThrown);
		
		// The bowled button's kind arrives as "B" and is shown as "BOWLED".
		if(wicketType.equalsIgnoreCase("B")){
			tvWicketType.setText("BOWLED");
		}else{
			tvWicketType.setText(wicketType);
		}	
		
		// The first batsman button shows the striker.
		if(striker=='0'){
			btnfirstbatsman.setText(firstBatPlayer.playerName);
			btnfirstbatsman.setTag(firstBatPlayer);
		}else{
			btnfirstbatsman.setText(seconBatPlayer.playerName);
			btnfirstbatsman.setTag(seconBatPlayer);
		}		
		bowlerName.setText(bowlerPlayer.playerName);
		List<String> listItem2;
		// For run out and retired either batsman can be chosen; the first button is then set to
		// firstBatPlayer, whoever is on strike.
		if(wicketType.toUpperCase(Locale.ENGLISH).equals("Retired".toUpperCase(Locale.ENGLISH))||wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")){
			btnsecondbatsman.setVisibility(View.VISIBLE);				
			if(wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")){	
				if(flagDisableRuns){
					flagDisableRuns = false;				
				}
				else{
					flagDisableRuns = true;
				}
				btnRun1.setEnabled(true);
				btnRun2.setEnabled(true);
				btnRun3.setEnabled(true);
				btnRun4.setEnabled(true);
				btnRun5.setEnabled(true);
				btnRun6.setEnabled(true);
				btnLB.setEnabled(true);
				btnWB.setEnabled(true);
				btnNB.setEnabled(true);
				btnBy.setEnabled(true);
				btnNoRun.setEnabled(true);
				TextView tv=(TextView)popupView.findViewById(R.id.txtthrownby);
				tv.setVisibility(View.VISIBLE);	
				TextView tvSecondPlayerThrow = (TextView)popupView.findViewById(R.id.txtSecondPlyerThrown);
				spthrownby.setVisibility(View.VISIBLE);
				if(wicketType.equalsIgnoreCase("run out")){
					spSecondPlayerThrownBy.setVisibility(View.VISIBLE);	
					tvSecondPlayerThrow.setVisibility(View.VISIBLE);
				}
				
				// Fielder names come from teamBowling in list order, so a spinner position indexes
				// teamBowling directly.
				listItem2 = new ArrayList<String>();				
				for (int i = 0; i < teamBowling.size(); i++) {
					listItem2.add(teamBowling.get(i).playerName);
				}				
				
				ArrayAdapter<String> adapterPlayers = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, listItem2);
				adapterPlayers
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spthrownby.setAdapter(adapterPlayers);
				
				if(wicketType.equalsIgnoreCase("run out")){
					ArrayAdapter<String> adapterPlayersForSecondThrow = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item, listItem2);
					adapterPlayersForSecondThrow
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spSecondPlayerThrownBy.setAdapter(adapterPlayersForSecondThrow);
				}		
				
			}
			btnfirstbatsman.setText(firstBatPlayer.playerName);
			btnfirstbatsman.setTag(firstBatPlayer);				
			btnsecondbatsman.setText(seconBatPlayer.playerName);
			btnsecondbatsman.setTag(seconBatPlayer);
		}else if(wicketType.toUpperCase(Locale.ENGLISH).equals("STUMPED")){
				// Stumped shows one fielder spinner labelled "Stumped by" and enables the wide
				// button.
				TextView tv=(TextView)popupView.findViewById(R.id.txtthrownby);
				btnWB.setEnabled(true);
				tv.setVisibility(View.VISIBLE);
				tv.setText("Stumped by ");
				spthrownby.setVisibility(View.VISIBLE);
				
				listItem2 = new ArrayList<String>();
				
				for (int i = 0; i < teamBowling.size(); i++) {
					listItem2.add(teamBowling.get(i).playerName);
				}
				
				ArrayAdapter<String> adapterPlayers = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, listItem2);
				adapterPlayers
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spthrownby.setAdapter(adapterPlayers);
		}else if(wicketType.toUpperCase(Locale.ENGLISH).equals("CAUGHT")){			
			TextView tv=(TextView)popupView.findViewById(R.id.txtthrownby);
			tv.setVisibility(View.VISIBLE);
			spthrownby.setVisibility(View.VISIBLE);
			if(wicketType.toUpperCase(Locale.ENGLISH).equals("CAUGHT")){
				tv.setText("Caught By");
			}
			
			listItem2 = new ArrayList<String>();			
			for (int i = 0; i < teamBowling.size(); i++) {
				listItem2.add(teamBowling.get(i).playerName);
			}			
			
			ArrayAdapter<String> adapterPlayers = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, listItem2);
			adapterPlayers
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spthrownby.setAdapter(adapterPlayers);
				
		}	
		

		// Batsmen still to come: batting players who are not out, not at the crease and not named
		// exactly "Sub".
		notOutPlayers =new ArrayList<Player>();
		ArrayList<String> pList=new ArrayList<String>();
		for (int i = 0; i < teamBatting.size(); i++) {
			if(!(teamBatting.get(i).out)&&!(teamBatting.get(i)._playerID.equals(firstBatPlayer._playerID))&&!(teamBatting.get(i)._playerID.equals(seconBatPlayer._playerID))&&!(teamBatting.get(i).playerName.equals("Sub"))){
				notOutPlayers.add(teamBatting.get(i));
				pList.add(teamBatting.get(i).playerName); 	
			}			
		}
		
		// With nobody left, the spinner is hidden and nextPlayer stays null, so updateScore has no
		// batsman to bring in.
		if(pList.isEmpty()){
			TextView tvNextPlayer = (TextView)popupView.findViewById(R.id.txtnextplayer);
			spNextPlayer.setVisibility(View.INVISIBLE);
			tvNextPlayer.setVisibility(View.INVISIBLE);
		}
		
		//set adapter to spinner
		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(),
		android.R.layout.simple_spinner_item, pList);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spNextPlayer.setAdapter(mAdapter);
		//show the popup window
		//which view you pass in doesn't matter, it is only used for the window token
		popupWindow.showAtLocation(btnOut, Gravity.CENTER, 0, 0);		

		// Highlights this batsman and stores the player's id, from the button's tag, as the one
		// out.
		btnfirstbatsman.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnsecondbatsman.setBackgroundColor(ColorGray);
				btnfirstbatsman.setBackgroundColor(ColorBlue);							
				tempScore.whoGotOut = ((Player) btnfirstbatsman.getTag())._playerID;
			}
		});
		
		btnsecondbatsman.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnfirstbatsman.setBackgroundColor(ColorGray);
				btnsecondbatsman.setBackgroundColor(ColorBlue);		
				// Uses seconBatPlayer directly rather than the button's tag.
				tempScore.whoGotOut = seconBatPlayer._playerID;
			}
		});
		
		//submit the notOut
		btnNotOutsubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(flagNoBall){
					flagNoBall=true;
				}				
				// Not out clears the dismissal fields and re-enables the controls that a submitted
				// dismissal disables.
				nextPlayer = null;
				wicketType = null;
				fielderPlayer1 = null;
				fielderPlayer2= null;
				tempScore.whoGotOut = null;
				btnRun1.setEnabled(true);
				btnRun2.setEnabled(true);
				btnRun3.setEnabled(true);
				btnRun4.setEnabled(true);
				btnRun5.setEnabled(true);
				btnRun6.setEnabled(true);
				btnLB.setEnabled(true);
				btnNB.setEnabled(true);
				btnWB.setEnabled(true);
				btnBy.setEnabled(true);
				btnNoRun.setEnabled(true);
				btnOverThrow.setEnabled(true);
				btnUndo.setEnabled(true);
				btnNoRun.setEnabled(true);
				btnWheel.setEnabled(true);							
				
				popupWindow.dismiss();
			}
		});
		
		
		// The position indexes notOutPlayers, which was built in the same order as pList.
		spNextPlayer.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				nextPlayer = notOutPlayers.get(position);				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// Each fielder pick creates a new Player holding only the id and name taken from
		// teamBowling at that position.
		spthrownby.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				fielderPlayer1 = new Player();	
				fielderPlayer1._playerID = teamBowling.get(position)._playerID;
				fielderPlayer1.playerName = teamBowling.get(position).playerName;
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		//second fielder for a run out
		spSecondPlayerThrownBy.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				fielderPlayer2 = new Player();	
				fielderPlayer2._playerID = teamBowling.get(position)._playerID;
				fielderPlayer2.playerName = teamBowling.get(position).playerName;
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		//submitbutton click listener
		btnOutsubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				flagNoBall=false;
				
				// With no batsman chosen, the player on the first button is taken as out.
				if(tempScore.whoGotOut==null){
					tempScore.whoGotOut = ((Player)btnfirstbatsman.getTag())._playerID.toString();//by default first batsman selected;
				}
				
				// Apart from a run out, the run, extra, overthrow and wheel buttons are disabled.
				// A run out leaves them open so the runs completed can be entered.
				if(!wicketType.equalsIgnoreCase("run out")){
					btnRun1.setEnabled(false);
					btnRun2.setEnabled(false);
					btnRun3.setEnabled(false);
					btnRun4.setEnabled(false);
					btnRun5.setEnabled(false);
					btnRun6.setEnabled(false);
					btnLB.setEnabled(false);
					btnNB.setEnabled(false);
					btnWB.setEnabled(false);
					btnBy.setEnabled(false);
					btnNoRun.setEnabled(false);
					btnOverThrow.setEnabled(false);
					btnNoRun.setEnabled(false);
					btnWheel.setEnabled(false);	
				}
				
				if(wicketType.equalsIgnoreCase("stumped")){
					btnWB.setEnabled(true);
				}		
				
				// Field obstruction re-enables the runs and extras.
				if(wicketType.equalsIgnoreCase("field obstruction")){
					btnRun1.setEnabled(true);
					btnRun2.setEnabled(true);
					btnRun3.setEnabled(true);
					btnRun4.setEnabled(true);
					btnRun5.setEnabled(true);
					btnRun6.setEnabled(true);
					btnLB.setEnabled(true);
					btnNB.setEnabled(true);
					btnWB.setEnabled(true);
					btnBy.setEnabled(true);
				}
				
				// A retirement leaves isOut false, so its chart point is drawn without a wicket.
				if(!wicketType.equalsIgnoreCase("RETIRED")){
					tempScore.isOut = true;
				}				
				btnOut.setBackgroundResource(R.drawable.shape_blue);
				popupWindow.dismiss();
			}
		});
	}
	
	/**
	 * Only backgrounds are reset.
	 */
	private void resetExtraButtons(){
		btnWB.setBackgroundResource(R.drawable.shape_gray4);
		btnNB.setBackgroundResource(R.drawable.shape_gray3);
		btnBy.setBackgroundResource(R.drawable.shape_gray5);
		btnLB.setBackgroundResource(R.drawable.shape_gray6);
	}
	
	/**
	 * Called once per recorded ball. It stores "running" in the preferences, clears every toggle
	 * and re-enables the controls. It then shows overs and score, adds the chart point, turns the
	 * strike, refreshes the batsmen, adds the ball to the strip and runs the end-of-innings
	 * checks.
	 */
	private void updateScreenScore(){
		
		SharedPreferences.Editor editor = getActivity()
				.getSharedPreferences("Match",
						Context.MODE_PRIVATE)
				.edit();
		editor.putString("Status", "running");
		editor.commit();
		resetExtraButtons();
		resetRunsButtons();
		
		flagNoBall=false;
		flagWideBall=false;
		flagBy = false;
		flagLb = false;
		flagUndo=false;
		
		disableRun1 = false;
		disableRun2 = false;
		disableRun3=false;
		disableRun4=false;
		disableRun5=false;
		disableRun6=false;
		disableRunNoRun = false;
		btnRun1.setEnabled(true);
		btnRun2.setEnabled(true);
		btnRun3.setEnabled(true);
		btnRun4.setEnabled(true);
		btnRun5.setEnabled(true);
		btnRun6.setEnabled(true);
		btnLB.setEnabled(true);
		btnNB.setEnabled(true);
		btnOut.setEnabled(true);
		btnWB.setEnabled(true);
		btnBy.setEnabled(true);
		btnNoRun.setEnabled(true);			
		btnNoRun.setEnabled(true);
		btnOverThrow.setEnabled(true);
		btnUndo.setEnabled(true);
		btnNoRun.setEnabled(true);
		btnWheel.setEnabled(true);	
		
		btnOut.setBackgroundResource(R.drawable.shape_background);
		btnOverThrow.setBackgroundResource(R.drawable.shape_white);
		
		int overs=totalBalls/6;
		int balls=totalBalls%6;
		int runs;
		// The same charge as in updateScore, with overthrows added: a wide with 2 run gives 3.
		runs=tempScore.run+((tempScore.ballType_WN==BALL_EXTRA_WBNO.WB) ? 1 : 0)+((tempScore.ballType_WN==BALL_EXTRA_WBNO.NB) ? 1 : 0)+overThrowRuns;
			
		tvOvers.setText(overs+"."+balls+" Overs");
		tvScore.setText(totalRuns+"/"+totalOut);
		
		chartBuilder.drawGraph(((totalBalls-1)/6)+1,runs,tempScore.isOut,false);			
		// swap the striker on odd runs mid-over, or on even runs at the end of an over
		boolean evenRun = (tempScore.run+overThrowRuns) % 2 == 0;
		// For a ball that is neither wide nor no ball, odd runs swap ends mid-over and even runs
		// swap them at the end of an over. A single off the sixth ball keeps the striker; a dot
		// ball off it swaps. For a wide or no ball, odd runs swap, and the automatic extra run is
		// not part of tempScore.run.
		if(tempScore.ballType_WN==null){
			if(balls != 0){
				if(!evenRun)
					striker=(striker=='1')?'0':'1';	
			}else if(balls == 0){
				if(evenRun)
					striker=(striker=='1')?'0':'1';
			}
		}else if(tempScore.run_Extra_By!=null){
			if(!evenRun)
				striker=(striker=='1')?'0':'1';
		}else{
			if(!evenRun)
				striker=(striker=='1')?'0':'1';
		}
		updateStrikers();
		displayBallStatus(runs,balls,overs);
		// End checks. The second innings ends at or above a stored DL score, or above targetScore
		// when there is none. Otherwise the over limit or ten wickets close the innings with a
		// cleared strip and a closing chart point.
		if(new SQLAdapter(getActivity()).getDlScore(match._match_id) !=0 && inningId==2 && totalRuns >= new SQLAdapter(getActivity()).getDlScore(match._match_id)){
		onInningChange();
		}else if(inningId==2 && totalRuns > targetScore && new SQLAdapter(getActivity()).getDlScore(match._match_id) ==0){
			onInningChange();
		}else{
		if(overs >= Integer.parseInt(match.match_no_over) || totalOut==10){
			LinearLayout linOverHistory = (LinearLayout)getActivity().findViewById(R.id.linOverHistory);
			linOverHistory.removeAllViews();	
			chartBuilder.drawGraph(overs+1,runs,tempScore.isOut,true);			
			onInningChange();			

		  }
		}
	}

	/**
	 * Adapter for the player dialogs, bound to the player list as it stands when created. getCount
	 * reports 11 rows, so the list is expected to hold at least 11 entries. In batting mode up to
	 * two rows can be checked; otherwise one, with checks on the keeper, the last bowler and the
	 * over limit.
	 */
	class PlayerAdapter extends ArrayAdapter<PlayerData> {
		Context context;
		List<PlayerData> objects;
		boolean isThisBattingTeam;

		/**
		 * Set the values of resource context and list values to which the
		 * adapter is bound.
		 */
		public PlayerAdapter(Context context, int resource) {
			// Creating an adapter resets selectCount.
			super(context, resource);
			this.context = context;
			objects = player;
			selectCount = 0;
		}

		@Override
		public int getCount() {

			return 11;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public PlayerData getItem(int position) {

			return objects.get(position);
		}

		/** identify if row is of batting team or bowling team */
		public void setTeam(boolean isThisBattingTeam) {
			this.isThisBattingTeam = isThisBattingTeam;
		}

		/** Builds the row of a player, showing whether it is selected */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View dataRow = convertView;
			Holder holder;

			// Rows are reused through a Holder. The checked state comes from PlayerData, so a
			// recycled row shows the right marker.
			if (dataRow == null) {
				LayoutInflater inflater = ((LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
				dataRow = inflater
						.inflate(R.layout.players, parent, false);
				holder = new Holder(dataRow);
				dataRow.setTag(holder);
			} else {
				holder = (Holder) dataRow.getTag();
			}
			holder.playerName.setText(objects.get(position).playerName);

			if (objects.get(position).checked) {
				holder.check.setChecked(true);
				holder.ivCircle.setImageResource(R.drawable.filled_circle);
			}

			else {
				holder.check.setChecked(false);
				holder.ivCircle.setImageResource(R.drawable.unfilled_circle);
			}
			dataRow.setOnClickListener(new ClickListener(position, holder.check,
					PlayerAdapter.this));
			return dataRow;
		}

		/** Holder class for the views of a player row */
		class Holder {
			TextView playerName;
			CheckBox check;
			ImageView ivCircle;

			public Holder(View row) {
				playerName = (TextView) row.findViewById(R.id.tvPlayerName);
				check = (CheckBox) row.findViewById(R.id.checkbox);
				ivCircle = (ImageView) row.findViewById(R.id.ivPlayer);
			}
		}

		/** Handle Click Events of the Rows of players */
		class ClickListener implements View.OnClickListener {
			int pos;
			CheckBox myCheckbox;
			PlayerAdapter adapter;

			public ClickListener(int pos, CheckBox chBox, PlayerAdapter adapter) {
				this.pos = pos;
				myCheckbox = chBox;
				this.adapter = adapter;
			}

			/**
			 * Toggles a row and opens the matching confirmation; selectCount tracks how many rows
			 * are checked.
			 */
			@Override
			public void onClick(View v) {
				final boolean isChecked = ((CheckBox) v
						.findViewById(R.id.checkbox)).isChecked();
				final ImageView img = (ImageView) v
						.findViewById(R.id.ivPlayer);
				if (isThisBattingTeam) {
					if (selectCount < 2 && !isChecked) {
						myCheckbox.setChecked(true);
						objects.get(pos).checked = true;
						img.setImageResource(R.drawable.filled_circle);
						selectCount++;
						// The second pick in a batting list asks for confirmation. OK clicks
						// submitPlayer; Cancel unchecks this row.
						if (selectCount - 1 == 1) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity())
									.setIcon(R.drawable.scorepadlogo)
									.setCancelable(false)
									.setMessage(
											"Kindly confirm your selection - Do you want to Submit this Batsman?");
							builder.setNegativeButton(
									"Cancel",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											myCheckbox.setChecked(false);
											objects.get(pos).checked = false;
											img.setImageResource(R.drawable.unfilled_circle);
											selectCount--;
										}

									});
							builder.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {				
											submitPlayer.performClick();
										}

									});
							builder.create().show();
						}
					} else {
						if (isChecked) {
							myCheckbox.setChecked(false);
							objects.get(pos).checked = false;
							img.setImageResource(R.drawable.unfilled_circle);
							selectCount--;
						}
					}
				} else {
					// Bowling mode keeps one pick, so every row is unchecked first.
					SQLAdapter adtr = new SQLAdapter(getActivity());

					for (int x = 0; x < objects.size(); x++)
						objects.get(x).checked = false;
					// The keeper, marked "†", is refused until the keeper is changed, and so is
					// the bowler returned by getLastBowler. Both cases reset selectCount.
					if (teamBowling.get(Integer.parseInt(objects.get(pos).idNum)).playerName.contains("†")) {
						UserNotification notify = new UserNotification(
								getActivity());
						notify.setDialog(ScoreActivity.this);
						notify.showDialog(
								"To select the Keeper as the next bowler, kindly change the keeper from the special cases",
								1);
						selectCount = 0;
						adapter.notifyDataSetChanged();
					} else if (adtr.getLastBowler().equals(
							teamBowling.get(Integer.parseInt(objects.get(pos).idNum))._playerID)) {
						UserNotification notify = new UserNotification(
								getActivity());
						notify.setDialog(ScoreActivity.this);
						notify.showDialog(
								"This bowler was previously selected, Kindly choose another bowler from the list",
								1);
						selectCount = 0;
						adapter.notifyDataSetChanged();
					} else {
						selectCount = 1;
						myCheckbox.setChecked(true);
						objects.get(pos).checked = true;
						adapter.notifyDataSetChanged();

						final AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity()).setIcon(R.drawable.scorepadlogo)
								.setCancelable(false);
						if (!flagKeeperMessage) {

							ArrayList<String> bowlerNames = new ArrayList<String>();
						
								app = (MyApplication) getActivity()
										.getApplication();
								Match match = app.getMatchDetail();
								// bowlerPlayer is set as soon as the row is tapped, before
								// confirmation, and Cancel does not restore it.
								bowlerPlayer = teamBowling.get(Integer.parseInt(objects.get(pos).idNum));
								SQLAdapter adap = new SQLAdapter(
										getActivity()
												.getApplicationContext());
								ArrayList<Bowling> bowl;
								// The figures are those of the bowler's own team, whichever side batted first.
								bowl = adap.getBowlingDetail(match._match_id, bowlerPlayer.playerTeamID);
								
								for (int i1 = 0; i1 < bowl.size(); i1++) {
									bowlerNames.add(String
											.valueOf(bowl.get(i1).mpb_player_id));
								}
								// Over limits are 4 in a 20-over match and 10 in a 50-over match.
								// An mpb_over of "4" parses as 4 and blocks the pick in a 20-over
								// match. "3.2" fails parseInt, parses as 3.2 through parseDouble,
								// and passes.
								int max = 0;
								double max1 = 0.0;
								// getBowlingDetail(match, team) puts the player's name in
								// mpb_player_id, so the list is searched by name.
								if (bowlerNames.contains(bowlerPlayer.playerName)) {
									int bowlerRow = bowlerNames.indexOf(bowlerPlayer.playerName);
									try {
										max = Integer.parseInt(bowl.get(bowlerRow).mpb_over);
									} catch (Exception e) {
										max1 = Double.parseDouble(bowl.get(bowlerRow).mpb_over);
									}
								}
								// dismiss_window 1 makes OK do nothing.
								dismiss_window=0;
								if ((max >= 4 && match.match_no_over.equals("20")) || (max >= 10 && match.match_no_over.equals("50"))) {builder.setMessage("Maximum no. of overs bowled.Select Another Bowler");dismiss_window=1;}
								else if((max1 >= 4 && match.match_no_over.equals("20")) || (max1 >= 10 && match.match_no_over.equals("50"))) {builder.setMessage("Maximum no. of overs bowled.Select Another Bowler");dismiss_window=1;}
							else
								builder.setMessage("Kindly confirm your selection - Do you want to Submit this Bowler?");
						} else
							builder.setMessage("Kindly confirm your selection - Do you want to Submit this Keeper?");
						builder.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										myCheckbox.setChecked(false);
										objects.get(pos).checked = false;
										img.setImageResource(R.drawable.unfilled_circle);
										selectCount--;
									}

								});
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// During a keeper change, OK clicks submitPlayerKeeper.
										// Otherwise, unless the over limit was hit, it clears the
										// strip and clicks submitPlayer.
										if (keeper) {
											submitPlayerKeeper.performClick();
										} else {
											if (dismiss_window!=1)
											{dismiss_window=0;
											if(linOverHistory != null && linOverHistory.getChildCount() >0)linOverHistory.removeAllViews();
											submitPlayer.performClick();
											}
										}
									}
								});
						builder.create().show();

					}
				}
			}
		}
	}

	/** Lets the user pick which of the two batsmen is on strike */
	class StrikerAdaper extends BaseAdapter {
		/**
		 * Names are captured when the adapter is created, so it lists the batsmen at that moment.
		 * Row tags 0 and 1 map to striker '0' and '1'.
		 */
		String[] players = {firstBatPlayer.playerName, seconBatPlayer.playerName};
		AlertDialog alert;
		boolean fromOut;

		public StrikerAdaper(AlertDialog alert, boolean fromOut) {
			this.alert = alert;
			this.fromOut = fromOut;
		}

		@Override
		public int getCount() {

			return players.length;
		}

		@Override
		public Object getItem(int position) {

			return players[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = ((LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.players, null);
			TextView playerName = (TextView) view
					.findViewById(R.id.tvPlayerName);
			playerName.setText(players[position]);
			view.setTag(Integer.valueOf(position));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos;
					if (v.getTag().toString().equals("0"))
						pos = 0;
					else
						pos = 1;
					switch (pos) {
					case 0:
						striker = '0';
						break;
					case 1:
						striker = '1';
						break;
					default:
						break;
					}
					alert.dismiss();
					updateStrikers();
					// Only the openers flow goes on to the bowler list.
					if (!fromOut)
						choosePlayers(false);
				}
			});
			return view;
		}
	}

	/**
	 * Adds one ball to the over strip: a small label above a large figure. Without a dismissal,
	 * the figure is the runs and the label names the extra. A leg bye of 2 shows "lb" over 2, and
	 * a plain wide shows "WB" over 1. A bye or leg bye with no runs gets no label.
	 */
	void displayBallStatus(int runs, int balls, int overs) {
		LinearLayout myLayout = new LinearLayout(getActivity());
		myLayout.setOrientation(LinearLayout.VERTICAL);
		myLayout.setPadding(0, 0, 15, 0);
		myLayout.setGravity(Gravity.BOTTOM);

		LinearLayout subLayout = new LinearLayout(getActivity());
		subLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvExtra = new TextView(getActivity());
		tvExtra.setTextColor(ColorBlue);
		tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		tvExtra.setText("");

		TextView tvStatus = new TextView(getActivity());
		tvStatus.setTextColor(ColorBlue);
		tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		if (tempScore.run_Extra_By != null)
			switch (tempScore.run_Extra_By) {
			case LB:
				if (tempScore.run == 0 && overThrowRuns == 0)
					tvStatus.setText("");
				else
					tvStatus.setText("lb");
				break;
			case BY:
				if (tempScore.run == 0 && overThrowRuns == 0)
					tvStatus.setText("");
				else
					tvStatus.setText("b");
				break;
			default:
				break;
			}
		if (tempScore.ballType_WN != null)
			switch (tempScore.ballType_WN) {
			case NB:
				tvStatus.setText("NB");
				break;
			case WB:
				tvStatus.setText("WB");

				break;
			default:
				break;
			}

		TextView tvRun = new TextView(getActivity());
		// With a dismissal, a retirement shows a red "R". A wicket with no runs run shows a red
		// "W". A wicket with runs run shows "W" above the runs, or "WB W" or "NB W" above them for
		// extras. Bowled for 0 shows "W" with no label; a run out after 1 run shows "W" over 1.
		if (tempScore.whoGotOut != null) {
			if (new SQLAdapter(getActivity()).getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)) {
				tvRun.setTextColor(ColorRed);
				tvRun.setText("R");
			}
			else if (tempScore.run == 0) {
			SQLAdapter adptr = new SQLAdapter(getActivity());
			tvRun.setTextColor(ColorRed);
		
			tvRun.setText(adptr.getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)?"R":"W");
			if (runs != 1) {
				tvStatus.setText(adptr.getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)?"R":"W");
				
				if (runs != 0)
					tvRun.setText(String.valueOf(runs));
			}
			if (runs == 0) tvStatus.setText("");
		} else {
			tvStatus.setTextColor(ColorRed);

			if (tempScore.ballType_WN != null)
				switch (tempScore.ballType_WN) {
				case NB:
					if (runs == 1) {
						tvStatus.setText("NB");
						tvRun.setTextColor(ColorRed);
						tvRun.setText("W");
					}

					else {
						tvStatus.setText("NB W");
						tvRun.setText(String.valueOf(runs));
					}

					break;
				case WB:
					if (runs == 1) {
						tvStatus.setText("WB");
						tvRun.setTextColor(ColorRed);
						tvRun.setText("W");
					} 
					else {
						tvStatus.setText("WB W");
						tvRun.setText(String.valueOf(runs));
					}
					break;
				default:
					break;
				}

			else if (runs <= 0) {
 					tvRun.setText("W");
					tvStatus.setText("");
				} else
					tvStatus.setText("W");
			if (runs >= 1 && tempScore.ballType_WN == null)
				tvRun.setText(String.valueOf(runs));
		}}
		else
			tvRun.setText(String.valueOf(runs));
		tvRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		tvRun.setTypeface(Typeface.DEFAULT_BOLD);

		subLayout.addView(tvRun);
		subLayout.addView(tvExtra);

		myLayout.addView(tvStatus);
		myLayout.addView(subLayout);

		// A new over starts a fresh strip. After 12 balls, the next legal ball is over 2, ball 1,
		// which is above mainOver 1, so the strip clears. An extra bowled in a new over clears it
		// too.
		linOverHistory = (LinearLayout) getActivity().findViewById(
				R.id.linOverHistory);
		// a new over starts with a fresh history strip
		if (overs > mainOver && (balls == 1 || tempScore.ballType_WN != null)) {
			mainOver = overs;
			linOverHistory.removeAllViews();
		}
		linOverHistory.addView(myLayout);
		// Scrolls to the end after 100 ms so the newest ball is in view.
		final HorizontalScrollView strip = (HorizontalScrollView) getActivity()
				.findViewById(R.id.overScrollView);
		strip.postDelayed(new Runnable() {
			@Override
			public void run() {

				strip.fullScroll(View.FOCUS_RIGHT);
			}
		}, 100L);
	}

	/**
	 * Notification callback; it takes no action.
	 */
	@Override
	public void getDialogResult(int result) {
	}
}
