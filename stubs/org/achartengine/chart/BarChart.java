// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine.chart;

/** Holds only the bar chart type that the app asks for. */
public final class BarChart {
    private BarChart() {
    }

    /** STACKED: the bars of all series at one x share that place, drawn in series order (later on top). */
    public enum Type {
        /**
         * The library also has a DEFAULT type.
         */
        STACKED
    }
}
