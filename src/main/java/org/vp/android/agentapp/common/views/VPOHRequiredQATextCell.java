package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP OH Required QA Text Cell: a survey question answered with text.
 * <br>Configuration Keys:
 * <br>    ITEM_COUNT -> The item count that will be displayed
 * <br>    QUESTION -> The question that will be displayed
 * <br>    ANSWER -> The answer; every edit writes the text back here
 * <br>    KTA -> The keyboard type (InputType variation or flags of a text field)
 * <br>    A -> The action run after every edit, with the values map
 */
public class VPOHRequiredQATextCell extends VPTableViewCell {

    private static final String _TAG = VPOHRequiredQATextCell.class.getName();

    private EditText answer;
    private VPTextWatcher textWatcher;

    public VPOHRequiredQATextCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_required_qa_text_cell, container, false);

        answer = mView.findViewById(R.id.answer);
        textWatcher = new VPTextWatcher(null, "ANSWER", answer);
        answer.addTextChangedListener(textWatcher);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView itemCount = mView.findViewById(R.id.itemCount);
        TextView question = mView.findViewById(R.id.question);

        itemCount.setText(HashMapHelper.getString(values, "ITEM_COUNT"));
        question.setText(HashMapHelper.getString(values, "QUESTION"));

        if (values.containsKey("KTA")) {
            answer.setInputType(InputType.TYPE_CLASS_TEXT | HashMapHelper.getInt(values, "KTA"));
        } else {
            answer.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The watcher is pointed at this row's map before setText, so a reused cell never writes
        // into the previous row's map.
        textWatcher.setMap(values);
        textWatcher.setVPCallback(new VPCallback() {
            @Override
            public void onPostExecute(Object o) {
                performActionIfAvailable(HashMapHelper.getString(values, "A"), values);
            }
        });
        answer.setText(HashMapHelper.getString(values, "ANSWER"));
    }
}
