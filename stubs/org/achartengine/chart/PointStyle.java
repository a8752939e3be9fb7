// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine.chart;

/** The marker drawn at each data point. */
public enum PointStyle {
    /**
     * The library also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
     */
    CIRCLE
}
