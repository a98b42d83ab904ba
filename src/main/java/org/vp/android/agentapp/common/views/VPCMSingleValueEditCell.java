/*
 * Shows a single edit field whose text is kept in a row's map through a shared VPTextWatcher for
 * key V, with an optional hint from L and an optional background color from BC. Each bind
 * retargets the watcher to the row's map before touching the field's text.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPCMSingleValueEditCell extends VPTableViewCell {

    private static final String _TAG = VPCMSingleValueEditCell.class.getName();

    private EditText value;
    private VPTextWatcher textWatcher;

    public VPCMSingleValueEditCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_single_value_edit_cell, viewGroup, false);

        value = (EditText) mView.findViewById(R.id.value);

        // The map starts as null and is set by setMap on each bind.
        textWatcher = new VPTextWatcher(null, "V", value);
        value.addTextChangedListener(textWatcher);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        // This must come before the field's text changes below, so the watcher is never bound to
        // the previous row's map while that happens.
        textWatcher.setMap(values);

        String initialValue = HashMapHelper.getString(values, "V");
        // L becomes the field's hint; this cell has no separate label.
        String placeholder = HashMapHelper.getString(values, "L");
        String backgroundColor = HashMapHelper.getString(values, "BC");

        // Apply the placeholder text.
        if (StringHelper.isStringValid(placeholder))
            value.setHint(placeholder);

        // Apply the initial value.
        if (StringHelper.isStringValid(initialValue))
            value.setText(initialValue);
        else
        {
            // The clearing is done with the watcher detached, so emptying the field is never
            // reported to it; a valid V, by contrast, is set with the watcher attached.
            value.removeTextChangedListener(textWatcher);
            value.setText("");
            value.addTextChangedListener(textWatcher);
        }

        // Apply the background color
        if (StringHelper.isStringValid(backgroundColor))
        {
            // An unparsable BC yields 0, which as an ARGB int is fully transparent; with no valid
            // BC the background is not changed on this bind.
            int bgColor = ColorHelper.parseColor(backgroundColor, 0);
            mView.setBackgroundColor(bgColor);
        }
    }

}
