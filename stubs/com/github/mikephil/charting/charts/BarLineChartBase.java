/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is hosted only on JitPack and
 * so served by no registry here. Only the members that the app calls, from both the 2.x API (x index
 * entries, x labels on the data, YAxisValueFormatter) and the 3.x API (x/y entries, ValueFormatter)
 * that the code uses side by side. The charts draw their data plainly: lines, circles and bars, with
 * axis grid lines and labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A chart with an x axis and a left and a right y axis. It draws the grid, the axis labels, then
 * its bars and lines, each data set scaled to the axis it depends on.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private float[] viewPortOffsets;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        postInvalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /**
     * The legend is handed out so that callers can set it up, but it is never drawn here, whereas
     * the library draws it by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /** 2.x: the description text. */
    public void setDescription(String text) {
        if (description == null) {
            description = new Description();
        }
        description.setText(text);
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /**
     * This setting and the drag, scale, pinch-zoom and double-tap ones are only stored: the view
     * handles no touch events, so it neither pans, zooms nor highlights, unlike the library.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    /** Fixed offsets (px) of the plot area from the view's edges, instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        postInvalidate();
    }

    /** Shows the whole data again; nothing zooms here, so it only redraws. */
    public void fitScreen() {
        postInvalidate();
    }

    public void notifyDataSetChanged() {
        postInvalidate();
    }

    private float px(float dp) {
        return dp * density;
    }

    private float[] yRange(YAxis axis) {
        float min = data == null ? Float.MAX_VALUE : data.getYMin(axis.getAxisDependency());
        float max = data == null ? -Float.MAX_VALUE : data.getYMax(axis.getAxisDependency());
        if (min == Float.MAX_VALUE) {
            min = 0f;
            max = 1f;
        }
        if (axis.isStartAtZeroEnabled()) {
            min = Math.min(0f, min);
        }
        float space = (max - min) * 0.1f;
        if (!axis.isAxisMinCustom()) {
            min = axis.isStartAtZeroEnabled() && min == 0f ? 0f : min - space;
        } else {
            min = axis.getAxisMinimum();
        }
        if (!axis.isAxisMaxCustom()) {
            max = max + space;
        } else {
            max = axis.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float[] xRange() {
        float min = data == null ? 0f : data.getXMin();
        float max = data == null ? 1f : data.getXMax();
        if (min == Float.MAX_VALUE) {
            min = 0f;
            max = 1f;
        }
        if (xAxis.isAxisMinCustom()) {
            min = xAxis.getAxisMinimum();
        }
        if (xAxis.isAxisMaxCustom()) {
            max = xAxis.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private List<Float> yLabels(YAxis axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + (max - min) * i / (count - 1));
            }
            return values;
        }
        double rawStep = (max - min) / (double) count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double step = Math.ceil(rawStep / magnitude) * magnitude;
        if (step <= 0 || Double.isNaN(step) || Double.isInfinite(step)) {
            return values;
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private void setText(YAxis axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(px(axis.getTextSize()));
        textPaint.setTypeface(axis.getTypeface());
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        setText(axis);
        float width = 0f;
        for (float v : yLabels(axis, range[0], range[1])) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + px(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0 && data.getXVals().isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(px(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        float[] left = yRange(axisLeft);
        float[] right = yRange(axisRight);
        float[] xr = xRange();

        RectF content;
        if (viewPortOffsets != null) {
            content = new RectF(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? px(xAxis.getTextSize()) * 1.5f : 0f;
            boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
            content = new RectF(labelWidth(axisLeft, left), bottom ? px(4) : xLabelHeight + px(4),
                    getWidth() - labelWidth(axisRight, right), getHeight() - (bottom ? xLabelHeight + px(4) : px(4)));
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, left, content, true);
        drawYAxis(canvas, axisRight, right, content, false);
        drawXAxis(canvas, xr, content);

        canvas.save();
        canvas.clipRect(content.left, content.top - px(6), content.right, content.bottom + px(6));
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        for (Object set : data.getDataSets()) {
            sets.add((DataSet<? extends Entry>) set);
        }
        float barWidth = data instanceof BarData ? ((BarData) data).getBarWidth()
                : data instanceof CombinedData && ((CombinedData) data).getBarData() != null ? ((CombinedData) data).getBarData().getBarWidth() : 0.85f;
        // Entries are drawn without their value labels or highlights, unlike the library, which by
        // default writes each entry's value next to it.
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set, xr, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right, content, barWidth);
            }
        }
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set, xr, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right, content);
            }
        }
        canvas.restore();

        if (description != null && description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(px(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - px(5), getHeight() - px(5), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private static float mapX(float x, float[] xr, RectF content) {
        return content.left + (x - xr[0]) / (xr[1] - xr[0]) * content.width();
    }

    private static float mapY(float y, float[] yr, RectF content) {
        return content.bottom - (y - yr[0]) / (yr[1] - yr[0]) * content.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, RectF content, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        List<Float> values = yLabels(axis, range[0], range[1]);
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(1));
            paint.setColor(axis.getGridColor());
            for (float v : values) {
                float y = mapY(v, range, content);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(1));
            paint.setColor(Color.GRAY);
            float x = isLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        setText(axis);
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < values.size(); i++) {
            if (i == values.size() - 1 && !axis.isDrawTopYLabelEntryEnabled()) {
                break;
            }
            float v = values.get(i);
            float y = mapY(v, range, content) + textPaint.getTextSize() / 3f;
            y = Math.max(textPaint.getTextSize(), Math.min(getHeight(), y));
            float x = isLeft ? content.left - px(3) : content.right + px(3);
            canvas.drawText(axis.getFormattedLabel(v), x, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private String xLabel(float x) {
        List<String> xVals = data.getXVals();
        int index = Math.round(x);
        if (!xVals.isEmpty()) {
            return index >= 0 && index < xVals.size() ? xVals.get(index) : "";
        }
        if (xAxis.getValueFormatter() != null) {
            return xAxis.getValueFormatter().getAxisLabel(x, xAxis);
        }
        return Integer.toString(index);
    }

    private void drawXAxis(Canvas canvas, float[] xr, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(1));
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        int first = (int) Math.ceil(xr[0]);
        int last = (int) Math.floor(xr[1]);
        int span = Math.max(1, last - first + 1);
        int step = data.getXVals().isEmpty() ? Math.max(1, (int) Math.ceil(span / (double) xAxis.getLabelCount())) : 1;
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(px(xAxis.getTextSize()));
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? content.top - px(4) : content.bottom + textPaint.getTextSize() + px(2);
        for (int i = first; i <= last; i += step) {
            float x = mapX(i, xr, content);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(px(1));
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xLabel(i);
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, x, y, textPaint);
                }
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Each bar is a plain rectangle of barWidth centred on its x, filled from zero clamped into
     * the y range; the library can also draw bar shadows and stacked segments, which are not drawn
     * here.
     */
    private void drawBars(Canvas canvas, BarDataSet set, float[] xr, float[] yr, RectF content, float barWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        float base = mapY(Math.max(yr[0], Math.min(0f, yr[1])), yr, content);
        for (BarEntry e : set.getValues()) {
            float l = mapX(e.getX() - barWidth / 2f, xr, content);
            float r = mapX(e.getX() + barWidth / 2f, xr, content);
            float t = mapY(e.getY(), yr, content);
            canvas.drawRect(l, Math.min(t, base), r, Math.max(t, base), paint);
        }
    }

    /**
     * Only straight segments and circles are drawn here; the library can also draw cubic curves
     * and fill the area below the line.
     */
    private void drawLine(Canvas canvas, LineDataSet set, float[] xr, float[] yr, RectF content) {
        List<Entry> entries = new ArrayList<>(set.getValues());
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getX(), b.getX());
            }
        });
        if (set.getLineWidth() > 0f && entries.size() > 1) {
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = mapX(entries.get(i).getX(), xr, content);
                float y = mapY(entries.get(i).getY(), yr, content);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0f) {
            float radius = px(set.getCircleRadius());
            for (Entry e : entries) {
                float x = mapX(e.getX(), xr, content);
                float y = mapY(e.getY(), yr, content);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
        }
    }
}
