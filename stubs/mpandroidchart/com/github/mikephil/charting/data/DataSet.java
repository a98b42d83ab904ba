// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with the drawing options the app sets. */
public abstract class DataSet<T extends Entry> implements IDataSet {
    protected final List<T> mEntries;
    protected final String mLabel;
    protected int mColor = Color.rgb(140, 234, 255);
    protected float mValueTextSize = 10f;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawVerticalHighlight = true;
    protected boolean mDrawHorizontalHighlight = true;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<T>();
        mLabel = label;
    }

    public List<T> getEntries() { return mEntries; }
    public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }

    /**
     * Ranges are scanned on every call rather than cached as in MPAndroidChart, so entries moved
     * in place, as groupBars does, show at once.
     */
    @Override public float getXMin() {
        float v = Float.MAX_VALUE;
        for (T e : mEntries) v = Math.min(v, e.getX());
        return v;
    }

    @Override public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (T e : mEntries) v = Math.max(v, e.getX());
        return v;
    }

    @Override public float getYMin() {
        float v = Float.MAX_VALUE;
        for (T e : mEntries) v = Math.min(v, e.getY());
        return v;
    }

    @Override public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (T e : mEntries) v = Math.max(v, e.getY());
        return v;
    }

    public void setColor(int color) { mColor = color; }
    @Override public int getColor() { return mColor; }
    /**
     * Value text, value drawing, highlight indicators and axis dependency are only stored, unlike
     * MPAndroidChart, which uses them when drawing.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return mDrawIcons; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlight = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
}
