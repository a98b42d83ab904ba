/*
 * Shows a row with one text field and an apply button. The VPTextWatcher is created once in the
 * constructor for key V with no map, and configureCellForValues rebinds it to each new values map.
 * The field's hint and text come from PH and V, and the apply button fires the ABA action with the
 * same map.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMAddCategoryCell extends VPTableViewCell {

    private static final String _TAG = VPCMAddCategoryCell.class.getName();

    private EditText textField;

    private VPTextWatcher textWatcher;

    public VPCMAddCategoryCell(Object target, ViewGroup parent) {
        super(target, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_add_category_cell, parent, false);

        textField = (EditText)mView.findViewById(R.id.textField);
        textWatcher = new VPTextWatcher(null, "V", textField);
        textField.addTextChangedListener(textWatcher);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        // Rebinding comes before setText, so the watcher already holds this row's map when the
        // field's text is replaced.
        textWatcher.setMap(values);

        String text = HashMapHelper.getString(values, "V");
        String ph = HashMapHelper.getString(values, "PH");

        final String ABA = HashMapHelper.getString(values, "ABA");

        TextView saveButton = (TextView)mView.findViewById(R.id.applyButton);

        textField.setHint(ph);
        textField.setText(text);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable(ABA, values);
            }
        });
    }
}
