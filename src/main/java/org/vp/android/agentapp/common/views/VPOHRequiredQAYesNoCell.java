package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP OH Required QA Yes/No Cell: a survey question answered with a switch.
 * <br>Configuration Keys:
 * <br>    QUESTION -> The question that will be displayed
 * <br>    ANSWER -> "Yes" or "No"; every toggle writes the new answer back here
 * <br>    A -> The action run after every toggle, with the values map
 */
public class VPOHRequiredQAYesNoCell extends VPTableViewCell {

    private static final String _TAG = VPOHRequiredQAYesNoCell.class.getName();

    public VPOHRequiredQAYesNoCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_required_qa_yesno_cell, container, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView question = mView.findViewById(R.id.question);
        Switch answer = mView.findViewById(R.id.answer);

        question.setText(HashMapHelper.getString(values, "QUESTION"));

        // The old listener is removed first, so showing this row's answer does not reach the
        // previous row's map.
        answer.setOnCheckedChangeListener(null);
        answer.setChecked(HashMapHelper.getString(values, "ANSWER").equalsIgnoreCase("Yes"));
        answer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                values.put("ANSWER", isChecked ? "Yes" : "No");
                performActionIfAvailable(HashMapHelper.getString(values, "A"), values);
            }
        });
    }
}
