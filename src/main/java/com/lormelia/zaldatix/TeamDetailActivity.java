/*
 * Shows an editable grid of one team's players for the selected match and saves it after
 * validation and a confirmation dialog. onActivityCreated picks the match, fills gridData from a
 * club list, the stored team, or placeholder rows, then binds it to the grid through MyAdapter.
 * Row widgets write their edits back into gridData when they lose focus or change selection, so
 * gridData is the single state the save button reads. The button turns gridData into listPlayers,
 * checks for exactly one captain and one keeper, and asks for confirmation. getDialogResult then
 * persists listPlayers through the application object.
 */
package com.lormelia.zaldatix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

/**
 * Implements IuserDialog so the confirmation shown by the save button reports the pressed button
 * back to getDialogResult.
 */
public class TeamDetailActivity extends Fragment implements
        UserNotification.IuserDialog {

    Button buttonUpdateDetails;
    /**
     * One entry per grid row, written by the focus and spinner listeners and read by the save
     * handler. It has twelve entries except in the autofill branch, where it has one per club
     * entry.
     */
    List<GridData> gridData;
    MyAdapter adapter;
    boolean team_updated;
    MyApplication app;
    Match match;
    /**
     * Starts as an empty list so the autocomplete adapter still has a list when no stored names
     * are returned.
     */
    ArrayList<String> autoText = new ArrayList<String>();
    /**
     * Set only when a match is shown outside add mode; compared with "A" and "B", ignoring case.
     */
    String mTeam;
    /**
     * Static, so every instance shares it; each successful save flips it between 0 and 1, which
     * picks the follow-up dialog.
     */
    static int flagPlayer;
    /**
     * Rebuilt on every save click and read later by getDialogResult, so it holds the players built
     * by the most recent click.
     */
    ArrayList<Player> listPlayers;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TeamDetailActivity() {
        // required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.activity_team_detail, container,
                false);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups go through the activity's view hierarchy, which by this callback already
        // contains the layout inflated in onCreateView.
        buttonUpdateDetails = (Button) getActivity().findViewById(
                R.id.buttonUpdateDetails);
        final GridView gridTeamDetail = (GridView) getActivity().findViewById(
                R.id.gridViewTeamDetail);
        TextView title = (TextView) getActivity().findViewById(
                R.id.textViewTeamTitle);
        gridData = new ArrayList<GridData>();
        app = (MyApplication) getActivity().getApplicationContext();

        /* GET MATCH DETAIL FROM ID OR CURRENT MATCH */
        try {
            // Any exception in this block skips the rest of it, so match keeps whatever was
            // assigned, possibly null, and the blank grid is shown.
            ArrayList<Match> matches = app.getAllMatches();
            int found = 0;
            if (Application_class.id_match == null
                    || Application_class.id_match.isEmpty())
                Application_class.id_match = app.getMatchDetail()._match_id;

            // This pass only records whether any stored match has the chosen id, ignoring case;
            // the next check uses that result.
            for (int j = 0; j < matches.size(); j++) {
                if (matches.get(j)._match_id.equalsIgnoreCase(Application_class.id_match)) {
                    found = 1;

                }
            }
            if (found != 1) {
                // unknown id, fall back to the current match
                Application_class.id_match = app.getMatchDetail()._match_id;

            }

            // No break, so if several matches share the id, the last one wins; with no hit, match
            // stays null.
            for (int i = 0; i < matches.size(); i++) {
                if (matches.get(i)._match_id
                        .equalsIgnoreCase(Application_class.id_match)) {
                    match = app.getAllMatches().get(i);
                }

            }
        } catch (Exception e1) {
            // nothing
        }

        // Setup Auto complete text view
        SQLAdapter sqlAdapter = new SQLAdapter(getActivity());
        // Stored player names feed the name autocomplete; on null the empty default list is kept.
        if (sqlAdapter.getAllPlayers() != null) {
            autoText = sqlAdapter.getAllPlayers();
        }

        // Any current team other than MyApplication.TEAM_A selects the team B club list, even when
        // that list is null.
        ArrayList<Arraylist_club> players = MyApplication.TEAM_A.equals(app.getCurrentTeam())
                ? Application_class.teamA : Application_class.teamB;

        // Without a match, or in add mode, the else branch shows twelve blank rows instead.
        if (match != null && !app.addMode) {
            mTeam = app.getCurrentTeam();

            // For any team value other than A or B, the title keeps its layout text.
            if (mTeam.equalsIgnoreCase("A")) {

                title.setText("Team Detail : " + match.match_team_a);

            } else if (mTeam.equalsIgnoreCase("B")) {
                title.setText("Team Detail : " + match.match_team_b);
            }

            // launch team page with autofill
            if (players != null
                    && players.size() > 0
                    && match != null
                    && match.match_bat_first != null
                    && match.match_bat_first.equalsIgnoreCase("NR")) {

                // Autofill: one row per club entry, copying the club name into idNum along with
                // number, name and type.
                for (int i = 0; i < players.size(); i++) {
                    GridData data = new GridData();
                    data.idNum = players.get(i).getClub_name();
                    data.playerNumber = players.get(i).getClub_player_number();
                    data.playerName = players.get(i).getClub_player_name();
                    data.playerType = players.get(i).getClub_player_type();
                    gridData.add(data);
                }
            }// launch team page with old data
            else {
                // The empty list is replaced by the stored roster for team A's or team B's team
                // id.
                ArrayList<Player> players1 = new ArrayList<Player>();
                if (mTeam.equalsIgnoreCase("A")) {
                    players1 = sqlAdapter.getExistingTeam1(match.first_team_id);

                }

                else {
                    players1 = sqlAdapter
                            .getExistingTeam1(match.second_team_id);
                }

                if (players1 != null) {
                    // Reads exactly twelve stored players, one per grid slot; slot 11 is the
                    // substitute row.
                    for (int i = 0; i < 12; i++) {
                        GridData data = new GridData();
                        data.idNum = players1.get(i)._playerID;
                        data.playerNumber = players1.get(i).playerNo;
                        data.playerName = players1.get(i).playerName;
                        data.playerType = players1.get(i).playerType;
                        gridData.add(data);
                    }
                }
                // launch only team page
                else {
                    // Placeholders: for team A, i = 3 gives number "4" and name "Player - A:3";
                    // the twelfth row is named "Sub".
                    for (int i = 0; i < 12; i++) {
                        GridData data = new GridData();
                        data.playerNumber = String.valueOf(i + 1);
                        data.playerName = "Player - " + mTeam + ":" + i;
                        if (i == 11) {
                            data.playerName = "Sub";
                        }
                        gridData.add(data);
                    }
                }
            }

            // Only this branch enables the button and grid explicitly.
            buttonUpdateDetails.setEnabled(true);
            gridTeamDetail.setEnabled(true);
        } else {
            // Blank rows get numbers "1" to "12", empty names and no type, so saving from this
            // state ends in the required-fields toast.
            for (int i = 0; i < 12; i++) {
                GridData data = new GridData();
                data.playerNumber = String.valueOf(i + 1);
                data.playerName = "";
                gridData.add(data);
            }

        }

        // UI setting done

        listPlayers = new ArrayList<Player>();

        // create adapter and assign continuous array to be fill
        adapter = new MyAdapter(getActivity().getApplicationContext(), 0,
                gridData);

        // The adapter wraps the same gridData list, so listener writes to gridData show when rows
        // are rebuilt.
        gridTeamDetail.setAdapter(adapter);

        // setting focus
        buttonUpdateDetails.requestFocus();
        // A view moved to the scrap heap while focused would keep focus and the keyboard for a row
        // that is no longer shown.
        gridTeamDetail.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                // clear focus from recycled views
                if (view.hasFocus()) {
                    view.clearFocus();

                    // hide soft input
                    if (view instanceof EditText) {
                        // Only EditText rows can own the soft keyboard, so only they need it
                        // hidden.
                        InputMethodManager imm = (InputMethodManager)

                        view.getContext().getSystemService(

                        Context.INPUT_METHOD_SERVICE

                        );

                        // Flag 0 hides the keyboard without extra conditions.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }

                }

            }
        });

        // click listener for controlling input

        buttonUpdateDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pulling focus to the grid makes a focused name or number field lose focus, so
                // its listener commits the text to gridData before the loop reads it.
                gridTeamDetail.requestFocus();

                // Cleared first so an earlier click, even one that failed halfway, leaves no
                // players in the list.
                listPlayers.clear();
                // Suffix markers added to names: "*" for captain and a dagger for keeper.
                String captain = "*";
                String keeper = "\u2020";
                // Counts across all rows, checked after the loop for exactly one of each.
                int countKeeper = 0;
                int countCaptain = 0;

                try {
                    for (int i = 0; i < gridData.size(); i++) {
                        Player pl = new Player();
                        pl.playerName = gridData.get(i).playerName;

                        // The twelfth row is saved with type "extra" whatever its spinner holds.
                        if (i == 11)
                            pl.playerType = "extra";
                        else
                            pl.playerType = gridData.get(i).playerType;
                        pl.playerNo = gridData.get(i).playerNumber;
                        // Team A rows take the match's first team id and all others the second; a
                        // null mTeam throws here, and the catch below shows a toast.
                        if (mTeam.equalsIgnoreCase("A"))
                            pl.playerTeamID = match.first_team_id;
                        else
                            pl.playerTeamID = match.second_team_id;

                        // A row with no chosen type gets the first entry of the player type array.
                        if (pl.playerType == null)
                            pl.playerType = getResources().getStringArray(
                                    R.array.playerType)[0];

                        // The first empty name or team id stops the save: a toast is shown and no
                        // dialog opens.
                        if (pl.playerName.isEmpty()
                                || pl.playerTeamID.isEmpty()) {

                            new UserNotification(getActivity())
                                    .showToast("Please fill all required fields");
                            return;
                        } else {
                            // Types are upper-cased with Locale.ENGLISH, so the match ignores case
                            // and does not depend on the device locale.
                            if (pl.playerType.toUpperCase(Locale.ENGLISH)
                                    .equals("WK/BATSMAN")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("WK/CAP")) {
                                countKeeper++;
                            }
                            // WK/CAP is counted here and as a keeper above, so one WK/CAP row
                            // satisfies both counts.
                            if (pl.playerType.toUpperCase(Locale.ENGLISH)
                                    .equals("BATSMAN/CAP")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("BOWLER/CAP")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("ALLROUNDER/CAP")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("WK/CAP")) {
                                countCaptain++;
                            }

                            // Markers are rebuilt from the type on every save, so a player's
                            // suffix always matches the current type.
                            if (pl.playerType.toUpperCase(Locale.ENGLISH)
                                    .equals("BATSMAN/CAP")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("BOWLER/CAP")
                                    || pl.playerType
                                            .toUpperCase(Locale.ENGLISH)
                                            .equals("ALLROUNDER/CAP")) {
                                // Old markers are stripped first so saving again does not stack
                                // them; "Sam*" chosen as BOWLER/CAP stays "Sam*", not "Sam**".
                                pl.playerName = pl.playerName.replace("*", "");
                                pl.playerName = pl.playerName.replace("\u2020",
                                        "");
                                pl.playerName = pl.playerName + captain;

                            } else if (pl.playerType
                                    .toUpperCase(Locale.ENGLISH).equals(
                                            "WK/BATSMAN")) {
                                pl.playerName = pl.playerName.replace("*", "");
                                pl.playerName = pl.playerName.replace("\u2020",
                                        "");
                                pl.playerName = pl.playerName + keeper;

                            }

                            else if (pl.playerType
                                    .toUpperCase(Locale.ENGLISH).equals(
                                            "WK/CAP")) {
                                pl.playerName = pl.playerName.replace("*", "");
                                pl.playerName = pl.playerName.replace("\u2020",
                                        "");
                                // For example, "Sam" as WK/CAP becomes "Sam*" plus a dagger.
                                pl.playerName = pl.playerName + captain + keeper;
                            } else {
                                // Other types, including the "extra" row, only lose any old
                                // markers.
                                pl.playerName = pl.playerName.replace("*", "");
                                pl.playerName = pl.playerName.replace("\u2020",
                                        "");

                            }

                            listPlayers.add(pl);
                        }

                    }
                } catch (Exception exc) {
                    // Any exception while building rows, such as a null name, shows the same
                    // required-fields toast.
                    new UserNotification(getActivity())
                            .showToast("Please fill all required fields");
                    return;
                }

                // Two BOWLER/CAP rows give countCaptain 2 and no keeper gives countKeeper 0;
                // either way the toast is shown and nothing is saved.
                if (countCaptain == 1 && countKeeper == 1) {
                    UserNotification notify = new UserNotification(
                            getActivity());
                    // Registering this fragment routes the pressed button to getDialogResult.
                    notify.setDialog(TeamDetailActivity.this);
                    notify.showDialog("Confirm Save ?", 0);
                } else {
                    new UserNotification(getActivity())
                            .showToast("Captain and Keeper should be unique");
                }
            }
        });

        buttonUpdateDetails.requestFocus();

        // Once the match's batting-first value is set and is not "NR", the team is locked: the
        // button is greyed out, loses its listener and is disabled.
        if (match != null && match.match_bat_first != null
                && !match.match_bat_first.equals("NR")) {
            buttonUpdateDetails
                    .setBackgroundColor(getResources().getColor(R.color.gray0));
            buttonUpdateDetails.setTextColor(getResources().getColor(
                    R.color.black));
            buttonUpdateDetails.setOnClickListener(null);
            buttonUpdateDetails.setEnabled(false);
        }
    }

    /**
     * Binds each GridData entry to a row with a number field, a name field with autocomplete and a
     * type spinner.
     */
    class MyAdapter extends ArrayAdapter<GridData> {

        Context context;
        List<GridData> objects;

        public MyAdapter(Context context, int resource,
                List<GridData> objects) {
            super(context, resource, objects);
            this.context = context;
            this.objects = objects;

        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused, so each row is
            // rebuilt from gridData; edits must reach gridData first or they are lost.
            View dataRow = inflater.inflate(R.layout.team_item, parent, false);

            final Holder holder = new Holder(dataRow);

            dataRow.setTag(holder);

            holder.txtPlayerNo.setText(objects.get(position).playerNumber);
            holder.editName.setText(objects.get(position).playerName);

            // indexOf gives -1 when the row's type is null or not in the array.
            ArrayList<String> pos = new ArrayList<String>(Arrays.asList(
                    getResources().getStringArray(R.array.playerType)));
            int index = pos.indexOf(objects.get(position).playerType);
            // Position 11, the twelfth row, has no type spinner; its type is forced to "extra" on
            // save.
            if (position > 10) {
                holder.spinnerPlayerType.setVisibility(View.GONE);
            } else {
                holder.spinnerPlayerType.setVisibility(View.VISIBLE);
                holder.spinnerPlayerType.setSelection(index);
            }

            // The false flag marks these as text fields, committed on losing focus.
            holder.editName.setOnFocusChangeListener(new UpdateAdapter(
                    position, false));
            holder.txtPlayerNo.setOnFocusChangeListener(new UpdateAdapter(
                    position, false));

            // Making the spinner focusable lets its focus listener fire, which opens it and saves
            // its value on blur.
            holder.spinnerPlayerType.setFocusable(true);
            holder.spinnerPlayerType.setFocusableInTouchMode(true);
            holder.spinnerPlayerType.setOnFocusChangeListener(new UpdateAdapter(
                    position, true));

            // disable player detail unless the match is still marked NR
            try {
                // This uses the same lock condition as the save button, so locked matches show
                // read-only rows.
                if (match != null && match.match_bat_first != null
                        && !match.match_bat_first.equals("NR")) {
                    holder.editName.setEnabled(false);
                    holder.spinnerPlayerType.setClickable(false);
                    holder.txtPlayerNo.setEnabled(false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The anonymous listener below needs a final copy of the row index.
            final int p = position;

            holder.spinnerPlayerType
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                View arg1, int arg2, long arg3) {
                            // Each selection is written straight to this row's GridData.
                            gridData.get(p).playerType = holder.spinnerPlayerType
                                    .getSelectedItem().toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }

                    });
            // Name suggestions come from autoText, the stored player names.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_dropdown_item_1line,
                    autoText);

            holder.editName.setAdapter(adapter);

            return dataRow;
        }

        /**
         * Commits one row widget's value to gridData at location when focus changes; spinner tells
         * the spinner apart from the text fields.
         */
        class UpdateAdapter implements View.OnFocusChangeListener {
            int location;
            boolean spinner;

            UpdateAdapter(int position, boolean isThisSpinner) {
                location = position;
                spinner = isThisSpinner;
            }

            public void onFocusChange(View v, boolean hasFocus) {
                // open the dropdown on focus
                if (spinner && hasFocus) {
                    // Gaining focus opens the spinner's dropdown, so one tap both focuses and
                    // opens it.
                    v.performClick();
                }
                // Player type lost focus
                else if (spinner && !hasFocus) {
                    // On blur the spinner's current item becomes the row's type.
                    gridData.get(location).playerType = ((Spinner) v)
                            .getSelectedItem().toString();
                }
                // textname lost focus
                else if (!spinner && !hasFocus) {

                    // what kind of field is this ? name or number ?
                    if (v.getId() == R.id.editTextPlayerName) { // Name
                        // Only non-empty text is stored, so clearing a field keeps the previous
                        // name in gridData.
                        if (((EditText) v).getText().toString().length() > 0)
                            // some text input has been made , update when lost
                            // focus
                            gridData.get(location).playerName = ((EditText) v)
                                    .getText().toString();
                    } else { // Number
                        if (((EditText) v).getText().toString().length() > 0)
                            // some text input has been made , update when lost
                            // focus
                            gridData.get(location).playerNumber = ((EditText) v)
                                    .getText().toString();
                    }
                    // If this blur came from tapping the save button, that tap's click runs now,
                    // after the edit has been committed.
                    if (buttonUpdateDetails.hasFocus())
                        buttonUpdateDetails.performClick();
                }
            }
        }
    }

    /**
     * Keeps the three widgets of one row, found once per inflated row.
     */
    private class Holder {
        EditText txtPlayerNo;
        AutoCompleteTextView editName;
        Spinner spinnerPlayerType;

        public Holder(View row) {

            txtPlayerNo = (EditText) row.findViewById(R.id.textViewPlayerId);
            editName = (AutoCompleteTextView) row
                    .findViewById(R.id.editTextPlayerName);
            spinnerPlayerType = (Spinner) row
                    .findViewById(R.id.spinnerPlayerType);
        }
    }

    /**
     * Only button 1 saves; any other value falls to the empty default case and saves nothing.
     */
    @Override
    public void getDialogResult(int buttonPressed) {

        UserNotification notify = new UserNotification(getActivity());

        switch (buttonPressed) {
        case 1:

            // flagPlayer 0 leads to follow-up dialog 5 on success, and flagPlayer 1 to dialog 6; a
            // failed save shows a toast and keeps the flag.
            if (flagPlayer == 0) {
                if (app.InsertTeamDetail(listPlayers)) {
                    notify.setDialog(CarouselMain.carMain);
                    notify.showDialog("", 5);
                    flagPlayer = 1;
                } else {
                    notify.showToast("Insertion Faild: Error during saving data");
                }

            }
            else if(flagPlayer ==1 )
            {
            	 // Same save as the branch above, but it shows dialog 6 and sets the flag back to
            	 // 0.
            	 if (app.InsertTeamDetail(listPlayers)) {
                     notify.setDialog(CarouselMain.carMain);
                     notify.showDialog("", 6);
                     flagPlayer = 0;
                 } else {
                     notify.showToast("Insertion Faild: Error during saving data");
                 }
               
            }

            break;
        default:

            break;
        }
    }

    /**
     * Editable state of one grid row; all four fields are Strings and may be null until filled.
     */
    class GridData {
        String idNum;
        String playerNumber;
        String playerName;
        String playerType;
    }
}
