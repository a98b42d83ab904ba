/*
 * Renders one table row as four text columns from a key-value map, in the same way as the
 * five-column cell. The constructor inflates the four-column layout into mView.
 * configureCellForValues sets text from V1–V4 and applies gravity (A1–A4), weight (W1–W4) and text
 * colour (TC1–TC4) only for keys that exist. A present "A" key wires a row click to
 * performActionIfAvailable with that action and the map.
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

public class VPFourColumnTableViewCell extends VPTableViewCell {

    public VPFourColumnTableViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        // attachToRoot is false, so the parent only decides the type of layout params; the view is
        // not added to it here.
        mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_four_column_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String v1 = HashMapHelper.getString(values, "V1");
        String v2 = HashMapHelper.getString(values, "V2");
        String v3 = HashMapHelper.getString(values, "V3");
        String v4 = HashMapHelper.getString(values, "V4");

        // These are read even when absent; the containsKey checks below keep a missing key from
        // overriding the layout's own gravity, weight or colour.
        int a1 = HashMapHelper.getInt(values, "A1");
        int a2 = HashMapHelper.getInt(values, "A2");
        int a3 = HashMapHelper.getInt(values, "A3");
        int a4 = HashMapHelper.getInt(values, "A4");

        float w1 = HashMapHelper.getFloat(values, "W1");
        float w2 = HashMapHelper.getFloat(values, "W2");
        float w3 = HashMapHelper.getFloat(values, "W3");
        float w4 = HashMapHelper.getFloat(values, "W4");

        int c1 = HashMapHelper.getInt(values, "TC1");
        int c2 = HashMapHelper.getInt(values, "TC2");
        int c3 = HashMapHelper.getInt(values, "TC3");
        int c4 = HashMapHelper.getInt(values, "TC4");


        final String action = HashMapHelper.getString(values, "A");

        // The click listener holds the map by reference, so it sees any later changes made to it
        // before the click.
        if (values.containsKey("A") == true) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VPFourColumnTableViewCell.this.performActionIfAvailable(action, values);
                }
            });
        }

        // Ids v1 to v4 must name TextViews in the four-column layout.
        TextView _v1 = (TextView) mView.findViewById(R.id.v1);
        TextView _v2 = (TextView) mView.findViewById(R.id.v2);
        TextView _v3 = (TextView) mView.findViewById(R.id.v3);
        TextView _v4 = (TextView) mView.findViewById(R.id.v4);

        // Text is always replaced, while the optional styling is left untouched when its key is
        // missing.
        _v1.setText(MushParser.attributedStringFromMush(v1));

        if (values.containsKey("A1") == true) {
            _v1.setGravity(a1);
        }

        // Each column must sit directly in a LinearLayout for this cast; weights 2,1,1,1 give the
        // first column two fifths of the leftover space.
        if (values.containsKey("W1") == true) {
            ((LinearLayout.LayoutParams) _v1.getLayoutParams()).weight = w1;
        }

        // TC values are colour ints such as 0xFF000000 for opaque black, not colour resource ids.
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
    }

    private static final String _TAG = VPFourColumnTableViewCell.class.getCanonicalName();
}
