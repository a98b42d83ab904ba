package org.vp.android.agentapp.common.views;

import android.view.View;
import android.view.ViewGroup;

import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;

/**
 * Inline criteria row for a list item (VPCriteriaMenuItem.IDENTIFIER_LIST). A tap opens the item's
 * picker through the delegate's didSelectMenuItem, as for VPCriteriaCell; a long press clears the
 * value back to its default and calls the delegate's clearPicker(VPCriteriaCell).
 */
public class VPCriteriaPickerTableViewCell extends VPCriteriaCell {

    public VPCriteriaPickerTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
    }

    @Override
    public void configureCell(final VPCriteriaMenuItem criteriaItem, final int position) {
        super.configureCell(criteriaItem, position);

        mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                criteriaItem.setCurrentValue(criteriaItem.getDefaultValue());
                label.setText(criteriaItem.currentDisplayValue());
                performActionIfAvailable(VPCriteriaPickerTableViewCell.this, "clearPicker");
                return true;
            }
        });
    }
}
