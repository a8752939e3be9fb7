// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Makes the chart views. The views read the dataset and renderer each time they draw. */
public final class ChartFactory {
    private ChartFactory() {
    }

    /** Every series of the dataset is drawn as bars; with STACKED all bars at one x share that place. */
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        // The type is ignored, so bars overlap as with STACKED; AChartEngine's DEFAULT sets them
        // side by side.
        return new GraphicalView(context, dataset, renderer, null, GraphicalView.BAR);
    }

    /**
     * types[i] says how series i is drawn: "Line", "Scatter" (points only) or "Bar". A series without an
     * entry, or with null or another name, is drawn as a line.
     */
    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String[] types) {
        return new GraphicalView(context, dataset, renderer, types.clone(), GraphicalView.LINE);
    }
}
