/*
 * Shows the scorecard of one innings of the current match and exports both innings to a PDF.
 * onActivityCreated binds the views and calls loadInning, which reads batting, bowling, extras,
 * fall-of-wicket and total figures from SQLAdapter into fields and list adapters; the two inning
 * buttons call loadInning again through onClick. Tapping the batting team label or a batting row
 * opens a popup where drawLines plots stored stroke coordinates on a ground image. The PDF button
 * goes through BuyFeature, whose ProceedToFeature callback runs generatepdf. generatepdf opens one
 * iText Document and, for each innings in turn, reloads that innings with onClick and then lets
 * writeToFile copy the loaded fields into the document, so the fields must hold that innings when
 * writeToFile runs.
 */
package com.lormelia.zaldatix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.zaldatix.bill.BuyFeature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener for the inning and PDF buttons, BuyFeature.IUpdateUI so that
 * BuyFeature can call back into ProceedToFeature, and UserNotification.IuserDialog with an empty
 * result handler.
 */
public class Inning_Summary extends Fragment implements UserNotification.IuserDialog,BuyFeature.IUpdateUI,View.OnClickListener {
    ListView lvBatting,lvBowling;
	TextView fallOfWicket,totalScore,teamA,teamB,didNotBat,tvTeamName,extrasruns;
	Button inning1,inning2,btnpdf;
	LinearLayout linfow;
	Match match;
	MyApplication app;
	/**
	 * Innings currently shown, 1 or 2. It is set by loadInning and read by the bowling adapter's
	 * extras lookup and by writeToFile to pick the title, the banner and the page break.
	 */
	int inningId=1;
	String batTeamId;//team id of batting team
	String bowlTeamId;//team id of bowling team
	/**
	 * Did-not-bat names, fall of wickets, overs played, the score line and the two player lists
	 * are filled by loadInning for the innings on screen and read back by writeToFile, so they
	 * describe the last loaded innings.
	 */
	String playersNotBat;
	String totalOverPlayed;
	String inningScore;
	ArrayList<Batting>batting;
	ArrayList<Bowling>bowling;
	String totalRuns;
	/**
	 * The document and writer are created in generatepdf, written to by writeToFile and closed in
	 * generatepdf's finally block; doc is null until the first export.
	 */
	Document doc = null;
	String strFallOfWickets;
	PdfWriter docWrite = null;
  	TextView totalOvers;
	/**
	 * Declared here and passed to WagonWheel in drawLines; showWagonWheelPopups shows a local
	 * window of the same name rather than this field.
	 */
	PopupWindow popupWindow;
    /**
     * Ground image inside the wagon wheel popup; each opening of the popup replaces it, and
     * drawLines draws on the current one.
     */
    ImageView wheelImage;
	@Override
	 public  View onCreateView(LayoutInflater inflater, ViewGroup container,
			    Bundle savedInstanceState) {
		// Only inflates the layout; the views are looked up later from the activity in
		// onActivityCreated, after this layout has been attached.
		View view=inflater.inflate(R.layout.inning_summary, container, false);
        return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		 super.onActivityCreated(savedInstanceState);
		 // The match to show comes from the application object; getAllMatches is called for its
		 // effect and its result is not kept.
		 app=(MyApplication)getActivity().getApplication();
		 match=app.getMatchDetail();
	     app.getAllMatches();
		 lvBatting=(ListView)getActivity().findViewById(R.id.lvBatting);
		 lvBowling=(ListView)getActivity().findViewById(R.id.lvBowling);
		 inning1=(Button)getActivity().findViewById(R.id.btnInning1);
		 inning2=(Button)getActivity().findViewById(R.id.btnInning2);
		 btnpdf=(Button)getActivity().findViewById(R.id.btnCreatePdf);
		 extrasruns=(TextView)getActivity().findViewById(R.id.extras);
		 // The PDF button starts red and turns gray in ProceedToFeature once the export is allowed
		 // to run.
		 btnpdf.setBackgroundColor(Color.RED);
		 // Listeners and the remaining views are only bound when a match exists; with no match the
		 // screen stays as inflated and no button responds.
		 if(match!=null){
		 inning1.setOnClickListener(this);
		 inning2.setOnClickListener(this);
		 
		 btnpdf.setOnClickListener(this);
		 didNotBat=(TextView)getActivity().findViewById(R.id.didNotBat);
		 fallOfWicket=(TextView) getActivity().findViewById(R.id.fallOfWicket);
		 totalScore=(TextView)getActivity().findViewById(R.id.totalScore);
		 teamA=(TextView)getActivity().findViewById(R.id.tvTeamA);
		 teamB=(TextView)getActivity().findViewById(R.id.tvTeamB);
		 tvTeamName=(TextView)getActivity().findViewById(R.id.tvTeamName);
		 // Tapping the batting team label opens the wagon wheel for the whole team, because an
		 // empty name makes drawLines load every stroke of the batting team.
		 teamA.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showWagonWheelPopups("");
			}});
	if(match!=null){
		 // Errors while loading the first innings are printed and swallowed, so the static labels
		 // below are still set.
		 try{
			 TextView tvMatchTitle=(TextView)getActivity().findViewById(R.id.tvScoreMatchTitle);
			 tvMatchTitle.setText(match.match_team_a+"  Vs  "+match.match_team_b);
			 loadInning(1);
		 }catch(Exception ex){
			ex.printStackTrace(); 
		 }
	}
	setText(R.id.tvfall,"FOW");
	setText(R.id.tvNotBat,"Did Not Bat");
	setText(R.id.tvExtra, "Extras:");
	 setText(R.id.textViewDate, match.match_date);
		 setText(R.id.textViewPlace, match.match_location);
	 }	
		 
	}
	/**
	 * Looks the view up in the activity on each call, so the id must belong to a TextView in the
	 * attached layout.
	 */
	void setText(int id,String value){
		TextView tv=(TextView)getActivity().findViewById(id);
		tv.setText(value);
	}
	/**
	 * Fills the whole screen for innings 1 or 2. It works out which team bats and which bowls,
	 * sets the headers and timings, then loads both lists and the summary figures from the
	 * database. Any other value skips the header block, leaves teamID empty and keeps the previous
	 * bowlTeamId.
	 */
	void loadInning(int inning){
		this.inningId=inning;
		String teamID="";//convert to team id by comparing it from match table
		SQLAdapter adptr=new SQLAdapter(getActivity());
		// In innings 1 the team in match_bat_first bats, and comparing it with first_team_id tells
		// whether that is team A or team B. Example: bat first equals first_team_id, so team A
		// bats under first_team_id and team B bowls.
		if(inning==1){
			String inning1Start=adptr.getStartInningTime(match._match_id,"1");
			String inning1End=adptr.getEndInningTime(match._match_id, "1");
			if(match.match_bat_first.equals(match.first_team_id)){
				teamID=match.first_team_id;
				bowlTeamId=match.second_team_id;
				// Start and end times only appear when the database has at least one of them; when
				// both are null the time labels are cleared so values from the other innings do
				// not stay on screen.
				if(inning1Start==null&&inning1End==null){
					teamA.setText(match.match_team_a+" Batting");
					setText(R.id.tvStartTime,"");
					setText(R.id.tvEndTime, "");
				}
				else{
					teamA.setText(match.match_team_a+" Batting ");
					setText(R.id.tvStartTime,"Start:"+inning1Start);
					setText(R.id.tvEndTime,"End:"+ inning1End);
				}
				teamB.setText(match.match_team_b+" Bowling");
				// The button captions are set only on the innings 1 path, with the first-batting
				// team on the inning1 button. loadInning(1) runs on startup, so the captions are
				// in place before innings 2 can be chosen.
				inning1.setText(match.match_team_a);
				inning2.setText(match.match_team_b);
				tvTeamName.setText(match.match_team_a+" innings ("+match.match_no_over+" overs max)");
			}else{
				teamID=match.second_team_id;
				bowlTeamId=match.first_team_id;
				teamB.setText(match.match_team_a+" Bowling");
				if(inning1Start==null&&inning1End==null){
					teamA.setText(match.match_team_b+" Batting");
					setText(R.id.tvStartTime,"");
					setText(R.id.tvEndTime, "");
				}
				else{	
					teamA.setText(match.match_team_b+" Batting "); 
					setText(R.id.tvStartTime,"Start: "+inning1Start);
					setText(R.id.tvEndTime,"End: "+ inning1End);
				}
				inning1.setText(match.match_team_b);
				inning2.setText(match.match_team_a);
				tvTeamName.setText(match.match_team_b+" innings ("+match.match_no_over+" overs max)");
			}
		}
		else if(inning==2){
			String inning2Start=adptr.getStartInningTime(match._match_id, "2");
			String inning2End=adptr.getEndInningTime(match._match_id, "2");
			if(match.match_bat_first.equals(match.first_team_id)){
				teamID=match.second_team_id;//batting team
				bowlTeamId=match.first_team_id;
				teamB.setText(match.match_team_a+" Bowling");
				if(inning2Start==null&&inning2End==null){
					teamA.setText(match.match_team_b+" Batting");
					setText(R.id.tvStartTime,"");
					setText(R.id.tvEndTime, "");
				}
				else{
					teamA.setText(match.match_team_b+ " Batting ");
					setText(R.id.tvStartTime,"Start: "+inning2Start);
					setText(R.id.tvEndTime,"End: "+ inning2End);
				}
				tvTeamName.setText(match.match_team_b+" innings ("+match.match_no_over+" overs max)");
			}else{
				teamID=match.first_team_id;
				bowlTeamId=match.second_team_id;
				if(inning2Start==null&&inning2End==null){
					teamA.setText(match.match_team_a+ " Batting");
					setText(R.id.tvStartTime,"");
					setText(R.id.tvEndTime, "");
				}else{
					teamA.setText(match.match_team_a+ " Batting ");
					setText(R.id.tvStartTime,"Start: "+inning2Start);
					setText(R.id.tvEndTime,"End: "+ inning2End);
				}
				teamB.setText(match.match_team_b+" Bowling");
				tvTeamName.setText(match.match_team_a+" innings ("+match.match_no_over+" overs max)");
			}
			
			
		}
		// Stored before the queries so that drawLines and later lookups use the team batting in
		// this innings.
		batTeamId=teamID;
		SQLAdapter dbAdptr=new SQLAdapter(getActivity().getApplicationContext());
		batting=dbAdptr.getBattingDetail(match._match_id,teamID);
		// A null result from the database is replaced by an empty list, so the adapters and
		// writeToFile can call size() without a null check.
		if(batting==null)
		{
			batting=new ArrayList<Batting>();
		}
		MyBattingAdapter adapter=new MyBattingAdapter(batting);
		lvBatting.setAdapter(adapter);
		
			bowling=dbAdptr.getBowlingDetail(match._match_id,bowlTeamId);
			if(bowling==null){
				bowling=new ArrayList<Bowling>();
			}
			MyBowlingAdapter bowlingAdptr=new MyBowlingAdapter(bowling);
			lvBowling.setAdapter(bowlingAdptr);
		// Did-not-bat names are only fetched once someone has batted; with no batting rows the
		// label shows an empty string.
		playersNotBat="";
		if(!batting.isEmpty()){
		  playersNotBat=dbAdptr.getPlayerNotBat(match._match_id,teamID);
		}
		// The label text is set twice, and the second call, which strips every "Sub," entry, is
		// the one left on screen.
		didNotBat.setText(playersNotBat.replace(", Sub,", ""));
		didNotBat.setText(playersNotBat.replace("Sub,", ""));
		strFallOfWickets=dbAdptr.getFallofWickets(match._match_id,inning);
		fallOfWicket.setText(strFallOfWickets);
		// Runs, extras and the fall of wickets are looked up by innings number, not by team id.
		totalRuns=String.valueOf(dbAdptr.getTotalRuns(match._match_id, String.valueOf(inning)));
		extrasruns.setText(dbAdptr.getExtras(match._match_id, inning));	
		
			String battingId="";
			if(inning==1){
				battingId=match.match_bat_first;//if inning 1 
			}else{
				if(match.first_team_id.equals(match.match_bat_first)){
					battingId=match.second_team_id;
					
				}else{
					battingId=match.first_team_id;
				}
							}
			// Score line example: 152 runs with 7 out in 18.3 overs gives "152(7W, 18.3 Ovrs)";
			// with 10 out it reads "152(All Out 18.3 Overs )". On the path that is not all out, a
			// null overs value becomes "0".
			totalOverPlayed=dbAdptr.getTotalBalls(match._match_id,String.valueOf(inningId));
			if(dbAdptr.getTotalOutByInning(match._match_id, String.valueOf(inningId))==10){
				inningScore=totalRuns+"(All Out "+totalOverPlayed+" Overs )";
				totalScore.setText(inningScore);
			}else{if(totalOverPlayed==null){totalOverPlayed="0";}
			   inningScore=totalRuns+"("+dbAdptr.getTotalOutByInning(match._match_id,String.valueOf(inningId))+"W, "+totalOverPlayed+" Ovrs)";
			    totalScore.setText(inningScore);
			}
		
		
	}
	
	/**
	 * Dialog results are ignored.
	 */
	@Override
	public void getDialogResult(int result){
		
	}
	/**
	 * Builds and shows a popup holding the ground image, then queues drawLines so the strokes of
	 * the given player, or of the whole batting team when player is empty, are plotted on it.
	 */
	void showWagonWheelPopups(String player){
		LayoutInflater layoutInflater 
        = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        	  View popupView = layoutInflater.inflate(R.layout.popup_layout, null);  
       
        	  // The popup is full width and 700 pixels high; the same params later size the
        	  // PopupWindow itself.
        	  LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,700);      

        	  LinearLayout myLayout=(LinearLayout)popupView;
   	       	  // Children from the inflated layout are removed so the popup holds only the new
   	       	  // ground image.
   	       	  myLayout.removeAllViews();
        	  myLayout.setWeightSum(1);
   
        	  myLayout.setLayoutParams(param);
              myLayout.setGravity(Gravity.CENTER);
              // Lowers the layout background to alpha 90 out of 255 so the screen below shows
              // through.
              myLayout.getBackground().setAlpha(90);
        	  wheelImage=new ImageView(getActivity());   
              wheelImage.setBackgroundResource(R.drawable.ground1);
              myLayout.addView(wheelImage);
              
             final PopupWindow popupWindow = new PopupWindow(
               popupView,
               LinearLayout.LayoutParams.FILL_PARENT,
               LinearLayout.LayoutParams.FILL_PARENT);
           // Copied to a final local so that the posted runnable can pass it to drawLines.
           final String playerName=player;
           popupWindow.setWidth(param.width);
           // A 1x1 bitmap gives the window a background drawable, which together with the
           // outside-touchable and focusable settings lets a touch outside the popup close it.
           popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(),Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));    
           popupWindow.setOutsideTouchable(true);
           popupWindow.setFocusable(true);   
           popupWindow.setHeight(param.height);
           // Anchored to the batting list only to get a window token; Gravity.CENTER with zero
           // offsets centres the popup on screen.
           popupWindow.showAtLocation(lvBatting,Gravity.CENTER,0,0) ;

           // Tapping anywhere inside the popup also closes it.
           popupView.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {   
                    popupWindow.dismiss();   
               }});   
       
               //draw the strike lines once the image has been laid out
               wheelImage.post(new Runnable() {
              
    			@Override
    			public void run() {
    				drawLines(playerName);
    				}
    	   });
}   
	
	/**
	 * Reads stroke end points from the database and has WagonWheel draw one line for each point on
	 * wheelImage.
	 */
	void drawLines(String player){
		SQLAdapter adapter=new SQLAdapter(getActivity());
		Map<Float,Float>map;
    	// An empty name selects all strokes of the batting team. Any other text filters by that
    	// player, and the text is passed exactly as it appears on screen.
    	if(player.length()==0){
    		map=adapter.getCordinates(match._match_id, batTeamId);
    		adapter.getCordinateRuns(match._match_id, batTeamId);
    	}else{
    		map=adapter.getCordinates(match._match_id, batTeamId,player);
    		adapter.getCordinateRuns(match._match_id, batTeamId,player);
    	}
    		
    	WagonWheel wheel=new WagonWheel(getActivity(),wheelImage,popupWindow);
        if(map.size()>0){
    		// Each map key is an x coordinate and its value the y coordinate. Because map keys are
    		// unique, strokes sharing an x keep only one y. Entries are removed through the
    		// iterator after drawing, so the map is empty afterwards.
    		Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                float x1 =Float.parseFloat(pairs.getKey().toString());
                float y1=Float.parseFloat(pairs.getValue().toString());
                // Points with a zero x or a zero y are skipped and not drawn.
                if(x1!=0 && y1!=0){
                	Application_class.inn=1;
                wheel.drawStrikeLine(wheelImage,x1, y1, false,"");
                }
                it.remove();
            }
    }
	}
	//Custom Adapter For ListView
	public class MyBattingAdapter extends BaseAdapter{
		/**
		 * Holds the list it was given; loadInning creates a new adapter on each call rather than
		 * changing this list.
		 */
		ArrayList<Batting>batting;
		public MyBattingAdapter(ArrayList<Batting>object){
			this.batting=object;
		}
		
		@Override
		public int getCount() {
			return batting.size();
		}

		@Override
		public Object getItem(int position) {
			return batting.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since rows have no stable id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			ViewHolder holder=null;
			// A new row is inflated only when there is none to recycle; otherwise the holder saved
			// in the row's tag avoids repeated findViewById calls.
			if(row==null){
				LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row=inflater.inflate(R.layout.list_batting, null);
				holder=new ViewHolder(row);
				row.setTag(holder);
			}
			else{
				holder=(ViewHolder)row.getTag();
			}
		// The player is shown with a " + " prefix, and the click handler below passes this
		// displayed text, prefix included, to showWagonWheelPopups.
		holder.playerName.setText(" + "+batting.get(position).mpbt_player_id);
			if(batting.get(position).mpbt_out!=null){
				holder.txtwickets.setText(batting.get(position).mpbt_out);
			}else{
				holder.txtwickets.setText("not out");//if out is null then return not out
			}
			holder.txt4s.setText(batting.get(position).mpbt_four);
			holder.txt6s.setText(batting.get(position).mpbt_six);
			holder.txtruns.setText(batting.get(position).mpbt_runs);
			holder.txtballs.setText(batting.get(position).mpbt_balls);
			// Strike rate is runs per 100 balls, e.g. 45 runs off 30 balls gives 150; "#.##" drops
			// trailing zeros, so 37.5 shows as "37.5". The value stays "0.00" when the result is
			// not above zero or the numbers fail to parse.
			String strikeRate="0.00";
			try{
			DecimalFormat df = new DecimalFormat("#.##");//format strike rate to 2 decimals
				float runs=Float.parseFloat(batting.get(position).mpbt_runs);
				float balls=Float.parseFloat(batting.get(position).mpbt_balls);
				if((runs/balls)*100>0){
					strikeRate=df.format((runs/balls)*100);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
					holder.txtSR.setText(strikeRate);
			// Each click flashes the row orange for 500 ms, then sets it back to white, and opens
			// that player's wagon wheel.
			row.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					final View view=v;
					v.setBackgroundColor(Color.rgb(255, 167, 47));
					view.postDelayed(new Runnable(){
					    @Override
					    public void run() {
					        view.setBackgroundColor(Color.WHITE);
					    }}, 500);
					TextView tv=(TextView)v.findViewById(R.id.txtplayer);
					showWagonWheelPopups(tv.getText().toString());
				}});
			return row;
		}
		 /**
		  * Caches the seven text views of one batting row.
		  */
		 class ViewHolder{
			TextView playerName;
			TextView txtwickets;
			TextView txt6s;
			TextView txt4s;
			TextView txtruns;
			TextView txtballs;
			TextView txtSR;
			public ViewHolder(View row){
				this.playerName=(TextView)row.findViewById(R.id.txtplayer);
				this.txtwickets=(TextView)row.findViewById(R.id.txtwickets);
				this.txt4s=(TextView)row.findViewById(R.id.txt4s);
				this.txtruns=(TextView)row.findViewById(R.id.txtruns);
				this.txtballs=(TextView)row.findViewById(R.id.txtballs);
				this.txt6s=(TextView)row.findViewById(R.id.txt6s);
				this.txtSR=(TextView)row.findViewById(R.id.txtSR);
				}
		}
	}
	
	public class MyBowlingAdapter extends BaseAdapter{
		/**
		 * Follows the same recycling pattern as the batting adapter, for Bowling rows in
		 * list_bowling.
		 */
		ArrayList<Bowling>bowling;
		public MyBowlingAdapter(ArrayList<Bowling>object){
			this.bowling=object;
		}
		
		@Override
		public int getCount() {
			return bowling.size();
		}

		@Override
		public Object getItem(int position) {
			return bowling.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row=convertView;
			ViewHolder holder=null;
			if(row==null){
				LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row=inflater.inflate(R.layout.list_bowling, null);
				holder=new ViewHolder(row);
				row.setTag(holder);
			}
			else{
				holder=(ViewHolder)row.getTag();
			}
		
			// Economy is runs per six balls. mpb_over is read as overs.balls, e.g. "3.4": the
			// fraction 0.4 is rounded to two places to drop float error, and times 10 it gives 4
			// balls. That makes 3*6+4 = 22 balls, and 30 runs give 30/22*6 = 8.18. A missing over
			// count leaves overs at 0, and any parse error leaves economy at 0.
			float economy=0;
			float overs=0;
			try{
				// English symbols keep the decimal separator a dot, so parsing the formatted text
				// back with Float.parseFloat works under any device locale.
				DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));//format economy to 2 decimals
				float balls=0;
				if(bowling.get(position).mpb_over!=null){
				 overs=Float.parseFloat(bowling.get(position).mpb_over);
				}balls=overs-(int)overs;//first exctract over and subtract it from 3.6 leaves 0.6
				balls=Float.parseFloat(df.format(balls))*10;//then get only single digit in decimal places
				overs=((int)overs* 6)+balls;//if over is 3 then its converted to 3 into 6= 18
				float run=Integer.parseInt(bowling.get(position).mpb_run.toString());
				economy=Float.parseFloat(df.format((run/overs)*6));//eco=runs/over*6
				
		}
			catch(Exception e){
				e.printStackTrace();
			}
			try{
			holder.playerName.setText(bowling.get(position).mpb_player_id);
			// A null over count shows as "0.0" instead of empty text.
			if(bowling.get(position).mpb_over==null){
				holder.overs.setText("0.0");
			}else{	
			      holder.overs.setText(bowling.get(position).mpb_over);
			   }
				holder.maidenOvers.setText(bowling.get(position).mpb_maden_over);
				holder.runs.setText(bowling.get(position).mpb_run);
				holder.wickets.setText(bowling.get(position).mpb_wicket);
				SQLAdapter dbAdptr=new SQLAdapter(getActivity().getApplicationContext());
				// The economy text is written twice; the second write appends the bowler's extras
				// string for this innings, taken from the database.
				holder.economy.setText(String.valueOf(economy));
				String extraType=dbAdptr.getExtrasByBowler(match._match_id, String.valueOf(inningId),bowling.get(position).mpb_player_id);
				holder.economy.setText(String.valueOf(economy)+extraType);
				}catch(Exception e){
					e.printStackTrace();
				}
		
			return row;
		}
		private class ViewHolder{
			TextView playerName;
			TextView overs;
			TextView maidenOvers;
			TextView runs;
			TextView wickets;
			TextView economy;
		
			public ViewHolder(View row){
				this.playerName=(TextView)row.findViewById(R.id.txtplayer);
				this.overs=(TextView)row.findViewById(R.id.txtOvers);
				this.maidenOvers=(TextView)row.findViewById(R.id.txtMaidens);
				this.runs=(TextView)row.findViewById(R.id.txtruns);
				this.wickets=(TextView)row.findViewById(R.id.txtwickts);
				this.economy=(TextView)row.findViewById(R.id.txteconomy);
				
				}
		}

		

	}


	@Override
	public void onClick(View v) {
		try{
		if(v.getId()==R.id.btnInning1){
			   if(match!=null){
			   loadInning(1);
			   }
			     inning2.setBackgroundColor(getActivity().getResources().getColor(R.color.gray0));
		         inning1.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
		}
		else if(v.getId()==R.id.btnCreatePdf){new BuyFeature(getActivity(), this);}
		else{
			  if(match!=null){
				  loadInning(2);
			   	 }
			     SQLAdapter adptr=new SQLAdapter(getActivity());
				 String inning2Start=adptr.getStartInningTime(match._match_id, "2");
				 String inning2End=adptr.getEndInningTime(match._match_id, "2");
				 inning2.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
		         inning1.setBackgroundColor(getActivity().getResources().getColor(R.color.gray0));
		}
		}catch(Exception ex){ex.printStackTrace();
		}
	}
	  /**
	   * Appends the loaded innings to the open document: banner, result line, batting table with
	   * extras, total, did-not-bat and fall of wickets, then the bowling table. Nothing is written
	   * when the innings has no batting rows. It needs doc to be open and loadInning to have just
	   * filled the fields and labels for inningId.
	   */
	  private void writeToFile() throws DocumentException, IOException {
		  SQLAdapter dbAdptr=new SQLAdapter(getActivity().getApplicationContext());
		  // Fonts are loaded from the app assets with Identity-H encoding and embedded, so the PDF
		  // carries its own glyphs.
		  BaseFont bf = BaseFont.createFont("assets/fonts/Ubuntu-B.ttf","Identity-H",true);
		  BaseFont bf1 = BaseFont.createFont("assets/fonts/Ubuntu-R.ttf","Identity-H",true);
			
		  Font bfBold12 = new Font(bf, 12,com.itextpdf.text.Font.NORMAL,BaseColor.RED);
		  Font bf12 = new Font(bf1, 10);
		  BaseColor b= new BaseColor(getResources().getColor(R.color.dark_blue));
		  Font bf13 = new Font(bf,11,com.itextpdf.text.Font.NORMAL,BaseColor.WHITE);
		  // Team headings are read from the on-screen labels, which loadInning set to the batting
		  // and bowling teams of this innings.
		  String teamBatting=teamA.getText().toString();
		  String teamBowling=teamB.getText().toString();
		  if(batting.size()!=0){
		      	  // Innings 2 starts on a new page, so each innings gets its own page.
		      	  if(inningId==2){
		    		  doc.newPage();
		    	  }
		       //Adding Banner
		      Paragraph pgphBanner=new Paragraph();
		      
		       // Banner row of three cells with widths 6:2:6: match info on the left, logo in the
		       // middle and place on the right. Innings 2 keeps the same coloured row with empty
		       // side cells.
		       PdfPTable tableBanner = new PdfPTable(new float[] { 6, 2, 6});
		       tableBanner.setWidthPercentage(100);
		      
		        String tossWon;
		        if(match.match_toss.equals(match.first_team_id))
		        tossWon=match.match_team_a;
		        else
		        tossWon=match.match_team_b;
		       if(inningId==1){
		       // "Choose" shows Bat when the toss winner is the team that batted first, and Bowl
		       // otherwise.
		       PdfPCell cellBanner= new PdfPCell(new Phrase("\n"+match.match_team_a+" vs "+match.match_team_b+"\n\nToss: "+tossWon+"\n\nChoose: "+(match.match_bat_first.equals(match.match_toss)? "Bat" : "Bowl"),bf13));
		       cellBanner.setHorizontalAlignment(Element.ALIGN_LEFT);
		       cellBanner.setBorder(PdfPCell.NO_BORDER);
		       cellBanner.setBackgroundColor(b);
		       cellBanner.setBorderColor(b);
		       tableBanner.addCell(cellBanner);
		       }else{
		    	   PdfPCell cellBanner=new PdfPCell();
		    	   cellBanner.setBackgroundColor(b);
		    	   cellBanner.setBorder(PdfPCell.NO_BORDER);
		    	   tableBanner.addCell(cellBanner);
		       }
		       PdfPCell cellLogo=new PdfPCell();
		       cellLogo.setBackgroundColor(b);
		       cellLogo.setBorder(PdfPCell.NO_BORDER);
		       cellLogo.setHorizontalAlignment(Element.ALIGN_CENTER);
		       ByteArrayOutputStream stream = null;
				try {
					stream = new ByteArrayOutputStream();
					// The drawable is re-encoded as PNG bytes because the iText Image is built
					// from bytes, then scaled to fit 100 by 100 points. If that step throws, the
					// logo cell is not added.
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.pdf);
				    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				    Image myImg = Image.getInstance(stream.toByteArray());
					myImg.scaleToFit(100, 100);
					myImg.setAlignment(Image.MIDDLE);
					cellLogo.addElement(myImg);
					tableBanner.addCell(cellLogo);
				} catch (MalformedURLException e2) {
					e2.printStackTrace();
				} catch (IOException e2) {
					e2.printStackTrace();
				} 
		       if(inningId==1){
		       PdfPCell cellPlace=new PdfPCell(new Phrase("\nLocation: "+match.match_location+"\n\n"+match.match_tournament+"\n\n"+match.match_date,bf13));
		       cellPlace.setBorder(PdfPCell.NO_BORDER);
		       cellPlace.setBackgroundColor(b);
		       cellPlace.setBorderColor(b);
		       cellPlace.setHorizontalAlignment(Element.ALIGN_RIGHT);
		       tableBanner.addCell(cellPlace);
		       pgphBanner.add(tableBanner);
		       }else{
		    	   PdfPCell cellPlace=new PdfPCell();
		    	   cellPlace.setBackgroundColor(b);
		    	   tableBanner.addCell(cellPlace);
		    	   pgphBanner.add(tableBanner);
		       }
		      //adding summary
		       Paragraph pgraphSummary=new Paragraph();
		       pgraphSummary.setIndentationLeft(10);
		       pgraphSummary.setIndentationRight(10);
		       PdfPTable tableSummary = new PdfPTable(new float[] { 2 });
		       tableSummary.setWidthPercentage(100);
		       // The result line uses both innings totals whichever innings is being written, so
		       // the same text appears above each innings.
		       int totalRun_A=dbAdptr.getTotalRuns(match._match_id, "1");
		       int totalRun_B=dbAdptr.getTotalRuns(match._match_id,"2");
		       int totalOut_A=dbAdptr.getTotalOutByInning(match._match_id, "1");
		       int totalOut_B=dbAdptr.getTotalOutByInning(match._match_id, "2");
		        SQLAdapter adapter=new SQLAdapter(getActivity());
		       String teamWon="";
		    	   // No winner name is looked up for abandoned or NR matches.
		    	   if(!(match.match_won.equalsIgnoreCase("abandoned")||match.match_won.equalsIgnoreCase("NR"))){
		    		   teamWon=adapter.getTeamWon(match.match_won);
		    	   }
		    	   String status;
		       // Cases are checked in order. Either total at zero, or NR, gives To Be Announced.
		       // No D/L target with equal totals gives a draw. With a D/L target, second innings
		       // runs equal to the target minus one give a draw, and any other total gives a D/L
		       // win. Otherwise a bat-first winner wins by the run margin, e.g. 180-150 = 30 runs,
		       // and a chasing winner wins by 10 minus wickets lost, e.g. 4 down gives 6 wickets.
		       if(totalRun_A==0||totalRun_B==0||match.match_won.equals("NR")){
		    		   status="To Be Announced ";
		    	   }else
		    	   if(adapter.getDlScore(match._match_id)==0&&totalRun_A==totalRun_B){
		    		   status="Match drawn ";
		    	   }else if(adapter.getDlScore(match._match_id)!=0){
		    		    if(totalRun_B==adapter.getDlScore(match._match_id)-1){
		    		    status="Match drawn ";
		    		    }else{
		    		    	status=teamWon+" won by D/L";
		    		    }
		    	   }else{
		    	   if(match.match_won.equals(match.match_bat_first))
		    	   status=teamWon+" won by "+(totalRun_A-totalRun_B)+" runs";
		    	   else
		    	   status=teamWon+" won by "+(10-totalOut_B)+" wickets";
		    	   }
		       insertCell(tableSummary,status,Element.ALIGN_CENTER,1,bfBold12);
		       pgraphSummary.add(tableSummary);
		       //adding batting detail
		      	Paragraph pgraphBatting=new Paragraph(teamBatting, bfBold12);
		      	pgraphBatting.setIndentationLeft(10);
		      	pgraphBatting.setIndentationRight(10);
		      	// a table with seven columns
		     	PdfPTable tableBatting = new PdfPTable(new float[] { 5, 5, 2, 2, 2, 2,3 });
				// Column widths are relative: name and status get five parts each, SR gets three
				// and the counts get two each.
				tableBatting.setWidthPercentage(100);
		    insertCell(tableBatting,"Batsman", Element.ALIGN_LEFT, 1, bfBold12);
				insertCell(tableBatting,"Status", Element.ALIGN_LEFT, 1, bfBold12);
				insertCell(tableBatting,"R", Element.ALIGN_RIGHT, 1, bfBold12);
				insertCell(tableBatting,"B", Element.ALIGN_RIGHT, 1, bfBold12);
				insertCell(tableBatting,"4s", Element.ALIGN_RIGHT, 1, bfBold12);
				insertCell(tableBatting,"6s", Element.ALIGN_RIGHT, 1, bfBold12);
				insertCell(tableBatting,"SR", Element.ALIGN_RIGHT, 1, bfBold12);
				//headers will be fixed each time page forwards
				tableBatting.setHeaderRows(1);
		       for (int x=0;x<batting.size();x++) {
		 			//adds the batting details
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_player_id), Element.ALIGN_LEFT, 1, bf12);
		 			// String.valueOf keeps null fields from reaching insertCell, where trim needs
		 			// a non-null string.
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_out), Element.ALIGN_LEFT, 1, bf12);
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_runs), Element.ALIGN_RIGHT, 1, bf12);
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_balls), Element.ALIGN_RIGHT, 1, bf12);
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_four), Element.ALIGN_RIGHT, 1, bf12);
		 			insertCell(tableBatting,String.valueOf(batting.get(x).mpbt_six), Element.ALIGN_RIGHT, 1, bf12);
		 			// This is the same strike rate as in the list, but without the
		 			// greater-than-zero check, and only parse errors are caught.
		 			String strikeRate="0.00";
		 			try{DecimalFormat dformat=new DecimalFormat("#.##");
		 			float runs=Float.parseFloat(batting.get(x).mpbt_runs);
		 			float balls=Float.parseFloat(batting.get(x).mpbt_balls);
		 			strikeRate=dformat.format((runs/balls) * 100);}
		 			catch(NumberFormatException e){
		 				e.printStackTrace();
		 			}
		 			insertCell(tableBatting,String.valueOf(strikeRate), Element.ALIGN_RIGHT, 1, bf12);
		      		}
		     pgraphBatting.add(tableBatting);
		     //adding total and extras row
		      PdfPTable tableOves=new PdfPTable(new float[]{2,6,4,4});
		      tableOves.setWidthPercentage(100);
		      insertCell(tableOves,"Extras : ", Element.ALIGN_LEFT, 1, bfBold12);
		      insertCell(tableOves,extrasruns.getText().toString(), Element.ALIGN_LEFT, 1, bf12);
		      insertCell(tableOves,"Total: ", Element.ALIGN_RIGHT, 1, bfBold12);
		      insertCell(tableOves,inningScore, Element.ALIGN_RIGHT, 1, bf12);
		      pgraphBatting.add(tableOves);
		      //Adding Did Not Bat Players
		      PdfPTable tableDnb=new PdfPTable(new float[]{2,8});
		      tableDnb.setWidthPercentage(100);
		      insertCell(tableDnb,"Did not bat: ", Element.ALIGN_LEFT, 1, bfBold12);
		      // Here only ", Sub," is removed from the did-not-bat names.
		      insertCell(tableDnb,playersNotBat.replace(", Sub,", ""), Element.ALIGN_LEFT, 1, bf12);
		      pgraphBatting.add(tableDnb);
		      //Adding Fall of wickets
		      PdfPTable tableFow=new PdfPTable(new float[]{2,8});
		      tableFow.setWidthPercentage(100);
		      insertCell(tableFow,"Fall of wickets: ", Element.ALIGN_LEFT, 1, bfBold12);
		      insertCell(tableFow,strFallOfWickets, Element.ALIGN_LEFT, 1, bf12);
		      pgraphBatting.add(tableFow);
		      //adding bowling detail
		      Paragraph bowlingteam=new Paragraph(teamBowling,bfBold12);
		      bowlingteam.setIndentationLeft(10);
		      bowlingteam.setIndentationRight(10);
		      // a table with seven columns
		      PdfPTable bowlingtable=new PdfPTable (new float[] { 9,2,2,2,2,2,3 });
		     
		      // The bowler name gets nine parts, and the last, untitled column holds each bowler's
		      // extras string.
		      bowlingtable.setWidthPercentage(100);
		      insertCell(bowlingtable,"Bowler", Element.ALIGN_LEFT, 1, bfBold12);
				insertCell(bowlingtable,"O", Element.ALIGN_CENTER, 1, bfBold12);
				insertCell(bowlingtable,"R", Element.ALIGN_CENTER, 1, bfBold12);
				insertCell(bowlingtable,"M", Element.ALIGN_CENTER, 1, bfBold12);
				insertCell(bowlingtable,"W", Element.ALIGN_CENTER, 1, bfBold12);
				insertCell(bowlingtable,"Econ", Element.ALIGN_CENTER, 1, bfBold12);
				insertCell(bowlingtable,"", Element.ALIGN_LEFT, 1, bfBold12);
				bowlingtable.setHeaderRows(1);
		      for(int x=0;x<bowling.size();x++){
		    	  //adds bowling details
		    	   insertCell(bowlingtable,String.valueOf(bowling.get(x).mpb_player_id), Element.ALIGN_LEFT, 1, bf12);
		         	insertCell(bowlingtable,String.valueOf(bowling.get(x).mpb_over), Element.ALIGN_CENTER, 1, bf12);
		           	insertCell(bowlingtable,String.valueOf(bowling.get(x).mpb_run), Element.ALIGN_CENTER, 1, bf12);
		             insertCell(bowlingtable,String.valueOf(bowling.get(x).mpb_maden_over), Element.ALIGN_CENTER, 1, bf12);
		            insertCell(bowlingtable,String.valueOf(bowling.get(x).mpb_wicket), Element.ALIGN_CENTER, 1, bf12);
		            
		            // Economy is worked out as in MyBowlingAdapter, with overs.balls converted to
		            // balls.
		            float economy=0;
			        try{
				       DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
				      float overs=Float.parseFloat(bowling.get(x).mpb_over);
				       float ball=0;
				       ball=overs-(int)overs;
				       ball=Float.parseFloat(df.format(ball))*10;
				       overs=((int)overs* 6)+ball;
				       float run=Integer.parseInt(bowling.get(x).mpb_run.toString());
				       economy=Float.parseFloat(df.format((run/overs)*6));
			        }
			        catch(Exception e){
				         e.printStackTrace();
			           }
			        insertCell(bowlingtable,String.valueOf(economy), Element.ALIGN_CENTER, 1, bf12);
		            // Extras per bowler are looked up by inningId, so they match the innings just
		            // loaded.
		            String extraType=dbAdptr.getExtrasByBowler(match._match_id, String.valueOf(inningId),bowling.get(x).mpb_player_id);
		                    insertCell(bowlingtable,extraType, Element.ALIGN_RIGHT, 1, bf12);
		  }bowlingteam.add(bowlingtable);
		      //end of bowling team adding
		      if(inningId==1)
		      doc.addTitle("1st Innings");
		      else
		      doc.addTitle("2nd Innings");
		      // Sections are added in order: banner, result, batting section, then bowling
		      // section.
		      doc.add(pgphBanner);
		      doc.add(pgraphSummary);
		      doc.add(pgraphBatting);
		     doc.add(bowlingteam);
		     
		      
		  }
		}
		  /**
		   * Creates the PDF in external storage, named after the tournament and teams and
		   * replacing any file of that name, then writes innings 1 and 2 and opens the file in a
		   * PDF viewer. Any exception shows a toast with its message, and the document and writer
		   * are closed either way.
		   */
		  public void generatepdf(){
			  
			  String fileName=match.match_tournament+"("+match.match_team_a+"vs"+match.match_team_b+").pdf";
			  File path =new File(Environment.getExternalStorageDirectory().getAbsolutePath());
			  File file = new File(path, fileName);
			  try {
			   Log.d("PDFCreator", "PDF Path: " + path);
			   if(file.exists()){file.delete();}
			   doc = new Document();
			  
			   FileOutputStream fOut = new FileOutputStream(file);
			
			   docWrite=PdfWriter.getInstance(doc, fOut);
			   doc.addTitle("Scord Pad");
			   doc.addCreationDate();
			   // Zero margins let the banner table run from edge to edge.
			   doc.setMargins(0, 0, 0, 0);
			   // The document must be open before writeToFile adds content to it.
			   doc.open();
			   // onClick(inning1) reloads innings 1 into the fields and labels before the first
			   // write; the second pair does the same for innings 2, which writeToFile puts on a
			   // new page.
			   this.onClick(inning1);
			   writeToFile();
			   this.onClick(inning2);
			   writeToFile();
			   UserNotification notify=new UserNotification(getActivity());
			  notify.showToast("PDF Created Successfully!");
			  // The file URI is handed to any app that views application/pdf;
			  // FLAG_ACTIVITY_NO_HISTORY keeps that viewer out of the back stack once the user
			  // leaves it.
			  Intent intent = new Intent(Intent.ACTION_VIEW);
			  intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			  startActivity(intent);
			  } catch (Exception ex) {
			   UserNotification notify=new UserNotification(getActivity());
				notify.showToast("Failed to create pdf"+ex.getMessage());
				   Log.e("PDFCreator", "DocumentException:" + ex);
			  } finally {
			   
			   // The null checks cover an exception thrown before either object is created on a
			   // first export.
			   if (doc != null) {
			    doc.close();
			   }
			   if (docWrite != null) { 
			    docWrite.close();
			   }
			  }
			  
			  
			 }
			 /**
			  * Adds one borderless cell holding the trimmed text, so Text must not be null. Empty
			  * text gets a 10 point minimum height and any other text gets 20.
			  */
			 public void insertCell(PdfPTable table, String Text, int align, int colspan, Font font){
			        
			         //create a new cell with the specified Text and Font
			         PdfPCell cell = new PdfPCell(new Phrase(Text.trim(), font));
			         //set the cell alignment
			         cell.setHorizontalAlignment(align);
			         //set the cell column span in case you want to merge two or more cells
			         cell.setColspan(colspan);
			         cell.setBorder(PdfPCell.NO_BORDER);
			         //in case there is no Text, create a lower empty row
			         if(Text.trim().equalsIgnoreCase("")){
			             cell.setMinimumHeight(10f);
			         }else{
			         cell.setMinimumHeight(20f);
			         }
			         //add the call to the table
			         table.addCell(cell);
			        
			     }

			/**
			 * BuyFeature.IUpdateUI callback: grays the PDF button and runs the export when a match
			 * is loaded.
			 */
			@Override
			public void ProceedToFeature() {
				btnpdf.setBackgroundColor(Color.GRAY);
				 if(match!=null){
				    generatepdf();
				  }
			}
	  
}
