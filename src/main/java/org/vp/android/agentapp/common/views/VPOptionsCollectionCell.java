package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * --------------------------<br>
 * VP Options Collection Cell<br>
 * --------------------------<br>
 *
 * Configuration Keys:<br>
 * <br>    L -> Label of the option
 * <br>    TC -> Defines the text color, if used
 * <br>    S -> Shows if the option is selected or not
 */

public class VPOptionsCollectionCell extends VPTableViewCell {

    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPOptionsCollectionCell.class.getName();

    /**
     * ----------------------------------------------<br>
     * Constructor for VPOptionsCollectionCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPOptionsCollectionCell(Object delegate, ViewGroup container) {

        super(delegate,container);

        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_options_collection_cell,
                container,
                false);
    }

    /**
     * Calls parent class for configuration and then configures all values for this view.
     * Configuration Keys:<br>
     * <br>    L -> Label of the option
     * <br>    TC -> Defines the text color, if used
     * <br>    S -> Shows if the option is selected or not
     * @see VPTableViewCell#configureCellForValues(Context, HashMap)
     */
    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String L = HashMapHelper.getString(values, "L");
        String TC = HashMapHelper.getString(values, "TC");
        boolean S = HashMapHelper.getBoolean(values, "S");

        TextView label = this.mView.findViewById(R.id.label);
        View selected = this.mView.findViewById(R.id.selectedIndicator);

        label.setText(L);

        // The text color changes only when TC is present, with Color.WHITE passed to the parser as
        // the fallback. Without TC the label keeps its current color.
        if (values.containsKey("TC")) {
            label.setTextColor(ColorHelper.parseColor(TC, Color.WHITE));
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so the label does not shift
        // between selected and unselected options.
        if (S) {
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.INVISIBLE);
        }

    }
}
