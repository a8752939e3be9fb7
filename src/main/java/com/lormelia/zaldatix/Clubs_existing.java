/*
 * Shows the players of the club named in Application_class.Club as a read-only list. From that
 * list the user can edit or delete the club, or, when the screen was opened from team selection,
 * tick players for one side of a match. onActivityCreated loads rows from SQLAdapter into the club
 * field, binds them to the inner MyAdapter and wires the buttons. Each tick in MyAdapter adds the
 * player to team_a or team_b, chosen by MatchDetail.from, and once that list passes 11 entries it
 * is handed to Application_class. The ok button then requires exactly 12 entries before it records
 * the side's club name through Date_class and returns to the previous screen. State moves between
 * screens only through static fields of Application_class and MatchDetail, so those must be set
 * before this fragment is shown.
 */
package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class Clubs_existing extends Fragment {
        /**
         * Team names from SQLAdapter.getAllTeam, read again on each delete tap to choose the
         * dialog's message.
         */
        ArrayList<String> allteams;
        Button buttonUpdateDetails;
        ListView gridTeamDetail1;
        FragmentManager fmanager;
        Fragment fragment;
        FragmentTransaction transaction;
        /**
         * After onActivityCreated this is the same list object as club, so the adapter reads
         * exactly the rows club holds.
         */
        ArrayList<Arraylist_club> gridData1;
        /**
         * Player rows of the shown club. Edit and delete read the club name from row 0, so they
         * need at least one row.
         */
        ArrayList<Arraylist_club> club = new ArrayList<>();
        Button edit_club, delete_club, ok;
        EditText name;
        /**
         * Result of SQLAdapter.deleteClub; the club list is opened again only when it is true.
         */
        boolean res;
        Date_class date_class;
        /**
         * name_ holds the names of ticked players in the same order as entries are appended to
         * team_a or team_b, so one index found by name removes the matching entry from both lists;
         * tickedRows holds the per-position tick state that getView reads.
         */
        ArrayList<String> name_ = new ArrayList<>(),tickedRows = new ArrayList<>();
        /**
         * Players ticked for side A and side B; each tick appends a new entry copied from that
         * row's fields.
         */
        ArrayList<Arraylist_club> team_a = new ArrayList<>(), team_b = new ArrayList<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            date_class = new Date_class();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.existing_clubs, container, false);
            return view;
        }

        /**
         * Views are found through getActivity().findViewById, so this must run after the
         * fragment's layout is in the activity's hierarchy.
         */
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            buttonUpdateDetails = (Button) getActivity().findViewById(R.id.buttonUpdateDetails2);
            edit_club = (Button) getActivity().findViewById(R.id.edit_club);
            delete_club = (Button) getActivity().findViewById(R.id.delete_club);
            ok = (Button) getActivity().findViewById(R.id.ok);
            gridTeamDetail1 = (ListView) getActivity().findViewById(R.id.gridViewTeamDetail1);
            TextView name = (TextView) getActivity().findViewById(R.id.editText);
            try {
                // A from_spinner value of "yes" marks entry from team selection: the value becomes
                // "yes1", edit and delete are hidden and ok is shown. Any other value shows edit
                // and delete, and a null value throws into the catch, which does the same.
                if (Application_class.from_spinner.equalsIgnoreCase("yes")) {
                    // getView shows each row's checkbox only while the value is "yes1"; a later
                    // pass through this method takes the else branch unless something resets it to
                    // "yes".
                    Application_class.from_spinner="yes1";
                    edit_club.setVisibility(View.INVISIBLE);
                    delete_club.setVisibility(View.INVISIBLE);
                    ok.setVisibility(View.VISIBLE);
                } else {
                    edit_club.setVisibility(View.VISIBLE);
                    delete_club.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                edit_club.setVisibility(View.VISIBLE);
                delete_club.setVisibility(View.VISIBLE);
            }
            SQLAdapter adap = new SQLAdapter(getActivity());
            // Rows are appended to club, which is a field; it is emptied first, so a second
            // onActivityCreated on the same instance (Back to this screen) lists each player once.
            ArrayList<Player> p = adap.getClubDeatail(Application_class.Club);
            club.clear();
            for (int i = 0; i < p.size(); i++) {
                // Every row is marked saved "yes" and gets playerTeamID as its fifth argument, the
                // same slot the tick handler fills from getClub_name().
                club.add(new Arraylist_club(p.get(i).playerNo, p.get(i).playerName, p.get(i).playerType, "yes" , p.get(i).playerTeamID));
            }
            gridData1 = new ArrayList<>();
            // This makes gridData1 and club one list, so the adapter reads club directly.
            gridData1 = club;
            gridTeamDetail1.setAdapter(new MyAdapter(getActivity(), 0, gridData1));
            try {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MatchDetail.from picks the side: "team-A" checks teamA, and any other
                        // value checks teamB.
                        if (MatchDetail.from.equalsIgnoreCase("team-A")) {
                            // Application_class.teamA is assigned only by the tick handler once
                            // team_a holds 12 or more entries, so with fewer ticks it keeps its
                            // earlier value. Example: 12 ticks pass this test; unticking one
                            // shrinks that same list to 11 and the test fails.
                            if (Application_class.teamA.size() == 12) {
                                // The side's club name is taken from its first chosen player.
                                date_class.setTeam_A(Application_class.teamA.get(0).club_name);
                                // Resetting from_spinner to "no" makes the next opening show edit
                                // and delete. from is set to "ok" for side A and to "ok1" for side
                                // B.
                                Application_class.from_spinner = "no";
                                Application_class.from = "ok";
                                fmanager = getFragmentManager();
                                // The pop runs at once rather than being queued, so the previous
                                // screen is back before the handler returns.
                                fmanager.popBackStackImmediate();
                            }else {
                                Toast toast = Toast.makeText(getActivity(),"Select 12 players!!",Toast.LENGTH_SHORT);
                                toast.show();
                                toast.setGravity(Gravity.CENTER,0,0);
                            }
                        } else {
                            if(Application_class.teamB.size() == 12) {
                                date_class.setTeam_B(Application_class.teamB.get(0).club_name);
                                Application_class.from_spinner = "no";
                                Application_class.from = "ok1";
                                fmanager = getFragmentManager();
                                fmanager.popBackStackImmediate();
                            }else {
                                Toast toast = Toast.makeText(getActivity(),"Select 12 players!!",Toast.LENGTH_SHORT);
                                toast.show();
                                toast.setGravity(Gravity.CENTER,0,0);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The club name is shown in a disabled text field, so it cannot be changed here.
            name.setEnabled(false);
            name.setText(Application_class.Club);
            edit_club.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same club list object and row 0's club name to the next screen
                    // through Application_class, together with from_clubs set to "yes".
                    Application_class.clubArrayList = club;
                    Application_class.name_club = club.get(0).club_name;
                    Application_class.from_clubs = "yes";
                    fmanager = getFragmentManager();
                    // Every stacked transaction is popped before the replace, so Back from the
                    // edit screen undoes only this replace and does not return here.
                    fmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragment = new Add_new_club();
                    transaction = fmanager.beginTransaction();
                    transaction.replace(R.id.description, fragment, "C");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            delete_club.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            // The dialog's message depends on whether any saved team name equals this club's name,
            // ignoring case.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.zaldatix2);
            builder.setTitle("Delete Club");
            builder.setCancelable(false);
            // The name is read from row 0 each time the dialog opens and is kept in
            // Application_class.name_club for the Yes handler.
            Application_class.name_club = club.get(0).club_name;
            SQLAdapter sql = new SQLAdapter(getActivity());
            allteams = sql.getAllTeam();
            try {
                // The loop overwrites the message for each non-matching entry and stops at the
                // first match, so the warning wins whenever a match exists. Example:
                // ["X","MyClub"] with club "myclub" sets the plain prompt at i=0, then the warning
                // at i=1. An empty list sets no message, and a null list throws into the catch,
                // which uses the plain prompt.
                for (int i = 0; i < allteams.size(); i++) {
                    if (Application_class.name_club.equalsIgnoreCase(allteams.get(i))) {
                        builder.setMessage("This Club players are being used in one of the team's,still you want to delete?");
                        break;
                    } else {
                        builder.setMessage("Confirm delete?");
                    }
                }
            }catch (Exception e){
                builder.setMessage("Confirm delete?");
            }
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SQLAdapter adapter = new SQLAdapter(getActivity());
                    res = adapter.deleteClub(Application_class.name_club);
                    if (res) {
                        fmanager = getFragmentManager();
                        // On success the back stack is cleared and a new Clubs_list replaces this
                        // screen; it reads the club names from the database again.
                        fmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragment = new Clubs_list();
                        transaction = fmanager.beginTransaction();
                        transaction.replace(R.id.description, fragment, "C");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            });
            builder.setNegativeButton("No",null);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        }
    });
}
class GridData {
        String playerNumber, playerName, playerType, idNum, saved_;
}
/**
 * Row adapter over the club's players that reads and writes the fragment's tickedRows, team_a,
 * team_b and name_, so tick state lives in the fragment and not in the row views.
 */
