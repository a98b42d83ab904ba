// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Bar, line and scatter data drawn in one chart. */
public class CombinedData {
    private BarData mBarData;
    private LineData mLineData;
    private ScatterData mScatterData;

    public void setData(BarData data) { mBarData = data; }
    public void setData(LineData data) { mLineData = data; }
    public void setData(ScatterData data) { mScatterData = data; }
    public BarData getBarData() { return mBarData; }
    public LineData getLineData() { return mLineData; }
    public ScatterData getScatterData() { return mScatterData; }

    /**
     * Only bar, line and scatter data are held; MPAndroidChart's CombinedData also holds candle
     * and bubble data.
     */
    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> all = new ArrayList<>();
        if (mBarData != null) all.add(mBarData);
        if (mLineData != null) all.add(mLineData);
        if (mScatterData != null) all.add(mScatterData);
        return all;
    }

    public int getEntryCount() {
        int n = 0;
        for (ChartData<?> d : getAllData()) n += d.getEntryCount();
        return n;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (ChartData<?> d : getAllData()) if (d.getEntryCount() > 0) v = Math.min(v, d.getXMin());
        return v == Float.MAX_VALUE ? 0f : v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (ChartData<?> d : getAllData()) if (d.getEntryCount() > 0) v = Math.max(v, d.getXMax());
        return v == -Float.MAX_VALUE ? 0f : v;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (ChartData<?> d : getAllData()) if (d.getEntryCount() > 0) v = Math.min(v, d.getYMin());
        return v == Float.MAX_VALUE ? 0f : v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (ChartData<?> d : getAllData()) if (d.getEntryCount() > 0) v = Math.max(v, d.getYMax());
        return v == -Float.MAX_VALUE ? 0f : v;
    }
}
