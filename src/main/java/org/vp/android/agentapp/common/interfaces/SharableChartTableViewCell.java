/*
 * Lets a chart cell return its chart rendered as a Bitmap.
 */
package org.vp.android.agentapp.common.interfaces;

import android.graphics.Bitmap;

public interface SharableChartTableViewCell {

    Bitmap getBitmapFromChart();

}