class MyAdapter extends BaseAdapter {
        Context context;
        ArrayList<Arraylist_club> objects;
        View dataRow;

        TextView txtPlayerNo, spinnerPlayerType, editName;
        Button save, edit;
        CheckBox chk;

        String number, name, type, saved;

        public MyAdapter(Context context, int resource, ArrayList<Arraylist_club> objects) {
            this.context = context;
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            dataRow = convertView;
            // A new row is inflated on every call and convertView is not reused, so each checkbox
            // starts in the layout's state and gets its tick only from tickedRows.
            dataRow = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.existing_club_item, parent, false);
            txtPlayerNo = (TextView) dataRow.findViewById(R.id.textViewPlayerId1_c);
            editName = (TextView) dataRow.findViewById(R.id.editTextPlayerName1_c);
            spinnerPlayerType = (TextView) dataRow.findViewById(R.id.spinnerPlayerType1_c);
            chk = (CheckBox) dataRow.findViewById(R.id.check_box);
            try{
                // Checkboxes become visible only in selection mode ("yes1"); otherwise they keep
                // the layout's visibility.
                if(Application_class.from_spinner.equalsIgnoreCase("yes1")){
                    chk.setVisibility(View.VISIBLE);
                }
            }catch(Exception e){ e.printStackTrace(); }
            final ArrayList<String> playerType = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.playerType)));
            try {
                    // All three fields are display-only and filled from the row at this position.
                    txtPlayerNo.setEnabled(false);
                    editName.setEnabled(false);
                    spinnerPlayerType.setClickable(false);
                    txtPlayerNo.setText(objects.get(position).club_player_number);
                    editName.setText(objects.get(position).club_player_name);
                    spinnerPlayerType.setText(objects.get(position).club_player_type);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // tickedRows keeps the list position as a string for ticked rows and position+"1"
                // for unticked ones, so rows scrolled back into view show their earlier tick.
                if(tickedRows.contains(String.valueOf(position))){
                    // The tick is restored before the listener below is attached, so restoring a
                    // tick does not add the player a second time.
                    chk.setChecked(true);
                }
            }catch(Exception e){ }
            chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // MatchDetail.from is read on every tick, so a tick goes to team_a for
                    // "team-A" and to team_b for any other value.
                    if(MatchDetail.from.equalsIgnoreCase("team-A")) {
                        if (isChecked) {
                            // A tick appends its own entry, so no other row's entry is overwritten.
                            tickedRows.add(String.valueOf(position));
                            // The copy keeps the row's club name, which the ok handler later reads
                            // from entry 0.
                            team_a.add(new Arraylist_club(objects.get(position).getClub_player_number(), objects.get(position).getClub_player_name(), objects.get(position).getClub_player_type(), objects.get(position).getClub_saved(), objects.get(position).getClub_name()));
                            // The name is appended at the same moment, so its index matches the
                            // new entry's index in team_a.
                            name_.add(objects.get(position).getClub_player_name());
                        } else {
                            try{
                                // An untick renames the first entry for this position with a "1"
                                // suffix, so a redraw no longer ticks the row. Example: position 3
                                // ticked gives ["3"], an untick gives ["31"], and a new tick gives
                                // ["31","3"]. If no entry or name is found, indexOf returns -1 and
                                // the resulting exception is ignored.
                                tickedRows.set(tickedRows.indexOf(String.valueOf(position)),String.valueOf(position)+"1");
                                int k = name_.indexOf(objects.get(position).getClub_player_name());
                                team_a.remove(k);
                                name_.remove(k);
                            }catch(Exception e){

                            }
                        }
                        // The list is handed over only from the twelfth tick on, and as the same
                        // object, so later ticks and unticks change Application_class.teamA too.
                        if(team_a.size() > 11) {
                            Application_class.teamA = team_a;
                        }
                    }else {
                        if (isChecked) {
                            tickedRows.add(String.valueOf(position));
                            team_b.add(new Arraylist_club(objects.get(position).getClub_player_number(), objects.get(position).getClub_player_name(), objects.get(position).getClub_player_type(), objects.get(position).getClub_saved(), objects.get(position).getClub_name()));
                            name_.add(objects.get(position).getClub_player_name());
                        } else {
                            try{
                                tickedRows.set(tickedRows.indexOf(String.valueOf(position)),String.valueOf(position)+"1");
                                int m = name_.indexOf(objects.get(position).getClub_player_name());
                                team_b.remove(m);
                                name_.remove(m);
                            }catch(Exception e){  e.printStackTrace();

                            }
                        }
                        // Same rule for side B: team_b reaches Application_class.teamB only once
                        // it holds 12 or more entries.
                        if(team_b.size() > 11) {
                            Application_class.teamB = team_b;
                        }
                    }
                }
            });
            return dataRow;
        }
    }
}
