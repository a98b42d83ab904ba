// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected boolean mDrawGridLines = true;
    protected ValueFormatter mValueFormatter;
    protected int mAxisLineColor = Color.GRAY;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected float mSpaceMin;
    protected float mSpaceMax;

    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    /** The minimum set, or null when the chart takes it from the data. */
    public Float getAxisMinimumOrNull() { return mAxisMinimum; }
    public Float getAxisMaximumOrNull() { return mAxisMaximum; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public void setSpaceMax(float space) { mSpaceMax = space; }
    public float getSpaceMin() { return mSpaceMin; }
    public float getSpaceMax() { return mSpaceMax; }

    /** The label for an axis value, through the formatter when one is set. */
    public String label(float value) {
        return mValueFormatter != null ? mValueFormatter.getAxisLabel(value, this) : String.valueOf(value);
    }
}
