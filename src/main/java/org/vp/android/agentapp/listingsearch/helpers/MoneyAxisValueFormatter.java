/*
 * Chart axis formatter that renders values as currency in the device's default locale with no
 * fraction digits, so in a US locale 250000.4 shows as "$250,000".
 */
package org.vp.android.agentapp.listingsearch.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.Locale;

public class MoneyAxisValueFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
            // A new format is built for each label, so a change of default locale shows up on the
            // next redraw.
            final NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            moneyFormat.setMaximumFractionDigits(0);

            return moneyFormat.format(value);
    }
}
