/*
 * Chart axis formatter that reads each axis value as milliseconds since the epoch and renders it
 * with a date pattern in the device's default locale. The pattern is "dd MMM HH:mm" unless
 * setDateFormat supplies another.
 */
package org.vp.android.agentapp.listingsearch.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateValueFormatter extends ValueFormatter {

    private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        // The float is truncated toward zero to whole milliseconds before the Date is built.
        long millis = (long) value;
        return mFormat.format(new Date(millis));
    }

    public void setDateFormat(String dateFormat) {
        mFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
    }
}
