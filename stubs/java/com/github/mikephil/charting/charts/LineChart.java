// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which is not served: draws
// its data sets as lines over the axes' range, with grid lines and the x axis formatter's labels.
// It has no touch gestures; the gesture settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    /**
     * The description is kept but never drawn, whereas MPAndroidChart draws its text at the
     * chart's bottom right when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawGridBackground;

    private float xMin;
    private float xMax;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    public void setData(LineData data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    /**
     * Takes the x range from the data again; call it after the data changed, then invalidate().
     * Without points the range is 0 to the x axis label count - 1.
     */
    public void notifyDataSetChanged() {
        if (data != null && data.getEntryCount() > 0) {
            xMin = data.getXMin();
            xMax = data.getXMax();
        } else {
            xMin = 0;
            xMax = xAxis.getLabelCount() - 1;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Without a custom bound, this stub spans exactly the data's smallest to largest y, unlike
     * MPAndroidChart, which by default pads the range by ten percent above and below, so points
     * here can sit on the content's edges.
     */
    private float axisMin(YAxis axis) {
        return axis.isAxisMinCustom() ? axis.getAxisMinimum() : (data == null ? 0 : data.getYMin());
    }

    private float axisMax(YAxis axis) {
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : (data == null ? 0 : data.getYMax());
        return max > axisMin(axis) ? max : axisMin(axis) + 1;
    }

    private float xPx(float x) {
        if (xMax <= xMin) {
            return content.centerX();
        }
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yPx(YAxis axis, float y) {
        float min = axisMin(axis);
        return content.bottom - (y - min) / (axisMax(axis) - min) * content.height();
    }

    private static String label(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = dp(8);
        float valueTextHeight = data == null ? 0 : dp(data.getValueTextSize());
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) + margin : 0;
        float legendHeight = legend.isEnabled() && data != null ? dp(legend.getTextSize()) + margin : 0;
        float leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) * 3 : 0;
        float rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? dp(axisRight.getTextSize()) * 3 : 0;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + margin + leftLabels,
                getPaddingTop() + margin + valueTextHeight + (xTop ? xLabelHeight : 0),
                getWidth() - getPaddingRight() - margin - rightLabels,
                getHeight() - getPaddingBottom() - margin - legendHeight - (xTop ? 0 : xLabelHeight));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, gridPaint);
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        gridPaint.setColor(Color.GRAY);

        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, content.left - dp(4));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, content.right + dp(4));
        drawXAxis(canvas, xTop);

        // With no data set, this stub still draws the grid background and axes and stops only
        // before the lines, unlike MPAndroidChart, which then draws just its no-data text.
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, content.top, lineX, content.bottom, gridPaint);
        }
        float min = axisMin(axis);
        float max = axisMax(axis);
        int count = axis.getLabelCount();
        float step = (max - min) / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        for (float v = min; v <= max + step / 1000; v += step) {
            float y = yPx(axis, v);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(v), textX, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float axisY = top ? content.top : content.bottom;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, axisY, content.right, axisY, gridPaint);
        }
        float step = (xMax - xMin) / (xAxis.getLabelCount() - 1);
        if (step <= 0 || (xAxis.isGranularityEnabled() && step < xAxis.getGranularity())) {
            step = xAxis.getGranularity();
        }
        if (step <= 0) {
            step = 1;
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textY = top ? content.top - dp(4) : content.bottom + dp(4) + textPaint.getTextSize();
        for (float v = xMin; v <= xMax + step / 1000; v += step) {
            float x = xPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getFormattedLabel(v), x, textY, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        path.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(xPx(e.getX()), yPx(axis, e.getY()));
            } else {
                path.lineTo(xPx(e.getX()), yPx(axis, e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xPx(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(xPx(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getFillColor());
            linePaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        float radius = dp(set.getCircleRadius());
        textPaint.setTextSize(dp(data.getValueTextSize()));
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            float y = yPx(axis, e.getY());
            linePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, linePaint);
            if (set.isDrawCircleHoleEnabled()) {
                linePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, linePaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(label(e.getY()), x, y - radius - dp(2), textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float size = dp(legend.getTextSize());
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        textPaint.setTextSize(size);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, linePaint);
            x += size * 1.5f;
            String text = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(text, x, y, textPaint);
            x += textPaint.measureText(text) + size;
        }
    }
}
