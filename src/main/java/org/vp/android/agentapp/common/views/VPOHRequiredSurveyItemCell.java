package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP OH Required Survey Item Cell
 * <br>Configuration Keys:
 * <br>    ITEM_COUNT -> The item count that will be displayed
 * <br>    QUESTION -> The question that will be displayed
 * <br>    STAR_HIDDEN -> If the star will be hidden
 */
public class VPOHRequiredSurveyItemCell extends VPTableViewCell {

    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPOHRequiredSurveyItemCell.class.getName();

    /**
     * ----------------------------------------------<br>
     * Constructor for VPOHRequiredSurveyItemCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPOHRequiredSurveyItemCell(Object delegate, ViewGroup container) {

        // The inflater reads the inherited ctx field, and Java runs the parent constructor first,
        // so ctx is read only after the parent constructor has finished.
        super(delegate,container);

        // attachToRoot is false, so container only supplies layout params and the caller adds
        // mView itself.
        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_oh_required_survey_item_cell,
                container,
                false);
    }

    /**
     * Calls parent class for configuration and then configures all values for this view.
     * Configuration Keys:
     * <br>    ITEM_COUNT -> The item count that will be displayed
     * <br>    QUESTION -> The question that will be displayed
     * <br>    STAR_HIDDEN -> If the star will be hidden
     * @see VPTableViewCell#configureCellForValues(Context, HashMap)
     */
    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView itemCountTV = this.mView.findViewById(R.id.itemCount);
        TextView questionTV = this.mView.findViewById(R.id.question);
        TextView star = this.mView.findViewById(R.id.star);

        itemCountTV.setText(HashMapHelper.getString(values, "ITEM_COUNT"));

        questionTV.setText(HashMapHelper.getString(values, "QUESTION"));

        // The star is hidden only when STAR_HIDDEN is present and true. A missing key or false
        // shows it. Both branches set visibility, so configuring again with other values resets
        // the star.
        if (values.containsKey("STAR_HIDDEN") && HashMapHelper.getBoolean(values, "STAR_HIDDEN")) {
            star.setVisibility(View.GONE);
        } else {
            star.setVisibility(View.VISIBLE);
        }

    }
}
