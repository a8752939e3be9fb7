/*
 * Builds a roster screen where a club's players are entered one row at a time in a list, then
 * saved together as one club through SQLAdapter. The fragment's club list is the state everything
 * shares. onActivityCreated fills it, either fresh or from Application_class.clubArrayList when
 * from_clubs is "yes". The adapter reads it for its count and its rows, and the row buttons add,
 * edit and delete entries in it. The last entry is the unsaved row for the next player: the save
 * path strips it before inserting and puts it back if the insert fails. Adapter fields (name,
 * name1, type, post) carry a row's input from its listeners to its add or edit handler.
 */
package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Finds its views through getActivity() once its own layout is in place, so the activity must be
 * showing activity_club_detail when onActivityCreated runs.
 */
public class Add_new_club extends Fragment
{
    /**
     * Each entry holds number, player name, type, a saved flag and a club name, in that
     * constructor order. The save handler, the adapter and every row button read and change this
     * one list, and it may be re-pointed at Application_class.clubArrayList.
     */
    ArrayList<Arraylist_club> club = new ArrayList<>();

    ArrayList<Player_club> listPlayers1;
    MyAdapter adapter1;
    ListView gridTeamDetail1;
    Button buttonUpdateDetails;
    FragmentTransaction transaction;
    Fragment fragment;
    FragmentManager fmanager;
    /**
     * True while an existing club is being edited: getView sets it, and a successful save clears
     * it.
     */
    boolean replace;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // Only inflates here; lookups and listeners wait for onActivityCreated, when the views can
        // be found through the activity.
        View view = inflater.inflate(R.layout.activity_club_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Application_class.add_new_club = "yes";
        MainActivity.slide.setImageResource(R.drawable.red);
        buttonUpdateDetails = (Button) getActivity().findViewById(R.id.buttonUpdateDetails2);
        gridTeamDetail1 = (ListView) getActivity().findViewById(R.id.gridViewTeamDetail1);
        TextView textViewTitle = (TextView) getActivity().findViewById(R.id.textViewTeamTitle);
        TextView clubname = (TextView) getActivity().findViewById(R.id.editText);

        listPlayers1 = new ArrayList<>();
        // Enabled on each entry because a successful save disables it.
        buttonUpdateDetails.setEnabled(true);
        try
        {
            // A failure here is only logged, and the rest of the setup still runs.
            clubname.setText(Application_class.Club);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // Seeds the blank entry row; on an empty list its number is "1". The catch adds the
            // same kind of row if this add throws.
            club.add(new Arraylist_club(String.valueOf(club.size() + 1), null, null, "no", null));
        }
        catch (Exception e1)
        {
            club.add(new Arraylist_club("1", null, null, "no", null));

        }
        try
        {
            // "yes" means an existing club was opened. The list is swapped for the shared one,
            // which drops the blank row added above, and a new blank row carrying name_club is
            // appended, so 12 stored players give 13 entries. A null from_clubs throws and is
            // logged, and the new-club list stays.
            if (Application_class.from_clubs.equalsIgnoreCase("yes"))
            {
                // Plain reference assignment: later changes to club also change
                // Application_class.clubArrayList.
                club = Application_class.clubArrayList;
                club.add(new Arraylist_club(String.valueOf(club.size() + 1), null, null, "no", Application_class.name_club));
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        // Built once club is settled. getCount reads the fragment's club field, not the list
        // passed in here.
        adapter1 = new MyAdapter(getActivity().getApplicationContext(), 0, club);
        gridTeamDetail1.setAdapter(adapter1);

        buttonUpdateDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The - 1 leaves out the trailing blank row. For example, 12 players plus the
                // blank row gives 13 - 1 = 12 and passes, while 11 players gives 11 and is
                // refused.
                if ((club.size() - 1) >= 12)
                {
                    // Only the first entry's saved flag is checked before inserting.
                    if (club.size() > 0 && club.get(0).getClub_saved().equalsIgnoreCase("yes"))
                    {
                        SQLAdapter adapter2 = new SQLAdapter(getActivity());
                        // replace is set only by getView when editing an existing club; the old
                        // stored club is deleted first so the insert does not add a second copy
                        // under the same name. It stays set until a save succeeds, so a retry after
                        // a failed insert deletes again before it inserts.
                        if (replace == true)
                        {
                            adapter2.deleteClub(Application_class.name_club);
                        }
                        // Strips the blank entry row so only entered players reach
                        // InsertClubDetail. This must come after the count check above, which
                        // relies on that row being there.
                        club.remove(club.size() - 1);
                        boolean res = adapter2.InsertClubDetail(club);
                        if (res == true)
                        {
                            replace = false;
                            Toast.makeText(getActivity(), "Club saved successfully :)", Toast.LENGTH_SHORT).show();
                            // Stays disabled after success; it is enabled again only when
                            // onActivityCreated runs.
                            buttonUpdateDetails.setEnabled(false);
                            Application_class.add_new_club = "no";
                            MainActivity.slide.setImageResource(R.drawable.title_bar);
                            fmanager = getFragmentManager();
                            // Pops the top back-stack entry first, then puts Clubs_list in the
                            // description container under tag "C", with its own back-stack entry.
                            fmanager.popBackStackImmediate();
                            fragment = new Clubs_list();
                            transaction = fmanager.beginTransaction();
                            transaction.replace(R.id.description, fragment, "C");
                            transaction.addToBackStack(null);
                            transaction.commit();

                        } else
                        {
                            // Puts the blank entry row back, so the count and the next save see the
                            // list as it was.
                            club.add(new Arraylist_club(String.valueOf(club.size() + 1), null, null, "no", null));
                            Toast.makeText(getActivity(), "Save failed:(..Try again!!", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(getActivity(), "Enter players!!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Enter 12 Players!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One row per entry of club. getItem and getItemId both return the position, so no entry
     * object is handed out through them.
     */
    class MyAdapter extends BaseAdapter
    {
        Context context;
        ArrayList<Arraylist_club> objects;

        public MyAdapter(Context context, int resource, ArrayList<Arraylist_club> objects)
        {

            this.context = context;
            this.objects = objects;
        }

        @Override
        public int getCount()
        {
            // Reads the fragment's field directly, so reassigning club changes the count without a
            // new adapter.
            return club.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * These fields belong to the adapter, not to any row. name and name1 hold the last text
         * seen through any row's focus or text listener, type holds the last pick from the type
         * dialog, and post holds the row being edited.
         */
        String name, name1, number, type, type1, saved, clubname;

        View dataRow;
        int post;
        /**
         * Rows are recycled through the Holder tag. Listeners are attached on every call, so a
         * recycled EditText collects a further TextWatcher each time it is bound. Each call's
         * listeners keep the holder of their own row.
         */
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final Holder holder;
            // dataRow is overwritten on each call; only the local holder and position tie this
            // call's listeners to its row.
            this.dataRow = convertView;

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (dataRow == null)
            {
                dataRow = inflater.inflate(R.layout.club_item, null);
                holder = new Holder(dataRow);
                dataRow.setTag(holder);
            } else
            {
                holder = (Holder) dataRow.getTag();
            }
            // Type choices for the pick dialog. Unlike the edit dialog's list, no "----" entry is
            // added here.
            final ArrayList<String> pos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.playerType)));
            try
            {
                // Acts only on the first bind after an existing club is opened. It re-points club
                // at the shared list, clears from_clubs so later binds skip this, and sets replace
                // for the save path.
                if (Application_class.from_clubs.equalsIgnoreCase("yes"))
                {
                    club = Application_class.clubArrayList;
                    Application_class.from_clubs = "no";
                    replace = true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                holder.txtPlayerNo.setEnabled(false);
                // Shows position + 1, not the stored club_player_number.
                holder.txtPlayerNo.setText(String.valueOf(position + 1));
                holder.editName.setText(club.get(position).club_player_name);


                // Saved rows are locked and offer edit and delete, while the entry row offers add.
                // Both branches set the same visibility and enabled flags because a recycled row
                // may still carry the other state.
                if (club.get(position).getClub_saved().equalsIgnoreCase("yes"))
                {
                    holder.add.setVisibility(View.GONE);
                    holder.edit_button.setVisibility(View.VISIBLE);
                    holder.delete_button.setVisibility(View.VISIBLE);
                    holder.editName.setEnabled(false);
                    holder.spinnerPlayerType.setEnabled(false);
                    holder.spinnerPlayerType.setTextColor(getResources().getColor(R.color.gray1));
                    holder.spinnerPlayerType.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null);


                }
                else
                {
                    holder.add.setVisibility(View.VISIBLE);
                    holder.edit_button.setVisibility(View.GONE);
                    holder.delete_button.setVisibility(View.GONE);
                    holder.editName.setEnabled(true);
                    holder.spinnerPlayerType.setEnabled(true);
                    holder.spinnerPlayerType.setTextColor(getResources().getColor(R.color.black));
                    holder.spinnerPlayerType.setBackgroundResource(android.R.color.white);

                }

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            holder.spinnerPlayerType.setVisibility(View.VISIBLE);

            // A null type shows the placeholder "----", the same text that add refuses.
            if (club.get(position).club_player_type == null)
            {
                holder.spinnerPlayerType.setText("----");
            }
            else
            {
                holder.spinnerPlayerType.setText(club.get(position).club_player_type);
            }

            // Added on every bind, so a recycled field can feed several watchers. All of them
            // write the same shared name1.
            holder.editName.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    name1 = s.toString();
                }
            });

            // Fires both on gaining and on losing focus, and stores the field's text in name
            // either way.
            holder.editName.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    EditText Caption = (EditText) v;
                    name = Caption.getText().toString();
                }
            });

            // The pick goes into the shared type and onto this button's text. club does not change
            // until add or edit runs.
            holder.spinnerPlayerType.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View anchorView)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    final View v = ((LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.playertype, null);
                    final AlertDialog alert = builder.setView(v).create();
                    alert.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(alert.getWindow().getAttributes());
                    // Fixed width of 550 pixels; the height wraps the list.
                    lp.width = 550;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    alert.getWindow().setAttributes(lp);
                    final ListView type_list = (ListView) v.findViewById(R.id.type_list);
                    ArrayAdapter<String> ar = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_for_type, pos);
                    type_list.setAdapter(ar);
                    type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            type = pos.get(position);
                            // anchorView is the clicked button, and a view's findViewById also
                            // matches the view itself, so this finds that same button.
                            Button typeButton = (Button) anchorView.findViewById(R.id.spinnerPlayerType1_c);
                            typeButton.setText(type);
                            alert.dismiss();
                        }
                    });
                }
            });
            try
            {
                holder.add.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Moving focus to the add button makes the name field lose focus first, so
                        // its focus listener stores the typed text in name before name is read
                        // below.
                        holder.add.setFocusableInTouchMode(true);
                        holder.add.requestFocusFromTouch();

                        number = String.valueOf(position + 1);
                        // Pick the player name from the focus-captured value, the watched text or the field itself
                        if (name != null && !name.equalsIgnoreCase(""))
                        {
                            // && binds tighter than ||, so with name already non-empty the field
                            // is read again only when name1 is null. Otherwise name stays as the
                            // focus listener left it.
                            if (name1 == null || name1.equalsIgnoreCase("") && name.equalsIgnoreCase(""))
                            {
                                name = holder.editName.getText().toString();
                            }
                        }
                        else
                        {
                            // With no captured name, the last watched text is used; if that is
                            // null, the check below refuses it.
                            name = name1;
                        }
                        saved = "yes";
                        clubname = Application_class.Club;

                        // A type that is null, "----" or blank, or a name that is null or blank,
                        // shows the toast and leaves club unchanged.
                        if (number.trim().length() > 0 && type != null && !type.equalsIgnoreCase("----") && type.trim().length() > 0 && name != null && name.trim().length() > 0)
                        {
                            holder.add.setFocusableInTouchMode(true);
                            holder.add.requestFocusFromTouch();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // The blank row is appended before this entry is replaced. For the
                            // entry row at position 4, the list gains a blank row numbered 6 at
                            // index 5, and index 4 becomes player 5 with the club name from
                            // Application_class.Club.
                            club.add(new Arraylist_club(String.valueOf(position + 2), null, "----", "no", null));
                            club.set(position, new Arraylist_club(number, name, type, saved, clubname));
                            holder.add.setVisibility(View.GONE);
                            holder.edit_button.setVisibility(View.VISIBLE);
                            holder.delete_button.setVisibility(View.VISIBLE);
                            holder.editName.setEnabled(false);
                            holder.spinnerPlayerType.setClickable(false
                            );
                            holder.spinnerPlayerType.setTextColor(getResources().getColor(R.color.gray1));
                            holder.spinnerPlayerType.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null);
                            // A new adapter redraws the longer list. Rebinding every row attaches
                            // a further set of listeners to each one.
                            adapter1=new MyAdapter(getActivity().getApplicationContext(),0,club);
                            gridTeamDetail1.setAdapter(adapter1);
                            // Cleared so the next add does not reuse it; name1 and type keep their
                            // values.
                            name = null;
                        }
                        else
                        {
                            Toast.makeText(context, "Enter all details!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                holder.edit_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Holds this row for the enter handler below, which reads post when it is
                        // clicked.
                        post = position;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setCancelable(false);
                        View view = ((LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.enter_player_details, null);
                        final AlertDialog alert = builder.setView(view).create();
                        alert.show();
                        final EditText enter_playername = (EditText) view.findViewById(R.id.enter_playername);
                        final Spinner enter_player_type = (Spinner) view.findViewById(R.id.enter_player_type);
                        Button cancel = (Button) view.findViewById(R.id.cancel);
                        Button enter = (Button) view.findViewById(R.id.enter);
                        ArrayList<String> pos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.playerType)));
                        // "----" goes in at index 0, so item i of playerType appears at i + 1, and
                        // the enter check can refuse the placeholder.
                        pos.add(0, "----");
                        ArrayAdapter<String> ar;
                        ar = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, pos);
                        // Above API 21 the platform dropdown layout is used; at 21 and below the
                        // app's spinner_dropdown is used.
                        if (Build.VERSION.SDK_INT > 21)
                        {
                            ar.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        }
                        else
                        {
                            ar.setDropDownViewResource(R.layout.spinner_dropdown);
                        }
                        enter_player_type.setAdapter(ar);
                        enter_playername.setText(club.get(post).getClub_player_name());
                        // indexOf counts the "----" entry. A stored type missing from the list,
                        // null included, gives -1.
                        enter_player_type.setSelection(pos.indexOf(club.get(post).getClub_player_type()));
                        cancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                alert.dismiss();
                            }
                        });
                        enter.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                saved = "yes";

                                if (!enter_player_type.getSelectedItem().equals("----"))
                                {
                                    if(enter_playername.getText().toString().trim().length() > 0)
                                    {
                                        // Replaces the entry in place, with the number rebuilt as
                                        // post + 1. The club name is taken from the first entry
                                        // rather than from Application_class.Club.
                                        club.set(post, new Arraylist_club(String.valueOf(post + 1), enter_playername.getText().toString(), enter_player_type.getSelectedItem().toString(), saved, club.get(0).getClub_name()));
                                        alert.dismiss();
                                        // The row count is unchanged, so the existing adapter is
                                        // refreshed instead of being replaced as in add and
                                        // delete.
                                        notifyDataSetChanged();
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), "Enter all details!!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), "Enter all details!!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                holder.delete_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only Yes removes the player.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(R.drawable.zaldatix2);
                        builder.setTitle("Delete Player");

                        builder.setCancelable(false);
                        builder.setMessage("Confirm delete?");
                        builder.setNegativeButton("No", null);

                        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Removes by list position; later rows are renumbered to their
                                // new position + 1, the number shown.
                                club.remove(position);
                                for (int i = position; i < club.size(); i++)
                                    club.get(i).club_player_number = String.valueOf(i + 1);
                                // A new adapter redraws the shortened list, with the renumbered
                                // rows shown in order.
                                adapter1=new MyAdapter(getActivity().getApplicationContext(),0,club);
                                gridTeamDetail1.setAdapter(adapter1);
                            }
                        });

                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return dataRow;
        }

    }

    /**
     * Holds one row's views, found once when the row is inflated and reused whenever that row is
     * recycled.
     */
    public class Holder
    {
        EditText txtPlayerNo;
        EditText editName;

        Button spinnerPlayerType;
        Button add;
        Button edit;
        ImageView edit_button;
        ImageView delete_button;

        public Holder(View row)
        {
            // An EditText that getView disables, so it only shows the row number.
            txtPlayerNo = (EditText) row.findViewById(R.id.textViewPlayerId1_c);
            editName = (EditText) row.findViewById(R.id.editTextPlayerName1_c);
            spinnerPlayerType = (Button) row.findViewById(R.id.spinnerPlayerType1_c);
            add = (Button) row.findViewById(R.id.add);
            edit_button = (ImageView) row.findViewById(R.id.edit_button);
            delete_button=(ImageView) row.findViewById(R.id.delete_button);
        }
    }
    static int note1, flagPlayer;
}
