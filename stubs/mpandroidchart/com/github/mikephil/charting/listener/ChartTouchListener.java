// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
