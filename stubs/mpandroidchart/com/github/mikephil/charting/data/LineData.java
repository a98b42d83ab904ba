// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
