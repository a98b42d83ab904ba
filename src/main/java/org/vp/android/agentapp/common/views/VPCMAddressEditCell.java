/*
 * Builds an editable address row from a values map and writes edits back into that same map. The
 * constructor inflates the layout and attaches keyed watchers to the city, state and zip fields.
 * configureCellForValues then points those watchers at the row's map, splits the stored ADDRESS
 * into two line fields, and installs a watcher that joins them back into ADDRESS. Label and
 * delete-button taps pass the EA and EDA action names to performActionIfAvailable along with the
 * map. When RF is true the first address line takes focus and the soft keyboard is requested, and
 * the RF key is then removed from the map.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.views.text.VPTextWatcher;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPCMAddressEditCell extends VPTableViewCell {
    private static final String _TAG = VPCMAddressEditCell.class.getCanonicalName();

    private EditText city;
    private EditText state;
    private EditText zip;

    private VPTextWatcher textWatcher;
    private VPTextWatcher cityTextWatcher;
    private VPTextWatcher stateTextWatcher;
    private VPTextWatcher zipTextWatcher;
    private TextWatcher addressTextWatcher;

    public VPCMAddressEditCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_address_edit_cell, parentViewGroup, false);

        city = (EditText)mView.findViewById(R.id.city);
        state = (EditText)mView.findViewById(R.id.state);
        zip = (EditText)mView.findViewById(R.id.zip);

        // Each watcher gets a null first argument, a key that matches the map key read in
        // configureCellForValues, and its EditText; setMap in configureCellForValues supplies the
        // map later.
        cityTextWatcher = new VPTextWatcher(null, "CITY", city);
        stateTextWatcher = new VPTextWatcher(null, "STATE", state);
        zipTextWatcher = new VPTextWatcher(null, "ZIP", zip);

        city.addTextChangedListener(cityTextWatcher);
        state.addTextChangedListener(stateTextWatcher);
        zip.addTextChangedListener(zipTextWatcher);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        // The watchers are pointed at this row's map before the setText calls below, so text
        // placed in the fields is tracked against the current map rather than one from an earlier
        // row.
        cityTextWatcher.setMap(values);
        stateTextWatcher.setMap(values);
        zipTextWatcher.setMap(values);

        String label = HashMapHelper.getString(values, "L");
        final String EA = HashMapHelper.getString(values, "EA");
        final String EDA = HashMapHelper.getString(values, "EDA");
        String address = HashMapHelper.getString(values, "ADDRESS");
        String city = HashMapHelper.getString(values, "CITY");
        String state = HashMapHelper.getString(values, "STATE");
        String zip = HashMapHelper.getString(values, "ZIP");
        boolean canRequestFocus = HashMapHelper.getBoolean(values, "RF");

        // The stored address keeps its two lines separated by a newline
        String[] addressLines = address.split("\n");

        ImageButton deleteButton = (ImageButton)mView.findViewById(R.id.deleteButton);
        // With no valid EDA the listener is cleared, so a reused cell does not keep firing a
        // previous row's action.
        if (StringHelper.isStringValid(EDA)) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(EDA, values);
                }
            });
        } else {
            deleteButton.setOnClickListener(null);
        }

        TextView labelView = (TextView)mView.findViewById(R.id.label);
        if (StringHelper.isStringValid(EA)) {
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(EA, values);
                }
            });
        } else {
            labelView.setOnClickListener(null);
        }

        ((TextView)mView.findViewById(R.id.label)).setText(label);

        final EditText address1 = ((EditText)mView.findViewById(R.id.address1));
        final EditText address2 = ((EditText)mView.findViewById(R.id.address2));
        // The previous watcher closes over the previous row's map. It is detached before a new one
        // is made; otherwise edits here would also be written into the old map.
        if (addressTextWatcher != null) {
            address1.removeTextChangedListener(addressTextWatcher);
            address2.removeTextChangedListener(addressTextWatcher);
        }
        addressTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Joins the two line fields with a newline and drops the separator when line two
                // is empty. For example, "12 Main" and "Apt 4" give "12 Main\nApt 4", while "12
                // Main" and "" give "12 Main".
                if (StringHelper.isStringValid(address2.getText().toString())) {
                    values.put("ADDRESS", address1.getText().toString()+"\n"+ address2.getText().toString());
                } else {
                    values.put("ADDRESS", address1.getText().toString());
                }
            }
        };
        // The joining watcher is attached before the fields are filled, so both setText calls
        // below rewrite ADDRESS. After the second call, ADDRESS holds the joined value of both
        // fields.
        address1.addTextChangedListener(addressTextWatcher);
        address2.addTextChangedListener(addressTextWatcher);
        address1.setText(addressLines[0]);
        if (addressLines.length>1)  {
            address2.setText(addressLines[1]);
        } else {
            address2.setText("");
        }

        this.city.setText(city);
        this.state.setText(state);
        this.zip.setText(zip);

        if (canRequestFocus) {
            address1.requestFocus();
            // post queues the keyboard request on the view's message queue, so it runs after the
            // focus change above has been processed.
            address1.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager m = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(address1, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }

        // The focus request is handled only once
        if (values.containsKey("RF")) {
            values.remove("RF");
        }
    }
}
