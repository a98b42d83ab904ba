/*
 * Chart axis formatter that expects values as fractions and renders them as percentages with at
 * least two decimals in the default locale, so 0.05 shows as "5.00%".
 */
package org.vp.android.agentapp.listingsearch.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.Locale;

public class PercentValueFormatter extends ValueFormatter {
    private NumberFormat mFormat = NumberFormat.getPercentInstance(Locale.getDefault());

    public PercentValueFormatter() {
        this.mFormat.setMinimumFractionDigits(2);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return this.mFormat.format(value);
    }
}
