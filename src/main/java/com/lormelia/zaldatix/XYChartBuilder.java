/*
 * Keeps per-over runs and wickets in a map and redraws them as a stacked bar chart with fixed
 * axes, placed in the activity's chart layout. The constructor runs initGraph, which builds the
 * chart view and two series with red and gray renderers. Each drawGraph call merges one entry into
 * the map, replaces both series, refills them from the map and repaints.
 */
package com.lormelia.zaldatix;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class XYChartBuilder {
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	static int i = 0;

	
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

	private XYSeriesRenderer mCurrentRenderer;

	Button mAdd;

	EditText mX;

	EditText mY;

	private GraphicalView mChartView;
	private XYSeries mOldSeries;
	private XYSeriesRenderer mOldRenderer;
	private XYSeries mOutSeries;
	Activity activity;

	public XYChartBuilder(Activity activity) {
		this.activity = activity;
		initGraph();
	}
	/**
	 * Keyed by over number. Each entry accumulates runs and a wicket count, and records whether
	 * any wicket fell.
	 */
	Map<Integer,MapScore> score = new HashMap<Integer, MapScore>();
	
	public void drawGraph(int over, int runs,boolean isOut,boolean isInningChanged) {
		MapScore temp = new MapScore();
		// A repeated over adds to its totals. For example, calls for over 2 with 1 run and with 4
		// runs plus one out leave runs 5 and wicketsCount 1.
		if(score.containsKey(over)) {
			temp = score.get(over);
			temp.runs = temp.runs + runs;
			temp.isOut = temp.isOut || isOut;
			temp.wicketsCount += (isOut) ? 1 : 0;
	
			score.remove(over);
		} else {
			temp.wicketsCount = (isOut) ? 1 : 0;
			temp.runs = runs;
			temp.isOut = isOut;
		}
		score.put(over, temp);
		
		// The fresh series are added in the same order as the renderers in initGraph. The first
		// series (wicket marks) is therefore drawn red and the second (runs) gray.
		mDataset.removeSeries(mOldSeries);
		mDataset.removeSeries(mOutSeries);
		XYSeries series = new XYSeries("");
		XYSeries oldseries = new XYSeries("");
		mDataset.addSeries(series);
		mDataset.addSeries(oldseries);
		mOutSeries = series;
		mOldSeries = oldseries;

		
		// The loop reads keys 1 to size(), so overs must be stored contiguously from 1, otherwise
		// get returns null. A wicket bar rises 2 per wicket above the runs: over 3 with 7 runs and
		// 2 wickets plots 11.
		if (!isInningChanged) {
			for (int i = 1; i <= score.size(); i++) {
				mOldSeries.add(i, (score.get(i).runs));
				if(score.get(i).isOut) {
					int runs_now = score.get(i).runs;
					mOutSeries.add(i, (runs_now) + (score.get(i).wicketsCount * 2));
				}
			}
		} else score  = new HashMap<Integer, MapScore>();
			// On an innings change the map is emptied after this call's entry was merged, so that
			// entry is dropped and the chart shows empty series. The repaint runs in both cases.
			mChartView.repaint();

	}

	/**
	 * Needs a LinearLayout with id chart already in the activity's content view. The axes are
	 * fixed at 0 to 50 on x and 0 to 45 on y, with pan and zoom turned off.
	 */
	private void initGraph() {

		mRenderer.setMargins(new int[] { 0, 10, 0, 10 });
		mRenderer.setMarginsColor(Color.WHITE);
	
		mRenderer.setBarWidth(2);
		if (mChartView == null) {
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.chart);

			mChartView = ChartFactory.getBarChartView(activity.getApplicationContext(), mDataset, mRenderer,BarChart.Type.STACKED);
			layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			mRenderer.setClickEnabled(false);
			mRenderer.setSelectableBuffer(10);
			mRenderer.setBackgroundColor(Color.WHITE);
			mRenderer.setXAxisMin(0);
			mRenderer.setXAxisMax(50);
			mRenderer.setYAxisMin(0);
			mRenderer.setYAxisMax(45);

			mRenderer.setScale(5);
			mRenderer.setBarSpacing(1);
			mRenderer.setPanEnabled(false, false);
			mRenderer.setZoomEnabled(false, false);
			mRenderer.setShowAxes(true);
			mRenderer.setShowLegend(false);

		}

		mDataset.removeSeries(mOldSeries);
		mDataset.removeSeries(mOutSeries);
		XYSeries series = new XYSeries("");
		XYSeries oldseries = new XYSeries("");
		mDataset.addSeries(series);
		mDataset.addSeries(oldseries);
		mOutSeries = series;
		mOldSeries = oldseries;

		// Renderers pair with series by order, so this first renderer colours the first series
		// added.
		XYSeriesRenderer renderer = new XYSeriesRenderer();
		renderer.setColor(Color.RED);

		mRenderer.addSeriesRenderer(renderer);
		renderer.setDisplayChartValuesDistance(10);

		mCurrentRenderer = renderer;
		XYSeriesRenderer testRenderer = new XYSeriesRenderer();
		testRenderer.setColor(Color.GRAY);

		mRenderer.addSeriesRenderer(testRenderer);
		testRenderer.setDisplayChartValuesDistance(10);

		
		mOldRenderer = testRenderer;
	}
	
	class MapScore {
		int runs;
		int wicketsCount;
		boolean isOut;
	}
}
