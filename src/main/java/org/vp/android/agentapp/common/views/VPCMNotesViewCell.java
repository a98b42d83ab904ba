/*
 * Shows a read-only note row, putting the map's LASTUPDATED and NOTES strings into two text views
 * found once when the cell is built.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMNotesViewCell extends VPTableViewCell {

    private static final String _TAG = VPCMNotesViewCell.class.getName();

    private TextView updatedDate;
    private TextView notes;
    private int accentColor;

    public VPCMNotesViewCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_notes_view_cell, viewGroup, false);

        // Both views are looked up once here and reused on every bind, since mView is inflated
        // only in this constructor.
        notes = (TextView) mView.findViewById(R.id.notes);
        updatedDate = (TextView) mView.findViewById(R.id.updatedDate);

    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String lastUpdate = HashMapHelper.getString(values, "LASTUPDATED");
        String noteText = HashMapHelper.getString(values, "NOTES");

        // The date is shown exactly as stored, with no formatting.
        updatedDate.setText(lastUpdate);
        notes.setText(noteText);
    }

}
