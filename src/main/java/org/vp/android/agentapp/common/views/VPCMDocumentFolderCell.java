/*
 * Renders a document folder row from the FOLDERNAME, FOLDERDESCRIPTION and DOCUMENTCOUNT entries
 * of the values map. Whatever the map holds, the text and folder icon are tinted light gray, the
 * row indicator is hidden and the row has no click listener.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMDocumentFolderCell extends VPTableViewCell {
    private static final String _TAG = VPCMDocumentFolderCell.class.getCanonicalName();
    private int accentColor;

    public VPCMDocumentFolderCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_document_folder_cell, parentViewGroup, false);
        accentColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.RED);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        ImageView folderIcon = (ImageView) mView.findViewById(R.id.folderIcon);
        TextView folderName= (TextView) mView.findViewById(R.id.folderNameLabel);
        TextView folderDescription = (TextView) mView.findViewById(R.id.folderDescriptionLabel);
        TextView documentCount = (TextView) mView.findViewById(R.id.documentCountLabel);
        ImageView rowIndicator= (ImageView) mView.findViewById(R.id.rowIndicatorIcon);


        // The three labels are filled straight from the map, with no formatting applied to the
        // document count.
        folderName.setText(HashMapHelper.getString(values, "FOLDERNAME"));
        folderDescription.setText(HashMapHelper.getString(values,"FOLDERDESCRIPTION"));
        documentCount.setText(HashMapHelper.getString(values,"DOCUMENTCOUNT"));


        folderName.setTextColor(Color.LTGRAY);
        folderDescription.setTextColor(Color.LTGRAY);
        documentCount.setTextColor(Color.LTGRAY);

        // setColorFilter with a single colour tints the icon in SRC_ATOP mode, so the icon keeps
        // its shape but its pixels turn light gray.
        folderIcon.setColorFilter(Color.LTGRAY);


        // The indicator is removed from layout and the listener is cleared, so a reused view keeps
        // neither a previous row's indicator nor its tap action.
        rowIndicator.setVisibility(View.GONE);
        mView.setOnClickListener(null);
    }
}
