package com.lormelia.zaldatix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Locale;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {

	private Match match;
	private boolean keeper=false;
	private int selectCount=0;
	private int totalRuns;
	private int targetScore=0;
	private int inningId;

	Button submitPlayerKeeper,submitPlayer;
	private Player keeperPlayer,oldKeeper;
	private boolean flagKeeperMessage=false;



	class PlayerData {
		boolean checked;
		String playerName;
		String idNum;
	}
	ArrayList<PlayerData> player;
	private ArrayList <Player>teamBatting;
	private ArrayList <Player>teamBowling;


	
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
		// The team label comes from teamBatting's first player, so teamBatting must hold at least
		// one player. The name chosen is always the team that is not batting.
		if (!teamBatting.get(0).playerTeamID.equals(match.first_team_id)) {
			teamName = match.match_team_a;
		} else {
			teamName = match.match_team_b;
		}
		
		tv.setText("Select Keeper to Change("+teamName+")");

		// Rows named "SUB" in any case are left out. The rows carry only a name, and checked
		// starts out false.
		for (int i = 0; i < teamBowling.size(); i++) {
			PlayerData pd=new PlayerData();
			if (!teamBowling.get(i).playerName.toUpperCase().equals("SUB")) {
			pd.playerName=teamBowling.get(i).playerName;
			player.add(pd);			
			}

		}
		
		final ListView lv = (ListView) v.findViewById(R.id.listView1);		
		submitPlayerKeeper=(Button) v.findViewById(R.id.submit);
		final PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), 0);
		lv.setAdapter(playerAdapter);
		final AlertDialog alert = builder.setView(v).create();
		alert.show();

		// This branch runs once, right after the dialog is shown, and only if selectCount is
		// already 1. The click handler is attached further down, so performClick here reaches
		// whatever listener the button had before.
		if (selectCount==1) {
			submitPlayerKeeper.performClick();
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.scorepadlogo).setCancelable(false)
					.setMessage("Confirm Selection :");

			builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling the confirmation drops the count back, so the next submit with
					// one row checked is not treated as already confirmed.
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
				// Submit acts only when exactly one row is checked; with any other count, a tap
				// leaves the dialog open.
				if (selectCount==1) {
					oldKeeper=keeperPlayer;
					flagKeeperMessage=false;
					alert.dismiss();
	
					for (int i = 0; i < playerAdapter.objects.size(); i++) {						
						if (playerAdapter.getItem(i).checked) {								
								// Only a keeper whose type is not a captain type gets the
								// WK/BATSMAN or WK/CAP handling; a captain type loses both marks
								// and keeps only "*".
								if ( (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("BATSMAN/CAP")) && (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("BOWLER/CAP")) && (!keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("ALLROUNDER/CAP"))) {
									if (keeperPlayer.playerType.toUpperCase(Locale.ENGLISH).equals("WK/BATSMAN")) {
										// Both marks are stripped before one is appended again, so
										// the name never carries a doubled "*" or "†".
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
								// The index i counts rows in the adapter, but it is used to read
								// teamBowling. The two line up only while no bowler named "SUB"
								// was skipped when the list was built.
								keeperPlayer=teamBowling.get(i);
								// The new keeper gets "†" appended without stripping first, so a
								// name that already ends in "†" gets a second one.
								keeperPlayer.playerName=keeperPlayer.playerName+"†";
								SQLAdapter adapter=new	SQLAdapter(getActivity());
								adapter.updateKeeper(keeperPlayer);
								// The old keeper's "†" is removed and saved as well. This can act
								// on the same Player object that was just re-marked above.
								if (oldKeeper!=null) {
									oldKeeper.playerName=oldKeeper.playerName.replace("†", "");
									adapter.updateKeeper(oldKeeper);
								}
								break;
						}
					}
					selectCount=0;
					lv.setAdapter(null);
					// selectCount is reset after a keeper change, so later dialogs start with no
					// selection.
					ScoreActivity.this.keeper=false;
				}
			}
		});

	}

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
			// teamName is worked out here but never shown, since the title text is fixed.
			if (!teamBatting.get(0).playerTeamID.equals(match.first_team_id)) {
				teamName = match.match_team_a;
			} else {
				teamName = match.match_team_b;
			}
			
			tv.setText("Select Man of the match");

			// Bowling players are listed first, then batting players, and "SUB" entries are left
			// out of both.
			for (int i = 0; i < teamBowling.size(); i++) {
				PlayerData pd=new PlayerData();
				if (!teamBowling.get(i).playerName.toUpperCase().equals("SUB")) {
				pd.playerName=teamBowling.get(i).playerName;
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
								match.match_mom=playerAdapter.getItem(i).playerName;
								break;
							}
						}
						selectCount=0;
						lv.setAdapter(null);
					}
				}
			});
			// The match detail is stored as soon as the dialog opens, before any pick is made. A
			// man of the match chosen later is not saved by this call.
			final SQLAdapter adpter=new SQLAdapter(getActivity());
			adpter.InsertMatchDetail(match);
		}

	}
	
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
		// The adapter is given the dialog, so picking a row can close it, because the submit
		// button is hidden.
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
	 * Returns a new list holding the same Player objects. If players is null, the exception makes
	 * it return null.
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
	

}
