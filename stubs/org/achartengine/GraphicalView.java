// Stand-in for the AChartEngine library, written for this project (the library is not served by any
// registry here). It holds only what XYChartBuilder and LineChartView call, plus the read accessors that
// GraphicalView needs to draw.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * A view that draws an XY chart: background and margin colours, the series (bars, lines, points) in
 * dataset order with their renderers' colours, the axes, numeric and text labels, titles and a legend.
 * The size drawn is the view's size, or the canvas's when the view has not been laid out (a chart drawn
 * straight into a bitmap).
 */
public class GraphicalView extends View {
    static final String LINE = "Line";
    static final String SCATTER = "Scatter";
    static final String BAR = "Bar";

    /**
     * Text sizes and the point radius are fixed here, while AChartEngine takes them from the
     * renderer: its labels, axis title, chart title and legend text sizes, and its point size.
     */
    private static final float LABEL_SIZE = 12f;
    private static final float TITLE_SIZE = 14f;
    private static final float CHART_TITLE_SIZE = 16f;
    private static final float POINT_RADIUS = 4f;
    private static final float GAP = 4f;
    private static final XYSeriesRenderer DEFAULT_RENDERER = new XYSeriesRenderer();

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final String[] types;
    private final String otherType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // plot area and ranges of the drawing in progress
    private float left, top, right, bottom;
    private double xMin, xMax, yMin, yMax;

