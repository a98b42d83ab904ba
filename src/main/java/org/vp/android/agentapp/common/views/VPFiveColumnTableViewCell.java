/*
 * Renders one table row as five text columns driven by a key-value map. The constructor inflates
 * the five-column layout into mView. configureCellForValues then sets each column's text from
 * V1–V5 and applies gravity (A1–A5), layout weight (W1–W5) and text colour (TC1–TC5) only when the
 * matching key exists, so layout defaults stay in force otherwise. An optional "A" key makes the
 * whole row clickable, passing the action name and the same map to performActionIfAvailable.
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

public class VPFiveColumnTableViewCell extends VPTableViewCell {

    public VPFiveColumnTableViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        // Inflating with attachToRoot false gives the root layout params suited to the parent's
        // type without adding it to the parent.
        mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_five_column_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String v1 = HashMapHelper.getString(values, "V1");
        String v2 = HashMapHelper.getString(values, "V2");
        String v3 = HashMapHelper.getString(values, "V3");
        String v4 = HashMapHelper.getString(values, "V4");
        String v5 = HashMapHelper.getString(values, "V5");

        // All styling values are read up front, but each is applied below only if its key is
        // present, so whatever the helper yields for a missing key never reaches a view.
        int a1 = HashMapHelper.getInt(values, "A1");
        int a2 = HashMapHelper.getInt(values, "A2");
        int a3 = HashMapHelper.getInt(values, "A3");
        int a4 = HashMapHelper.getInt(values, "A4");
        int a5 = HashMapHelper.getInt(values, "A5");

        float w1 = HashMapHelper.getFloat(values, "W1");
        float w2 = HashMapHelper.getFloat(values, "W2");
        float w3 = HashMapHelper.getFloat(values, "W3");
        float w4 = HashMapHelper.getFloat(values, "W4");
        float w5 = HashMapHelper.getFloat(values, "W5");

        int c1 = HashMapHelper.getInt(values, "TC1");
        int c2 = HashMapHelper.getInt(values, "TC2");
        int c3 = HashMapHelper.getInt(values, "TC3");
        int c4 = HashMapHelper.getInt(values, "TC4");
        int c5 = HashMapHelper.getInt(values, "TC5");


        final String action = HashMapHelper.getString(values, "A");

        // The listener captures the map itself, so a click passes the map as it stands at click
        // time, not a snapshot.
        if (values.containsKey("A") == true) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VPFiveColumnTableViewCell.this.performActionIfAvailable(action, values);
                }
            });
        }

        // The layout must hold TextViews with ids v1 to v5, or the casts and lookups fail.
        TextView _v1 = (TextView) mView.findViewById(R.id.v1);
        TextView _v2 = (TextView) mView.findViewById(R.id.v2);
        TextView _v3 = (TextView) mView.findViewById(R.id.v3);
        TextView _v4 = (TextView) mView.findViewById(R.id.v4);
        TextView _v5 = (TextView) mView.findViewById(R.id.v5);

        // Text is set on every call, unlike the optional styling, so each column's text is
        // replaced whenever the cell is configured.
        _v1.setText(MushParser.attributedStringFromMush(v1));

        if (values.containsKey("A1") == true) {
            _v1.setGravity(a1);
        }

        // The cast requires each column to be a direct child of a LinearLayout; weights split the
        // leftover space, e.g. weights 1,1,2,1,1 give the third column two sixths of it.
        if (values.containsKey("W1") == true) {
            ((LinearLayout.LayoutParams) _v1.getLayoutParams()).weight = w1;
        }

        // TC values go to setTextColor(int), so they must be packed ARGB colour values, not
        // resource ids; 0xFFFF0000 gives opaque red.
        if (values.containsKey("TC1") == true) {
            _v1.setTextColor(c1);
        }

        _v2.setText(MushParser.attributedStringFromMush(v2));

        if (values.containsKey("A2") == true) {
            _v2.setGravity(a2);
        }

        if (values.containsKey("W2") == true) {
            ((LinearLayout.LayoutParams) _v2.getLayoutParams()).weight = w2;
        }

        if (values.containsKey("TC2") == true) {
            _v2.setTextColor(c2);
        }

        _v3.setText(MushParser.attributedStringFromMush(v3));

        if (values.containsKey("A3") == true) {
            _v3.setGravity(a3);
        }

        if (values.containsKey("W3") == true) {
            ((LinearLayout.LayoutParams) _v3.getLayoutParams()).weight = w3;
        }

        if (values.containsKey("TC3") == true) {
            _v3.setTextColor(c3);
        }

        _v4.setText(MushParser.attributedStringFromMush(v4));

        if (values.containsKey("A4") == true) {
            _v4.setGravity(a4);
        }

        if (values.containsKey("W4") == true) {
            ((LinearLayout.LayoutParams) _v4.getLayoutParams()).weight = w4;
        }

        if (values.containsKey("TC4") == true) {
            _v4.setTextColor(c4);
        }

        _v5.setText(MushParser.attributedStringFromMush(v5));

        if (values.containsKey("A5") == true) {
            _v5.setGravity(a5);
        }

        if (values.containsKey("W5") == true) {
            ((LinearLayout.LayoutParams) _v5.getLayoutParams()).weight = w5;
        }

        if (values.containsKey("TC5") == true) {
            _v5.setTextColor(c5);
        }
    }

    private static final String _TAG = VPFiveColumnTableViewCell.class.getCanonicalName();
}
