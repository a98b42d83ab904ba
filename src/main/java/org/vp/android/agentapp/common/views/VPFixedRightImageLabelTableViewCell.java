/*
 * Reuses the right-image label cell, but right after the parent constructor builds mView it sets
 * the image view's LinearLayout weight to zero, so the image keeps its own measured size instead
 * of taking a share of the row's spare space.
 */
package org.vp.android.agentapp.common.views;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.vp.android.agentapp.R;

public class VPFixedRightImageLabelTableViewCell extends VPRightImageLabelTableViewCell {

    public VPFixedRightImageLabelTableViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        // Remove Weight
        LinearLayout.LayoutParams lParam = ((LinearLayout.LayoutParams) ((ImageView) mView.findViewById(R.id.imgView)).getLayoutParams());
        lParam.weight = 0f;
    }


    private static final String _TAG = VPFixedRightImageLabelTableViewCell.class.getCanonicalName();
}
