package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP Label Date Value Cell
 */
public class VPLabelDateValueCell extends VPTableViewCell {
    private static final String _TAG = VPLabelDateValueCell.class.getName();

    /**
     * Constructor
     */
    public VPLabelDateValueCell(Object view, ViewGroup parent) {
        super(view, parent);

        // Get the view
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_label_date_value_cell, parent, false);
    }

    /**
     * This method will set the text of the label and value views from the values HashMap.
     *
     * @param values HashMap containing values that correspond to the view IDs
     */
    public void configureCellForValues(Context ctx, final HashMap<String,Object> values) {

        super.configureCellForValues(ctx, values);

        // Get the values from the HashMap
        String label = HashMapHelper.getString(values, "L");
        String value = HashMapHelper.getString(values, "V");

        // Get the TextViews
        TextView labelView = (TextView)mView.findViewById(R.id.label);
        TextView valueView = (TextView)mView.findViewById(R.id.value);

        // Set the text for each of the views
        if (values.containsKey("V")) {
            valueView.setText(value);
        } else {
            valueView.setText("Date");
        }
        labelView.setText(label);
    }
}
