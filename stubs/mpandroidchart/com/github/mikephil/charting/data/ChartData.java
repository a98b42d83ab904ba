// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one kind of plot; the ranges are read from the sets each time. */
public abstract class ChartData<T extends IDataSet> {
    protected final List<T> mDataSets = new ArrayList<>();

    @SafeVarargs
    protected ChartData(T... sets) {
        mDataSets.addAll(Arrays.asList(sets));
    }

    public List<T> getDataSets() { return mDataSets; }
    public void addDataSet(T set) { mDataSets.add(set); }
    public int getDataSetCount() { return mDataSets.size(); }

    public int getEntryCount() {
        int n = 0;
        for (T s : mDataSets) n += s.getEntryCount();
        return n;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getXMin());
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getXMax());
        return v;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getYMin());
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getYMax());
        return v;
    }
}
