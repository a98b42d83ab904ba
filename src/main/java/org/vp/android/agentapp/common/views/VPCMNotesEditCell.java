/*
 * Shows one editable note row with its created and updated lines, a notes field and a delete
 * button, all driven by a string-keyed map. configureCellForValues fills the views from the map
 * and then attaches a fresh text watcher that copies every edit back into the same map under NOTES
 * and sets DIRTY to YES. The watcher from the previous bind is detached first, so a reused cell
 * writes only into the map it currently shows.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMNotesEditCell extends VPTableViewCell {

    private static final String _TAG = VPCMNotesEditCell.class.getName();

    /**
     * Holds the watcher from the last bind so the next bind can detach it before changing the
     * field's text.
     */
    private TextWatcher mNotesWatcher;

    public VPCMNotesEditCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_notes_edit_cell, viewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String created = HashMapHelper.getString(values, "CREATED");
        String creator = HashMapHelper.getString(values, "CREATOR");
        String updater = HashMapHelper.getString(values, "UPDATER");
        String lastUpdate = HashMapHelper.getString(values, "LASTUPDATED");
        String notes = HashMapHelper.getString(values, "NOTES");

        // Name of the action the delete button dispatches, read once here so the click listener
        // captures it.
        final String EDA = HashMapHelper.getString(values, "EDA");

        TextView createdLine = (TextView) mView.findViewById(R.id.createdLine);
        TextView updatedLine = (TextView) mView.findViewById(R.id.updatedLine);

        final EditText notesEditField = (EditText) mView.findViewById(R.id.notesEditField);

        ImageButton deleteButton = (ImageButton) mView.findViewById(R.id.deleteButton);

        // The creator and updater fall back to "unknown" only when their key is absent, while the
        // created and last-update values are inserted as read.
        createdLine.setText("Created " + created + " by " + (values.containsKey("CREATOR") ? creator : "unknown"));
        updatedLine.setText("Updated " + lastUpdate + " by " + (values.containsKey("UPDATER") ? updater : "unknown"));

        // Detaching before setText keeps the text change below from reaching the previous row's
        // watcher, which would otherwise overwrite that row's NOTES and mark it DIRTY.
        if (mNotesWatcher != null)
            notesEditField.removeTextChangedListener(mNotesWatcher);

        // A note containing "$null" in any letter case, for example "$NULL", shows as an empty
        // field instead of the literal text.
        if (!notes.toLowerCase().contains("$null"))
            notesEditField.setText(notes);
        else
            notesEditField.setText("");

        //==== update hashmap as user types

        mNotesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the whole current text, not a diff, and flags the row as
                // changed.
                values.put("NOTES", notesEditField.getText().toString());
                values.put("DIRTY", "YES");
            }
        };
        // Attached only after the text was set above, so filling the field on bind does not mark
        // the row DIRTY.
        notesEditField.addTextChangedListener(mNotesWatcher);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the EDA action name and this row's map to the inherited
                // performActionIfAvailable.
                performActionIfAvailable(EDA, values);
            }
        });
    }

}