    /**
     * AChartEngine's view is built around a chart object and draws through it, panning and zooming
     * on touch when the renderer allows it; this view lays out and draws the dataset itself and
     * handles no touch.
     */
    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
            String[] types, String otherType) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.types = types;
        this.otherType = otherType;
    }

    /** Draws the chart again with the dataset's current contents; may be called from any thread. */
    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        XYMultipleSeriesRenderer r = renderer;
        int w = getWidth() > 0 ? getWidth() : canvas.getWidth();
        int h = getHeight() > 0 ? getHeight() : canvas.getHeight();
        int count = dataset.getSeriesCount();

        // ranges: ends set by the caller, else those of the data; bars also take in y = 0
        double dxMin = Double.POSITIVE_INFINITY, dxMax = Double.NEGATIVE_INFINITY;
        double dyMin = Double.POSITIVE_INFINITY, dyMax = Double.NEGATIVE_INFINITY;
        boolean bars = false;
        for (int i = 0; i < count; i++) {
            XYSeries s = dataset.getSeriesAt(i);
            for (int j = 0; j < s.getItemCount(); j++) {
                dxMin = Math.min(dxMin, s.getX(j));
                dxMax = Math.max(dxMax, s.getX(j));
                dyMin = Math.min(dyMin, s.getY(j));
                dyMax = Math.max(dyMax, s.getY(j));
            }
            if (BAR.equals(typeOf(i)) && s.getItemCount() > 0) {
                bars = true;
                dyMin = Math.min(dyMin, 0);
                dyMax = Math.max(dyMax, 0);
            }
        }
        double[] xr = range(r.getXAxisMin(), r.getXAxisMax(), dxMin, dxMax, bars ? 0.5 : 0);
        double[] yr = range(r.getYAxisMin(), r.getYAxisMax(), dyMin, dyMax, 0);
        xMin = xr[0];
        xMax = xr[1];
        yMin = yr[0];
        yMax = yr[1];

        double[] xTicks = ticks(xMin, xMax, r.getXLabels());
        double[] yTicks = ticks(yMin, yMax, r.getYLabels());
        List<Map.Entry<Double, String>> xTexts = new ArrayList<Map.Entry<Double, String>>();
        for (Map.Entry<Double, String> e : r.getXTextLabels().entrySet())
            if (e.getKey() >= xMin && e.getKey() <= xMax)
                xTexts.add(e);
        List<Integer> legend = new ArrayList<Integer>();
        if (r.isShowLegend())
            for (int i = 0; i < count; i++)
                if (hasText(dataset.getSeriesAt(i).getTitle()))
                    legend.add(i);

        // layout: the margins plus room for titles, labels and the legend
        paint.setTextSize(LABEL_SIZE);
        float yLabelWidth = 0;
        for (double v : yTicks)
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(format(v)));
        int[] m = r.getMargins();
        boolean xLabelsShown = xTicks.length > 0 || !xTexts.isEmpty();
        top = margin(m, 0) + (hasText(r.getChartTitle()) ? CHART_TITLE_SIZE + GAP : 0);
        left = margin(m, 1) + (yTicks.length > 0 ? yLabelWidth + 2 * GAP : 0)
                + (hasText(r.getYTitle()) ? TITLE_SIZE + GAP : 0);
        right = w - margin(m, 3);
        float legendHeight = legend.isEmpty() ? 0 : LABEL_SIZE + 2 * GAP;
        float xLabelsHeight = xLabelsShown ? LABEL_SIZE + 2 * GAP : 0;
        bottom = h - margin(m, 2) - legendHeight - xLabelsHeight
                - (hasText(r.getXTitle()) ? TITLE_SIZE + GAP : 0);
        if (right - left < 1 || bottom - top < 1)
            return;

        // background, then the margins' colour around the plot area
        paint.setStyle(Paint.Style.FILL);
        if (r.isApplyBackgroundColor()) {
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(0, 0, w, h, paint);
        }
        if (Color.alpha(r.getMarginsColor()) != 0) {
            paint.setColor(r.getMarginsColor());
            canvas.drawRect(0, 0, w, top, paint);
            canvas.drawRect(0, bottom, w, h, paint);
            canvas.drawRect(0, top, left, bottom, paint);
            canvas.drawRect(right, top, w, bottom, paint);
        }

        // the series, in dataset order (later ones on top)
        canvas.save();
        canvas.clipRect(left - POINT_RADIUS, top - POINT_RADIUS, right + POINT_RADIUS, bottom + POINT_RADIUS);
        for (int i = 0; i < count; i++) {
            XYSeries s = dataset.getSeriesAt(i);
            XYSeriesRenderer sr = rendererOf(i);
            String type = typeOf(i);
            if (BAR.equals(type))
                drawBars(canvas, s, sr);
            else if (SCATTER.equals(type))
                drawPoints(canvas, s, sr);
            else {
                drawLine(canvas, s, sr);
                if (sr.getPointStyle() != null)
                    drawPoints(canvas, s, sr);
            }
        }
        canvas.restore();

        // axes along the left and bottom edges of the plot area, with tick marks
        paint.setStrokeWidth(1f);
        if (r.isShowAxes()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(r.getAxesColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
            for (double v : yTicks)
                canvas.drawLine(left - GAP, py(v), left, py(v), paint);
            for (double v : xTicks)
                canvas.drawLine(px(v), bottom, px(v), bottom + GAP, paint);
            for (Map.Entry<Double, String> e : xTexts)
                canvas.drawLine(px(e.getKey()), bottom, px(e.getKey()), bottom + GAP, paint);
        }

        // labels
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(LABEL_SIZE);
        paint.setColor(r.getYLabelsColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        for (double v : yTicks)
            canvas.drawText(format(v), left - 2 * GAP, py(v) + LABEL_SIZE / 3, paint);
        paint.setColor(r.getXLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float labelBase = bottom + GAP + LABEL_SIZE;
        for (double v : xTicks)
            canvas.drawText(format(v), px(v), labelBase, paint);
        for (Map.Entry<Double, String> e : xTexts)
            canvas.drawText(e.getValue(), px(e.getKey()), labelBase, paint);

        // titles
        paint.setColor(r.getLabelsColor());
        if (hasText(r.getChartTitle())) {
            paint.setTextSize(CHART_TITLE_SIZE);
            canvas.drawText(r.getChartTitle(), w / 2f, margin(m, 0) + CHART_TITLE_SIZE, paint);
        }
        paint.setTextSize(TITLE_SIZE);
        if (hasText(r.getXTitle()))
            canvas.drawText(r.getXTitle(), (left + right) / 2, bottom + xLabelsHeight + TITLE_SIZE, paint);
        if (hasText(r.getYTitle())) {
            float x = margin(m, 1) + TITLE_SIZE;
            float y = (top + bottom) / 2;
            canvas.save();
            canvas.rotate(-90, x, y);
            canvas.drawText(r.getYTitle(), x, y, paint);
            canvas.restore();
        }

        // legend: a sample of each titled series and its title, in one row under everything else
        paint.setTextSize(LABEL_SIZE);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float base = h - margin(m, 2) - GAP;
        float mid = base - LABEL_SIZE / 3;
        for (int i : legend) {
            XYSeriesRenderer sr = rendererOf(i);
            String type = typeOf(i);
            paint.setColor(sr.getColor());
            if (BAR.equals(type)) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x + 4, mid - 4, x + 12, mid + 4, paint);
            } else if (SCATTER.equals(type)) {
                drawPoint(canvas, x + 8, mid, sr);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(sr.getLineWidth());
                canvas.drawLine(x, mid, x + 16, mid, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(r.getLabelsColor());
            String title = dataset.getSeriesAt(i).getTitle();
            canvas.drawText(title, x + 16 + GAP, base, paint);
            x += 16 + GAP + paint.measureText(title) + 3 * GAP;
        }
    }

    private void drawBars(Canvas canvas, XYSeries s, XYSeriesRenderer sr) {
        float unit = (float) ((right - left) / (xMax - xMin));
        float width = renderer.getBarWidth() > 0 ? renderer.getBarWidth()
                : (float) Math.max(1, unit / (1 + renderer.getBarSpacing()));
        float base = py(Math.max(yMin, Math.min(yMax, 0)));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sr.getColor());
        for (int j = 0; j < s.getItemCount(); j++) {
            float x = px(s.getX(j));
            float y = py(s.getY(j));
            canvas.drawRect(x - width / 2, Math.min(y, base), x + width / 2, Math.max(y, base), paint);
        }
    }

    private void drawLine(Canvas canvas, XYSeries s, XYSeriesRenderer sr) {
        if (s.getItemCount() < 2)
            return;
        Path path = new Path();
        path.moveTo(px(s.getX(0)), py(s.getY(0)));
        for (int j = 1; j < s.getItemCount(); j++)
            path.lineTo(px(s.getX(j)), py(s.getY(j)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(sr.getLineWidth());
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(sr.getColor());
        canvas.drawPath(path, paint);
    }

    private void drawPoints(Canvas canvas, XYSeries s, XYSeriesRenderer sr) {
        for (int j = 0; j < s.getItemCount(); j++)
            drawPoint(canvas, px(s.getX(j)), py(s.getY(j)), sr);
    }

    /** A point marker; CIRCLE is the only style, and a series without a style gets it too. */
    private void drawPoint(Canvas canvas, float x, float y, XYSeriesRenderer sr) {
        paint.setColor(sr.getColor());
        if (sr.isFillPoints()) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(sr.getPointStrokeWidth());
        }
        // Every marker is a circle of POINT_RADIUS whatever point style the series renderer sets,
        // while AChartEngine draws each style, such as square, triangle, diamond or X, as its own
        // shape.
        canvas.drawCircle(x, y, POINT_RADIUS, paint);
    }

    private float px(double x) {
        return (float) (left + (x - xMin) / (xMax - xMin) * (right - left));
    }

    private float py(double y) {
        return (float) (bottom - (y - yMin) / (yMax - yMin) * (bottom - top));
    }

    private String typeOf(int series) {
        if (types != null && series < types.length && types[series] != null)
            return types[series];
        return otherType;
    }

    private XYSeriesRenderer rendererOf(int series) {
        return series < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(series) : DEFAULT_RENDERER;
    }

    private static int margin(int[] margins, int index) {
        return index < margins.length ? margins[index] : 0;
    }

    private static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    /** The range from the set ends (NaN: unset) or else the data's, widened by pad at unset ends. */
    private static double[] range(double setMin, double setMax, double dataMin, double dataMax, double pad) {
        boolean data = dataMin <= dataMax;
        double min = !Double.isNaN(setMin) ? setMin : data ? dataMin - pad : 0;
        double max = !Double.isNaN(setMax) ? setMax : data ? dataMax + pad : min + 1;
        if (!(max > min))
            max = min + 1;
        return new double[] { min, max };
    }

    /** About count round values (steps of 1, 2 or 5 times a power of ten) from min to max; none if count < 1. */
    private static double[] ticks(double min, double max, int count) {
        if (count < 1)
            return new double[0];
        double raw = (max - min) / count;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * mag;
        double first = Math.ceil(min / step - 1e-9) * step;
        List<Double> values = new ArrayList<Double>();
        for (int k = 0; k < 1000; k++) {
            double v = first + k * step;
            if (v > max + step * 1e-9)
                break;
            values.add(v);
        }
        double[] out = new double[values.size()];
        for (int k = 0; k < out.length; k++)
            out[k] = values.get(k);
        return out;
    }

    private static String format(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-9)
            return String.valueOf((long) Math.rint(v));
        return new BigDecimal(v).round(new MathContext(6)).stripTrailingZeros().toPlainString();
    }
}
