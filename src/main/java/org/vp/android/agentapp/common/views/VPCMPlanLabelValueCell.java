/*
 * Shows a label with an editable value field for a plan row, plus applying indicators. One
 * VPTextWatcher is created with the field in the constructor and given the key V. Each bind points
 * it at the current row's map with setMap and then fills the label, hint and text from that map.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMPlanLabelValueCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanLabelValueCell.class.getName();

    private EditText value;
    /**
     * Created once per cell and reused across binds; only its target map changes.
     */
    private VPTextWatcher textWatcher;

    public VPCMPlanLabelValueCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_label_value_cell, viewGroup, false);

        value = (EditText) mView.findViewById(R.id.value);

        // The map starts as null and is supplied by setMap on every bind.
        textWatcher = new VPTextWatcher(null, "V", value);
        value.addTextChangedListener(textWatcher);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        // The watcher is retargeted before the field's text is replaced below, so it is never
        // bound to the previous row's map while that text changes.
        textWatcher.setMap(values);

        String labelText = HashMapHelper.getString(values, "L");
        String placeHolderText = HashMapHelper.getString(values, "PH");
        String valueText = HashMapHelper.getString(values, "V");

        boolean isApplying = HashMapHelper.getBoolean(values, "isApplying");

        TextView label = (TextView) mView.findViewById(R.id.label);
        value = (EditText) mView.findViewById(R.id.value);

        View leftIndicator = mView.findViewById(R.id.leftIndicator);
        View rightIndicator = mView.findViewById(R.id.rightIndicator);

        label.setText(labelText);

        // The hint is set only when PH has text; otherwise the field keeps the hint from its last
        // bind.
        if (values.containsKey("PH") && placeHolderText.length() > 0)
            value.setHint(placeHolderText);

        // Text is set from V when it is non-empty; with a missing or empty V the field is cleared
        // so it never keeps another row's text.
        if (values.containsKey("V") && valueText.length() > 0)
            value.setText(valueText);
        else
            value.setText("");

        // Indicators turn green only when isApplying is present and true, and are reset to
        // transparent otherwise.
        if (values.containsKey("isApplying") && isApplying) {
            leftIndicator.setBackgroundColor(Color.rgb(0, 166, 80));
            rightIndicator.setBackgroundColor(Color.rgb(0, 166, 80));

        } else {
            leftIndicator.setBackgroundColor(Color.TRANSPARENT);
            rightIndicator.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
