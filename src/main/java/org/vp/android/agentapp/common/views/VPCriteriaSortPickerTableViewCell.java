package org.vp.android.agentapp.common.views;

import android.view.ViewGroup;

/**
 * Inline criteria row for the sort item (VPCriteriaMenuItem.IDENTIFIER_SORT): a tap opens the
 * ascending/descending choices through the delegate, a long press restores the default sort.
 */
public class VPCriteriaSortPickerTableViewCell extends VPCriteriaPickerTableViewCell {

    public VPCriteriaSortPickerTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
    }
}
