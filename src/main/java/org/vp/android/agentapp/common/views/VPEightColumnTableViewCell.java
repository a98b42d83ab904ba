/*
 * Lays out a row of eight text columns from a value map. For each column n, Vn holds marked-up
 * text rendered through MushParser, and the optional keys An, Wn and TCn set its gravity, layout
 * weight and text colour. Every column follows the same four steps in the same order. A present A
 * key makes a tap on the row pass that action and the whole map to performActionIfAvailable.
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

public class VPEightColumnTableViewCell extends VPTableViewCell {
    private static final String _TAG = VPEightColumnTableViewCell.class.getName();


    public VPEightColumnTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_eight_column_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        // Strings are read for all eight columns up front; a column whose Vn is missing still gets
        // setText with HashMapHelper's result for the missing key.
        String v1 = HashMapHelper.getString(values, "V1");
        String v2 = HashMapHelper.getString(values, "V2");
        String v3 = HashMapHelper.getString(values, "V3");
        String v4 = HashMapHelper.getString(values, "V4");
        String v5= HashMapHelper.getString(values, "V5");
        String v6 = HashMapHelper.getString(values, "V6");
        String v7 = HashMapHelper.getString(values, "V7");
        String v8 = HashMapHelper.getString(values, "V8");

        // These are passed to setGravity as Android Gravity flags; for example, 17
        // (Gravity.CENTER) centres the text. They are read even when absent but applied only where
        // the key exists.
        int A1 = HashMapHelper.getInt(values, "A1");
        int A2 = HashMapHelper.getInt(values, "A2");
        int A3 = HashMapHelper.getInt(values, "A3");
        int A4 = HashMapHelper.getInt(values, "A4");
        int A5 = HashMapHelper.getInt(values, "A5");
        int A6 = HashMapHelper.getInt(values, "A6");
        int A7 = HashMapHelper.getInt(values, "A7");
        int A8 = HashMapHelper.getInt(values, "A8");

        // Weights share spare width among views in a LinearLayout; if all eight columns sit in one
        // horizontal LinearLayout, W1 = 2 and W2 to W8 = 1 give column 1 two ninths of the spare
        // width.
        float W1 = HashMapHelper.getFloat(values, "W1");
        float W2 = HashMapHelper.getFloat(values, "W2");
        float W3 = HashMapHelper.getFloat(values, "W3");
        float W4 = HashMapHelper.getFloat(values, "W4");
        float W5 = HashMapHelper.getFloat(values, "W5");
        float W6 = HashMapHelper.getFloat(values, "W6");
        float W7 = HashMapHelper.getFloat(values, "W7");
        float W8 = HashMapHelper.getFloat(values, "W8");

        // Text colours are packed ARGB ints, as TextView.setTextColor takes them; for example,
        // -65536 is opaque red (0xFFFF0000).
        int TC1 = HashMapHelper.getInt(values, "TC1");
        int TC2= HashMapHelper.getInt(values, "TC2");
        int TC3 = HashMapHelper.getInt(values, "TC3");
        int TC4 = HashMapHelper.getInt(values, "TC4");
        int TC5 = HashMapHelper.getInt(values, "TC5");
        int TC6 = HashMapHelper.getInt(values, "TC6");
        int TC7 = HashMapHelper.getInt(values, "TC7");
        int TC8 = HashMapHelper.getInt(values, "TC8");

        final String A = HashMapHelper.getString(values, "A");


        // Set action.
        if (values.containsKey("A")) {
            // A and values are captured at configure time, so the tap reports the action and map
            // from this call.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performActionIfAvailable(A, values);
                }
            });
        }

        // The column views are looked up again on every configure call rather than kept in fields.
        TextView v1View = mView.findViewById(R.id.v1);
        TextView v2View = mView.findViewById(R.id.v2);
        TextView v3View = mView.findViewById(R.id.v3);
        TextView v4View = mView.findViewById(R.id.v4);
        TextView v5View = mView.findViewById(R.id.v5);
        TextView v6View = mView.findViewById(R.id.v6);
        TextView v7View = mView.findViewById(R.id.v7);
        TextView v8View = mView.findViewById(R.id.v8);

        // Each column sets its text unconditionally, while gravity, weight and colour change only
        // when their keys are present. An absent key leaves the view's current value, whether it
        // comes from the layout or from an earlier configure call.
        v1View.setText(MushParser.attributedStringFromMush(v1));

        if (values.containsKey("A1")) {
            v1View.setGravity(A1);
        }

        // The new weight is written straight into the view's existing LayoutParams object, so it
        // takes effect on the view's next layout pass.
        if (values.containsKey("W1")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v1View.getLayoutParams()).weight = W1;
        }

        if (values.containsKey("TC1")) {
            v1View.setTextColor(TC1);
        }

        v2View.setText(MushParser.attributedStringFromMush(v2));

        if (values.containsKey("A2")) {
            v2View.setGravity(A2);
        }

        if (values.containsKey("W2")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v2View.getLayoutParams()).weight = W2;
        }

        if (values.containsKey("TC2")) {
            v2View.setTextColor(TC2);
        }

        v3View.setText(MushParser.attributedStringFromMush(v3));

        if (values.containsKey("A3")) {
            v3View.setGravity(A3);
        }

        if (values.containsKey("W3")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v3View.getLayoutParams()).weight = W3;
        }

        if (values.containsKey("TC3")) {
            v3View.setTextColor(TC3);
        }

        v4View.setText(MushParser.attributedStringFromMush(v4));

        if (values.containsKey("A4")) {
            v4View.setGravity(A4);
        }

        if (values.containsKey("W4")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v4View.getLayoutParams()).weight = W4;
        }

        if (values.containsKey("TC4")) {
            v4View.setTextColor(TC4);
        }

        // Columns five to eight repeat the same block; a new per-column key has to be added to all
        // eight blocks alike to keep the columns consistent.
        v5View.setText(MushParser.attributedStringFromMush(v5));

        if (values.containsKey("A5")) {
            v5View.setGravity(A5);
        }

        if (values.containsKey("W5")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v5View.getLayoutParams()).weight = W5;
        }

        if (values.containsKey("TC5")) {
            v5View.setTextColor(TC5);
        }

        v6View.setText(MushParser.attributedStringFromMush(v6));

        if (values.containsKey("A6")) {
            v6View.setGravity(A6);
        }

        if (values.containsKey("W6")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v6View.getLayoutParams()).weight = W6;
        }

        if (values.containsKey("TC6")) {
            v6View.setTextColor(TC6);
        }

        v7View.setText(MushParser.attributedStringFromMush(v7));

        if (values.containsKey("A7")) {
            v7View.setGravity(A7);
        }

        if (values.containsKey("W7")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v7View.getLayoutParams()).weight = W7;
        }

        if (values.containsKey("TC7")) {
            v7View.setTextColor(TC7);
        }

        // The eighth column closes the row; with all eight weights set, the columns split the
        // spare width in proportion to W1 through W8.
        v8View.setText(MushParser.attributedStringFromMush(v8));

        if (values.containsKey("A8")) {
            v8View.setGravity(A8);
        }

        if (values.containsKey("W8")) {
            // TODO: This is not validated. Need to know that this view's parent is a LinearLayout.
            ((LinearLayout.LayoutParams) v8View.getLayoutParams()).weight = W8;
        }

        if (values.containsKey("TC8")) {
            v8View.setTextColor(TC8);
        }
    }

}
