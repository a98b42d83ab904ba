/*
 * Draws one row of a bulk-selection list, showing a value and info text and marking whether the
 * entry will be imported. configureCellForValues looks up the views, stores them in fields, and
 * then calls setContactShouldBeImported and setDuplicated, so both public methods rely on a prior
 * configure call. An entry marked for import is drawn as black text on green; otherwise the text
 * is struck-through gray on red. The change can optionally be swapped in behind a fade-out and
 * fade-in. A tap passes this cell, the VA action and the map to performActionIfAvailable.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMBulkSelectionCellTableViewCell extends VPTableViewCell {
    /**
     * These are the map keys read by configureCellForValues for the import flag, whether to
     * animate the change, and the possible-duplicate flag.
     */
    public static final String SHOULD_BE_IMPORTED = "SHOULD_BE_IMPORTED";
    public static final String SHOULD_ANIMATE = "SHOULD_ANIMATE";
    public static final String DUPLICATE = "DUPLICATE";
    private static final String _TAG = VPCMBulkSelectionCellTableViewCell.class.getCanonicalName();

    private TextView cellLabel;
    private TextView infoLabel;
    private View outerContainer;

    public VPCMBulkSelectionCellTableViewCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_bulk_selection_cell, parentViewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String value = HashMapHelper.getString(values, "V");
        CharSequence infoValue = HashMapHelper.getCharSequence(values, "I");
        boolean shouldBeImported = HashMapHelper.getBoolean(values, SHOULD_BE_IMPORTED);
        boolean shouldAnimate = HashMapHelper.getBoolean(values, SHOULD_ANIMATE);
        boolean possibleDuplicate = HashMapHelper.getBoolean(values, DUPLICATE);
        final String VA = HashMapHelper.getString(values, "VA");

        cellLabel = ((TextView)mView.findViewById(R.id.cellLabel));
        infoLabel = ((TextView)mView.findViewById(R.id.infoLabel));
        outerContainer = mView.findViewById(R.id.outerContainer);

        cellLabel.setText(value);
        infoLabel.setText(infoValue);

        setContactShouldBeImported(shouldBeImported, shouldAnimate);
        // setDuplicated runs after the info text is set and replaces it in both branches, so the
        // shown info text comes from setDuplicated.
        setDuplicated(possibleDuplicate);

        // The click listener is installed only when the map has a VA key; the listener captures
        // the action name and the map.
        if (values.containsKey("VA")) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(VPCMBulkSelectionCellTableViewCell.this, VA, values);
                }
            });
        }
    }

    public void setContactShouldBeImported(boolean checked, boolean shouldAnimate) {
        if (shouldAnimate) {

            // Restyling happens in the fade-out callback, so the change is applied while the row
            // is hidden and is then revealed by the fade-in.
            if (checked) {
                AnimationHelper.fadeViewOut(ctx, mView, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        cellLabel.setTextColor(Color.BLACK);
                        // AND-ing with the inverted flag turns strike-through off while keeping
                        // the other paint flags.
                        cellLabel.setPaintFlags(cellLabel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        // A LightingColorFilter multiplies by black, which zeroes every channel,
                        // and then adds the second colour. The background therefore comes out as
                        // solid rgb(0,166,80) whatever its own colour.
                        outerContainer.getBackground().setColorFilter(new LightingColorFilter (Color.BLACK, Color.rgb(0,166,80)));
                        AnimationHelper.fadeViewIn(ctx, mView);
                    }
                });
            } else {
                AnimationHelper.fadeViewOut(ctx, mView, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        cellLabel.setTextColor(Color.GRAY);
                        // OR-ing the flag turns strike-through on without touching other paint
                        // flags; with the same black multiplier the background becomes solid red.
                        cellLabel.setPaintFlags(cellLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        outerContainer.getBackground().setColorFilter(new LightingColorFilter (Color.BLACK, Color.RED));
                        AnimationHelper.fadeViewIn(ctx, mView);
                    }
                });
            }
        } else {
            // Without animation, the same two styles are applied at once.
            if (checked) {
                cellLabel.setTextColor(Color.BLACK);
                cellLabel.setPaintFlags(cellLabel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                outerContainer.getBackground().setColorFilter(new LightingColorFilter (Color.BLACK, Color.rgb(0,166,80)));
            } else {
                cellLabel.setTextColor(Color.GRAY);
                cellLabel.setPaintFlags(cellLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                outerContainer.getBackground().setColorFilter(new LightingColorFilter (Color.BLACK, Color.RED));
            }
        }
    }

    public void setDuplicated(boolean duplicated) {
        if (duplicated) {
            infoLabel.setTextColor(Color.RED);
            infoLabel.setText("possible\nduplicate");
        } else {
            infoLabel.setTextColor(Color.BLACK);
            infoLabel.setText("");
        }
    }
}
