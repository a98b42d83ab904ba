// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to view pixels inside a content rectangle, for the value ranges given. */
public class Transformer {
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public void set(RectF contentRect, float xMin, float xMax, float yMin, float yMax) {
        content.set(contentRect);
        this.xMin = xMin;
        this.xMax = xMax == xMin ? xMin + 1f : xMax;
        this.yMin = yMin;
        this.yMax = yMax == yMin ? yMin + 1f : yMax;
    }

    public MPPointD getPixelForValues(float x, float y) {
        double px = content.left + (x - xMin) / (double) (xMax - xMin) * content.width();
        double py = content.bottom - (y - yMin) / (double) (yMax - yMin) * content.height();
        return new MPPointD(px, py);
    }
}
