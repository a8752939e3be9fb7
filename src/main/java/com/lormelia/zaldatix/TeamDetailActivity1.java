/*
 * Shows an editable twelve-row grid of one team's players and saves it as a list of Player
 * objects. onActivityCreated fills gridData from Application_class.teamA, from the team stored
 * through SQLAdapter, or from placeholder rows, then binds that list to the grid through
 * MyAdapter. Each row's focus listeners copy typed names, numbers and spinner types back into
 * gridData when a field loses focus, so the save button only sees edits whose field has already
 * lost focus. The button builds listPlayers from gridData and checks the captain and keeper
 * counts. A confirmation routed through UserNotification then calls getDialogResult, which stores
 * listPlayers through MyApplication.
 */
package com.lormelia.zaldatix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TeamDetailActivity1 extends Fragment implements UserNotification.IuserDialog{
	/**
	 * Backing list shared by the adapter and the save handler; the focus listeners write edits
	 * into it by row position, so its order must match the grid rows.
	 */
	List<GridData> gridData;
	/**
	 * Static, so its 0/1 state outlives this fragment, and a new instance continues the
	 * alternation an earlier one started.
	 */
	static int flagPlayer;
	MyAdapter adapter;
	MyApplication app;
	Button buttonUpdateDetails;
	/**
	 * Suggestions for every row's name field; stays an empty list when SQLAdapter returns no
	 * players.
	 */
	ArrayList<String> autoText = new ArrayList<String>();
    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.activity_team_detail, container, false);
		return view;		
	}
    
    /**
     * Filled by the update button's click handler and read later by getDialogResult, so the list
     * stored is the one built by the most recent click.
     */
    ArrayList<Player> listPlayers;
     
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	buttonUpdateDetails = (Button) getActivity().findViewById(R.id.buttonUpdateDetails);
    	final GridView gridTeamDetail = (GridView) getActivity().findViewById(R.id.gridViewTeamDetail);
    	
    	TextView title = (TextView) getActivity().findViewById(R.id.textViewTeamTitle);
    	gridData = new ArrayList<GridData>();
    	app = (MyApplication) getActivity().getApplicationContext();
    	Match match = app.getMatchDetail();
    	SQLAdapter sqAdap = new SQLAdapter(getActivity());
    	if(sqAdap.getAllPlayers()!= null)
    	autoText = sqAdap.getAllPlayers();
    	ArrayList<Player> teamPlayer = new ArrayList<Player>();
    	 
    	// With a stored match and addMode off, rows come from teamA if set, else from the saved
    	// team, else from placeholders; otherwise they are read straight from teamA. Every source
    	// is indexed 0 to 11, so it must hold at least twelve entries.
    	if(match!=null && !app.addMode)
    	{
    		String mTeam = app.getCurrentTeam();
    	 
    		title.setText("Team Detail : " + app.getTeamName(mTeam));
    	
 	   ArrayList<Arraylist_club> team = new ArrayList<Arraylist_club>();
    	 team.clear();
    	 team = Application_class.teamA;
     	
      	if(team!=null){  
	    			for(int i=0;i<12;i++)
	    			{
	    				GridData data = new GridData();
	    				data.idNum=team.get(i).getClub_name();
	    				data.playerNumber = team.get(i).getClub_player_number();
	    				data.playerName=team.get(i).getClub_player_name();
		    			data.playerType=team.get(i).getClub_player_type();
	    				gridData.add(data);
	    			}
	    		}
     	
    		else
    		{
    			// Looked up by the team name resolved from the current team code, the same name
    			// shown in the title.
    			teamPlayer = sqAdap.getExistingTeam(app.getTeamName(mTeam));
    			
    			if(teamPlayer != null)
    			{
    				for(int i=0;i<12;i++)
	    			{ 
	    				GridData data = new GridData();
	    				data.idNum = teamPlayer.get(i)._playerID;
	    				data.playerNumber = teamPlayer.get(i).playerNo;
	    				data.playerName = teamPlayer.get(i).playerName;
	    				data.playerType = teamPlayer.get(i).playerType;
	    				gridData.add(data); 
	    			}
    			}
    			else
    			{
	    			// Placeholder rows when nothing is stored: for team code "A", row 0 gets
	    			// number "1" and name "Player - A:0", and row 11 is named "Sub". playerType
	    			// stays null, so saving falls back to the first entry of R.array.playerType.
	    			for(int i=0;i<12;i++)
	    			{
	    				GridData data = new GridData();
	    				data.playerNumber =String.valueOf(i+1);
	    				data.playerName = "Player - " + mTeam +":"+ i;
	    				if(i==11)
	    					data.playerName = "Sub";
	    				gridData.add(data);
	    			}
    			}
    		}
    		buttonUpdateDetails.setEnabled(true);
    		gridTeamDetail.setEnabled(true);
    	}
    	else
	    {
	    	for(int i=0;i<12;i++) 
			{
				GridData data = new GridData();
				data.playerNumber = Application_class.teamA.get(i).getClub_player_number();
				data.playerName = Application_class.teamA.get(i).getClub_player_name();	
				data.playerType = Application_class.teamA.get(i).getClub_player_type();
				data.idNum = Application_class.teamA.get(i).getClub_name();
				
				gridData.add(data);
			}
	    }
    	listPlayers = new ArrayList<Player>();
    	// The adapter holds the same gridData reference, so it redraws whatever the focus
    	// listeners have written into gridData.
    	adapter = new MyAdapter(getActivity().getApplicationContext(),0, gridData);
    	gridTeamDetail.setAdapter(adapter);
    	
    	gridTeamDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) { 		 
 
			}
 
			@Override
			public void onScrollStateChanged(AbsListView v, int scrollState) { 
				// Moving focus off the row editors to the grid fires their focus listeners, so typed
				// text is copied into gridData before rows are recycled, and no save starts.
				v.requestFocus();
			}
		});
    	
    	 buttonUpdateDetails.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listPlayers.clear();
					// Suffix markers added to names: "*" for the captain and "†" for the keeper.
					String captain = "*";
					String wk = "†";
					
					int countWK=0, countCaptain=0;
					try
					{
						
	    			for(int i = 0; i < gridData.size(); i++)
	    			{
	    				Player player = new Player();
	    				player.playerName = gridData.get(i).playerName;
	    				player.playerType = gridData.get(i).playerType;
	    				player.playerNo = gridData.get(i).playerNumber;
	    				// Every player gets the team id resolved from the current team code, and
	    				// an empty id stops the save just like an empty name.
	    				player.playerTeamID =  app.getTeamId(app.getCurrentTeam());
	    				
	    				// Rows never given a type, such as placeholder rows, take the first entry
	    				// of R.array.playerType.
	    				if(player.playerType==null)
	    					player.playerType = getResources().getStringArray(R.array.playerType)[0];

	    				// The first invalid row stops the whole save with a toast and leaves
	    				// listPlayers partly filled. A null name throws here instead and reaches
	    				// the catch, which shows the same message.
	    				if(player.playerName.isEmpty() || player.playerTeamID.isEmpty())
	    				{
	    					new UserNotification(getActivity()).showToast("Please fill all required fields");
	    					return;
	    				}
	    				// Types are compared in upper case with a fixed English locale, so the
	    				// casing of the stored value does not matter and the device language
	    				// cannot change the mapping. "WK/CAP" counts toward both totals.
	    				if(player.playerType.toUpperCase(Locale.ENGLISH).equals("WK/BATSMAN")||
		    					player.playerType.toUpperCase(Locale.ENGLISH).equals("WK/CAP"))
		    					countWK++;
	    				if(player.playerType.toUpperCase(Locale.ENGLISH).equals("BATSMAN/CAP")||
	    					player.playerType.toUpperCase(Locale.ENGLISH).equals("BOWLER/CAP")||
	    					player.playerType.toUpperCase(Locale.ENGLISH).equals("ALLROUNDER/CAP")||
	    					player.playerType.toUpperCase(Locale.ENGLISH).equals("WK/CAP"))
	    					countCaptain++;	    				
	    				
	    				// Old markers are stripped before the new one is added, so saving twice
	    				// never doubles them. For example, "abc*" in a "WK/CAP" row becomes
	    				// "abc*†", and in a row of a plain type it becomes "abc".
	    				if(player.playerType.toUpperCase(Locale.ENGLISH).equals("BATSMAN/CAP")||
	    					player.playerType.toUpperCase(Locale.ENGLISH).equals("BOWLER/CAP")||
	    					player.playerType.toUpperCase(Locale.ENGLISH).equals("ALLROUNDER/CAP"))
	    					{
	    					player.playerName = player.playerName.replace("*","");
	    					player.playerName = player.playerName.replace("†","");
	    					player.playerName = player.playerName + captain;
	    					
	    					}
	    				else if(player.playerType.toUpperCase(Locale.ENGLISH).equals("WK/BATSMAN"))
	    				{
	    					player.playerName = player.playerName.replace("*","");
	    					player.playerName = player.playerName.replace("†","");
	    					player.playerName = player.playerName + wk;
	    					
	    				}
	    				else if(player.playerType.toUpperCase(Locale.ENGLISH).equals("WK/CAP"))
	    				{
	    					player.playerName = player.playerName.replace("*","");
	    					player.playerName = player.playerName.replace("†","");
	    					player.playerName = player.playerName + captain +wk;
	    					
	    				}
	    				else
	    				{
	    					player.playerName = player.playerName.replace("*","");
	    					player.playerName = player.playerName.replace("†","");
	    				}
	    				listPlayers.add(player);
	    			}
	    			
	    			// A "Sub" player is appended only when the grid lacks its twelfth, Sub, row.
	    			Player Sub = new Player();
	    			Sub.playerName = "Sub";
	    			Sub.playerTeamID =  app.getTeamId(app.getCurrentTeam());
	    			Sub.playerType = getResources().getStringArray(R.array.playerType)[0];
	    			if(listPlayers.size() < 12)
	    				listPlayers.add(Sub);
					}
					catch(Exception e)
					{  
						e.printStackTrace();
						new UserNotification(getActivity()).showToast("Please fill all required fields");
						return;
					}
					// Exactly one captain and one keeper are needed. A single "WK/CAP" row with no
					// other captain or keeper types gives counts of 1 and 1 and passes.
					if((countCaptain==1)&&(countWK==1))
					{
						// Code 0 shows no dialog: UserNotification reports YES straight back, so
						// getDialogResult(1) runs and the save happens at once.
						UserNotification notify = new UserNotification(getActivity());
						notify.setDialog(TeamDetailActivity1.this);
						notify.showDialog("Confirm Save ?", 0); 
						 note1=1;
	    		}
	    			else
	    				new UserNotification(getActivity()).showToast("Captain and Keeper should be unique");
				}
			});
    	 buttonUpdateDetails.requestFocus();
   

    // Runs after the enabling above and overrides it. For any stored match whose match_bat_first
    // is not "NR", the button is greyed, loses its listener and is disabled, so the team cannot be
    // saved from here.
    if(match != null && !match.match_bat_first.equals("NR")) {
			buttonUpdateDetails.setBackgroundColor(getResources().getColor(R.color.gray0));
			buttonUpdateDetails.setTextColor(getResources().getColor(R.color.black));
			buttonUpdateDetails.setOnClickListener (null);
			buttonUpdateDetails.setEnabled(false);
    	}
    }

    static int note1=0; 
    
	@Override
	public void getDialogResult(final int result) {
		UserNotification notify = new UserNotification(getActivity());
		switch(result)
		{
		// flagPlayer alternates between the "added" (5) and "updated" (6) notifications
		case 1:
			// A failed insert leaves flagPlayer unchanged, so the next successful save still shows
			// the notification that was due.
			if(flagPlayer==0)
			{
				if(app.InsertTeamDetail(listPlayers))
				{
			    	// The follow-up goes to CarouselMain.carMain, and codes 5 and 6 are passed
			    	// straight back to it without a dialog.
			    	notify.setDialog(CarouselMain.carMain);
		    		notify.showDialog("", 5);
			    	flagPlayer = 1;
				}
		    	else
		    		notify.showToast("Insertion Faild: Error during saving data");
			
			}
			else if(flagPlayer==1)
			{
				if(app.InsertTeamDetail(listPlayers))
			    {	    	
			    	notify.setDialog(CarouselMain.carMain);
		    		notify.showDialog("", 6);
			    	flagPlayer = 0;
			    }else
			    	notify.showToast("Insertion Faild: Error during saving data");
			}
	    	    	
	    break;
		}
	}
	
	/**
	 * Binds each GridData entry to a team_item row; objects is the same list as gridData.
	 */
	class MyAdapter extends ArrayAdapter<GridData> {
		Context context;
		List<GridData> objects;

		public MyAdapter(final Context context, final int resource, final List<GridData> objects) {
			super(context, resource, objects);

			this.context = context;
			this.objects = objects;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their Holder in the view tag, so the row's views are looked up
			// only when it is first inflated.
			View dataRow = convertView;
			Holder holder = null;

			if (dataRow == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dataRow = inflater.inflate(R.layout.team_item, parent, false);

				holder = new Holder(dataRow);

				dataRow.setTag(holder);
			} else {
				holder = (Holder) dataRow.getTag();
			}

			holder.txtPlayerNo.setText(objects.get(position).playerNumber);
			holder.editName.setText(objects.get(position).playerName);
			
			// The spinner position is the index of the stored type in R.array.playerType; indexOf
			// returns -1 when the type is null or not in the array.
			ArrayList<String> pos=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.playerType)));  
			
			int k=0;
			k=pos.indexOf(objects.get(position).playerType);
			
			if(position>10){ // the last row (Sub) has no player type
				holder.spinnerPlayerType.setVisibility(View.GONE);
			}
			else
			   {
				holder.spinnerPlayerType.setVisibility(View.VISIBLE);
				holder.spinnerPlayerType.setSelection(k);
			}
			
			// Listeners are replaced on every bind, so a recycled row writes into the gridData
			// entry at its current position, not the one it was first built for.
			holder.editName.setOnFocusChangeListener(new UpdateAdapter(position,false));
			
			holder.txtPlayerNo.setOnFocusChangeListener(new UpdateAdapter(position,false));
			
			holder.spinnerPlayerType.setFocusable(true);
			holder.spinnerPlayerType.setFocusableInTouchMode (true);
			holder.spinnerPlayerType.setOnFocusChangeListener(new UpdateAdapter(position,true));
			
			// A new suggestion adapter over autoText is set on every bind.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), 
	                  android.R.layout.simple_dropdown_item_1line, autoText);
		holder.editName.setAdapter(adapter);
			
			return dataRow;
		}

		/**
		 * One listener per field: select is true for the spinner and false for the two text
		 * fields, and position picks the gridData entry to update.
		 */
		class UpdateAdapter implements View.OnFocusChangeListener {

			int position;
			boolean select;
			
			UpdateAdapter(int i,boolean s) {
				position = i;
				select=s;
			
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(select && hasFocus)
				{
					// open the spinner's dropdown when it gains focus
					v.performClick();
					
				}
				else if(select && !hasFocus)
				{
					// Storing the spinner value on focus loss, then clicking the button if focus
					// moved to it, lets a single tap both keep the last edit and start the save.
					// The click handler then reads the updated gridData.
					gridData.get(position).playerType =((Spinner)v).getSelectedItem().toString();
					if (buttonUpdateDetails.hasFocus()) {
						buttonUpdateDetails.performClick();
					}
				}
				else if(!select && !hasFocus)
				{
					if(v.getId()==R.id.editTextPlayerName){
						gridData.get(position).playerName = ((EditText)v).getText().toString();
					}
					else
					{
						// Any text field other than the name field is taken to be the player
						// number field, the only other field given this listener.
						gridData.get(position).playerNumber = ((EditText)v).getText().toString();
					}
					// if focus moved to the update button, trigger its click
					if (buttonUpdateDetails.hasFocus()) {
						buttonUpdateDetails.performClick();
					}
				}
			}
		}
	}

	/**
	 * Caches the three editors of one row so getView can reuse them through the view tag.
	 */
	private class Holder {
		EditText txtPlayerNo;
		AutoCompleteTextView editName; 
		Spinner spinnerPlayerType;

		public Holder(final View row) {
			txtPlayerNo = (EditText) row
					.findViewById(R.id.textViewPlayerId);
			editName = (AutoCompleteTextView ) row.findViewById(R.id.editTextPlayerName);
			spinnerPlayerType = (Spinner) row.findViewById(R.id.spinnerPlayerType);

		}
	}
	
	 /**
	  * Mutable row state, changed in place by the focus listeners and read back when saving.
	  */
	 class GridData{
		String idNum;
		String playerName; 
		String playerType;
		String playerNumber;
	}
}
