// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: its colour, line width and point markers. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private PointStyle pointStyle;
    private float pointStrokeWidth = 1f;
    private boolean fillPoints;

    public void setColor(int color) {
        this.color = color;
    }

    /** Spacing of value labels on the chart; this stand-in draws no value labels, so it has no effect. */
    public void setDisplayChartValuesDistance(int distance) {
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** A style makes a line series also mark its points; a scatter series always marks them. */
    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    /** The outline width of points drawn unfilled. */
    public void setPointStrokeWidth(float width) {
        pointStrokeWidth = width;
    }

    public void setFillPoints(boolean fill) {
        fillPoints = fill;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public float getPointStrokeWidth() {
        return pointStrokeWidth;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }
}
