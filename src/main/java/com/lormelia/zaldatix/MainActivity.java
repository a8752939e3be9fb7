/*
 * Hosts every screen as a fragment in one container, swapped by show(). Taps on the slide menu,
 * the match screens' callbacks and the purchase result all arrive here, and each one picks the
 * next fragment. Top-level moves clear the back stack, while moves from the menu push onto it so
 * that Back returns to the previous screen. The activity and its title-bar image are also kept in
 * static fields that other code can reach.
 */
package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lormelia.slidemenu.SlideMenu;
import com.lormelia.slidemenu.SlideMenuInterface;
import com.zaldatix.bill.BuyFeature;

/**
 * The one activity: its container shows the screens, and the title bar's image opens the menu.
 */
public class MainActivity extends FragmentActivity implements CarouselMain.callBackFromMatchDetail,
		SlideMenuInterface.OnSlideMenuItemClickListener, BuyFeature.IUpdateUI {

	/**
	 * Set in onCreate, so it points at the newest instance after the activity is created again.
	 */
	static MainActivity ctx;
	static ImageView slide;
	/**
	 * The order must match the case numbers in onSlideMenuItemClick: index 0 is "Home" and index 9
	 * is "Purchase". Reordering the labels without the cases sends taps to the wrong screen.
	 */
	static final String[] MENU = {"Home", "Match detail", "Team A", "Team B", "Clubs", "New club",
			"Match summary", "Match report", "Import / export", "Purchase"};
	private SlideMenu slidemenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ctx = this;
		Fonts.loadFonts(this);
		slide = (ImageView) findViewById(R.id.slide);
		slidemenu = new SlideMenu(this, MENU, this);
		slide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slidemenu.show();
			}
		});
		// The first screen is shown with back == false, so it starts on an empty back stack.
		show(new CarouselMain(), false);
	}

	/**
	 * When back is false, popping with a null name and POP_BACK_STACK_INCLUSIVE removes every
	 * entry, so the new screen becomes the bottom one. When back is true, the replace is recorded
	 * and Back undoes it. Every screen replaces the one in R.id.description under the tag "C".
	 */
	private void show(Fragment fragment, boolean back) {
		FragmentManager fm = getSupportFragmentManager();
		if (!back) {
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		android.support.v4.app.FragmentTransaction trans = fm.beginTransaction();
		trans.replace(R.id.description, fragment, "C");
		if (back) {
			trans.addToBackStack(null);
		}
		trans.commit();
	}

	/**
	 * The current team is stored on the application before the team screen is created and
	 * committed.
	 */
	private void showTeam(String team, boolean back) {
		((MyApplication) getApplication()).setCurrentTeam(team);
		show(new TeamDetailActivity(), back);
	}

	/**
	 * After the match screens, team A opens with the back stack cleared. Team B follows in the
	 * same way from the team A callback below.
	 */
	@Override
	public void callBackFromMain() {
		showTeam(MyApplication.TEAM_A, false);
	}

	@Override
	public void callBackFromTeamDetail() {
		showTeam(MyApplication.TEAM_B, false);
	}

	@Override
	public void onSlideMenuItemClick(int position) {
		MyApplication app = (MyApplication) getApplication();
		switch (position) {
		case 0:
			show(new CarouselMain(), false);
			break;
		case 1:
		case 2:
		case 3:
		case 6:
		case 7:
			// Positions 1, 2, 3, 6 and 7 all need a current match. Without one, only a toast
			// appears and the screen stays as it is.
			if (app.getMatchDetail() == null) {
				Toast.makeText(this, "There is no Match", Toast.LENGTH_SHORT).show();
			} else if (position == 7) {
				// "Match report" goes through a purchase check. BuyFeature reports back through
				// ProceedToFeature, and that is where the report is made.
				new BuyFeature(this, this);
			} else if (position == 1) {
				MatchDetail detail = new MatchDetail();
				detail.addNewMatch(false);
				show(detail, true);
			} else if (position == 6) {
				show(new Match_Summary(), true);
			} else {
				// Only positions 2 and 3 reach this branch: 2 picks team A and 3 picks team B.
				showTeam(position == 2 ? MyApplication.TEAM_A : MyApplication.TEAM_B, true);
			}
			break;
		case 4:
			show(new Clubs_list(), true);
			break;
		case 5:
			final EditText name = new EditText(this);
			new AlertDialog.Builder(this).setTitle("New club").setMessage("Club name").setView(name)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A name of spaces trims to length 0, so it gets a toast and no new
							// screen.
							if (name.getText().toString().trim().length() == 0) {
								Toast.makeText(MainActivity.this, "Enter club name", Toast.LENGTH_SHORT).show();
								return;
							}
							// The trimmed name goes into static fields before Add_new_club is
							// created, and the new screen is pushed onto the back stack.
							Application_class.Club = name.getText().toString().trim();
							Application_class.from_clubs = "no";
							show(new Add_new_club(), true);
						}
					}).setNegativeButton("Cancel", null).show();
			break;
		case 8:
			show(new Clone_match(), true);
			break;
		case 9:
			startActivity(new Intent(this, PurchaseActivity.class));
			break;
		}
	}

	@Override
	public void ProceedToFeature() {
		// Called by BuyFeature once the feature may be used. It builds the report with this
		// activity as context.
		new Createpdf().Create(this);
	}
}
