package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * --------------------------<br>
 * VP One Column Name Value Cell<br>
 * --------------------------<br>
 *
 * Configuration Keys:<br>
 * <br>    L -> The label of the value, displayed with bold
 * <br>    V -> The value, displayed after the label, separated by a space
 */
public class VPOneColumnNameValueCell extends VPTableViewCell {

    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPOneColumnNameValueCell.class.getName();

    /**
     * ----------------------------------------------<br>
     * Constructor for VPOneColumnNameValueCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPOneColumnNameValueCell(Object delegate, ViewGroup container) {

        super(delegate,container);

        // attachToRoot is false, so container only supplies layout params and the caller adds
        // mView itself.
        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_one_column_name_value_cell,
                container,
                false);
    }

    /**
     * Calls parent class for configuration and then configures all values for this view.
     * Configuration Keys:
     * <br>    L -> The label of the value, displayed with bold
     * <br>    V -> The value, displayed after the label, separated by a space
     * @see VPTableViewCell#configureCellForValues(Context, HashMap)
     */
    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView value = this.mView.findViewById(R.id.value);

        String label = HashMapHelper.getString(values, "L");
        String valueString = HashMapHelper.getString(values, "V");

        // Label and value are joined with one space, and only the label part is bold. For example,
        // L "Price" and V "100" give "Price 100" with chars 0 to 5 bold and the space not bold.
        Spannable wordtoSpan = new SpannableString( label + " " + valueString);
        wordtoSpan.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                label.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        value.setText(wordtoSpan);
    }
}
