package com.lormelia.zaldatix;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the home carousel's pager. Pages overlap through a negative page margin, so the
 * container does not clip them; the page shown becomes the current match.
 */
public class CarouselItem extends FrameLayout {

	private ViewPager mPager;

	public CarouselItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pages drawn past the pager's bounds by the negative margin would be cut off here without
		// this.
		setClipChildren(false);
	}

	public ViewPager getViewPager(final Activity act) {
		// The pager is built on the first call only. Later calls return it and ignore act, because
		// the listener keeps the first activity.
		if (mPager == null) {
			mPager = new ViewPager(getContext());
			mPager.setClipChildren(false);
			addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					MyApplication app = (MyApplication) act.getApplication();
					// the no-match card stands for no stored match
					if (app.getAllMatches() != null) {
						app.loadNextMatch(position);
						// The position is kept only when matches exist, so the no-match card never
						// becomes the current position.
						CarouselMain.curPosition = position;
					}
				}
			});
		}
		return mPager;
	}
}
