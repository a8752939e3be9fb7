/*
 * Renders a runs-against-balls chart for one or two innings into an 800 by 400 bitmap with
 * AChartEngine. Line series carry the runs and scatter series mark wickets. Run lists come from
 * the caller, while wicket positions come from static lists on Createpdf, which must be filled
 * before initGraph runs. Series, renderers and chart type names are added under the same
 * conditions and in the same order, so index n of each refers to the same series.
 */
package com.lormelia.zaldatix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChartView {

    static int i = 0;
    Activity activity;
    int value;
    LinearLayout layout;
    Button mAdd;
    EditText mX, mY;

    public LineChartView(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * runs2ndInn may be null for a single innings; overs must parse as an integer, and runs sets
     * the y-axis maximum with 15 added.
     */
    public Bitmap initGraph(ArrayList<Integer> runs1stInn, ArrayList<Integer> runs2ndInn, String overs, int runs, String inn1st, String inn2nd) {
        ArrayList<String> type = new ArrayList<String>();
        ArrayList<Integer> X1stInngAxis = new ArrayList<Integer>();
        ArrayList<Integer> X2ndInngAxis = new ArrayList<Integer>();
        String[] types = new String[1];

        type.add("Line");

        // The first two entries of each run list are skipped: entry i+2 is plotted at x=i, after a
        // leading (0,0) point. For example, [a, b, 5, 9] gives (0,0), (0,5), (1,9).
        for (int i = 0; i < runs1stInn.size() - 2; i++) {
            X1stInngAxis.add(i);
        }

        TimeSeries series = new TimeSeries(inn1st);
        series.add(0, 0);

        for (int i = 0; i < runs1stInn.size() - 2; i++)
            series.add(X1stInngAxis.get(i), runs1stInn.get(i + 2));

        //inning two declaration
        TimeSeries series1 = new TimeSeries(inn2nd);
        // With no second innings, series1 stays empty and is never added to the dataset.
        if (runs2ndInn != null) {
            for (int i = 0; i < runs2ndInn.size() - 2; i++) {
                X2ndInngAxis.add(i);
            }
            series1.add(0, 0);
            for (int i = 0; i < runs2ndInn.size() - 2; i++) {
                series1.add(X2ndInngAxis.get(i), runs2ndInn.get(i + 2));
            }
        }

        //1st inn wicket data declaration
        TimeSeries series2 = new TimeSeries(inn1st + " wicket");
        for (int i = 0; i < Createpdf.inninf1stWicketYaxis.size(); i++) {
            // Each wicket marker is plotted one run above its stored y value.
            series2.add(Createpdf.inning1stWicketXaxis.get(i), Createpdf.inninf1stWicketYaxis.get(i) + 1);
        }
        //2nd inn wicket data declaration
        TimeSeries series3 = new TimeSeries(inn2nd + " wicket");
        for (int i = 0; i < Createpdf.inning2ndWicketYaxis.size(); i++) {
            series3.add(Createpdf.inning2ndWicketXaxis.get(i), Createpdf.inning2ndWicketYaxis.get(i) + 1);
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

        dataset.addSeries(series);

        if (runs2ndInn != null) {
            dataset.addSeries(series1);
            type.add("Line");
            types = new String[2];
        }

        // Each branch sizes types so that, once every series has been added, its length equals the
        // number of entries in type. For example, two innings with wickets only in the second give
        // 3.
        if (Createpdf.inninf1stWicketYaxis.size() != 0) {

            dataset.addSeries(series2);
            type.add("Scatter");
            if (Createpdf.inning2ndWicketYaxis.size() != 0) {
                types = new String[3];
            } else {
                types = new String[2];
                if (runs2ndInn != null) {
                    types = new String[3];
                }
            }
        }

        if (Createpdf.inning2ndWicketYaxis.size() != 0) {
            dataset.addSeries(series3);
            type.add("Scatter");
            if (Createpdf.inninf1stWicketYaxis.size() != 0) {
                types = new String[runs2ndInn != null ? 4 : 3];
            } else {
                types = new String[runs2ndInn != null ? 3 : 2];
            }
        }

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(activity.getResources().getColor(R.color.green));
        renderer.setLineWidth(2.0f);


        XYSeriesRenderer renderer1 = new XYSeriesRenderer();
        // renderer1 is only configured, and below only added, when a second innings exists, which
        // keeps renderers aligned with series.
        if (runs2ndInn != null) {
            renderer1.setColor(activity.getResources().getColor(R.color.black));
            renderer1.setLineWidth(2.0f);
        }

        XYSeriesRenderer renderer2 = new XYSeriesRenderer();
        renderer2.setColor(activity.getResources().getColor(R.color.blue));
        renderer2.setPointStyle(PointStyle.CIRCLE);
        // The large stroke width draws each wicket as a big filled dot.
        renderer2.setPointStrokeWidth(25.0f);
        renderer2.setFillPoints(true);

        XYSeriesRenderer renderer3 = new XYSeriesRenderer();
        renderer3.setColor(activity.getResources().getColor(R.color.red));
        renderer3.setPointStyle(PointStyle.CIRCLE);
        renderer3.setPointStrokeWidth(25.0f);
        renderer3.setFillPoints(true);

        // renderers are added in the same order as the series in the dataset
        XYMultipleSeriesRenderer mrenderer = new XYMultipleSeriesRenderer();
        mrenderer.addSeriesRenderer(renderer);

        if (runs2ndInn != null) {
            mrenderer.addSeriesRenderer(renderer1);
        }

        if (Createpdf.inninf1stWicketYaxis.size() != 0)
            mrenderer.addSeriesRenderer(renderer2);

        if (Createpdf.inning2ndWicketYaxis.size() != 0)
            mrenderer.addSeriesRenderer(renderer3);


        mrenderer.setChartTitle("");
        mrenderer.setAxesColor(activity.getResources().getColor(R.color.black));
        mrenderer.setApplyBackgroundColor(true);
        mrenderer.setXTitle("Overs");
        mrenderer.setBackgroundColor(Color.WHITE);
        mrenderer.setLabelsColor(activity.getResources().getColor(R.color.black));
        // Zero automatic x labels, so only the over numbers added below appear on the axis.
        mrenderer.setXLabels(0);
        mrenderer.setXLabelsColor(activity.getResources().getColor(R.color.black));
        mrenderer.setYLabelsColor(0, activity.getResources().getColor(R.color.black));
        // Alpha 0 makes the margins fully transparent.
        mrenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
        mrenderer.setXAxisMax(Integer.parseInt(overs) * 6);
        mrenderer.setYAxisMax(runs + 15);
        int k = 1;
        // One label every six balls, numbered as overs: with overs "20", x=6 is labelled "1" and
        // x=120 is labelled "20".
        for (int i = 1; i <= Integer.parseInt(overs) * 6; i++) {
            if (i % 6 == 0 && i != 0)
                mrenderer.addXTextLabel(i, String.valueOf(k++));
        }
        mrenderer.setYTitle("Runs");

        // types[i] names the chart type for dataset series i, either a line or a scatter.
        for (int i = 0; i < type.size(); i++)
            types[i] = type.get(i);

        GraphicalView graphView = ChartFactory.getCombinedXYChartView(activity.getApplicationContext(), dataset, mrenderer, types);

        graphView.setBackgroundColor(Color.WHITE);
        // The view is drawn straight onto a fixed 800 by 400 bitmap, without being laid out on
        // screen.
        Bitmap b = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        graphView.draw(c);
        return b;
    }

    class MapScore {
        int runs, wicketsCount;
        boolean isOut;
    }
}
