package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP OH Attendee Cell: an attendee of an open house event (name and email), also used for a
 * question and its answer.
 * <br>Configuration Keys:
 * <br>    NAME -> The first line
 * <br>    EMAIL -> The second line
 * <br>    IMG_TINT_COLOR -> The colour (int) of the image
 */
public class VPOHAttendeeCell extends VPTableViewCell {

    private static final String _TAG = VPOHAttendeeCell.class.getName();

    public VPOHAttendeeCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_attendee_cell, container, false);
    }

    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        ImageView img = mView.findViewById(R.id.img);
        TextView name = mView.findViewById(R.id.name);
        TextView email = mView.findViewById(R.id.email);

        name.setText(HashMapHelper.getString(values, "NAME"));
        email.setText(HashMapHelper.getString(values, "EMAIL"));

        if (values.containsKey("IMG_TINT_COLOR")) {
            img.setColorFilter(HashMapHelper.getInt(values, "IMG_TINT_COLOR"));
        } else {
            img.clearColorFilter();
        }
    }
}
