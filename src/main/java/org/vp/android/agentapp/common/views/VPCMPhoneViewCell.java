/*
 * Shows a phone entry with its label, its number and buttons to call or text it. The constructor
 * reads the app's accent color once and configureCellForValues tints both buttons with it. Every
 * bind re-attaches the click listeners so they capture the current row's map. Each handler reads
 * the number from the map's V key when clicked.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPhoneViewCell extends VPTableViewCell {

    private static final String _TAG = VPCMPhoneViewCell.class.getName();

    /**
     * Parsed in the constructor from the app config, with Color.RED passed to parseColor as the
     * fallback.
     */
    private int accentColor;

    public VPCMPhoneViewCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_phone_view_cell, viewGroup, false);

        accentColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.RED);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        // V holds the number that is shown and later dialed or texted, and L holds its label.
        String value = HashMapHelper.getString(values, "V");
        String label = HashMapHelper.getString(values, "L");

        TextView phoneLabel = (TextView) mView.findViewById(R.id.phoneLabel);
        TextView phoneValue = (TextView) mView.findViewById(R.id.phoneValue);
        ImageButton txtButton = (ImageButton) mView.findViewById(R.id.txtButton);
        ImageButton callButton = (ImageButton) mView.findViewById(R.id.callButton);

        phoneLabel.setText(label);
        phoneValue.setText(value);
        // The label color is a fixed literal, unlike the buttons, which follow the configured
        // accent.
        phoneLabel.setTextColor(ColorHelper.parseColor("#1994fb", Color.BLACK));
        callButton.setColorFilter(accentColor);
        txtButton.setColorFilter(accentColor);

        // Visibility is set in both branches because a reused cell may carry the state from an
        // earlier bind.
        if (ctx.getResources().getBoolean(R.bool.is_tablet))
            callButton.setVisibility(View.GONE);
        else
            callButton.setVisibility(View.VISIBLE);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didPressCallButton(values);
            }
        });

        txtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didPressTxtButton(values);
            }
        });

    }

    private void didPressCallButton(HashMap<String, Object> values) {
        String number = HashMapHelper.getString(values, "V");

        // Calling needs the cell's context to be a VPUniversalActivity; any other context makes
        // the cast throw, and the catch turns the tap into a logged warning with no call.
        try {
            VPUniversalActivity activity = (VPUniversalActivity) ctx;

            activity.call(number);
        }
        catch (ClassCastException ex) {
            VPLog.w(_TAG, "Context " + ctx.getClass().getName() + " is not an instance of " + VPUniversalActivity.class.getName());
        }
    }

    private void didPressTxtButton(HashMap<String, Object> values) {
        String number = HashMapHelper.getString(values, "V");

        // Passes an empty message body, so only the recipient number is prefilled.
        ShareHelper.sendSMS(ctx, "", number, null);
    }

}
