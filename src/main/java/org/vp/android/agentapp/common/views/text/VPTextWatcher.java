/*
 * Copies a text field's content into a shared map under a fixed key after every edit, then
 * optionally notifies a callback.
 */
package org.vp.android.agentapp.common.views.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.common.callbacks.VPCallback;

public class VPTextWatcher implements TextWatcher {
    private static final String _TAG = VPTextWatcher.class.getName();

    private HashMap<String, Object> map;
    private String key;
    private TextView view;
    private VPCallback callback;

    public VPTextWatcher(HashMap<String, Object> map, String key, TextView view) {
        super();
        this.map = map;
        this.key = key;
        this.view = view;
    }

    /**
     * Replacing the map redirects later edits; passing null stops both the write and the callback.
     */
    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

    public void setVPCallback(VPCallback callback) {
        this.callback = callback;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable editable) {
        if (this.map != null)   {
            // Reads the view's current text rather than the Editable passed in, and calls the
            // callback with null as a plain change signal.
            this.map.put(this.key, this.view.getText().toString());

            if (this.callback != null)   {
                this.callback.onPostExecute(null);
            }
        }
    }
}
