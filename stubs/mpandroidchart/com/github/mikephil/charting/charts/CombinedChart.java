// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart view that keeps its bar, line and scatter data and draws them in a plain frame: bars as
 * rectangles, lines as polylines, scatter points as their icons (or dots), with the first and last
 * label of each enabled axis. A tap is reported to the gesture listener as a single tap.
 */
public class CombinedChart extends View {
    private CombinedData mData;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mTransformer = new Transformer();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private Highlight mHighlight;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private int mMaxVisibleCount = 100;
    private float mExtraBottomOffset;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(CombinedData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public CombinedData getData() { return mData; }
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }

    /** Drops the data and any highlight. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundColor = color; }
    /**
     * Drag, scale, pinch zoom and the visible-value cap are only stored; unlike MPAndroidChart,
     * this stub never pans or zooms and draws no value labels.
     */
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }

    /** No zoom or pan is kept, so this only redraws. */
    public void fitScreen() { invalidate(); }

    /** Animations are not played; the chart is drawn at once. */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }

    /**
     * Highlights the entry at (x, y), or clears the highlight when none matches, and tells the
     * selection listener when callListener is set.
     */
    public void highlightValue(float x, float y, int dataSetIndex, boolean callListener) {
        // Unlike MPAndroidChart, which looks only in the set at dataSetIndex, this scans every
        // highlight-enabled set for an entry with exactly this x and y; the highlight kept is
        // never drawn.
        Entry found = null;
        if (mData != null) {
            for (ChartData<?> d : mData.getAllData()) {
                for (IDataSet s : d.getDataSets()) {
                    if (!s.isHighlightEnabled()) continue;
                    for (int i = 0; i < s.getEntryCount() && found == null; i++) {
                        Entry e = s.getEntryForIndex(i);
                        if (e.getX() == x && e.getY() == y) found = e;
                    }
                }
            }
        }
        mHighlight = found == null ? null : new Highlight(x, y, dataSetIndex);
        if (callListener && mSelectionListener != null) {
            if (found == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(found, mHighlight);
        }
        invalidate();
    }

    /**
     * Both axis dependencies get the same transformer, fitted to the left axis range;
     * MPAndroidChart keeps one per axis, so right-axis sets and the right axis's minimum and
     * maximum have no effect here.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        updateTransformer();
        return mTransformer;
    }

    private float rangeMin(Float set, float dataValue) { return set != null ? set : dataValue; }

    private void updateTransformer() {
        float textPx = mXAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? textPx * 4 : 0);
        float right = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? textPx * 4 : 0);
        float top = getPaddingTop() + textPx;
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? textPx * 1.5f : 0) - mExtraBottomOffset;
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        float xMin = 0, xMax = 1, yMin = 0, yMax = 1;
        if (mData != null && mData.getEntryCount() > 0) {
            xMin = mData.getXMin();
            xMax = mData.getXMax();
            yMin = mData.getYMin();
            yMax = mData.getYMax();
        }
        xMin = rangeMin(mXAxis.getAxisMinimumOrNull(), xMin - mXAxis.getSpaceMin());
        xMax = rangeMin(mXAxis.getAxisMaximumOrNull(), xMax + mXAxis.getSpaceMax());
        yMin = rangeMin(mAxisLeft.getAxisMinimumOrNull(), yMin - mAxisLeft.getSpaceMin());
        yMax = rangeMin(mAxisLeft.getAxisMaximumOrNull(), yMax + mAxisLeft.getSpaceMax());
        mTransformer.set(mContent, xMin, xMax, yMin, yMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureListener == null) return super.onTouchEvent(event);
        // Each ACTION_UP counts as a single tap, even after a move; MPAndroidChart's touch
        // listener also drags, zooms and highlights the tapped value, none of which happens here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mGestureListener.onChartSingleTapped(event);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTransformer();
        // The legend, description, grid lines, value labels and highlight are not drawn here,
        // though MPAndroidChart draws them when enabled.
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(mAxisLeft.getAxisLineColor());
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        if (mData == null) return;

        BarData bars = mData.getBarData();
        if (bars != null) {
            mPaint.setStyle(Paint.Style.FILL);
            MPPointD base = mTransformer.getPixelForValues(0, 0);
            for (BarDataSet s : bars.getDataSets()) {
                mPaint.setColor(s.getColor());
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    MPPointD l = mTransformer.getPixelForValues(e.getX() - bars.getBarWidth() / 2f, e.getY());
                    MPPointD r = mTransformer.getPixelForValues(e.getX() + bars.getBarWidth() / 2f, e.getY());
                    float bottom = (float) Math.min(mContent.bottom, base.y);
                    canvas.drawRect((float) l.x, (float) Math.min(l.y, bottom), (float) Math.max(r.x, l.x + 1), bottom, mPaint);
                }
            }
        }
        if (mData.getLineData() != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            for (LineDataSet s : mData.getLineData().getDataSets()) {
                mPaint.setColor(s.getColor());
                mPaint.setStrokeWidth(s.getLineWidth() * getResources().getDisplayMetrics().density);
                Path path = new Path();
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    MPPointD p = mTransformer.getPixelForValues(e.getX(), e.getY());
                    if (i == 0) path.moveTo((float) p.x, (float) p.y);
                    else path.lineTo((float) p.x, (float) p.y);
                }
                canvas.drawPath(path, mPaint);
            }
        }
        ScatterData scatter = mData.getScatterData();
        if (scatter != null) {
            mPaint.setStyle(Paint.Style.FILL);
            for (IScatterDataSet s : scatter.getDataSets()) {
                mPaint.setColor(s.getColor());
                for (int i = 0; i < s.getEntryCount(); i++) {
                    Entry e = s.getEntryForIndex(i);
                    MPPointD p = mTransformer.getPixelForValues(e.getX(), e.getY());
                    // Icons are drawn whatever the set's drawIcons flag says, and in place of the
                    // shape; MPAndroidChart draws the scatter shape and adds the icon only when
                    // drawIcons is on.
                    Drawable icon = e.getIcon();
                    if (icon != null) {
                        int w = Math.max(1, icon.getIntrinsicWidth()) / 2;
                        int h = Math.max(1, icon.getIntrinsicHeight()) / 2;
                        icon.setBounds((int) p.x - w, (int) p.y - h, (int) p.x + w, (int) p.y + h);
                        icon.draw(canvas);
                    } else if (s.getScatterShapeSize() > 0) {
                        canvas.drawCircle((float) p.x, (float) p.y, s.getScatterShapeSize() / 2f, mPaint);
                    }
                }
            }
        }
        drawAxisLabels(canvas);
    }

    private void drawAxisLabels(Canvas canvas) {
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mPaint.setStyle(Paint.Style.FILL);
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize() * scaled);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            float[] ys = {mContent.bottom, mContent.top};
            for (float y : ys) {
                float value = yValueAt(y);
                canvas.drawText(mAxisLeft.label(value), mContent.left - 4, y, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(mXAxis.getTextSize() * scaled);
            mPaint.setColor(mXAxis.getTextColor());
            float y = mContent.bottom + mPaint.getTextSize();
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mXAxis.label(xValueAt(mContent.left)), mContent.left, y, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mXAxis.label(xValueAt(mContent.right)), mContent.right, y, mPaint);
        }
    }

    private float xValueAt(float px) {
        MPPointD a = mTransformer.getPixelForValues(0, 0);
        MPPointD b = mTransformer.getPixelForValues(1, 0);
        double perUnit = b.x - a.x;
        return perUnit == 0 ? 0 : (float) ((px - a.x) / perUnit);
    }

    private float yValueAt(float py) {
        MPPointD a = mTransformer.getPixelForValues(0, 0);
        MPPointD b = mTransformer.getPixelForValues(0, 1);
        double perUnit = b.y - a.y;
        return perUnit == 0 ? 0 : (float) ((py - a.y) / perUnit);
    }
}
