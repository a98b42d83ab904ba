/*
 * Builds a table row with six text columns from a values map, using the keys V1–V6, A1–A6, W1–W6
 * and TC1–TC6 for each column's text, gravity, weight and text color. The constructor inflates the
 * six-column layout into the shared mView field. configureCellForValues first lets the base class
 * apply the background and the VA/EA tap action. It then optionally replaces the tap action with
 * the one under key "A", and styles each column in turn. Only the text is always set; gravity,
 * weight and color change only when their key is present, so the layout's defaults stay in place
 * otherwise.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * Six-column row; each column i reads its text from Vi, its gravity from Ai, its layout weight
 * from Wi and its text color from TCi.
 */
public class VPSixColumnTableViewCell extends VPTableViewCell {

    private final static String _TAG = VPSixColumnTableViewCell.class.getName();

    public VPSixColumnTableViewCell(Object delegate, ViewGroup parent) {
        // The base constructor must run first because it sets ctx, which the inflater below needs.
        super(delegate, parent);
        // Passing the parent with attachToRoot false lets the layout's LinearLayout params resolve
        // without adding the row to the parent; the caller attaches it through getView().
        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_six_column_table_view_cell, parent, false);
    }


    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        // Runs first so that the "A" listener below, when present, replaces the click listener the
        // base class set from VA/EA.
        super.configureCellForValues(context, values);

        // Column values are read up front; A*, W* and TC* values are used only later, when their
        // key is actually in the map.
        String v1 = HashMapHelper.getString(values, "V1");
        String v2 = HashMapHelper.getString(values, "V2");
        String v3 = HashMapHelper.getString(values, "V3");
        String v4 = HashMapHelper.getString(values, "V4");
        String v5 = HashMapHelper.getString(values, "V5");
        String v6 = HashMapHelper.getString(values, "V6");

        int a1 = HashMapHelper.getInt(values, "A1");
        int a2 = HashMapHelper.getInt(values, "A2");
        int a3 = HashMapHelper.getInt(values, "A3");
        int a4 = HashMapHelper.getInt(values, "A4");
        int a5 = HashMapHelper.getInt(values, "A5");
        int a6 = HashMapHelper.getInt(values, "A6");

        float w1 = HashMapHelper.getFloat(values, "W1");
        float w2 = HashMapHelper.getFloat(values, "W2");
        float w3 = HashMapHelper.getFloat(values, "W3");
        float w4 = HashMapHelper.getFloat(values, "W4");
        float w5 = HashMapHelper.getFloat(values, "W5");
        float w6 = HashMapHelper.getFloat(values, "W6");

        int tc1 = HashMapHelper.getInt(values, "TC1");
        int tc2 = HashMapHelper.getInt(values, "TC2");
        int tc3 = HashMapHelper.getInt(values, "TC3");
        int tc4 = HashMapHelper.getInt(values, "TC4");
        int tc5 = HashMapHelper.getInt(values, "TC5");
        int tc6 = HashMapHelper.getInt(values, "TC6");

        // The "A" action is captured here and dispatched through the single-argument
        // performActionIfAvailable, so the delegate needs a public method taking a HashMap.
        String action = HashMapHelper.getString(values, "A");

        // Without an "A" key, whatever click listener the base class installed stays in effect.
        if(values.containsKey("A")) {
            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    performActionIfAvailable(action, values);
                }
            });
        }

        TextView cell1 = (TextView)mView.findViewById(R.id.v1);
        TextView cell2 = (TextView)mView.findViewById(R.id.v2);
        TextView cell3 = (TextView)mView.findViewById(R.id.v3);
        TextView cell4 = (TextView)mView.findViewById(R.id.v4);
        TextView cell5 = (TextView)mView.findViewById(R.id.v5);
        TextView cell6 = (TextView)mView.findViewById(R.id.v6);

        // The V1 text is parsed by MushParser into styled text rather than shown as a raw string.
        cell1.setText(MushParser.attributedStringFromMush(v1));

        if(values.containsKey("A1")) {
            // The Ai value is an Android Gravity flag combination, passed straight to setGravity.
            cell1.setGravity(a1);
        }

        if(values.containsKey("W1")) {
            // The cast assumes each column sits directly in a LinearLayout. The weight is written
            // into the existing params object in place.
            LinearLayout.LayoutParams cell1Params = (LinearLayout.LayoutParams)cell1.getLayoutParams();
            cell1Params.weight = w1;
        }

        if(values.containsKey("TC1")) {
            // The TCi value is used as a packed ARGB color int.
            cell1.setTextColor(tc1);
        }

        // Columns 2–6 repeat the column 1 steps with their own numbered keys.
        cell2.setText(MushParser.attributedStringFromMush(v2));

        if(values.containsKey("A2")) {
            cell2.setGravity(a2);
        }

        if(values.containsKey("W2")) {
            LinearLayout.LayoutParams cell2Params = (LinearLayout.LayoutParams)cell2.getLayoutParams();
            cell2Params.weight = w2;
        }

        if(values.containsKey("TC2")) {
            cell2.setTextColor(tc2);
        }

        cell3.setText(MushParser.attributedStringFromMush(v3));

        if(values.containsKey("A3")) {
            cell3.setGravity(a3);
        }

        if(values.containsKey("W3")) {
            LinearLayout.LayoutParams cell3Params = (LinearLayout.LayoutParams)cell3.getLayoutParams();
            cell3Params.weight = w3;
        }

        if(values.containsKey("TC3")) {
            cell3.setTextColor(tc3);
        }

        cell4.setText(MushParser.attributedStringFromMush(v4));

        if(values.containsKey("A4")) {
            cell4.setGravity(a4);
        }

        if(values.containsKey("W4")) {
            LinearLayout.LayoutParams cell4Params = (LinearLayout.LayoutParams)cell4.getLayoutParams();
            cell4Params.weight = w4;
        }

        if(values.containsKey("TC4")) {
            cell4.setTextColor(tc4);
        }

        cell5.setText(MushParser.attributedStringFromMush(v5));

        if(values.containsKey("A5")) {
            cell5.setGravity(a5);
        }

        if(values.containsKey("W5")) {
            LinearLayout.LayoutParams cell5Params = (LinearLayout.LayoutParams)cell5.getLayoutParams();
            cell5Params.weight = w5;
        }

        if(values.containsKey("TC5")) {
            cell5.setTextColor(tc5);
        }

        cell6.setText(MushParser.attributedStringFromMush(v6));

        if(values.containsKey("A6")) {
            cell6.setGravity(a6);
        }

        if(values.containsKey("W6")) {
            LinearLayout.LayoutParams cell6Params = (LinearLayout.LayoutParams)cell6.getLayoutParams();
            cell6Params.weight = w6;
        }

        if(values.containsKey("TC6")) {
            cell6.setTextColor(tc6);
        }
    }
}
