/*
 * Builds a table row with three text columns from a values map, using the keys V1–V3, A1–A3, W1–W3
 * and TC1–TC3 for each column's text, gravity, weight and text color. The constructor inflates the
 * three-column layout into the shared mView. configureCellForValues lets the base class apply the
 * background and the VA/EA action first. It then optionally replaces the tap action with the "A"
 * action, and styles each column. Text is always set; gravity, weight and color change only when
 * their key is present.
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

public class VPThreeColumnTableViewCell extends VPTableViewCell {

    private final static String _TAG = VPThreeColumnTableViewCell.class.getName();

    public VPThreeColumnTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        // Inflating with the parent but attachToRoot false gives the columns LinearLayout params
        // without adding the row to the parent.
        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_three_column_table_view_cell, parent, false);
    }


    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        // Must run first so that an "A" action below overrides the base's VA/EA click listener
        // instead of being overwritten by it.
        super.configureCellForValues(context, values);

        String v1 = HashMapHelper.getString(values, "V1");
        String v2 = HashMapHelper.getString(values, "V2");
        String v3 = HashMapHelper.getString(values, "V3");

        int a1 = HashMapHelper.getInt(values, "A1");
        int a2 = HashMapHelper.getInt(values, "A2");
        int a3 = HashMapHelper.getInt(values, "A3");

        float w1 = HashMapHelper.getFloat(values, "W1");
        float w2 = HashMapHelper.getFloat(values, "W2");
        float w3 = HashMapHelper.getFloat(values, "W3");

        int tc1 = HashMapHelper.getInt(values, "TC1");
        int tc2 = HashMapHelper.getInt(values, "TC2");
        int tc3 = HashMapHelper.getInt(values, "TC3");

        // Captured for the listener below and dispatched through the single-argument
        // performActionIfAvailable.
        String action = HashMapHelper.getString(values, "A");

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

        // The text goes through MushParser, which turns the string into styled text.
        cell1.setText(MushParser.attributedStringFromMush(v1));

        if(values.containsKey("A1")) {
            // The A1 value is used directly as Android Gravity flags.
            cell1.setGravity(a1);
        }

        if(values.containsKey("W1")) {
            // The cast requires the column's parent in the layout to be a LinearLayout. The weight
            // is changed on the existing params object.
            LinearLayout.LayoutParams cell1Params = (LinearLayout.LayoutParams)cell1.getLayoutParams();
            cell1Params.weight = w1;
        }

        if(values.containsKey("TC1")) {
            // The TC1 value is used as a packed ARGB color int.
            cell1.setTextColor(tc1);
        }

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


        // Column 3 repeats the same steps with its own keys.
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
    }
}
