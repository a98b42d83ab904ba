package org.vp.android.agentapp.common.views;

import android.view.ViewGroup;

/**
 * Editable label/value row of the listing popups (save search, save comparables). "L" is the
 * label, "V" the value, kept up to date as the user types, and "KTA" the keyboard input type: the
 * same row as VPCMLabelValueEditCell.
 */
public class VPListingPopupLabelValueCell extends VPCMLabelValueEditCell {

    public VPListingPopupLabelValueCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
    }
}
