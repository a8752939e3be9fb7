/*
 * Lets the user pick which team won the toss and whether it bats or bowls, then records that
 * choice and opens the scoring screen. onActivityCreated labels and tags the two team buttons from
 * the stored match and sends every button to one shared click listener. The listener keeps the
 * choice in tossWinner, tossLooser, batting and flag, and only the start button checks them. After
 * its Yes/No confirmation, getDialogResult passes the winner and the batting-first team to
 * MyApplication and swaps in ScoreActivity.
 */
package com.lormelia.zaldatix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class TossActivity extends Fragment implements UserNotification.IuserDialog {

	MyApplication app;
	Button btnTeamA,btnTeamB,btnBatting,btnBowling,btnCancel,btnStartMatch;
	/**
	 * Team ids copied from the button tags; both stay null until a team button is clicked.
	 */
	private String tossWinner, tossLooser;
	/**
	 * Whether the toss winner chose to bat; it only counts once flag is non-zero.
	 */
	private boolean  batting = false;
	/**
	 * 0 until batting or bowling is chosen, then 1 for batting or 2 for bowling; the start button
	 * refuses to go on while it is 0.
	 */
	int flag=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_toss, container, false);
		
		return view;
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (MyApplication) getActivity().getApplicationContext();
		
		btnTeamA  = (Button) getActivity().findViewById(R.id.ButtonTossTeamA);
		btnTeamB  = (Button) getActivity().findViewById(R.id.ButtonTossTeamB);
		btnBatting =(Button) getActivity().findViewById(R.id.ButtonTossBatting);
		btnBowling = (Button) getActivity().findViewById(R.id.ButtonTossBowling);
		btnCancel = (Button) getActivity().findViewById(R.id.ButtonCanccelToss);
		btnStartMatch = (Button) getActivity().findViewById(R.id.buttonStartMatch);
		
		// Every choice button starts grey; the click handlers turn the chosen one red and reset
		// its partner.
		btnTeamA.setBackgroundColor(getResources().getColor(R.color.gray0));
		btnTeamB.setBackgroundColor(getResources().getColor(R.color.gray0));
		btnBatting.setBackgroundColor(getResources().getColor(R.color.gray0));
		btnBowling.setBackgroundColor(getResources().getColor(R.color.gray0));
		btnCancel.setBackgroundColor(getResources().getColor(R.color.orange));
		
		btnTeamA.setOnClickListener(clickListener);
		btnTeamB.setOnClickListener(clickListener);
 		btnBatting.setOnClickListener(clickListener);
 		btnBowling.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		btnStartMatch.setOnClickListener(clickListener);
		
		Match mMatch = app.getMatchDetail();

		// The button tags hold the team ids, and the toss handlers read them back. Without a match
		// the tags stay unset, so a team click leaves the toss undecided.
		if(mMatch!=null){
			btnTeamA.setText(mMatch.match_team_a);
			btnTeamA.setTag(mMatch.first_team_id);
			btnTeamB.setText(mMatch.match_team_b);
			btnTeamB.setTag(mMatch.second_team_id);
		}
	}
	 
	final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.ButtonTossTeamA: 	
			// Highlight Team A, reset Team B
				btnTeamA.setTextColor(getResources().getColor(R.color.white));
				btnTeamA.setBackgroundColor(getResources().getColor(R.color.red));
	    		btnTeamB.setBackgroundColor(getResources().getColor(R.color.gray0));
	    		btnTeamB.setTextColor(getResources().getColor(R.color.black));
	    		
	        	// Picking a team sets both winner and loser at once from the tags, so switching
	        	// teams swaps them.
	        	tossWinner = (String) btnTeamA.getTag();
	        	tossLooser = (String) btnTeamB.getTag();
	        	break;
			case R.id.ButtonTossTeamB:
				// Highlight Team B, reset Team A
				btnTeamA.setTextColor(getResources().getColor(R.color.black));
				btnTeamA.setBackgroundColor(getResources().getColor(R.color.gray0));
	    		btnTeamB.setBackgroundColor(getResources().getColor(R.color.red));
	    		btnTeamB.setTextColor(getResources().getColor(R.color.white));
	    		tossWinner = (String) btnTeamB.getTag();
	    		tossLooser = (String) btnTeamA.getTag();
	    		break;
			case R.id.ButtonTossBatting: 
	    		// Highlight Batting, reset Bowling
	    		btnBatting.setBackgroundColor(getResources().getColor(R.color.red));
	    		btnBatting.setTextColor(getResources().getColor(R.color.white));
	    		btnBowling.setBackgroundColor(getResources().getColor(R.color.gray0));
	    		btnBowling.setTextColor(getResources().getColor(R.color.black));
	    		batting = true;
	    		flag=1;
	    		break;
			case R.id.ButtonTossBowling:
				// Highlight Bowling, reset Batting
				btnBatting.setTextColor(getResources().getColor(R.color.black));
	    		btnBatting.setBackgroundColor(getResources().getColor(R.color.gray0));
	    		btnBowling.setBackgroundColor(getResources().getColor(R.color.red));
	    		btnBowling.setTextColor(getResources().getColor(R.color.white));
	    		batting = false;
	    		flag=2;
	    		break;
			// Pops the top back-stack entry, then replaces the description container with
			// CarouselMain and adds that change to the back stack.
			case R.id.ButtonCanccelToss: FragmentManager fmgr = getFragmentManager();
	    		fmgr.popBackStackImmediate();
	    		Fragment fghome = new CarouselMain();
	    		FragmentTransaction tr = fmgr.beginTransaction();
	    		tr.replace(R.id.description, fghome, "C");
	    		tr.addToBackStack(null);
	    		tr.commit();
			    break;
			case R.id.buttonStartMatch:
				
				UserNotification notify = new UserNotification(getActivity());
				
				// Checks run in order and stop at the first failure: a team and a batting or
				// bowling choice must be picked, and both teams must have details stored in the
				// application.
				if(tossWinner==null || tossLooser==null)
				{
					notify.showToast("Enter Toss Details :"); 
					break;
				}
				if(flag==0)
				{
					notify.showToast("Enter Toss Details :"); 
					break;
				}
				if(app.getTeam("A")==null || app.getTeam("B")==null)
					{
					notify.showToast("Team A and/or Team B detail is empty!");
					break;
				}
				notify.setDialog(TossActivity.this);
				// Code 2 shows a Yes/No dialog; Yes reports 1 to getDialogResult, and No reports
				// 2, which is ignored.
				notify.showDialog("Please Confirm start match?", 2);
				break;
			}
		 
	 	} 
	};
	
	/**
	 * Same pop-then-replace sequence as cancel, but opens ScoreActivity.
	 */
	private void  showScoreActivity()
	{  
 		FragmentManager fmgr = getFragmentManager();
		fmgr.popBackStackImmediate();
		Fragment fscore = new ScoreActivity();
		FragmentTransaction ftran = fmgr.beginTransaction();
		ftran.replace(R.id.description, fscore, "C");
		ftran.addToBackStack(null);
		ftran.commit();
	 
	}
	@Override
	public void getDialogResult(int result) {
		switch(result){
		
		case 1:
			// The batting-first team is the winner when batting was chosen, else the loser;
			// picking team B and then bowling stores team A's id as batting first.
			String batFirst = batting?tossWinner:tossLooser;
			app.updateTossDetail(tossWinner,batFirst);
	 		showScoreActivity();
			break;
			
		}
	}
	
}
