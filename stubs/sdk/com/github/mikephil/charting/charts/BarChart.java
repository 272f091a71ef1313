/*
 * Stand-in for MPAndroidChart's BarChart (not served here): a view that draws the bars it is given
 * with simple axes and labels (no zoom, no animation). A tap selects the bar under it (a second
 * tap clears it) and the marker, if set, is drawn over the selected bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends View {

    /**
     * The legend and description only keep their settings here; unlike the real chart, this view
     * never draws either.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pad;
    private BarData data;
    private IMarker marker;
    private boolean drawMarkers = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private Highlight highlighted;

    // The value range and the content area of the last layout, to map values to pixels.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private final RectF content = new RectF();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        pad = 4 * context.getResources().getDisplayMetrics().density;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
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

    /**
     * The flag is stored but never read, so this view neither zooms nor pans. The real chart, with
     * pinch zoom on, scales both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * The flag is stored but never read. A double tap here acts as two single taps (select, then
     * clear), whereas the real chart zooms in on a double tap by default.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    /** New data clears the selection. */
    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        // This redraws at once, whereas the real chart redraws only after a separate invalidate
        // call.
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (IBarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRanges();
        float textHeight = textPaint.getFontSpacing();
        float leftWidth = axisLeft.isEnabled() ? widestYLabel() + pad : 0;
        // The right axis is sized from the left axis's labels and drawn over the same range. The
        // real chart gives each axis its own range and labels.
        float rightWidth = axisRight.isEnabled() ? widestYLabel() + pad : 0;
        boolean xLabels = xAxis.isEnabled();
        float bottomHeight = xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + pad : 0;
        float topHeight = xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight + pad : 0;
        content.set(getPaddingLeft() + leftWidth + pad, getPaddingTop() + topHeight + pad,
                getWidth() - getPaddingRight() - rightWidth - pad, getHeight() - getPaddingBottom() - bottomHeight - pad);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawBars(canvas);
        drawXAxis(canvas);
        drawMarker(canvas);
    }

    private void computeRanges() {
        float half = data.getBarWidth() / 2;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        xMin = minX - half;
        xMax = maxX + half;
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0, minY);
        float top = Math.max(maxY, yMin);
        yMax = top + (top - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (Math.max(y, yMin) - yMin) / (yMax - yMin) * content.height();
    }

    private String yLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value) : String.valueOf(Math.round(value));
    }

    private float widestYLabel() {
        float widest = 0;
        int count = axisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, textPaint.measureText(yLabel(axisLeft, yMin + (yMax - yMin) * i / (count - 1))));
        }
        return widest;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels sit at exactly the label count of evenly spaced values from yMin to yMax. For
            // example, 0 to 11 with 6 labels gives 0, 2.2, 4.4, 6.6, 8.8 and 11, each rounded when
            // no formatter is set. The real chart picks rounded steps unless the count is forced.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            canvas.drawText(yLabel(axis, value), left ? content.left - pad : content.right + pad,
                    y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    private void drawBars(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                RectF bar = new RectF(px(entry.getX() - half), py(entry.getY()), px(entry.getX() + half), py(yMin));
                barPaint.setColor(set.getColor());
                canvas.drawRect(bar, barPaint);
                if (isHighlighted(s, entry)) {
                    barPaint.setColor(set.getHighLightColor());
                    barPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, barPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(entry.getY()), bar.centerX(), bar.top - pad, textPaint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, lineY, content.right, lineY, linePaint);
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? content.bottom + pad + textPaint.getTextSize() : content.top - pad;
        // X labels and grid lines come from the first data set's entries, one per x value. The
        // real chart spaces them by the axis's label count and granularity.
        IBarDataSet first = data.getDataSets().get(0);
        for (int i = 0; i < first.getEntryCount(); i++) {
            float x = first.getEntryForIndex(i).getX();
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px(x), content.top, px(x), content.bottom, linePaint);
            }
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(x) : String.valueOf(x);
            canvas.drawText(label, px(x), textY, textPaint);
        }
    }

    private boolean isHighlighted(int dataSetIndex, BarEntry entry) {
        return highlighted != null && highlighted.getDataSetIndex() == dataSetIndex
                && highlighted.getX() == entry.getX();
    }

    private void drawMarker(Canvas canvas) {
        if (!drawMarkers || marker == null || highlighted == null) {
            return;
        }
        BarEntry entry = findEntry(highlighted.getDataSetIndex(), highlighted.getX());
        if (entry == null) {
            return;
        }
        marker.refreshContent(entry, highlighted);
        float posX = px(entry.getX());
        float posY = py(entry.getY());
        if (marker instanceof View) {
            // Keeps the whole marker inside the chart.
            View view = (View) marker;
            MPPointF offset = marker.getOffset();
            float left = posX + offset.x;
            float top = posY + offset.y;
            posX += Math.max(0, -left) - Math.max(0, left + view.getWidth() - getWidth());
            posY += Math.max(0, -top) - Math.max(0, top + view.getHeight() - getHeight());
        }
        marker.draw(canvas, posX, posY);
    }

    private BarEntry findEntry(int dataSetIndex, float x) {
        if (data == null || dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        IBarDataSet set = data.getDataSets().get(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight touched = barAt(event.getX());
            highlighted = touched == null || (highlighted != null && highlighted.getX() == touched.getX()
                    && highlighted.getDataSetIndex() == touched.getDataSetIndex()) ? null : touched;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight barAt(float touchX) {
        float half = data.getBarWidth() / 2;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                if (touchX >= px(entry.getX() - half) && touchX <= px(entry.getX() + half)) {
                    return new Highlight(entry.getX(), entry.getY(), s);
                }
            }
        }
        return null;
    }
}
