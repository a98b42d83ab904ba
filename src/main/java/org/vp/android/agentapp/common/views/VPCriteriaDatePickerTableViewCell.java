package org.vp.android.agentapp.common.views;

import android.view.ViewGroup;

/**
 * Inline criteria row for a date item (VPCriteriaMenuItem.IDENTIFIER_DATE): a tap opens the date
 * picker through the delegate, a long press clears the date.
 */
public class VPCriteriaDatePickerTableViewCell extends VPCriteriaPickerTableViewCell {

    public VPCriteriaDatePickerTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
    }
}
