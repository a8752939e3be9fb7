/*
 * Shows the stored matches as swipeable pages in a ViewPager and routes the user from them to
 * new-match entry, toss, scoring, innings summary or deletion. onCreateView wires the new-match
 * button, and onActivityCreated gets the application, the pager and the adapter that reads
 * mApp.getAllMatches(). Long-pressing a page opens a UserNotification dialog whose numeric result
 * comes back through getDialogResult, which either recreates this fragment or rebuilds the
 * adapter. The static fields outlive each instance, so a recreated carousel keeps its page
 * position.
 */
package com.lormelia.zaldatix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldatix.bill.BuyFeature;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Receives purchase callbacks through ProceedToFeature and dialog results through getDialogResult.
 */
public class CarouselMain extends Fragment implements BuyFeature.IUpdateUI , UserNotification.IuserDialog {

	private ViewPager pager;
	private MyPagerAdapter adapter;
	/**
	 * Static, so values survive the fresh CarouselMain instances that getDialogResult creates; the
	 * new-match button sets the last two to 1.
	 */
	static int curPosition, skipStoredOvers, newMatchIdPending;
	CarouselItem mCarouselItem;
	Button newMatch;
	MyApplication mApp;
	/**
	 * Holds the most recently created view's instance, assigned in onCreateView.
	 */
	static CarouselMain carMain;
	/**
	 * Cleared by the first onActivityCreated in the process, so only that first carousel jumps to
	 * the end of the list and later ones reuse curPosition.
	 */
	static boolean firstTimeStart=true;
	
	 

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Methods with these names are invoked on MainActivity.ctx after the pager is rebuilt in
	 * dialog results 4 and 5.
	 */
	public interface callBackFromMatchDetail {
		void callBackFromMain();

		void callBackFromTeamDetail();

		


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.carousel_main, container, false);
		carMain = this;
		
		newMatch = (Button) view.findViewById(R.id.btnAddNewMatch);

		
		// mApp is only set in onActivityCreated, which runs before the view can receive a tap.
		newMatch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Fresh lists so the new match starts with no players left over from the
				// previously shown match.
				Application_class.teamA = new ArrayList<>();
				Application_class.teamB = new ArrayList<>();
				mApp.addMode = true;
				skipStoredOvers = 1;
				newMatchIdPending = 1;
				FragmentManager fm = getFragmentManager();
				FragmentTransaction trans = fm.beginTransaction();
				
