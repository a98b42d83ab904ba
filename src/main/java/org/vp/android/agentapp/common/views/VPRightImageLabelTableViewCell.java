package org.vp.android.agentapp.common.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.vp.android.agentapp.R;

/**
 * --------------------------<br>
 * VP Right Image Label Table View Cell<br>
 * --------------------------<br>
 *
 * Configuration Keys:<br>
 * All configuration keys are inherited from VPImageLabelTableViewCell.
 */
public class VPRightImageLabelTableViewCell extends VPImageLabelTableViewCell {

    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPRightImageLabelTableViewCell.class.getName();

    /**
     * ----------------------------------------------<br>
     * Constructor for VPRightImageLabelTableViewCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPRightImageLabelTableViewCell(Object delegate, ViewGroup container) {

        super(delegate,container);

        // This replaces whatever mView the parent constructor set. The inherited configuration
        // code looks up views in this layout, so it needs the same view ids.
        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_right_image_label_table_view_cell,
                container,
                false);
    }
}
