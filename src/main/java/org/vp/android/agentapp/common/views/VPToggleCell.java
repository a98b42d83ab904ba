/*
 * Shows a labelled on/off switch for one values map and reports changes to the delegate. The
 * initial state comes from V, the label from L and the hidden/greyed state from DISABLED. The
 * listener writes the new state back into the same map as "YES" or "NO" before invoking the TA
 * action, so the delegate receives the updated map.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPToggleCell extends VPTableViewCell {

    private static final String _TAG = VPToggleCell.class.getName();

    public VPToggleCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_toggle_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        boolean currentValue = HashMapHelper.getBoolean(values, "V");
        String label = HashMapHelper.getString(values, "L");
        boolean disabled = HashMapHelper.getBoolean(values, "DISABLED");

        String action = HashMapHelper.getString(values, "TA");

        TextView labelTextView = (TextView)mView.findViewById(R.id.label);
        Switch toggle = (Switch)mView.findViewById(R.id.toggle);

        // A missing V key shows the switch off, the same as a false value.
        if(values.containsKey("V")) {
            if(currentValue) {
                toggle.setChecked(true);
            }else{
                toggle.setChecked(false);
            }
        }else {
            toggle.setChecked(false);
        }

        // Without an L key the label keeps its previous or layout text.
        if(values.containsKey("L")) {
            labelTextView.setText(label);
        }

        if(values.containsKey("DISABLED") && disabled){
            // A disabled toggle is hidden and forced off, and its label is greyed.
            toggle.setVisibility(View.GONE);
            toggle.setChecked(false);
            labelTextView.setTextColor(Color.GRAY);

        }else{
            labelTextView.setTextColor(Color.BLACK);

            toggle.setVisibility(View.VISIBLE);
        }

        // Attached after the setChecked calls above, so setting the initial state does not trigger
        // this new listener.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires only when the stored V differs from the new state, e.g. checking while V
                // is "NO" stores "YES" and invokes TA once.
                if(isChecked && (!values.containsKey("V") || !HashMapHelper.getString(values, "V").equals("YES"))) {
                    // The map is mutated in place, so the caller's map and later
                    // configureCellForValues calls see the new value.
                    values.put("V", "YES");

                    if(values.containsKey("TA")) {
                        performActionIfAvailable(action, values);
                    }
                }else if(!isChecked && (!values.containsKey("V") || !HashMapHelper.getString(values, "V").equals("NO"))) {
                    values.put("V", "NO");

                    if(values.containsKey("TA")) {
                        performActionIfAvailable(action, values);
                    }
                }
            }
        });
    }
}
