package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

/**
 * VP One Column Table View Cell
 * <br>Configuration Keys:
 * <br>    V1 -> The value in this cell
 * <br>    BB -> The color of the border
 * <br>    BG -> The color of the background
 * <br>    FS-> The font size
 * <br>    DI-> Shows the arrow indicator when set
 * <br>    HA-> The horizontal alignment
 * <br>    CH -> The height of the cell
 * <br>    A -> The action to be performed when this cell is clicked
 */
public class VPOneColumnTableViewCell extends VPTableViewCell {

    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPOneColumnTableViewCell.class.getName();

    /**
     * Accent color from the app config, used as the background when BG is "TINT".
     */
    private int tintColor;

    /**
     * ----------------------------------------------<br>
     * Constructor for VPOneColumnTableViewCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPOneColumnTableViewCell(Object delegate, ViewGroup container) {

        super(delegate,container);

        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_one_column_table_view_cell,
                container,
                false);
        // Parsed once per cell here rather than on every configure call.
        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor());
    }

    /**
     * Calls parent class for configuration and then configures all values for this view.
     * Configuration Keys:
     * <br>    V1 -> The value in this cell
     * <br>    BB -> The color of the border
     * <br>    BG -> The color of the background
     * <br>    FS-> The font size
     * <br>    DI-> Shows the arrow indicator when set
     * <br>    HA-> The horizontal alignment
     * <br>    CH -> The height of the cell
     * <br>    A -> The action to be performed when this cell is clicked
     * @see VPTableViewCell#configureCellForValues(Context, HashMap)
     */
    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String v1 = HashMapHelper.getString(values, "V1"); // value
        String BB = HashMapHelper.getString(values, "BB"); // border color
        String BG = HashMapHelper.getString(values, "BG"); // background color
        float FS = HashMapHelper.getFloat(values, "FS"); // font size
        String DI = HashMapHelper.getString(values, "DI"); // arrow indicator
        int HA = HashMapHelper.getInt(values, "HA"); // horizontal alignment
        float CH = HashMapHelper.getFloat(values, "CH"); // cell height
        int A1 = HashMapHelper.getInt(values, "A1");
        float W1 = HashMapHelper.getFloat(values, "W1");
        int TC1 = HashMapHelper.getInt(values, "TC1");
        // Captured as final so the click listener can use it after this method returns.
        final String action = HashMapHelper.getString(values, "A");
        // A click listener is attached only when the A key is present.
        if (values.containsKey("A")) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(action, values);
                }
            });
        } else {
            mView.setOnClickListener(null);
        }

        TextView value = this.mView.findViewById(R.id.v1);
        ImageView arrow = this.mView.findViewById(R.id.arrow);

        value.setText(MushParser.attributedStringFromMush(v1));

        // A1 is applied as gravity only when present. A non-zero HA further down runs later and
        // takes over.
        if(values.containsKey("A1")) {
            value.setGravity(A1);
        }

        if (values.containsKey("W1")) {
            // The cast requires the value view's parent in this layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) value.getLayoutParams();
            params.weight = W1;
        }

        if (values.containsKey("TC1")) {
            value.setTextColor(TC1);
        }

        // "TINT" selects the configured accent color. Any other valid string is parsed as a color.
        if(StringHelper.isStringValid(BG)) {
            if (BG.equals("TINT")) {
                this.mView.setBackgroundColor(tintColor);
            } else {
                int color = ColorHelper.parseColor(BG);
                this.mView.setBackgroundColor(color);
            }
        }

        // BB only has an effect when BG is absent. It then gives a fixed light grey background,
        // not the BB color itself.
        if(StringHelper.isStringValid(BB) && !StringHelper.isStringValid(BG)) {

            this.mView.setBackgroundColor(Color.parseColor("#d2d2d2"));

        }

        // FS is in dip. Zero or negative keeps the text size from the layout.
        if (FS > 0) {
            value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FS);
        }

        if(StringHelper.isStringValid(DI)) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }

        // HA of 0 counts as unset. A non-zero HA overrides any A1 gravity set above.
        if(HA != 0) {
            value.setGravity(HA);
        }

        // A fixed height is used only for an empty V1 with CH given, and the text view is hidden.
        // Otherwise height goes back to WRAP_CONTENT, undoing a fixed height from an earlier
        // configure call.
        if (!StringHelper.isStringValid(v1) && values.containsKey("CH")) {
            // if it is an empty line provide a fixed height line.
            int heightInPx = VPUtil.dpToPx(CH, this.mView.getResources());
            this.mView.getLayoutParams().height = heightInPx;
            value.setVisibility(View.GONE);
        } else {
            this.mView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            value.setVisibility(View.VISIBLE);
        }
    }
}
