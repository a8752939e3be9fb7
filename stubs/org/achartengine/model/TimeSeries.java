// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine.model;

/** A series whose x values are times; the app only adds plain numbers (ball counts), so it is an XYSeries. */
public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }
}
