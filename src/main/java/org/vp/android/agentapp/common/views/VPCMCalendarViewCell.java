/*
 * Shows today's day of the month and weekday name and ignores the values map; the two formatters
 * are static, shared by every instance, and built with the default locale when the class loads.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.vp.android.agentapp.R;

public class VPCMCalendarViewCell extends VPTableViewCell {
    private static final String _TAG = VPCMCalendarViewCell.class.getCanonicalName();

    private static final SimpleDateFormat dayM = new SimpleDateFormat ("d", Locale.getDefault());
    private static final SimpleDateFormat dayW = new SimpleDateFormat ("EEEE", Locale.getDefault());

    public VPCMCalendarViewCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_calendar_view_cell, parentViewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView dayOfWeek = (TextView) mView.findViewById(R.id.dayOfWeek);
        TextView dayOfMonth = (TextView) mView.findViewById(R.id.dayOfMonth);
        // A new Date is taken on every configure, so the cell shows the date at the moment it is
        // bound. For example, the 5th falling on a Tuesday in an English locale reads "5" and
        // "Tuesday".
        Date date = new Date();
        dayOfMonth.setText(dayM.format(date));
        dayOfWeek.setText(dayW.format(date));
    }
}
