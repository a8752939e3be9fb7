// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * How a whole chart is drawn: the series renderers (renderer i draws series i of the dataset), the axis
 * ranges (an unset end, NaN, is taken from the data), margins, colours, titles and axis labels.
 */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    // top, left, bottom, right, in pixels; room for labels, titles and the legend is added to them
    private int[] margins = { 10, 10, 10, 10 };
    private int marginsColor = Color.TRANSPARENT;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean applyBackgroundColor;
    private float barWidth = -1f;          // pixels; not positive: worked out from the bar spacing
    private double barSpacing;             // gap between bars, as a share of the bar width
    private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    private boolean showAxes = true;
    private boolean showLegend = true;
    private int axesColor = Color.GRAY;
    private int labelsColor = Color.DKGRAY;   // chart title, axis titles, legend
    private int xLabelsColor = Color.DKGRAY;
    private int yLabelsColor = Color.DKGRAY;
    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    private int xLabels = 5;                  // about this many numeric x labels; 0: none
    private final int yLabels = 5;            // about this many numeric y labels
    private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void setMargins(int[] margins) {
        this.margins = margins.clone();
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Whether the background colour is painted over the whole chart. */
    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public void setShowAxes(boolean show) {
        showAxes = show;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /** Colour of the y labels of the given y axis; this stand-in draws one y axis, number 0. */
    public void setYLabelsColor(int axis, int color) {
        if (axis == 0)
            yLabelsColor = color;
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    /** About how many numeric x labels to draw; 0 draws none (text labels are still drawn). */
    public void setXLabels(int count) {
        xLabels = count;
    }

    /** A text label drawn under the x axis at value x. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    // The chart is only drawn, not touched: these interaction settings have no effect here.

    public void setClickEnabled(boolean enabled) {
    }

    /**
     * In the library this is the pixel distance around a point that still counts as a click on it.
     */
    public void setSelectableBuffer(int buffer) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setZoomEnabled(boolean x, boolean y) {
    }

    /** The zoom scale of an interactive chart; this stand-in always draws the chart unzoomed. */
    public void setScale(float scale) {
    }

    // read accessors for the drawing code

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int[] getMargins() {
        return margins.clone();
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public int getYLabelsColor() {
        return yLabelsColor;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public String getXTitle() {
        return xTitle;
    }

    public String getYTitle() {
        return yTitle;
    }

    public int getXLabels() {
        return xLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public SortedMap<Double, String> getXTextLabels() {
        return Collections.unmodifiableSortedMap(xTextLabels);
    }
}