				// Empties the whole back stack first, so the new MatchDetail ends up as the only
				// entry on it.
				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);				
				MatchDetail detail = new MatchDetail();
				detail.addNewMatch(true);
				trans.replace(R.id.description, detail);
				trans.addToBackStack(null);
				trans.commit();

			}
		});

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mApp = (MyApplication) getActivity().getApplication();

		// Looked up in the activity's view tree, not the fragment's own view, and supplies the
		// ViewPager.
		mCarouselItem = (CarouselItem) getActivity().findViewById(
				R.id.pager_container);
		
		Button button = (Button) getActivity().findViewById(R.id.btnStartMatch);

		
		// pager must be assigned before the adapter is built, because the adapter constructor
		// calls LoadMatches, which sets pager's offscreen limit.
		pager = mCarouselItem.getViewPager(getActivity());
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// Keeps every match page alive instead of recreating pages while swiping.
		pager.setOffscreenPageLimit(adapter.getCount());
		
		setupMargin();
		
		// on the first start, position the pager past the last match
		try
		{
		// If getAllMatches returns null, size() throws, the flag is already false and curPosition
		// stays as it was. With 3 matches curPosition becomes 3; ViewPager clamps that to index 2,
		// the last page.
		if(firstTimeStart)
		{
			firstTimeStart=false;
			CarouselMain.curPosition=mApp.getAllMatches().size();
		}
		}
		catch (Exception e)
		{
		}
	
		pager.setCurrentItem(curPosition);
		
		
		
		

	}
	/**
	 * Picks the most complete screen size the API level offers: real metrics on 17 and above, the
	 * raw size read by reflection on 14 to 16, and the plain display size otherwise or when
	 * reflection fails. Only the width is used: on a 1080-pixel-wide screen the page margin
	 * becomes -270.
	 */
	@SuppressLint("NewApi")
	private void setupMargin() {

		int screenWidth, screenHeight;
		Display display = getActivity().getWindowManager().getDefaultDisplay();

		if (Build.VERSION.SDK_INT >= 17) {
		    //new pleasant way to get real metrics
		    DisplayMetrics realMetrics = new DisplayMetrics();
		    display.getRealMetrics(realMetrics);
		    screenWidth = realMetrics.widthPixels;
		    screenHeight = realMetrics.heightPixels;

		} else if (Build.VERSION.SDK_INT >= 14) {
		    //reflection for this weird in-between time
		    try {
		        Method mGetRawH = Display.class.getMethod("getRawHeight");
		        Method mGetRawW = Display.class.getMethod("getRawWidth");
		        screenWidth = (Integer) mGetRawW.invoke(display);
		        screenHeight = (Integer) mGetRawH.invoke(display);
		    } catch (Exception e) {
		        //this may not be 100% accurate, but it's all we've got
		        screenWidth = display.getWidth();
		        screenHeight = display.getHeight();

		        Log.e("Display Info", "Couldn't use reflection to get the real display metrics.");
		    }

		} else {
		    //This should be close, as lower API devices should not have window navigation bars
		    screenWidth = display.getWidth();
		    screenHeight = display.getHeight();

		}
		
		
		
		// negative margin so neighbouring pages overlap by a quarter of the screen width
		pager.setPageMargin( -(int) (screenWidth * .25));

	}
	
	/**
	 * Result codes: 1 deletes the current match and reopens the carousel on an empty back stack, 3
	 * only reopens it, 4 and 5 reload the pages in place and notify MainActivity.ctx, and 6
	 * reopens the carousel without popping the back stack. Any other code is ignored.
	 */
	@Override
	public void getDialogResult(int result) {
		switch(result)
		{
		
		// case 1 is for delete match
		
		case 1:
			mApp.deleteMatch();
			// Clears the id of the match that was just deleted.
			Application_class.id_match="";
			FragmentManager fm = getFragmentManager();
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = fm.beginTransaction();
			// A new instance rebuilds the page list; because firstTimeStart is now false, it opens
			// on the stored curPosition rather than at the end.
			CarouselMain home = new CarouselMain();
			transaction.replace(R.id.description, home);
			transaction.commit();
			break;
			
		case 3:
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			fragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);			
			FragmentTransaction transaction2 = fragmentManager
					.beginTransaction();
			CarouselMain home2 = new CarouselMain();
			transaction2.replace(R.id.description, home2);
			transaction2.commit();
			break;
			
		case 4:
			// Re-reads the pager and builds a new adapter, in that order, so the pages show the
			// current match list while staying on curPosition.
			pager = mCarouselItem.getViewPager(getActivity());
			adapter = new MyPagerAdapter();
			pager.setAdapter(adapter);
			pager.setOffscreenPageLimit(adapter.getCount());
			pager.setCurrentItem(curPosition);
			MainActivity.ctx.callBackFromMain();
			break;
			
		case 5:
			pager = mCarouselItem.getViewPager(getActivity());
			adapter = new MyPagerAdapter();
			pager.setAdapter(adapter);
			pager.setOffscreenPageLimit(adapter.getCount());
			pager.setCurrentItem(curPosition);
			MainActivity.ctx.callBackFromTeamDetail();
			break;
		
			
			case 6:			
				// Uses MainActivity.ctx's manager and leaves the back stack as it is, unlike codes
				// 1 and 3.
				FragmentTransaction transaction3 = MainActivity.ctx
						.getSupportFragmentManager().beginTransaction();
				CarouselMain home3 = new CarouselMain();
				transaction3.replace(R.id.description, home3);
				transaction3.commit();
				break;
			
		
		}		
	}
	
		@Override
		public void ProceedToFeature() {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction trans = fm.beginTransaction();
			MatchDetail detail = new MatchDetail();
			detail.addNewMatch(true);
			trans.replace(R.id.description, detail);
			
			trans.addToBackStack(null);
			trans.commit();

		}

	// *********************Carousel PAGER Adapter Class***********************

	private class MyPagerAdapter extends PagerAdapter implements
			View.OnClickListener, View.OnLongClickListener {

		/**
		 * One entry per page; getCount and instantiateItem index into it by position.
		 */
		ArrayList<Match> AllMatches;

		public MyPagerAdapter() {
			LoadMatches();

		}

		public void LoadMatches() {
			AllMatches = mApp.getAllMatches();
			// With no stored matches, a single default Match is added so the pager has one page
			// instead of none.
			if (AllMatches == null) {
				AllMatches = new ArrayList<Match>();
				AllMatches.add(new Match());
			}
			// Touches pager, which is why the adapter can only be created after pager is set.
			pager.setOffscreenPageLimit(AllMatches.size());

		}

		@Override
		public Object instantiateItem(ViewGroup container, int pos) {

			LayoutInflater inflater;
			try {
				inflater = (LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
			} catch (Exception e) {
				inflater = (LayoutInflater) container.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			
			View mView = null;
			
			if (AllMatches.get(pos)._match_id==null) {
				mView = inflater.inflate(R.layout.carousel_nomatch, container,
						false);
				
			} else {
				mView = inflater.inflate(R.layout.carousel_item, container,
						false);
				
				try
				{	
				// Recolours the new-match button whenever a real match page is built; a failure
				// here is only logged.
				newMatch.setBackgroundColor(getResources().getColor(R.color.red));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				TextView title = (TextView) mView
						.findViewById(R.id.tvHomeMatchTitle);
				title.setText(AllMatches.get(pos).match_tournament);

				TextView teamA = (TextView) mView
						.findViewById(R.id.tvHomeTeamA);
				teamA.setText(AllMatches.get(pos).match_team_a);

				TextView teamB = (TextView) mView
						.findViewById(R.id.tvHomeTeamB);
				teamB.setText(AllMatches.get(pos).match_team_b);

				String match_date = AllMatches.get(pos).match_date;

				try {
					// Converts the stored day/month/year form to one with an abbreviated month
					// name; if parsing fails, the raw stored text is shown.
					SimpleDateFormat originalFormat = new SimpleDateFormat(
							"dd/MM/yyyy");
					SimpleDateFormat targetFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					match_date = targetFormat.format(originalFormat
							.parse(match_date));
				} catch (ParseException e1) {

					e1.printStackTrace();
				}

				TextView matchDate = (TextView) mView
						.findViewById(R.id.tvHomeMatchDate);
				matchDate.setText(match_date);

				
				Button startMatch = (Button) mView.findViewById(R.id.btnStartMatch);
				
				Button viewDetail = (Button) mView.findViewById(R.id.btnViewDetail);
				
				// The long press on the whole card, not a button, leads to the delete dialog.
				mView.setOnLongClickListener(this);
				
				// today is formatted and parsed back to drop the time of day, so compareTo returns
				// 0 for a match on the current day. If either parse fails, both dates keep their
				// current-time defaults.
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"dd/MM/yyyy");
				Date matchDay = new Date();
				Date today = new Date();
				try {
					matchDay = dateFormat.parse(AllMatches.get(pos).match_date);
				 today = dateFormat.parse(dateFormat.format(new Date()));

				} catch (ParseException e) {
					e.printStackTrace();
				}

			
				int comparison = matchDay.compareTo(today);
				if (comparison == 0) {
					startMatch.setOnClickListener(this);
				}
				else{	
					startMatch.setOnClickListener(this);
				}
				viewDetail.setOnClickListener(this);

			}
			container.addView(mView);
			return mView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return AllMatches.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void onClick(View v) {
			// Both buttons act on mApp.getMatchDetail(), not on the match of the page that was
			// tapped; with no current match they only say so.
			if (mApp.getMatchDetail() == null) {
				Toast.makeText(getActivity(), "There is no Match", Toast.LENGTH_SHORT).show();
				return;
			}
			switch (v.getId()) {

			case R.id.btnViewDetail:
				
				Match match1;
				match1=mApp.getMatchDetail();
				// "NR" in match_toss means no toss yet, so the innings summary is withheld until
				// one is recorded.
				if(match1.match_toss.equals("NR"))				
				{
					Toast.makeText(getActivity(), "Toss yet to happen", Toast.LENGTH_SHORT).show();
				}
				else
				{
				// Empties the back stack before showing the innings summary, so it becomes the
				// only entry on it.
				FragmentManager fmanager=getFragmentManager();
				fmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					
					Fragment fscore = new Inning_Summary();
			         FragmentTransaction transaction = fmanager.beginTransaction();
			         
				        transaction.replace(R.id.description, fscore, "C");
			        
				        transaction.addToBackStack(null);
			        
				        transaction.commit();
				}

				break;

			case R.id.btnStartMatch:

				Match match;
				
				match = mApp.getMatchDetail();
				
				
				//getting the match date in milliseconds
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

				// The stored date parses to midnight at the start of that day, so a match dated
				// today is not treated as future and tomorrow's is. When the pattern fails, the
				// text is handed to Date.parse instead.
				long matchTime;
				try {
					matchTime = sdf.parse(match.match_date).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
					matchTime= Date.parse(match.match_date);
				}				

				
				if (System.currentTimeMillis()<matchTime) {
					System.out.println("The date is future day");
					Toast.makeText(getActivity(), "The date is future day", Toast.LENGTH_SHORT).show();
			
				}
				
				else if(match.match_won.equals("abandoned")){
					
					new AlertDialog.Builder(getActivity())
				      .setTitle("Start Match")				     
				      .setIcon(R.drawable.scorepadlogo)
				       
				      .setCancelable(true)
				      .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				          public void onClick(DialogInterface dialog, int whichButton) {
				            
				      	dialog.dismiss();
				          }})
				   .setMessage("Match Abandoned")
				       .create().show();
				}
				else if(!match.match_won.equals("NR") && match.match_won.length()>0){
					new AlertDialog.Builder(getActivity())
				      .setTitle("Start Match")				     
				      .setIcon(R.drawable.scorepadlogo)
				       
				      .setCancelable(true)
				      .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				          public void onClick(DialogInterface dialog, int whichButton) {
				            
				      	dialog.dismiss();
				          }})
				   .setMessage("Match already finished!")
				       .create().show();
					
				}else if(match == null || match.match_bat_first==null || match.match_bat_first.equals("NR")){
					FragmentTransaction tr = getFragmentManager().beginTransaction();
					TossActivity toss = new TossActivity();
					tr.replace(R.id.description, toss, "C");
					tr.addToBackStack(null);
					tr.commit();
					
				}
				else 
				{
					 // The back stack is kept here, so Back returns to the carousel.
					 FragmentManager fmanager=getFragmentManager();
						
					Fragment fscore = new ScoreActivity();
				         FragmentTransaction transaction = fmanager.beginTransaction();
				         
					        transaction.replace(R.id.description, fscore, "C");
				        
					        transaction.addToBackStack(null);
				        
					        transaction.commit();
				}

			
				break;

			default:

				break;
			}

		}

		@Override
		public boolean onLongClick(View v) {
			UserNotification notify=new UserNotification(getActivity());
			notify.setDialog(CarouselMain.this);
			notify.setTitle("Delete Match");
			// Code 2 shows Yes/No; Yes reports 1, which getDialogResult takes as delete.
			notify.showDialog("Are sure you want to delete the existing match details?",2);
			return false;
		}
		


		
		

	}

	

}
