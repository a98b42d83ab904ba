/*
 * Renders two "label value" lines, with each label in bold, from the keys L1/V1 and L2/V2 of the
 * values map. The base class applies the background and tap action first.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPTwoColumnNameValueCell extends VPTableViewCell {

    private static final String _TAG = VPTwoColumnNameValueCell.class.getName();

    public VPTwoColumnNameValueCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_two_column_name_value_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        TextView value1View = (TextView)mView.findViewById(R.id.value1);
        TextView value2View = (TextView)mView.findViewById(R.id.value2);

        String label1 = HashMapHelper.getString(values, "L1");
        String value1 = HashMapHelper.getString(values, "V1");

        // The label and value are joined with a single space, e.g. "Status" and "Active" become
        // "Status Active".
        SpannableString spanned1 = new SpannableString(label1 + " " + value1);
        // Bold covers only the label's characters, 0 to 6 for "Status", so the value stays in the
        // regular weight.
        spanned1.setSpan(new StyleSpan(Typeface.BOLD), 0, label1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        value1View.setText(spanned1);

        String label2 = HashMapHelper.getString(values, "L2");
        String value2 = HashMapHelper.getString(values, "V2");

        SpannableString spanned2 = new SpannableString(label2 + " " + value2);
        // Same bolding for the second pair, from 0 to the length of label2.
        spanned2.setSpan(new StyleSpan(Typeface.BOLD), 0, label2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        value2View.setText(spanned2);
    }
}
