package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {
    private TextView tvNonStriker;
    private TextView tvStriker;
    /**
     * ArrayList declaration *
     */
    private ArrayList<Player> teamBatting;
    private ArrayList<Player> teamBowling;
    private Player bowlerPlayer ;

    private Player firstBatPlayer;
    private Player seconBatPlayer;
    private Player keeperPlayer;
    private Player oldKeeper;
    public static ImageView btnUndo1;
    private ImageView ivWkChange,ivBowlerChange,ivBatsmanHurt,ivSub;
    private ArrayList<Player> notOutPlayers;
    private Player nextPlayer;
    private Player currBowlerPlayer;
    /**
     * This holds two values.
     */
    public static String[] axis = new String[2];
    private char striker;

    /**
     * Textview declaration *
     */
    private TextView tvBowler;
    private TextView tvOvers;
    private TextView tvScore;

    private int mainOver;
    private int madenOver;
    private int overThrowRuns;

    public int canceled_last_ball;
    boolean flagNextPlayer = false;
    boolean inningChange = false;
    private boolean flagDisableRuns = true;
    private boolean keeper = false;
    private boolean flagBy = false;
    private boolean flagLb = false;
    private boolean flagUndo = false;
    private boolean disableRun1 = false;
    private boolean disableRun2 = false;
    private boolean disableRun3 = false;
    private boolean flagKeeperMessage = false;
    private boolean disableRun4 = false;
    private boolean disableRun5 = false;
    private boolean disableRun6 = false;
    private boolean flagOut = false;
    private boolean flagOut6 = false;
    private boolean disableRunNoRun = false;

  
    private String wicketType = "";
    private int targetScore = 0;
    private int selectCount = 0;
    private boolean undoflag = false;

    /**
     * The variable declaration for disabling buttons *
     */
    private boolean flagNoBall = false;
    private boolean flagFreeHit1 = false;
    private boolean flagWideBall = false;
 
    int currentOver1;
    int dismiss_window;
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
    private Match match;
    private int inningId;
    private Player fielderPlayer1;
    private Player fielderPlayer2;
    private int totalBalls;
    private int totalRuns;
    private int totalOut;
    private TextView tvTarget;  
    private TempScore tempScore;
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
    LinearLayout linOverHistory; 
    private TextView tvMatchTitle;  
    private int ColorGray ;
    private int ColorBlue ;
    private int ColorRed ;
    private int newTarget;
    private int run_wagonwheel;
    ArrayList<PlayerData> player;
    Button submitPlayer,submitPlayerKeeper;
	private Button btnMom;
   

    private XYChartBuilder chartBuilder;

    /**
     * This holds one selectable player row: a name, an id string and whether it is checked.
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
        /**
         * This is true when the ball being entered ends in a dismissal.
         */
        boolean isOut; //true if out occurred
    }
    View.OnClickListener outListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
                 // Choosing out again clears the pending out, greys the button and re-enables
                 // every run and extra button before the popups open.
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
      * This removes the last recorded ball, asking for confirmation unless canceled_last_ball is
      * 1.
      */
     View.OnClickListener revertdata = new View.OnClickListener() {
 		public void onClick(View v) {
 			 // Undo is allowed only while the overs label reads anything other than "0.0 Overs",
 			 // so the check depends on the exact text the label shows.
 			 if(!tvOvers.getText().toString().equalsIgnoreCase("0.0 Overs"))  
			 {
 			   // When canceled_last_ball is 1, the undo runs straight away with no confirmation.
 			   // The flag is then set back to 0, so the next undo asks first.
 			   if(canceled_last_ball == 1)	
 			   {
 				  canceled_last_ball = 0;  
 		          resetRunsButtons();
                  resetExtraButtons();
 				  // Both undo flags are set and all run and extra locks are cleared before
 				  // undoLastSavedRecord runs, so the buttons start unlocked after the undo.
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
 		       // In the normal case the last ball is deleted only after the user confirms.
 		       AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

 		       alertDialog.setTitle("Confirm Delete...");

 		       alertDialog.setMessage("Kindly confirm your selection - Do you want to delete the last ball details?");


 		       alertDialog.setPositiveButton("YES",
 		               new DialogInterface.OnClickListener() {
 		                   public void onClick(DialogInterface dialog, int which) {
 		                	  // This does the same reset as the direct undo path above and must be
 		                	  // kept in step with it.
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
 			   // The toast uses the application context, not the activity.
 			   Toast.makeText(app, "No records to revert!!", Toast.LENGTH_SHORT).show();  
 		  }}
          	
 		};
 		
  	
 		

  
    /**
     * This handles the special-case dialog's options: keeper change, bowler change, end of inning
     * or match, over change, abandonment and striker switch.
     */
    View.OnClickListener specialCaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// One adapter is created per click and shared by the dialog callbacks in this
        	// listener.
        	final SQLAdapter adapter = new SQLAdapter(getActivity());
            switch (v.getId()) {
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
    							 // The keeper flag is set before findKeeper and chooseKeeper run,
    							 // and it is passed to chooseKeeper.
    							 ivWkChange.setImageResource(R.drawable.filled_circle);
                                 keeper = true;
                                 findKeeper();
                                 chooseKeeper(keeper);
                                 // dlogSpecialCase is dismissed only after the choice is made. It
                                 // must already be showing when this listener runs.
                                 dlogSpecialCase.dismiss();
    						}
    					});
    					AlertDialog alertWKChange = builderWKChange.create();
    					alertWKChange.show();
                    break;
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
                                 // Passing false to choosePlayers selects a bowler change here.
                                 choosePlayers(false);
                                 dlogSpecialCase.dismiss();
     						}
     					});
     					AlertDialog alertBowlerChange = builderBowlerChange.create();
     					alertBowlerChange.show();
                    break;
                case R.id.linlayBatsmanHurt: 
             	   // The indicator is filled before the user confirms, and Cancel clears it again.
             	   ivBatsmanHurt.setImageResource(R.drawable.filled_circle);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
				.setIcon(R.drawable.scorepadlogo)
				.setCancelable(false);
				// A message is set only for inning 1 or 2. Any other inningId shows the dialog
				// with no text.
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
							// The match status is committed as "Finished" before the graph is
							// drawn and the inning changes, so the stored status is already
							// updated while those steps run.
							SharedPreferences sp = getActivity().getSharedPreferences("Match",FragmentActivity.MODE_PRIVATE);
							SharedPreferences.Editor sEditor=sp.edit();
							sEditor.putString("Status","Finished");
						    sEditor.commit();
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
      							// The match is marked abandoned and stored before the inning
      							// change runs.
      							match.match_won="abandoned";
      	    					adapter.InsertMatchDetail(match);
      	    					// inningId is set to 5 before onInningChange runs, so that handler
      	    					// sees the abandoned state rather than an inning number.
      	    					inningId=5;
      	    					onInningChange();
      							dlogSpecialCase.dismiss();
      						}
      					});
      					AlertDialog alert = builder2.create();
      					alert.show();
                    break;
                case R.id.btnSwitchStriker: 
                        // The striker popup opens and the special-case dialog closes immediately
                        // afterwards.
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
        	Rect displayRectangle = new Rect();
			Window window = getActivity().getWindow();	
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        	final SQLAdapter adapter = new SQLAdapter(getActivity());
    	LayoutInflater li = getActivity().getLayoutInflater();
		View dialogLayout = li.inflate(R.layout.over_changed, null);
		LinearLayout linlay1stInningOver = (LinearLayout) dialogLayout.findViewById(R.id.linlay1stinningOverChange);
	    LinearLayout linlay2ndInningOver = (LinearLayout) dialogLayout.findViewById(R.id.linlay2ndinningOverChange);	   
	    // In inning 1 only the first-inning panel is visible, and in inning 2 only the second. For
	    // any other inningId both panels show.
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
	    // The dialog is at least a tenth of the visible frame high and the full frame wide. For
	    // example, a 1920-pixel-high frame gives a minimum height of 192.
	    dialogLayout.setMinimumHeight((int) (displayRectangle.height() * 0.1f));
	    dialogLayout.setMinimumWidth(displayRectangle.width());
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final AlertDialog dlogOverChange = builder.create();
		dlogOverChange.setView(dialogLayout);
		dlogOverChange.setCancelable(true);
    	dlogOverChange.show();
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
				final LinearLayout linOvrChng = (LinearLayout) dialogLayout.findViewById(R.id.linlayOverChange);
				// The first inning only asks for overs, so the score entry section is hidden.
				linOvrChng.setVisibility(View.GONE);
				final EditText edEnterOver = (EditText) dialogLayout.findViewById(R.id.edEnterOver);
 				final Button btnEnterOver = (Button) dialogLayout.findViewById(R.id.btnEnterOverScore);
 				final Button btnCancelOverScore = (Button) dialogLayout.findViewById(R.id.btnCancelOverScore);				
				btnEnterOver.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A blank field is rejected before any parsing takes place.
						if(edEnterOver.getText().toString().trim().length()==0)
						{
							Toast.makeText(getActivity(), "Over field cannt be left blank", Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(match.match_no_over)>Integer.parseInt(edEnterOver.getText().toString())&& Float.parseFloat(tvOvers.getText().toString().replace(" Overs", ""))<Integer.parseInt(edEnterOver.getText().toString()))
						{
							String newOver=edEnterOver.getText().toString().trim();
							  match.match_no_over=newOver;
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
				// The over-change menu closes once the first-inning entry dialog is open, leaving
				// only that dialog on screen.
				dlogOverChange.dismiss();

			}
		});
		// This saves the match as it stands when the dialog opens. Overs entered later in the
		// sub-dialogs are only written to match.match_no_over.
		adapter.InsertMatchDetail(match);
		linlay2ndInningOver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Rect displayRectangle = new Rect();
				Window window = getActivity().getWindow();	
				window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		    	LayoutInflater li = getActivity().getLayoutInflater();
				View dialogLayout = li.inflate(R.layout.newover_score, null);	
				LinearLayout linlayOverScore=(LinearLayout) dialogLayout.findViewById(R.id.linlayOverChange);
				// The second inning needs both new overs and a new score, so the score section is
				// shown.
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
						if(edEnterOver.getText().toString().trim().length()==0||edEnterScore.getText().toString().trim().length()==0)
						{
							Toast.makeText(getActivity(), "Over & score field cannt be left blank", Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(match.match_no_over)>=Integer.parseInt(edEnterOver.getText().toString())&& Float.parseFloat(tvOvers.getText().toString().replace(" Overs", ""))<Integer.parseInt(edEnterOver.getText().toString()) && (Integer.parseInt(edEnterScore.getText().toString().trim())> new SQLAdapter(getActivity()).getTotalRuns(match._match_id,"2")))
						{
							String newOver=edEnterOver.getText().toString().trim();
							match.match_no_over=newOver;
							String newScore  = edEnterScore.getText().toString().trim();
							adapter.insertDlDetail(match,newScore);
							 
							 // The target is read back from what the adapter stored, not taken
							 // from the typed value, so tvTarget shows the saved score.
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
				// The over-change menu closes once the second-inning entry dialog is open.
				dlogOverChange.dismiss();
			}
		});	
		// This saves the match again and closes the special-case dialog as soon as the over dialog
		// is shown, before any choice is made.
		adapter.InsertMatchDetail(match);
		dlogSpecialCase.dismiss();
        	}
    };

}
