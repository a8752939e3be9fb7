/*
 * Lists the distinct club names stored in the database and opens the player screen of the club the
 * user taps. onActivityCreated reads the names through SQLAdapter.getClubnames. A null result
 * replaces this screen with CarouselMain and shows a toast; otherwise the names are deduplicated
 * and bound to the inner MyAdapter. Tapping a name stores it in Application_class.Club, which
 * Clubs_existing reads to load that club's players.
 */
package com.lormelia.zaldatix;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

public class Clubs_list extends Fragment {
    /**
     * clubs_0 holds the names as read from the database; clubs holds them without repeats.
     */
    ArrayList<String> clubs,clubs_0;
    ListView list;
    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager fmanager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clubs_list, container, false);
        return view;
    }

    /**
     * The list view is found through the activity, so this runs after the layout is attached.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = (ListView)getActivity().findViewById(R.id.list);
        clubs = new ArrayList<>();
        clubs_0 = new ArrayList<>();
        SQLAdapter adap = new SQLAdapter(getActivity());
        try {
            clubs_0 = adap.getClubnames();
            // Only null leads to the empty-state screen; a non-null empty list falls through and
            // shows an empty list.
            if(clubs_0 == null){
                fmanager = getFragmentManager();
                fragment =new CarouselMain();
                transaction = fmanager.beginTransaction();
                transaction.replace(R.id.description,fragment,"C");
                transaction.addToBackStack(null);
                transaction.commit();
                Toast.makeText(getActivity(),"No Club exists!! Add Clubs..",Toast.LENGTH_SHORT).show();
            }
            else {
                // The HashSet drops repeated names but does not keep order. Example: ["B","A","B"]
                // becomes two entries whose order can differ from the database's order.
                clubs = new ArrayList<String>(new HashSet<String>(clubs_0));
                list.setAdapter(new MyAdapter(getActivity(), 0, clubs));
            }
        }catch (Exception e){
            
        }
    }

    /**
     * One tappable club name per row, over the deduplicated list.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> objects;
        View dataRow;
        String name, number, type, saved;

        public MyAdapter(Context context, int resource, ArrayList<String> objects) {
            this.context = context;
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            dataRow = convertView;
            // A new row is inflated on every call; convertView is not reused.
            dataRow = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.club_list_item, parent, false);
            final TextView name = (TextView)dataRow.findViewById(R.id.name);
            name.setText(objects.get(position));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read back from the row's text, so it matches the list entry;
                    // Clubs_existing reads this static field when it builds its player list.
                    Application_class.Club = name.getText().toString();
                    fmanager = getFragmentManager();
                    // The back stack is cleared first, so Back from the club screen undoes only
                    // this replace.
                    fmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
