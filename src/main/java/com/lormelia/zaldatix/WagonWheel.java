/*
 * Draws shot lines from the centre of an image view onto the bitmap held in that view's drawing
 * cache. drawStrikeLine maps given coordinates into screen space, colours each line by the runs
 * scored, and keeps adding lines to the earlier ones. onTouch clears the canvas, draws one line to
 * the touch point and writes transformed coordinates into ScoreActivity.axis. Both paths share the
 * bitmap, canvas and paint that initCanvas builds on first use.
 */
package com.lormelia.zaldatix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class WagonWheel implements View.OnTouchListener {
	int run;
	int screenHeight;
	int screenWidth;
	Bitmap bitmap;
	Canvas canvas;
	Paint paint;
	ImageView iv;
	TextView tv;
	Button btn;
	Activity activity;
	PopupWindow popup;

	public WagonWheel(Activity activity, ImageView iv, PopupWindow popWindow_run) {
		this.activity = activity;
		this.iv = iv;
		this.popup = popWindow_run;
	}

	/**
	 * Runs only while bitmap is null, so the sizes are read once, at the first draw or touch.
	 * Lines start at the centre of the width and of the height less 50 pixels, and they are drawn
	 * straight into the view's cached bitmap.
	 */
	void initCanvas() {

		screenWidth = iv.getWidth() + 0;
		screenHeight = iv.getHeight() - 50;
		if (Createpdf.drawForPdf == 1)
			iv.setImageResource(R.drawable.ground1);
		iv.setDrawingCacheEnabled(true);
		bitmap = iv.getDrawingCache();
		canvas = new Canvas(bitmap);

		// The colour is picked from run when the paint is created; a run outside 1 to 6 leaves it
		// gray.
		paint = new Paint() {
			{
				setStyle(Paint.Style.STROKE);
				setStrokeCap(Cap.ROUND);
				setStrokeWidth(3);
				setColor(Color.GRAY);
				if (run == 1) {
					setColor(Color.GRAY);
				} else if (run == 2) {
					setColor(Color.MAGENTA);
				} else if (run == 3) {
					setColor(Color.YELLOW);
				} else if (run == 4) {
					setColor(Color.WHITE);
				} else if (run == 5) {
					setColor(Color.BLUE);
				} else if (run == 6) {
					setColor(Color.RED);
				}

				setAntiAlias(true);
			}
		};

	}

	@SuppressLint("NewApi")
	public void drawStrikeLine(View v, float xaxis, float yaxis, boolean wicket, String shotRuns) {
		iv = (ImageView) v;
		if (bitmap == null) {
			initCanvas();
		}
		Path path = new Path();
		path.moveTo(screenWidth / 2, screenHeight / 2);
		// Application_class.inn works as a one-shot flag. It is cleared here, so only the next
		// line after it is set uses the 1.7 offsets. For screenWidth 340 and xaxis 200 this gives
		// 300 - 200 = 100, against 300 - 170 = 130 otherwise.
		if (Application_class.inn == 1) {
			Application_class.inn = 0;
			xaxis = ((xaxis * 1.5f) - screenWidth / 1.7f);
			yaxis = ((yaxis * 1.7f) - screenHeight / 1.7f);
		} else {
			xaxis = ((xaxis * 1.5f) - screenWidth / 2.0f);
			yaxis = ((yaxis * 2.3f) - screenHeight / 2.0f);
		}

		// shotRuns must be non-null, or equals throws. Values other than "1" to "6" keep the
		// paint's previous colour.
		if (shotRuns.equals("1")) {
			paint.setColor(activity.getResources().getColor(R.color.gray4));
		} else if (shotRuns.equals("2")) {
			paint.setColor(activity.getResources().getColor(R.color.black));
		} else if (shotRuns.equals("3")) {
			paint.setColor(activity.getResources().getColor(R.color.LB));
		} else if (shotRuns.equals("4")) {
			paint.setColor(activity.getResources().getColor(R.color.white));
		} else if (shotRuns.equals("5")) {
			paint.setColor(activity.getResources().getColor(R.color.dark_blue));
		} else if (shotRuns.equals("6")) {
			paint.setColor(activity.getResources().getColor(R.color.red));
		}
		path.lineTo(xaxis, yaxis);
		canvas.drawPath(path, paint);
		iv.setImageBitmap(bitmap);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only the finger release draws. Every event returns true, so the view keeps receiving the
		// whole gesture.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (bitmap == null) {
				initCanvas();
			}
			Path path = new Path();
			path.moveTo(screenWidth / 2, screenHeight / 2);
			float xaxis = ((event.getX()) + (screenWidth / 2)) / 1.5f;
			float yaxis = ((event.getY()) + (screenHeight / 2)) / 1.7f;

			path.lineTo(event.getX(), event.getY());

			// The clear leaves just the newest touch line, unlike drawStrikeLine, which
			// accumulates lines.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawPath(path, paint);
			iv.setImageBitmap(bitmap);

			// Store the touched position for the scoring screen
			if ((xaxis == 0) || (yaxis == 0)) {
				return true;
			} else {
				// Stored as strings. A coordinate of exactly 0 skips this step, so the values from
				// the previous touch remain.
				ScoreActivity.axis[0] = String.valueOf(xaxis);
				ScoreActivity.axis[1] = String.valueOf(yaxis);
			}

		}
		return true;
	}

}
