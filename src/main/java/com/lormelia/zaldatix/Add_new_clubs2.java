/*
 * Lets the user build or edit a club roster in a ListView, one row per player plus a trailing
 * blank entry row, then save it through SQLAdapter. onActivityCreated seeds the rows, fresh or
 * taken from the shared Application_class.clubArrayList, and wires the save button. MyAdapter
 * draws each row, and its Add, edit and delete handlers change the club list in place. The adapter
 * reads the fragment's club field directly, so every handler works on the same list the save
 * button stores. Rows become saved ("yes") only through Add or the edit dialog.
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

public class Add_new_clubs2 extends Fragment
{
    ArrayList<Player_club> listPlayers1;
    /**
     * Rows shown by the list; once an existing club is opened this is the same object as
     * Application_class.clubArrayList, so every add, edit and delete also changes that shared
     * static list.
     */
    ArrayList<Arraylist_club> club=new ArrayList<Arraylist_club>();
    static int flagPlayer,note1;
    ListView gridTeamDetail1;
    MyAdapter adapter1;
    Button buttonUpdateDetails;
    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager fmanager;
    /**
     * Starts false for each new fragment instance; only getView sets it.
     */
    boolean replace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The false flag leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view=inflater.inflate(R.layout.activity_club_detail,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity rather than this fragment's view, so these ids must
        // not appear twice in the activity's layout.
        buttonUpdateDetails=(Button)getActivity().findViewById(R.id.buttonUpdateDetails2);
        gridTeamDetail1 =(ListView)getActivity().findViewById(R.id.gridViewTeamDetail1);
        TextView view1=(TextView)getActivity().findViewById(R.id.textViewTeamTitle);
        TextView clubname=(TextView)getActivity().findViewById(R.id.editText);
        listPlayers1=new ArrayList<Player_club>();
        buttonUpdateDetails.setEnabled(true);

        try
        {
            // Shows the club name held in Application_class; any exception here is only logged so
            // setup continues.
            clubname.setText(Application_class.Club);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // Seeds one unsaved entry row numbered club.size()+1; on a new fragment the list is
            // empty, so it is numbered "1".
            club.add(new Arraylist_club(String.valueOf(club.size()+1),null,null,"no",null));
        }
        catch (Exception e1)
        {
            club.add(new Arraylist_club("1",null,null,"no",null));
        }

        try
        {
            // "yes" means an existing club is being opened: the list is replaced by the shared
            // clubArrayList, which drops the row just added, and a blank row carrying name_club is
            // appended, e.g. a stored club of 12 players gains row "13". A null from_clubs throws
            // here and is only logged, keeping the fresh list.
            if (Application_class.from_clubs.equalsIgnoreCase("yes"))
            {
                club=Application_class.clubArrayList;
                club.add(new Arraylist_club(String.valueOf(club.size()+1),null,null,"no",Application_class.name_club));
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        // The resource argument is not used, and the row count comes from the club field rather
        // than the list passed in.
        adapter1 =new MyAdapter(getActivity().getApplicationContext(),0,club);
        gridTeamDetail1.setAdapter(adapter1);
        buttonUpdateDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The trailing blank row is not counted: 12 saved players plus the blank row give
                // 13 - 1 = 12 and pass, while 11 players give 11 and are refused.
                if (club.size()-1 < 12)
                {
                    Toast.makeText(getActivity(), "Enter 12 Players!!", Toast.LENGTH_SHORT).show();
                }
                else if(club.size() > 0 && club.get(0).getClub_saved().equalsIgnoreCase("yes"))
                {
                    SQLAdapter adapter=new SQLAdapter(getActivity());
					// replace is set in getView when an existing club was loaded. The old club is
					// deleted by name_club before the edited list is inserted, so it is stored
					// once, not twice. It stays set until a save succeeds, so a retry deletes again.
					if (replace) {
						adapter.deleteClub(Application_class.name_club);
					}
                    // Drops the blank trailing row before the insert; a failed insert puts it back.
                    club.remove(club.size()-1);
                    // InsertClubDetail gets the list without its blank row and reports success as
                    // a boolean, which picks the branch below.
                    boolean res = adapter.InsertClubDetail(club);
                    if (res) {
                        replace=false;
                        Toast.makeText(getActivity(), "Club saved successfully :)", Toast.LENGTH_SHORT).show();
                        buttonUpdateDetails.setEnabled(false);
                        // After a save the current back stack entry is popped synchronously, then
                        // the club list fragment, tagged "C", replaces the description container
                        // as a new back stack entry.
                        fmanager = getFragmentManager();
						fmanager.popBackStackImmediate();
						fragment =new Clubs_list();
						transaction = fmanager.beginTransaction();
						transaction.replace(R.id.description,fragment,"C");
						transaction.addToBackStack(null);
						transaction.commit();
					}
                    else {
                        // The restored row takes number club.size()+1, the same number it had
                        // before removal.
                        club.add(new Arraylist_club(String.valueOf(club.size()+1),null,null,"no",null));
                        Toast.makeText(getActivity(), "Save failed:(..Try again!!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "Enter players!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Draws each roster row and holds the scratch values name, name1 and type that the row
     * listeners fill and the Add handler reads. These are adapter fields, not per row, so text
     * typed or a type picked in one row is what any row's Add button sees. Add and delete set a
     * new adapter, which starts with these fields null.
     */
    class MyAdapter extends BaseAdapter
    {
        /**
         * Row index being edited, set when an edit dialog opens and read by its Enter button.
         */
        int post;
        ArrayList<Arraylist_club> objects;
        Context context;
        String name,name1,type,type1,number,saved,clubname;
        View dataRow;
        public MyAdapter(Context context, int resource, ArrayList<Arraylist_club> objects)
        {
            this.context=context;
            this.objects=objects;
        }

        @Override
        public int getCount()
        {
            // Reads the fragment's club field, so reassigning club changes the row count even
            // though this adapter keeps its own objects reference.
            return club.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself rather than a row; the id below is also the position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Each call's listeners keep the holder of their own row.
            final Holder holder;
            // A recycled row brings its Holder in the tag, so the findViewById calls in Holder run
            // once per inflated row.
            dataRow = convertView;
            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (dataRow == null)
            {
                dataRow = inflater.inflate(R.layout.club_item, null);
                holder = new Holder(dataRow);
                dataRow.setTag(holder);
            }
            else
            {
                holder=(Holder)dataRow.getTag();
            }

            int index=0;
            // Spinner options are the playerType resource array with "----" inserted at index 0 as
            // the no-choice entry, rebuilt for every row on every call.
            ArrayList<String> pos=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.playerType)));
            pos.add(0,"----");
            ArrayAdapter<String> ar=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,pos);
            ar.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            holder.spinnerPlayerType.setAdapter(ar);
            try
            {
                // The first getView after an existing club is opened points club at the shared
                // list, resets from_clubs so later calls and new fragments skip this branch, and
                // sets replace for the save.
                if (Application_class.from_clubs.equalsIgnoreCase("yes"))
                {
                    club=Application_class.clubArrayList;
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
                // The number shown is always position+1, whatever number the row stores.
                holder.txtPlayerNo.setText(String.valueOf(position+1));
                holder.editName.setText(club.get(position).club_player_name);
                // indexOf returns -1 when the stored type is null or not one of the options; index
                // stays 0 only if an earlier line throws.
                index=pos.indexOf(club.get(position).club_player_type);
                // Both branches set every visibility and enabled state, because a recycled row
                // would otherwise keep the state of the row it showed before; saved rows are
                // locked and change only through the edit dialog.
                if(club.get(position).getClub_saved().equalsIgnoreCase("yes"))
                {
                    holder.add.setVisibility(View.GONE);
                    holder.edit_button.setVisibility(View.VISIBLE);
                    holder.delete_button.setVisibility(View.VISIBLE);
                    holder.editName.setEnabled(false);
                    holder.spinnerPlayerType.setClickable(false);
                }
                else
                {
                    holder.add.setVisibility(View.VISIBLE);
                    holder.edit_button.setVisibility(View.GONE);
                    holder.delete_button.setVisibility(View.GONE);
                    holder.editName.setEnabled(true);
                    holder.spinnerPlayerType.setClickable(true);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            holder.spinnerPlayerType.setVisibility(View.VISIBLE);
            holder.spinnerPlayerType.setSelection(index);

            // Keeps the latest text of this row's name field in name1, which all rows share.
            holder.editName.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count){
                }
                @Override
                public void beforeTextChanged(CharSequence s,int start,int count,int after){
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    name1 =s.toString();
                }
            });

            // Copies the field's text into name whenever focus is gained or lost; the Add handler
            // relies on the loss of focus.
            holder.editName.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    EditText Caption=(EditText)v;
                    name =Caption.getText().toString();
                }
            });

            holder.spinnerPlayerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Here position is the item index inside the spinner, not the row; for the
                    // "----" item it is 0, so type becomes "----" again. The catch covers a null
                    // selected item by taking the option at that index.
                    try
                    {
                        type = holder.spinnerPlayerType.getSelectedItem().toString();
                        if (type.equalsIgnoreCase("----"))
                        {
                            type=pos.get(position);
                        }
                    }
                    catch (Exception e)
                    {
                        type=pos.get(position);
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }
            });

            try
            {
                holder.add.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Moving focus to the button takes it from the name field, whose focus
                        // listener then copies its text into name before the checks below.
                        holder.add.setFocusableInTouchMode(true);
                        holder.add.requestFocusFromTouch();
                        number=String.valueOf(position+1);
                        // && binds tighter than ||, so with a non-empty name the inner test
                        // reduces to name1 == null: name "Sam" with name1 null rereads the field,
                        // while a null or empty name takes name1, the last typed text.
                        if (name != null && !name.equalsIgnoreCase(""))
                        {
                            if (name1 == null || name1.equalsIgnoreCase("") && name.equalsIgnoreCase(""))
                            {
                                name = holder.editName.getText().toString();
                            }
                        }
                        else
                        {
                            name = name1;
                        }
                        saved="yes";
                        clubname=Application_class.Club;
                        // number is position+1 and so is never blank; a row is saved only with a
                        // real type and a non-blank name.
                        if((number.trim().length()>0) && (!type.equalsIgnoreCase("----")) && (type.trim().length()>0) && (name != null) && (name.trim().length()>0))
                        {
                            holder.add.setFocusableInTouchMode(true);
                            holder.add.requestFocusFromTouch();
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // A blank row numbered position+2 with type "----" is appended and
                            // this row is replaced by the saved one, e.g. saving position 2 stores
                            // row "3" and adds row "4".
                            club.add(new Arraylist_club(String.valueOf(position+2),null,"----","no",null));
                            club.set(position,new Arraylist_club(number,name,type,saved,clubname));
                            holder.add.setVisibility(View.GONE);
                            holder.edit_button.setVisibility(View.VISIBLE);
                            holder.delete_button.setVisibility(View.VISIBLE);
                            holder.editName.setEnabled(false);
                            holder.spinnerPlayerType.setClickable(false);
                            // Setting a new adapter redraws every row and starts with name, name1
                            // and type null.
                            adapter1 =new MyAdapter(getActivity().getApplicationContext(),0,club);
                            gridTeamDetail1.setAdapter(adapter1);
                            name = null;
                        }
                        else
                        {
                            Toast.makeText(context, "Enter all details!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            } try
            {
                holder.edit_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The dialog cannot be cancelled by back or an outside touch, only closed
                        // through its buttons.
                        post=position;
                        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setCancelable(false);
                        LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View enterView = li.inflate(R.layout.enter_player_details, null);
                        AlertDialog alert=builder.setView(enterView).create();
                        alert.show();

                        EditText enter_playername=(EditText)enterView.findViewById(R.id.enter_playername);
                        final Spinner enter_player_type=(Spinner)enterView.findViewById(R.id.enter_player_type);
                        Button cancel=(Button)enterView.findViewById(R.id.cancel);
                        Button enter =(Button)enterView.findViewById(R.id.enter);
                        ArrayList<String> pos=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.playerType)));
                        pos.add(0,"----");
                        ArrayAdapter<String> ar=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,pos);
                        // Dropdown layout is the platform item above API 21 and the app's own
                        // spinner_dropdown otherwise.
                        if(Build.VERSION.SDK_INT > 21)
                        {
                            ar.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        }
                        else
                        {
                            ar.setDropDownViewResource(R.layout.spinner_dropdown);
                        }
                        enter_player_type.setAdapter(ar);
                        // The dialog is already shown when its fields are filled with the row's
                        // current name and type.
                        enter_playername.setText(club.get(post).getClub_player_name());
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
                                // Needs a type other than "----" and a non-blank name; the row
                                // keeps number post+1 and takes the first row's club name, e.g.
                                // editing position 4 stores row "5".
                                if (!enter_player_type.getSelectedItem().equals("----") && enter_playername.getText().toString().trim().length() > 0)
                                {
                                    club.set(post, new Arraylist_club(String.valueOf(post + 1), enter_playername.getText().toString(), enter_player_type.getSelectedItem().toString(),saved,club.get(0).getClub_name()));
                                    alert.dismiss();
                                    // Redraws with this same adapter, so its scratch fields keep
                                    // their values.
                                    notifyDataSetChanged();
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
            } try
            {
                holder.delete_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Deletion waits for a confirmation dialog that back or an outside touch
                        // cannot cancel.
                        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                        builder.setIcon(R.drawable.zaldatix2);
                        builder.setTitle("Delete Player");
                        builder.setCancelable(false);
                        builder.setMessage("Confirm delete?");
                        builder.setNegativeButton("No",null);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes by position and renumbers later rows to position+1,
                                    // the number shown.
                                    club.remove(position);
                                    // E.g. deleting position 1 from rows 1, 2, 3 and blank row 4
                                    // leaves 1, 2 and blank row 3; the blank row is renumbered
                                    // too.
                                    for (int i = position; i < club.size(); i++)
                                        club.get(i).club_player_number = String.valueOf(i + 1);
                                    // A fresh adapter redraws the shorter list; dropping below 12
                                    // saved rows blocks the save again.
                                    adapter1 = new MyAdapter(getActivity().getApplicationContext(), 0, club);
                                    gridTeamDetail1.setAdapter(adapter1);
                                }
                            });
                        final AlertDialog alertDialog=builder.create();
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
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return dataRow;
        }
    }
    /**
     * Caches a row's child views, found by id once when the row is inflated and kept as the row's
     * tag.
     */
    public class Holder
    {
        EditText txtPlayerNo;
        EditText editName;
        Spinner spinnerPlayerType;
        Button add,edit;
        ImageView edit_button,delete_button;
        public Holder(View row)
        {
            txtPlayerNo=(EditText)row.findViewById(R.id.textViewPlayerId1_c);
            editName=(EditText)row.findViewById(R.id.editTextPlayerName1_c);
            add=(Button)row.findViewById(R.id.add);
            edit_button=(ImageView)row.findViewById(R.id.edit_button);
            delete_button=(ImageView)row.findViewById(R.id.delete_button);
        }
    }
}
