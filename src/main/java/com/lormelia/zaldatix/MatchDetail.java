/*
 * Shows a form for one match's details (tournament, match type, overs, location, date and two
 * clubs) and saves it through MyApplication.InsertMatchDetail once the user confirms. The form
 * starts from the application's current match unless addNewMatch(true) was called first. onCreate
 * resets the shared club state and onCreateView inflates the layout. onActivityCreated then does
 * all the wiring, looking views up through the activity, so the layout must already be attached.
 * The match-type spinner, the overs spinner and the save button all write match.match_no_over and
 * call loadAdapter. Club choices pass to the Clubs_existing fragment through static fields in
 * Application_class, and getDialogResult receives the confirm answer and performs the insert.
 */
package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

public class MatchDetail extends Fragment implements UserNotification.IuserDialog {

	public Spinner spinnerMatchType;
	TextView matchDate;
	EditText tvOverEntered ;
	Match match;
	String location, teama, teamb, tournament, date_of_match, match_overs,
			match_type;
	FragmentManager fmanager;
	FragmentTransaction transaction;
	Fragment fragment;
	ArrayAdapter<String> adapterOvers;
	ArrayList<String> arrayList;
	/**
	 * Static, so it is shared by all instances. pickClub sets it to "team-A" or "team-B", and a
	 * MyAdapter row click reads it to decide which side's club fields to fill.
	 */
	static String from;
	static int note;
	Spinner spinnerOvers;
	AlertDialog dlog;
	/**
	 * Created in onCreate, not in onActivityCreated, so a date or overs value set earlier is put
	 * back when the view is rebuilt for the same fragment instance.
	 */
	Date_class date_class;
	UserNotification notify;
	AlertDialog alert;
	public interface callBackFromMatchDetail {
		public void callBackFromMain();
	}
	callBackFromMatchDetail callBack;
	MyApplication app;
	/**
	 * Read only in onActivityCreated. When true, the application's current match is ignored and a
	 * blank Match is started.
	 */
	private boolean isNew;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both sides start on the placeholder text, and the same text is copied into the static
		// Application_class.pos1 and pos2.
		teama = "Select Club";
		teamb = "Select Club";
		Application_class.pos1 = teama;
		Application_class.pos2 = teamb;
		date_class = new Date_class();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		
		
		View view = inflater.inflate(R.layout.activity_match_detail, container, false);
		
