package com.lormelia.zaldatix;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {

	private Button btnRun1, btnRun2, 
					btnRun3, btnRun4, 
					btnRun6, btnRun5,
					btnOut;
	private Button btnLB, btnBy,
					btnNoRun,
					btnOverThrow,
					btnNB, btnWB;
	private boolean flagBy = false;
	private boolean flagLb = false;
	private boolean disableRun1 = false;
	private boolean disableRun2 = false;
	private boolean disableRun3 = false;
	private boolean disableRun4 = false;
	private boolean disableRun5 = false;
	private boolean disableRun6 = false;
	
	
	private boolean flagOut = false;
	private boolean flagOut6 = false; 
	private boolean disableRunNoRun = false;
		private boolean flagNoBall = false;
		private boolean flagWideBall = false;
		
		enum RUN_EXTRA_BY{LB, BY};	// default null
		enum BALL_EXTRA_WBNO {WB, NB};	// default null
		
		private int run_wagonwheel;
		
		private TempScore tempScore;
	
		/**
		 * listen to user click on any of ball extras - wb and nb.
		 */
		
		OnClickListener toggleExtraButton = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the pressed extra is kept: picking one clears any bye or leg-bye, and
				// pressing the same one again sets ballType_WN back to null.
				switch (v.getId()) {
				case R.id.btnNB:
					flagWideBall = false;
					if (!flagNoBall) {
						flagNoBall = true;
					}  else {
						flagNoBall = false;
					}
					tempScore.run_Extra_By = null;
					// Resetting the extra buttons first means only btnNB is repainted afterwards,
					// so the two extras never show as selected together.
					resetExtraButtons();
					// Pressing NB while WB is active switches the ball straight to NB rather than
					// clearing it.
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
					
				case R.id.btnOverthrow:
					// Overthrow is not toggled here; its state is chosen in the popup.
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
				
				// Both backgrounds go gray before the wide check, so a press during a wide leaves
				// both unselected.
				btnBy.setBackgroundResource(R.drawable.shape_gray4);
				btnLB.setBackgroundResource(R.drawable.shape_gray3);
				
				// Byes and leg-byes cannot be combined with a wide, so nothing is recorded while
				// WB is active.
				if (tempScore.ballType_WN == BALL_EXTRA_WBNO.WB)	return;
				
				switch (v.getId()) {
				case R.id.btnBy:
					
					// A second press on the same button sets run_Extra_By back to null; pressing
					// the other one switches to it.
					tempScore.run_Extra_By = tempScore.run_Extra_By == RUN_EXTRA_BY.BY ? null : RUN_EXTRA_BY.BY;
					btnBy.setBackgroundResource(tempScore.run_Extra_By != null ? R.drawable.shape_blue : R.drawable.shape_gray4);
					
					if (!flagBy) {
						flagBy = true;
					} else
						flagBy = false;
					
					// While a bye or leg-bye is selected, No Run is disabled because the runs must
					// come from a run button.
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

			@Override
			public void onClick(View v) {
				
				// All run buttons are reset first, so only the one pressed below ends up
				// highlighted.
				resetRunsButtons();
				
				switch (v.getId()) {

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
					
					// Tapping the selected value again clears it to 0, for example run 1 then 1
					// gives 0.
					tempScore.run = tempScore.run == 1? 0 : 1;
					
					btnRun1.setBackgroundResource(tempScore.run > 0 ? R.drawable.shape_blue : R.drawable.shape_gray1);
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

				case R.id.btn4:
					run_wagonwheel = 4;
					flagOut6 = false;
					// A 4 rules out a dismissal, so Out is disabled while 4 is selected and
					// enabled again when it is cleared.
					if (!flagOut) {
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
					
					// Unlike 1, 2, 3 and 5, a selected 4 disables Overthrow and a cleared one
					// enables it.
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
					run_wagonwheel = 6;
					
					flagOut = false;
					
					// A 6 disables Out in the same way as a 4.
					if (!flagOut6) {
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
					
					// As with 4, a selected 6 disables Overthrow.
					if(tempScore.run > 0)
						btnOverThrow.setEnabled(false);
					else
						btnOverThrow.setEnabled(true);
					break;

				case R.id.btnNoRun:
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
					
					// If a run is already chosen, the first No Run press only clears it and marks
					// the tag "1". It returns before the LB and BY buttons are changed.
					if (tempScore.run  > 0 ) {
						btnNoRun.setBackgroundResource(R.drawable.shape_blue);	
						tempScore.run = 0;
						btnNoRun.setTag("1");
						return;
					}
						
					// The tag records whether No Run is currently selected: "1" means selected,
					// and null or "" means not selected.
					String sFlag ="";
					if (btnNoRun.getTag()!=null && (btnNoRun.getTag().toString().length() != 0))
						sFlag = "1";
					
					// A tag that was already set means this press deselects No Run, so the button
					// goes back to its shape_norun look.
					btnNoRun.setBackgroundResource(sFlag.length() !=0 ? R.drawable.shape_norun : R.drawable.shape_blue);
					
					tempScore.run = 0;
					
					// The tag is flipped so the next press undoes this one.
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
		
}
