package com.lormelia.slidemenu;

public interface SlideMenuInterface {

	/**
	 * Implemented by the menu's host to learn which item position was tapped.
	 */
	public interface OnSlideMenuItemClickListener{
		/**
		 * Call back method for listening to Menu Click
		 * @param position - position of Menu Item clicked
		 */
		void onSlideMenuItemClick(final int position);
	}
}
