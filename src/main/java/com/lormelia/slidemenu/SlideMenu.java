/*
 * Builds the menu view once in the constructor and puts it over the left of the activity's content
 * view on show(), at 70% of the screen width and the full height. hide() takes it off again. Both
 * methods look at the view's parent first, so calling either one twice in a row does nothing. A
 * row tap hides the menu and then passes the row's position to the listener.
 */
package com.lormelia.slidemenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Menu that slides over the left of the activity's content; a tap on a row closes it and hands the
 * row's position to the listener.
 */
public class SlideMenu {

	/**
	 * Kept so that show() can reach the display width and the content view after the constructor
	 * returns.
	 */
	private final Activity act;
	/**
	 * Inflated with no parent. It has a parent only while it is shown, and show() and hide() use
	 * that parent as the "is open" flag.
	 */
	private final View menu;

	public SlideMenu(Activity act, final String[] labels, final SlideMenuInterface.OnSlideMenuItemClickListener listener) {
		this.act = act;
		menu = LayoutInflater.from(act).inflate(R.layout.slidemenu, null);
		ListView list = (ListView) menu.findViewById(R.id.menu_listview);
		list.setAdapter(new ArrayAdapter<String>(act, R.layout.slidemenu_listitem, R.id.menu_label, labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu is hidden first, so it is already detached when the listener runs. A
				// listener that calls show() again therefore re-adds it instead of finding it
				// still attached.
				hide();
				listener.onSlideMenuItemClick(position);
			}
		});
		((TextView) menu.findViewById(R.id.tvDrawerTitle)).setText(act.getTitle());
	}

	public void show() {
		// A view that already has a parent cannot be added again, so a second show() while the
		// menu is open must do nothing.
		if (menu.getParent() == null) {
			// The cast truncates: a 1080 px wide screen gives 1080 * 0.7 = 756 px, and a 1000 px
			// screen gives 700.
			int width = (int) (act.getResources().getDisplayMetrics().widthPixels * .7);
			((ViewGroup) act.findViewById(android.R.id.content)).addView(menu,
					new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	public void hide() {
		if (menu.getParent() != null) {
			((ViewGroup) menu.getParent()).removeView(menu);
		}
	}
}
