/*
 * Chart axis formatter that renders values as whole numbers with the default locale's grouping, so
 * 1234.6 shows as "1,235" in a US locale. The fraction limit is set once, in the constructor.
 */
package org.vp.android.agentapp.listingsearch.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class NumericalDataValueFormatter extends ValueFormatter {

    private NumberFormat mFormat = NumberFormat.getInstance(Locale.getDefault());

    public NumericalDataValueFormatter() {
        this.mFormat.setMaximumFractionDigits(0);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return this.mFormat.format(value);
    }

}
