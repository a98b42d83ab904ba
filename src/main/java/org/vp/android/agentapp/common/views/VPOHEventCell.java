package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

/**
 * VP OH Event Cell: one open house (date and time) under its listing in the overview.
 * <br>Configuration Keys:
 * <br>    DATE_TIME -> The date and time range
 * <br>    ATTENDEES -> The attendee count line, hidden when absent
 * <br>    OPEN_HOUSE_ICON_TINT -> The colour (int) of the open house icon
 * <br>    HIDDEN -> If the row is hidden
 */
public class VPOHEventCell extends VPTableViewCell {

    private static final String _TAG = VPOHEventCell.class.getName();

    public VPOHEventCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_event_cell, container, false);
    }

    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        ImageView openHouseIcon = mView.findViewById(R.id.openHouseIcon);
        TextView dateTime = mView.findViewById(R.id.dateTime);
        TextView attendees = mView.findViewById(R.id.attendees);

        dateTime.setText(HashMapHelper.getString(values, "DATE_TIME"));

        String attendeesStr = HashMapHelper.getString(values, "ATTENDEES");
        attendees.setText(attendeesStr);
        attendees.setVisibility(StringHelper.isStringValid(attendeesStr) ? View.VISIBLE : View.GONE);

        if (values.containsKey("OPEN_HOUSE_ICON_TINT")) {
            openHouseIcon.setColorFilter(HashMapHelper.getInt(values, "OPEN_HOUSE_ICON_TINT"));
        } else {
            openHouseIcon.clearColorFilter();
        }

        mView.setVisibility(HashMapHelper.getBoolean(values, "HIDDEN") ? View.GONE : View.VISIBLE);
    }
}
