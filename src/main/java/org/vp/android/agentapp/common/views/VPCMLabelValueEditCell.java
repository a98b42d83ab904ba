/*
 * Presents a labelled single-value text field bound to the V entry of a values map. The
 * constructor records the field's layout-defined input type and transformation method and attaches
 * a watcher keyed on V. configureCellForValues then points that watcher at the row's map, fills
 * the hint, text and label, and picks the keyboard mode. Label taps pass EA, and delete taps pass
 * EDA, to performActionIfAvailable. An RF flag focuses the field and requests the soft keyboard,
 * after which the key is removed.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMLabelValueEditCell extends VPTableViewCell {
    private static final String _TAG = VPCMLabelValueEditCell.class.getCanonicalName();

    private EditText value;
    private VPTextWatcher textWatcher;
    private int defaultInputType;
    private TransformationMethod defaultTransformationMethod;

    public VPCMLabelValueEditCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_label_value_edit_cell, parentViewGroup, false);
        value = (EditText)mView.findViewById(R.id.value);
        // These defaults are read before any configure call changes the field. The fallback branch
        // below can then restore the layout's settings on a reused cell that earlier showed a
        // secure or custom-keyboard row.
        defaultInputType = value.getInputType();
        defaultTransformationMethod = value.getTransformationMethod();
        textWatcher = new VPTextWatcher(null, "V", value);
        value.addTextChangedListener(textWatcher);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        // The map is swapped in before setText below, so the watcher is bound to this row when the
        // text changes.
        textWatcher.setMap(values);
        ImageButton deleteButton = null;

        String placeholder = HashMapHelper.getString(values, "P");
        String value = HashMapHelper.getString(values, "V");
        String label = HashMapHelper.getString(values, "L");
        boolean isSecure = HashMapHelper.getBoolean(values, "SE");
        final String EA = HashMapHelper.getString(values, "EA");
        final String EDA = HashMapHelper.getString(values, "EDA");
        int keyboardType = HashMapHelper.getInt(values, "KTA");
        boolean canRequestFocus = HashMapHelper.getBoolean(values, "RF");

        TextView labelView = (TextView)mView.findViewById(R.id.label);
        deleteButton = (ImageButton)mView.findViewById(R.id.deleteButton);

        this.value.setHint(placeholder);
        this.value.setText(value);
        labelView.setText(label);

        // SE takes priority over KTA, so a secure row masks its text and uses a password input
        // type even if a keyboard type is given. KTA is passed straight to setInputType as an
        // InputType bit mask, and the transformation method is left as it was.
        if (isSecure) {
            this.value.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.value.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (values.containsKey("KTA")) {
            VPLog.d(_TAG, "setting keyboard input type to "+keyboardType);
            this.value.setInputType(keyboardType);
        } else {
            this.value.setInputType(defaultInputType);
            this.value.setTransformationMethod(defaultTransformationMethod);
        }

        // The label is coloured blue only when EA is a valid string. The click listener below is
        // installed either way and hands EA to performActionIfAvailable as it stands.
        if (StringHelper.isStringValid(EA)) {
            labelView.setTextColor(ColorHelper.parseColor("#1994fb"));
        } else {
            labelView.setTextColor(Color.BLACK);
        }
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable(EA, values);
            }
        });
        // The delete button is shown whenever the map has an EDA key, whatever its value.
        if (values.containsKey("EDA")) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(EDA, values);
                }
            });
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        if (canRequestFocus) {
            this.value.requestFocus();
            // post defers the keyboard request until the view's queue has processed the focus
            // change above.
            this.value.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager m = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(VPCMLabelValueEditCell.this.value, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }

        // The focus request is handled only once
        if (values.containsKey("RF")) {
            values.remove("RF");
        }
    }
}