		return view;
		
		
		
	}
	public void setMatchDetail(callBackFromMatchDetail callBack) {
		this.callBack = callBack;
	}
	/**
	 * Has an effect only if called before onActivityCreated, because that is where isNew is read.
	 */
	public void addNewMatch(boolean isNew){
		this.isNew= isNew;
	}
	/**
	 * Club names offered for each side. Each list drops the club already chosen for the other
	 * side, so one club cannot be picked twice.
	 */
	ArrayList<String> autoTeam_a = new ArrayList<String>();
	ArrayList<String> autoTeam_b = new ArrayList<String>();
	ArrayList<String> autolocation = new ArrayList<String>();
	ArrayList<String> overs = new ArrayList<String>();

	/**
	 * Rebuilds the overs spinner from R.array.no_overs and keeps match.match_no_over in the list
	 * and selected. It needs both match and spinnerOvers to be non-null. The sort runs on the list
	 * the adapter already wraps, and the index is looked up after sorting, so the selection
	 * matches the displayed order. The sort compares strings, so "100" comes before "20".
	 */
	void loadAdapter() {
		arrayList = new ArrayList<String>(Arrays.asList(getResources()
				.getStringArray(R.array.no_overs)));
		if(match.match_no_over != null){
			// A value missing from the resource array, such as a custom "35", is appended so that
			// it can still be selected.
			if ( arrayList.indexOf(match.match_no_over )== -1) {
				arrayList.add(match.match_no_over);
			}
		}
		adapterOvers = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, arrayList);
		adapterOvers
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Collections.sort(arrayList);
		spinnerOvers.setAdapter(adapterOvers);
		if(match.match_no_over!= null)
		spinnerOvers.setSelection(arrayList.indexOf(match.match_no_over));

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are found through the activity, not the fragment's own view, so this only works
		// once the fragment layout is in the activity's hierarchy.
		matchDate = (TextView) getActivity().findViewById(R.id.matchDate);
		tvOverEntered =(AutoCompleteTextView) getActivity().findViewById(R.id.tvOverEntered);
		
		if (date_class.getDate() != null) {
			matchDate.setText(date_class.getDate());
		}
		if (date_class.getOvers() != null) {
			tvOverEntered.setText(date_class.getOvers());
		}

		Button update = (Button) getActivity().findViewById(
				R.id.btnUpdateMatchDetail);
		app = (MyApplication) getActivity().getApplicationContext();
		// Null here means a new match; the null case is replaced further down by a fresh Match
		// with "NR" result fields.
		match = isNew ? null : app.getMatchDetail();
		
		try {
			// When a new id is pending, the next id is the last stored match's _match_id plus one,
			// e.g. "7" gives "8". An empty list or a non-numeric id is swallowed, and the flag is
			// reset to 0 either way.
			if (CarouselMain.newMatchIdPending == 1) {
				try {
					Application_class.id_match = String.valueOf((Integer
							.parseInt(app.getAllMatches()
									.get(app.getAllMatches().size() - 1)._match_id) + 1));

				} catch (Exception e) {

				}
				CarouselMain.newMatchIdPending = 0;
			}

		} catch (Exception e) {
		}
		SQLAdapter sqlAdapter = new SQLAdapter(getActivity());

		try {

			ArrayList<String> autoTeam1 = sqlAdapter.getClubnames();
			// Passing the names through a HashSet drops duplicate club names but does not keep
			// their order.
			autoTeam_a = new ArrayList<String>(new HashSet<String>(autoTeam1));
			autoTeam_b = new ArrayList<String>(new HashSet<String>(autoTeam1));

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If Club_A is null or not in the list, indexOf gives -1 and remove(-1) throws; the
			// exception is caught, so the list stays whole.
			autoTeam_b.remove(autoTeam_b.indexOf(Application_class.Club_A));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			autoTeam_a.remove(autoTeam_a.indexOf(Application_class.Club_B));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The location and overs lists are replaced only when the database returns a non-null
		// list; otherwise the empty field lists are kept.
		if (sqlAdapter.getAllLocation() != null) {
			autolocation = sqlAdapter.getAllLocation();

		}
		if (sqlAdapter.getOvers() != null) {
			overs = sqlAdapter.getOvers();

		}

		ArrayAdapter<String> ateam_a = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, autoTeam_a);
		ArrayAdapter<String> ateam_b = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, autoTeam_b);
		ArrayAdapter<String> aloocation = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				autolocation);

		( (AutoCompleteTextView) getActivity().findViewById(R.id.matchLocation))
				.setAdapter(aloocation);
		( (AutoCompleteTextView) getActivity().findViewById(R.id.team_A_Name)).setAdapter(ateam_a);
		( (AutoCompleteTextView) getActivity().findViewById(R.id.team_B_Name)).setAdapter(ateam_b);
		// A tap on a team name lists the stored clubs; picking one opens its players for selection.
		View.OnClickListener pickClub = new View.OnClickListener() {
			public void onClick(View v) {
				// The same listener serves both team fields, so the clicked view's id decides the
				// side and the list shown. The dialog is kept in alert so that a row click can
				// dismiss it.
				from = v.getId() == R.id.team_A_Name ? "team-A" : "team-B";
				alert = new AlertDialog.Builder(getActivity()).setAdapter(new MyAdapter(getActivity(), 0,
						v.getId() == R.id.team_A_Name ? autoTeam_a : autoTeam_b), null).show();
			}
		};
		getActivity().findViewById(R.id.team_A_Name).setOnClickListener(pickClub);
		getActivity().findViewById(R.id.team_B_Name).setOnClickListener(pickClub);

		// Stored overs values used as suggestions when the match type is custom.
		final ArrayAdapter<String> adapterovers = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				overs);

		spinnerMatchType = (Spinner) getActivity().findViewById(R.id.SpinnerMatchType);
		spinnerMatchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Positions 0 and 1 of R.array.matchType fix the overs at "20" and "50" and lock
				// the field, while position 2 allows a custom value. Every branch relies on match
				// having been set by the end of onActivityCreated.
				if (spinnerMatchType.getSelectedItemPosition() == 0) {
					if(match.match_no_over == null){
						match.match_no_over  = "20";
					}else{
						match.match_no_over  = "20";
					}

					if (match.match_no_over.equalsIgnoreCase("20")) {
						match.match_no_over = "20";
					}
					tvOverEntered.setText(match.match_no_over);

					tvOverEntered.setEnabled(false);
					loadAdapter();

				} else if (spinnerMatchType.getSelectedItemPosition() == 1) {
					if(match.match_no_over == null){
						match.match_no_over  = "50";
					}else{
						match.match_no_over  = "50";
					}

					if (match.match_no_over.equalsIgnoreCase("50")) {
						match.match_no_over = "50";
					}

					tvOverEntered.setText(match.match_no_over);
					tvOverEntered.setEnabled(false);
					loadAdapter();
				}

				else if (spinnerMatchType.getSelectedItemPosition() == 2) {
					// For the custom type the field is unlocked and first filled with any overs
					// value kept in date_class.
					tvOverEntered.setText("");
					tvOverEntered.setEnabled(true);
					try {
						tvOverEntered.setText(date_class.getOvers());
					} catch (Exception e) {
					}

					// CarouselMain.skipStoredOvers equal to 1 skips filling the custom overs field from
					// stored values once; the flag is then reset to 0.
					if (CarouselMain.skipStoredOvers != 1) {

						// Every stored value other than "20" or "50" attaches the suggestion
						// adapter. The field is then set to the stored entry equal to
						// match_no_over; when there is none, indexOf gives -1, getItem throws, and
						// the catch leaves the text unchanged.
						for (int i = 0; i < overs.size(); i++) {
							if (overs.get(i).equalsIgnoreCase("20")
									|| overs.get(i).equalsIgnoreCase("50")) {

							} else {

								((AutoCompleteTextView) getActivity().findViewById(
										R.id.tvOverEntered))
										.setAdapter(adapterovers);

							}
							int ind = overs.indexOf(match.match_no_over);
							
							try {
								tvOverEntered.setText(adapterovers
										.getItem(ind));
							} catch (Exception e) {
							}
						}

					}
					CarouselMain.skipStoredOvers = 0;
					// A bat-first value other than "NR" means the toss has been recorded, so the
					// overs can no longer be edited.
					if(match != null && !match.match_bat_first.equals("NR")){
						tvOverEntered.setEnabled(false);
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}


		});
		
		spinnerOvers = (Spinner) getActivity().findViewById(R.id.spinnerOvers);

		spinnerOvers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The selected view can be null, and in that case the selection is ignored.
				TextView choice = (TextView) arg1;
				if (choice != null) {
					if (choice.getText().toString().equalsIgnoreCase("CUSTOM")) {

						LayoutInflater inflater_edit = (LayoutInflater) getActivity().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
						final View editMsg = inflater_edit.inflate(
								R.layout.custom_overs, null);

						AlertDialog.Builder dialogBuilderEditMsg = new AlertDialog.Builder(
								getActivity());
						final AlertDialog dlogEditMsg = dialogBuilderEditMsg
								.create();
						// The window feature has to be requested before the dialog is shown, which
						// is why it comes before show().
						dlogEditMsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dlogEditMsg.setView(editMsg);
						dlogEditMsg.setTitle(" Enter no of overs : ");
						dlogEditMsg.show();
						dlogEditMsg.setCancelable(false);
						// The dialog's child views exist only after show(), so these lookups have
						// to follow it.
						final EditText editText = (EditText) dlogEditMsg
								.findViewById(R.id.enterNOOvers);

						Button done = (Button) dlogEditMsg
								.findViewById(R.id.btnDone);
						done.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String msg = editText.getText().toString();
								// Blank or all-space input is ignored and the dialog stays open.
								// Because the dialog is not cancelable, Cancel is the only other
								// way out.
								if (msg.trim().length() != 0) {
									match.match_no_over = msg;
									tvOverEntered.setText(msg);
									dlogEditMsg.dismiss();
									loadAdapter();
								}

							}
						});
						Button cancel = (Button) dlogEditMsg
								.findViewById(R.id.btnCancel);
						cancel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dlogEditMsg.dismiss();
								// Rebuilding the adapter reselects the current overs value, so the
								// spinner moves off "CUSTOM" instead of staying on it.
								loadAdapter();
							}
						});
					} else {
						// Any value other than "CUSTOM" is copied straight to the match and to the
						// overs field.
						match.match_no_over = choice.getText().toString();
						tvOverEntered.setText(match.match_no_over);

					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			
				
			}
		});

		// When editing an existing match, the form is filled from it. The type spinner is matched
		// by the position of match_type in R.array.matchType.
		if (match != null) {
			((EditText) getActivity().findViewById(R.id.torunamentTitle))
					.setText(match.match_tournament);
			ArrayList<String> pos = new ArrayList<String>(
					Arrays.asList(getResources()
							.getStringArray(R.array.matchType)));
			int index = pos.indexOf(match.match_type);
		
			spinnerMatchType.setSelection(index);
			tvOverEntered.setText(match.match_no_over);
			((AutoCompleteTextView) getActivity().findViewById(R.id.matchLocation))
					.setText(match.match_location);
			((TextView) getActivity().findViewById(R.id.matchDate))
					.setText(match.match_date);

			( (AutoCompleteTextView) getActivity().findViewById(R.id.team_A_Name))
					.setText(match.match_team_a);
			( (AutoCompleteTextView) getActivity().findViewById(R.id.team_B_Name))
					.setText(match.match_team_b);


		} else {
			// A new match gets "NR" for man of the match, bat first, toss and winner. The "NR"
			// bat-first value also keeps the form unlocked, as checked further down.
			match = new Match();
			match.match_mom ="NR";
			match.match_bat_first ="NR";
			match.match_toss ="NR";
			match.match_won ="NR";
			
		}
		// First fill of the overs spinner. It must run after match is guaranteed non-null.
		loadAdapter();
		update.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("unused")
			public void onClick(View v) {
				
				// Clearing both chosen clubs here means the next visit to the club lists starts
				// without exclusions.
				Application_class.Club_B = null;
				Application_class.Club_A = null;
				Application_class.existing_team = "yes";
				// Every field is read back into match and trimmed before it is validated, so text
				// made only of spaces counts as empty.
				match.match_tournament = ((EditText) getActivity().findViewById(
						R.id.torunamentTitle)).getText().toString().trim();
				match.match_type = ((Spinner) getActivity().findViewById(
						R.id.SpinnerMatchType)).getSelectedItem().toString()
						.trim();
				
				match.match_location = ((EditText) getActivity().findViewById(
						R.id.matchLocation)).getText().toString().trim();
				match.match_date = ((TextView) getActivity().findViewById(
						R.id.matchDate)).getText().toString().trim();
				match.match_team_a = ((AutoCompleteTextView) getActivity().findViewById(
						R.id.team_A_Name)).getText().toString().trim();
				match.match_team_b = ((AutoCompleteTextView) getActivity().findViewById(
						R.id.team_B_Name)).getText().toString().trim();
				match.match_no_over = ((EditText) getActivity().findViewById(
						R.id.tvOverEntered)).getText().toString()
						.trim();
				loadAdapter();
				notify = new UserNotification(getActivity());

				try {
					// Any empty field, the "Pick Date" placeholder or zero overs shows a toast.
					// Non-numeric overs such as "abc" make parseInt throw, and the catch shows the
					// same toast. Valid input asks for confirmation with code 4, and the answer
					// returns through getDialogResult.
					if (match.match_tournament.length() == 0
							|| match.match_type.length() == 0
							|| match.match_no_over.length() == 0
							|| match.match_location.length() == 0
							|| match.match_date.length() == 0
							|| match.match_date.trim().equalsIgnoreCase("Pick Date")
							|| match.match_team_a.length() == 0
							|| match.match_team_b.length() == 0
							|| Integer.parseInt(match.match_no_over) == 0){
						notify.setDialog(MatchDetail.this);
						notify.showToast("Please fill all required Fields");

					} else {

						notify.setDialog(MatchDetail.this);
						notify.showDialog("Confirm Save ?", 4);

					}

				} catch (Exception e) {
					e.printStackTrace();
					notify.setDialog(MatchDetail.this);
					notify.showToast("Please fill all required Fields");

				}

			}
		});
		// Once the toss is recorded, the identifying fields, the type spinner and the save button
		// are all locked, and the button is greyed out.
		if(match != null && !match.match_bat_first.equals("NR")){
			( (EditText) getActivity().findViewById(R.id.torunamentTitle)).setEnabled(false);
			( (AutoCompleteTextView) getActivity().findViewById(R.id.matchLocation)).setEnabled(false);
			( (AutoCompleteTextView) getActivity().findViewById(R.id.team_A_Name)).setEnabled(false);
			( (AutoCompleteTextView) getActivity().findViewById(R.id.team_B_Name)).setEnabled(false);
			( (TextView) getActivity().findViewById(R.id.matchDate)).setEnabled(false);
			spinnerMatchType.setClickable(false);
			update.setBackgroundColor(getResources().getColor(R.color.gray0));
			update.setTextColor(getResources().getColor(R.color.black));
			update.setEnabled(false);
		}


	

		matchDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.date_picker);
				dialog.show();
				dialog.setCancelable(false);

				Button done = (Button) dialog.findViewById(R.id.btnImport1);
				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePicker match_date = (DatePicker) dialog
								.findViewById(R.id.datePicker_Match);
						// Today is formatted as dd/MM/yyyy and split back into numbers. The picked
						// date is then compared by year, then month, then day, so today itself is
						// accepted.
						DateFormat dateFormat = new SimpleDateFormat(
								"dd/MM/yyyy");
						Calendar cal = Calendar.getInstance();
						String currentDate = dateFormat
								.format(cal.getTime());
						String[] date = currentDate.split("/");
						int day_curr = Integer.parseInt(date[0]);
						int month_curr = Integer.parseInt(date[1]);
						int year_curr = Integer.parseInt(date[2]);
						int day = match_date.getDayOfMonth();
						// DatePicker months count from 0, so 1 is added to compare against today's
						// month.
						int month = match_date.getMonth() + 1;
						int year = match_date.getYear();

						// Only today or a later date may be picked
						if (year > year_curr
								|| (year == year_curr && (month > month_curr
										|| (month == month_curr && day >= day_curr)))) {
							
							// Day and month are stored without zero padding, unlike the dd/MM/yyyy
							// form used for today. The dialog closes only on an accepted date,
							// since it cannot be cancelled.
							date_class.setDate(day + "/" + month + "/"
									+ year);
							matchDate.setText(date_class.getDate());
							
							dialog.dismiss();
						} else {
							Toast.makeText(
									getActivity(),
									"You are selecting previous date than current date",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

			}
		});



	}

	
	@Override
	public void onDestroy() {

		super.onDestroy();
		// Clears the chosen clubs so that a later form does not exclude stale entries from its
		// club lists.
		Application_class.Club_B = null;
		Application_class.Club_A = null;
		
	}


	/**
	 * Receives the UserNotification answer. Codes 1 and 4 both insert the match and, on success,
	 * clear addMode and empty the back stack; any other code does nothing. Code 4 also asks
	 * CarouselMain.carMain to show a follow-up dialog.
	 */
	@Override
	public void getDialogResult(int result) {
		UserNotification notify = new UserNotification(getActivity());
		switch (result) {
		case 1: {

			MyApplication app = (MyApplication) getActivity().getApplicationContext();
				
				if (app.InsertMatchDetail(match)) {
					app.addMode = false;
					// With a null name, POP_BACK_STACK_INCLUSIVE pops the whole back stack.
					getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);	
				} else {
					notify.showToast("Insertion Faild: Error during saving data");
				}
			break;
		}
		case 4: {
			MyApplication app = (MyApplication) getActivity().getApplicationContext();
			if (app.InsertMatchDetail(match)) {
				app.addMode = false;
				getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// The follow-up dialog is shown only when the insert worked.
				notify.setDialog(CarouselMain.carMain);
				notify.showDialog("", 4);
			} else {
				notify.showToast("Insertion Faild: Error during saving data");
			}
			break;
		}

		}

	}

	/**
	 * Lists club names in the pick dialog. getItem returns the position, not the name, and a fresh
	 * row is inflated on every call.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<String> objects;
		View dataRow;
		String name;
		String number;
		String saved;
		String type;

		public MyAdapter(Context context, int resource, ArrayList<String> objects) {

			this.context = context;
			this.objects = objects;
		}

		public int getCount() {
			return objects.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			this.dataRow = convertView;

			LayoutInflater inflater_edit = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			dataRow = inflater_edit.inflate(R.layout.club_list_item, parent,
					false);
			final TextView name = (TextView) dataRow.findViewById(R.id.name);
			name.setText(objects.get(position));
			name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					// Closes the pick dialog, records the chosen club for the side held in from,
					// and resets that side's player list. It then replaces R.id.description with
					// Clubs_existing and adds the change to the back stack, so pressing back
					// returns to this form.
					alert.dismiss();
					
					Application_class.from_spinner = "yes";
					if (from.equalsIgnoreCase("team-A")) {
						Application_class.teamA = new ArrayList<>();
						Application_class.Club_A = name.getText().toString();
						Application_class.Club = Application_class.Club_A;
					} else {
						Application_class.teamB = new ArrayList<>();
						Application_class.Club_B = name.getText().toString();
						Application_class.Club = Application_class.Club_B;
					}
					
					fmanager = getFragmentManager();
					fragment = new Clubs_existing();
					transaction = fmanager.beginTransaction();
					transaction.replace(R.id.description, fragment, "C");
					transaction.addToBackStack(null);
					transaction.commit();
					
				}
				});

			return dataRow;

		}

	}
}
