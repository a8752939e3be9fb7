package com.lormelia.zaldatix;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreActivity extends Fragment implements
		  UserNotification.IuserDialog {

	private Button btnRun1, btnRun2, btnRun3, btnRun4, btnRun5, btnRun6,
	btnNoRun;
	private Button btnWB, btnNB, btnLB, btnBy, btnOut, btnOverThrow;

	private boolean flagDisableRuns = true;
	private boolean flagBy = false, flagLb = false, flagUndo = false;
	private boolean disableRun1 = false, disableRun2 = false,
			disableRun3=false, disableRun4=false, disableRun5=false, disableRun6=false,
			disableRunNoRun = false;
	private String wicketType="";
	private int targetScore=0;
	private int totalBalls, totalRuns, totalOut;

	private Player firstBatPlayer;
	private int inningId;
	private Player seconBatPlayer;
	private Player nextPlayer,fielderPlayer1,fielderPlayer2;
	private Match match;
	private ArrayList<Player> teamBatting,teamBowling,notOutPlayers;
	private TempScore tempScore ;
	private Player bowlerPlayer;
	private TextView tvOvers,tvScore;
	private ImageView btnUndo,btnWheel;
	private boolean flagNoBall=false,flagWideBall=false;
	private int overThrowRuns;// runs added by an overthrow
	private int ColorBlue ,ColorGray;
	private char striker;
	LinearLayout linOverHistory;
	private XYChartBuilder chartBuilder;
	enum BALL_EXTRA_WBNO{
		WB,NB
	}

	/**
	 * Builds a full-screen dialog for confirming a dismissal of the type in wicketType. Before it
	 * is called, wicketType, striker, both batsmen, the bowler and the team lists must be set,
	 * because they are read without null checks.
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

		popupWindow.setOutsideTouchable(false);
		// A background drawable is set so the popup can take focus and handle touches. A 1x1
		// transparent bitmap is enough for this.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(),Bitmap.createBitmap(1, 1, Config.ARGB_8888)));
		
		popupWindow.setFocusable(true);
		popupView.getBackground().setAlpha(175);

		// Tapping the dimmed backdrop cancels the dismissal. It clears the pending wicket data and
		// re-enables the scoring buttons, which is the same as the not-out button.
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
		
		if(wicketType.equalsIgnoreCase("B")){
			tvWicketType.setText("BOWLED");
		}else{
			tvWicketType.setText(wicketType);
		}	
		
		// striker '0' means the first batsman is on strike, so that batsman is offered as the
		// default one out.
		if(striker=='0'){
			btnfirstbatsman.setText(firstBatPlayer.playerName);
			btnfirstbatsman.setTag(firstBatPlayer);
		}else{
			btnfirstbatsman.setText(seconBatPlayer.playerName);
			btnfirstbatsman.setTag(seconBatPlayer);
		}		
		bowlerName.setText(bowlerPlayer.playerName);
		List<String> listItem2;
		// Run outs and retirements can apply to either batsman, so both are shown. These branches
		// then overwrite the striker-based labels with the fixed first and second order.
		if(wicketType.toUpperCase(Locale.ENGLISH).equals("Retired".toUpperCase(Locale.ENGLISH))||wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")){
			btnsecondbatsman.setVisibility(View.VISIBLE);				
			if(wicketType.toUpperCase(Locale.ENGLISH).equals("RUN OUT")){	
				// Each run-out confirmation toggles this flag instead of setting it. Opening the
				// popup twice returns it to its earlier value.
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
				
			}else if(wicketType.toUpperCase(Locale.ENGLISH).equals("STUMPED")){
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
			}
			
			btnfirstbatsman.setText(firstBatPlayer.playerName);
			btnfirstbatsman.setTag(firstBatPlayer);				
			btnsecondbatsman.setText(seconBatPlayer.playerName);
			btnsecondbatsman.setTag(seconBatPlayer);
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
		

		// Candidates for the next batsman are players not yet out, not currently batting, and not
		// named "Sub". notOutPlayers is kept index-aligned with pList so the spinner position maps
		// straight to a player.
		notOutPlayers =new ArrayList<Player>();
		ArrayList<String> pList=new ArrayList<String>();
		for (int i = 0; i < teamBatting.size(); i++) {
			if(!(teamBatting.get(i).out)&&!(teamBatting.get(i)._playerID.equals(firstBatPlayer._playerID))&&!(teamBatting.get(i)._playerID.equals(seconBatPlayer._playerID))&&!(teamBatting.get(i).playerName.toString().equals("Sub"))){
				notOutPlayers.add(teamBatting.get(i));
				pList.add(teamBatting.get(i).playerName); 	
			}			
		}
		
		// When no batsman remains, the next-player picker is hidden. nextPlayer then stays as it
		// was, since no selection event fires.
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

		btnfirstbatsman.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnsecondbatsman.setBackgroundColor(ColorGray);
				btnfirstbatsman.setBackgroundColor(ColorBlue);							
				tempScore.whoGotOut = firstBatPlayer._playerID;
			}
		});
		
		btnsecondbatsman.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnfirstbatsman.setBackgroundColor(ColorGray);
				btnsecondbatsman.setBackgroundColor(ColorBlue);		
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
		
		spthrownby.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				// A fresh Player is built that holds only the id and the name of the selected
				// fielder. The spinner position lines up with teamBowling because the list was
				// built in that order.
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
				
				// If neither batsman button was tapped, the player tagged on the first button is
				// taken as out, and that is the striker.
				if(tempScore.whoGotOut==null){
					tempScore.whoGotOut = ((Player)btnfirstbatsman.getTag())._playerID.toString();//by default first batsman selected;
				}
				
				// For anything other than a run out, runs on the dismissal ball are blocked. A
				// stumping still allows a wide, and field obstruction allows runs and extras
				// again.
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
				
				// A retirement records who left but does not count as a wicket.
				if(!wicketType.equalsIgnoreCase("RETIRED")){
					tempScore.isOut = true;
				}				
				btnOut.setBackgroundResource(R.drawable.shape_blue);
				popupWindow.dismiss();
			}
		});
	}
	
	private void resetExtraButtons(){
		btnWB.setBackgroundResource(R.drawable.shape_gray4);
		btnNB.setBackgroundResource(R.drawable.shape_gray3);
		btnBy.setBackgroundResource(R.drawable.shape_gray5);
		btnLB.setBackgroundResource(R.drawable.shape_gray6);
	}
	
	private void updateScreenScore(){
		
		// Marks the stored match as running each time the score refreshes. commit writes
		// synchronously.
		SharedPreferences.Editor editor = getActivity()
				.getSharedPreferences("Match",
						Context.MODE_PRIVATE)
				.edit();
		editor.putString("Status", "running");
		editor.commit();
		resetExtraButtons();
		resetRunsButtons();
		
		// Every per-ball flag and run-button lock is cleared here, so the next delivery starts
		// from a neutral state.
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
		
		// Overs and balls come from the legal-ball count: 14 balls gives 2 overs and 2 balls,
		// shown as "2.2 Overs". When balls is 0, the ball just bowled completed an over.
		int overs=totalBalls/6;
		int balls=totalBalls%6;
		int runs;
		// Runs for this delivery add one penalty run for a wide or a no ball on top of the batted
		// runs and any overthrow. For example, a no ball hit for 2 with 1 overthrow gives 2 + 1 +
		// 1 = 4.
		int b=tempScore.run+((tempScore.ballType_WN==BALL_EXTRA_WBNO.WB) ? 1 : 0);
		runs=b+((tempScore.ballType_WN==BALL_EXTRA_WBNO.NB) ? 1 : 0)+overThrowRuns;
			
		tvOvers.setText(overs+"."+balls+" Overs");
		tvScore.setText(totalRuns+"/"+totalOut);
		
		// The over index is counted from 1. With 7 balls, (7-1)/6+1 = 2, and the sixth ball still
		// maps to over 1. With totalBalls of 0 the result is also 1, because integer division
		// truncates toward zero.
		chartBuilder.drawGraph(((totalBalls-1)/6)+1,runs,tempScore.isOut,false);			
		// swap the striker on odd runs mid-over, or on even runs at the end of an over
		boolean evenRun = (tempScore.run+overThrowRuns) % 2 == 0;
		// On a legal ball, an odd run count swaps ends mid-over. At the end of an over the ends
		// change anyway, so an even count swaps and an odd count leaves the striker where the run
		// already put them.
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
		// In the second innings, a non-zero DL score from the database takes the place of the
		// target, and reaching it ends the chase. Without a DL score, the total has to exceed
		// targetScore.
		if(new SQLAdapter(getActivity()).getDlScore(match._match_id) !=0 && inningId==2 && totalRuns >= new SQLAdapter(getActivity()).getDlScore(match._match_id)){
		onInningChange();
		}else if(inningId==2 && totalRuns > targetScore && new SQLAdapter(getActivity()).getDlScore(match._match_id) ==0){
			onInningChange();
		}else{
		// The innings also ends when the over limit is reached or ten wickets are down. In that
		// case the over history is cleared and the graph is drawn with its final flag set, before
		// onInningChange runs.
		if(overs >= Integer.parseInt(match.match_no_over) || totalOut==10){
			LinearLayout linOverHistory = (LinearLayout)getActivity().findViewById(R.id.linOverHistory);
			linOverHistory.removeAllViews();	
			chartBuilder.drawGraph(overs+1,runs,tempScore.isOut,true);			
			onInningChange();			

		  }
		}
	}

}
