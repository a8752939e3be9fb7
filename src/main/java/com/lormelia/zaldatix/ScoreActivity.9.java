package com.lormelia.zaldatix;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog {

	class TempScore {
		int run;
		boolean isOut;
		String whoGotOut;
		RUN_EXTRA_BY run_Extra_By;
		BALL_EXTRA_WBNO ballType_WN;

	}

	enum RUN_EXTRA_BY {
		LB, BY
	}

	enum BALL_EXTRA_WBNO {
		WB, NB
	}

	private Player firstBatPlayer;
	private Player seconBatPlayer;
	private Player bowlerPlayer;
	
	private MyApplication app;
	private boolean keeper = false;
	private boolean flagKeeperMessage = false;

	private char striker;
	private Match match;
	private TempScore tempScore;
	ArrayList<PlayerData> player;
	private String wicketType = "";
	private ArrayList<Player> teamBowling;
	private int ColorBlue, ColorRed;
	LinearLayout linOverHistory;
	private Button btnOverThrow;
	Button submitPlayer;
	Button submitPlayerKeeper;
	
	private int mainOver;
	int dismiss_window,next_team;


	/** Row data of a player in a selection list */
	class PlayerData {
		String idNum;
		String playerName;
		boolean checked;

	}

	class PlayerAdapter extends ArrayAdapter<PlayerData> {
		Context context;
		List<PlayerData> objects;
		boolean isThisBattingTeam;

		/**
		 * Set the values of resource context and list values to which the
		 * adapter is bound.
		 */
		public PlayerAdapter(Context context, int resource) {
			super(context, resource);
			this.context = context;
			objects = player;
			// Constructing an adapter resets the selection count shared by the whole fragment, so
			// only one player list should be live at a time.
			selectCount = 0;
		}

		@Override
		public int getCount() {

			// Always reports eleven rows whatever the size of the list, so the player list must
			// hold at least eleven entries or getView and getItem go out of range.
			return 11;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public PlayerData getItem(int position) {

			return objects.get(position);
		}

		/** identify if row is of batting team or bowling team */
		public void setTeam(boolean isThisBattingTeam) {
			this.isThisBattingTeam = isThisBattingTeam;
		}

		/** Builds the row of a player, showing whether it is selected */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View dataRow = convertView;
			Holder holder;

			if (dataRow == null) {
				LayoutInflater inflater = ((LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
				dataRow = inflater
						.inflate(R.layout.players, parent, false);
				holder = new Holder(dataRow);
				dataRow.setTag(holder);
			} else {
				holder = (Holder) dataRow.getTag();
			}
			holder.playerName.setText(objects.get(position).playerName);

			if (objects.get(position).checked) {
				holder.check.setChecked(true);
				holder.ivCircle.setImageResource(R.drawable.filled_circle);
			}

			else {
				holder.check.setChecked(false);
				holder.ivCircle.setImageResource(R.drawable.unfilled_circle);
			}
			dataRow.setOnClickListener(new ClickListener(position, holder.check,
					PlayerAdapter.this));
			return dataRow;
		}

		/** Holder class for the views of a player row */
		class Holder {
			TextView playerName;
			CheckBox check;
			ImageView ivCircle;

			public Holder(View row) {
				playerName = (TextView) row.findViewById(R.id.tvPlayerName);
				check = (CheckBox) row.findViewById(R.id.checkbox);
				ivCircle = (ImageView) row.findViewById(R.id.ivPlayer);
			}
		}

		/** Handle Click Events of the Rows of players */
		class ClickListener implements View.OnClickListener {
			int pos;
			CheckBox myCheckbox;
			PlayerAdapter adapter;

			public ClickListener(int pos, CheckBox chBox, PlayerAdapter adapter) {
				this.pos = pos;
				myCheckbox = chBox;
				this.adapter = adapter;
			}

			@Override
			public void onClick(View v) {
				final boolean isChecked = ((CheckBox) v
						.findViewById(R.id.checkbox)).isChecked();
				final ImageView img = (ImageView) v
						.findViewById(R.id.ivPlayer);
				if (isThisBattingTeam) {
					// A batting row is added only while fewer than two are picked and the row is
					// unticked; clicking a ticked row removes it and frees a slot.
					if (selectCount < 2 && !isChecked) {
						myCheckbox.setChecked(true);
						objects.get(pos).checked = true;
						img.setImageResource(R.drawable.filled_circle);
						selectCount++;
						// True only when this click made the second pick, so the batsman
						// confirmation appears once both openers are chosen; Cancel undoes just
						// this second pick.
						if (selectCount - 1 == 1) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity())
									.setIcon(R.drawable.scorepadlogo)
									.setCancelable(false)
									.setMessage(
											"Kindly confirm your selection - Do you want to Submit this Batsman?");
							builder.setNegativeButton(
									"Cancel",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											myCheckbox.setChecked(false);
											objects.get(pos).checked = false;
											img.setImageResource(R.drawable.unfilled_circle);
											selectCount--;
										}

									});
							builder.setPositiveButton(
									"OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {				
											submitPlayer.performClick();
										}

									});
							builder.create().show();
						}
					} else {
						if (isChecked) {
							myCheckbox.setChecked(false);
							objects.get(pos).checked = false;
							img.setImageResource(R.drawable.unfilled_circle);
							selectCount--;
						}
					}
				} else {
					SQLAdapter adtr = new SQLAdapter(getActivity());

					// A bowling pick is single choice, so every row is cleared before the new one
					// is judged.
					for (int x = 0; x < objects.size(); x++)
						objects.get(x).checked = false;
					// A name carrying the dagger mark is treated as the keeper and refused here.
					if (teamBowling.get(pos).playerName.contains("†")) {
						UserNotification notify = new UserNotification(
								getActivity());
						notify.setDialog(ScoreActivity.this);
						notify.showDialog(
								"To select the Keeper as the next bowler, kindly change the keeper from the special cases",
								1);
						selectCount = 0;
						adapter.notifyDataSetChanged();
					} else if (adtr.getLastBowler().equals(
							teamBowling.get(pos)._playerID)) {
						UserNotification notify = new UserNotification(
								getActivity());
						notify.setDialog(ScoreActivity.this);
						notify.showDialog(
								"This bowler was previously selected, Kindly choose another bowler from the list",
								1);
						selectCount = 0;
						adapter.notifyDataSetChanged();
					} else {
						selectCount = 1;
						myCheckbox.setChecked(true);
						objects.get(pos).checked = true;
						adapter.notifyDataSetChanged();

						final AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity()).setIcon(R.drawable.scorepadlogo)
								.setCancelable(false);
						if (!flagKeeperMessage) {

							ArrayList<String> bowl1 = new ArrayList<String>();
						
								app = (MyApplication) getActivity()
										.getApplication();
								Match match = app.getMatchDetail();
								bowlerPlayer = teamBowling.get(pos);
								SQLAdapter adap = new SQLAdapter(
										getActivity()
												.getApplicationContext());
								ArrayList<Bowling> bowl;
								// Chooses which team's bowling figures to read from next_team; any
								// value other than 1 reads the second team.
								if(next_team!=1)
									bowl = adap.getBowlingDetail(match._match_id, match.second_team_id);
								else
									bowl = adap.getBowlingDetail(match._match_id, match.first_team_id);
								
								for (int i1 = 0; i1 < bowl.size(); i1++) {
									bowl1.add(String
											.valueOf(bowl.get(i1).mpb_player_id));
								}
								int max = 0;
								double max1 = 0.0;
								// The list is filled with player ids but is searched by player
								// name, so the overs lookup only matches when the two values
								// coincide.
								if (bowl1.contains(bowlerPlayer.playerName)) {
									int ma = bowl1.indexOf(bowlerPlayer.playerName);
									// Overs stored as a whole number go to max; a value with a
									// decimal part such as "3.4" fails the integer parse and goes
									// to max1 instead, so only one of the two is ever non-zero.
									try {
										max = Integer.parseInt(bowl.get(ma).mpb_over);
									} catch (Exception e) {
										max1 = Double.parseDouble(bowl.get(ma).mpb_over);
									}
								}
								dismiss_window=0;
								// The limit is four overs in a 20-over match and ten in a 50-over
								// match; other match lengths set no limit. dismiss_window is set
								// to 1 so that OK does not submit a bowler who is at the limit.
								if ((max >= 4 && match.match_no_over.equals("20")) || (max >= 10 && match.match_no_over.equals("50"))) {builder.setMessage("Maximum no. of overs bowled.Select Another Bowler");dismiss_window=1;}
								else if((max1 >= 4 && match.match_no_over.equals("20")) || (max1 >= 10 && match.match_no_over.equals("50"))) {builder.setMessage("Maximum no. of overs bowled.Select Another Bowler");dismiss_window=1;}
							else
								builder.setMessage("Kindly confirm your selection - Do you want to Submit this Bowler?");
						} else
							builder.setMessage("Kindly confirm your selection - Do you want to Submit this Keeper?");
						builder.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										myCheckbox.setChecked(false);
										objects.get(pos).checked = false;
										img.setImageResource(R.drawable.unfilled_circle);
										// Cancel decrements the count after it was set to 1,
										// leaving it at 0 for the next pick.
										selectCount--;
									}

								});
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										if (keeper) {
											submitPlayerKeeper.performClick();
										} else {
											// A bowler at the over limit is not submitted, and the
											// dialog simply closes.
											if (dismiss_window!=1)
											{dismiss_window=0;
											// The over strip is cleared before submitting so the
											// new bowler's over starts empty.
											if(linOverHistory != null && linOverHistory.getChildCount() >0)linOverHistory.removeAllViews();
											submitPlayer.performClick();
											}
										}
									}
								});
						builder.create().show();

					}
				}
			}
		}
	}

	/** Lets the user pick which of the two batsmen is on strike */
	class StrikerAdaper extends BaseAdapter {
		/**
		 * Built when the adapter is constructed, so both batsmen must already be assigned at that
		 * point, or this initializer throws; later changes to the batsmen are not seen by an
		 * existing adapter.
		 */
		String[] players = {firstBatPlayer.playerName, seconBatPlayer.playerName};
		AlertDialog alert;
		boolean fromOut;

		public StrikerAdaper(AlertDialog alert, boolean fromOut) {
			this.alert = alert;
			this.fromOut = fromOut;
		}

		@Override
		public int getCount() {

			return players.length;
		}

		@Override
		public Object getItem(int position) {

			return players[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = ((LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.players, null);
			TextView playerName = (TextView) view
					.findViewById(R.id.tvPlayerName);
			playerName.setText(players[position]);
			view.setTag(Integer.valueOf(position));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos;
					// The row tag holds the row index, so any tag other than "0" is taken as the
					// second batsman.
					if (v.getTag().toString().equals("0"))
						pos = 0;
					else
						pos = 1;
					switch (pos) {
					case 0:
						striker = '0';
						break;
					case 1:
						striker = '1';
						break;
					default:
						break;
					}
					alert.dismiss();
					updateStrikers();
					// Coming from a dismissal, only the striker is updated; otherwise the flow
					// goes on to choosing players.
					if (!fromOut)
						choosePlayers(false);
				}
			});
			return view;
		}
	}

	class HandleOutClickEvent implements View.OnClickListener {
		PopupWindow mPopUp;

		public HandleOutClickEvent(PopupWindow popUpWin) {
			mPopUp = popUpWin;
		}

		@Override
		public void onClick(View v) {
			// The tag text of the tapped view becomes the wicket type in upper case, so each
			// option view needs a tag.
			wicketType = v.getTag().toString().toUpperCase();
			mPopUp.dismiss();
			showConfirmOutPopUp();

		}

	}

	private int selectCount = 0;

	void displayBallStatus(int runs, int balls, int overs) {
		LinearLayout myLayout = new LinearLayout(getActivity());
		myLayout.setOrientation(LinearLayout.VERTICAL);
		myLayout.setPadding(0, 0, 15, 0);
		myLayout.setGravity(Gravity.BOTTOM);

		LinearLayout subLayout = new LinearLayout(getActivity());
		subLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvExtra = new TextView(getActivity());
		tvExtra.setTextColor(ColorBlue);
		tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		tvExtra.setText("");

		TextView tvStatus = new TextView(getActivity());
		tvStatus.setTextColor(ColorBlue);
		tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		// For a leg bye or bye with no runs and no overthrow, the label is left blank so a dot
		// ball shows no letter.
		if (tempScore.run_Extra_By != null)
			switch (tempScore.run_Extra_By) {
			case LB:
				if (tempScore.run == 0 && overThrowRuns == 0)
					tvStatus.setText("");
				else
					tvStatus.setText("lb");
				break;
			case BY:
				if (tempScore.run == 0 && overThrowRuns == 0)
					tvStatus.setText("");
				else
					tvStatus.setText("b");
				break;
			default:
				break;
			}
		// A wide or no-ball label is set after the leg bye or bye label and replaces it.
		if (tempScore.ballType_WN != null)
			switch (tempScore.ballType_WN) {
			case NB:
				tvStatus.setText("NB");
				break;
			case WB:
				tvStatus.setText("WB");

				break;
			default:
				break;
			}

		TextView tvRun = new TextView(getActivity());
		if (tempScore.whoGotOut != null) {
			// Looks up whether the dismissed batsman retired; if so the ball shows "R" in red and
			// no further wicket formatting is applied.
			if (new SQLAdapter(getActivity()).getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)) {
				tvRun.setTextColor(ColorRed);
				tvRun.setText("R");
			}
			else if (tempScore.run == 0) {
			SQLAdapter adptr = new SQLAdapter(getActivity());
			tvRun.setTextColor(ColorRed);
		
			tvRun.setText(adptr.getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)?"R":"W");
			// With a run count other than 1, the status line carries the W or R; a non-zero count
			// then replaces the letter with the number.
			if (runs != 1) {
				tvStatus.setText(adptr.getStatusRetiredOrNot(match._match_id,tempScore.whoGotOut)?"R":"W");
				
				if (runs != 0)
					tvRun.setText(String.valueOf(runs));
			}
			// A ball with no runs keeps the letter only in the large text and leaves the status
			// line blank.
			if (runs == 0) tvStatus.setText("");
		} else {
			tvStatus.setTextColor(ColorRed);

			if (tempScore.ballType_WN != null)
				switch (tempScore.ballType_WN) {
				case NB:
					// On a wide or no-ball with a dismissal, a count of exactly 1 is shown as just
					// W; larger counts show the number with "NB W" or "WB W" above.
					if (runs == 1) {
						tvStatus.setText("NB");
						tvRun.setTextColor(ColorRed);
						tvRun.setText("W");
					}

					else {
						tvStatus.setText("NB W");
						tvRun.setText(String.valueOf(runs));
					}

					break;
				case WB:
					if (runs == 1) {
						tvStatus.setText("WB");
						tvRun.setTextColor(ColorRed);
						tvRun.setText("W");
					} 
					else {
						tvStatus.setText("WB W");
						tvRun.setText(String.valueOf(runs));
					}
					break;
				default:
					break;
				}

			else if (runs <= 0) {
 					tvRun.setText("W");
					tvStatus.setText("");
				} else
					tvStatus.setText("W");
			// For a legal delivery with runs and a wicket, the run count replaces the letter in
			// the large text.
			if (runs >= 1 && tempScore.ballType_WN == null)
				tvRun.setText(String.valueOf(runs));
		}}
		else
			tvRun.setText(String.valueOf(runs));
		tvRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		tvRun.setTypeface(Typeface.DEFAULT_BOLD);

		subLayout.addView(tvRun);
		subLayout.addView(tvExtra);

		myLayout.addView(tvStatus);
		myLayout.addView(subLayout);

		linOverHistory = (LinearLayout) getActivity().findViewById(
				R.id.linOverHistory);
		// a new over starts with a fresh history strip
		if (overs > mainOver && (balls == 1 || tempScore.ballType_WN != null)) {
			mainOver = overs;
			linOverHistory.removeAllViews();
		}
		linOverHistory.addView(myLayout);
		final HorizontalScrollView strip = (HorizontalScrollView) getActivity()
				.findViewById(R.id.overScrollView);
		// The scroll is delayed by 100 ms so the new view is laid out before the strip scrolls to
		// its right end.
		strip.postDelayed(new Runnable() {
			@Override
			public void run() {

				strip.fullScroll(View.FOCUS_RIGHT);
			}
		}, 100L);
	}

	private int overThrowRuns;

	class overThrowClickListener implements View.OnClickListener {
		PopupWindow mPopUp;

		public overThrowClickListener(PopupWindow popUpWin) {
			mPopUp = popUpWin;
		}

		@Override
		public void onClick(View v) {
			btnOverThrow.setBackgroundResource(btnOverThrow != null? R.drawable.shape_blue: R.drawable.shape_background);
			// The id of the tapped view is stored as the overthrow run count, so each option
			// view's id has to equal its run value.
			overThrowRuns = v.getId();
			mPopUp.dismiss();
		}

	}
	@Override
	public void getDialogResult(int result) {
	}
}
