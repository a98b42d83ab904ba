/*
 * Renders one table row as two side-by-side text columns. The constructor inflates the row layout
 * once, and configureCellForValues reads a values map. Keys V1/V2, A1/A2, W1/W2 and TC1/TC2 set
 * each column's text, gravity, layout weight and text color, while A names an action run on tap.
 * Only keys present in the map change the view, so absent keys leave the layout's defaults in
 * place.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPTwoColumnTableViewCell extends VPTableViewCell {

  //region ==================== SETUP ====================

  private static final String _TAG = VPTwoColumnTableViewCell.class.getName();

  public VPTwoColumnTableViewCell(Object parent, ViewGroup tableView) {
    super(parent, tableView);
    // Inflated with attachToRoot false, so the row is not added to tableView here; tableView only
    // supplies the layout parameters.
    mView = LayoutInflater.from(ctx).inflate(R.layout.vp_two_column_table_view_cell, tableView, false);
  }

  //endregion

  //region ==================== HELPER METHODS ====================

  @Override
  public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
    super.configureCellForValues(ctx, values);

    final String v1 = HashMapHelper.getString(values, "V1");
    final String v2 = HashMapHelper.getString(values, "V2");
    // These are read before the containsKey checks, but each result is applied only when its key
    // exists, so whatever they return for a missing key is never used.
    final int a1 = HashMapHelper.getInt(values, "A1");
    final int a2 = HashMapHelper.getInt(values, "A2");
    final float w1 = HashMapHelper.getFloat(values, "W1");
    final float w2 = HashMapHelper.getFloat(values, "W2");

    final int tc1 = HashMapHelper.getInt(values, "TC1");
    final int tc2 = HashMapHelper.getInt(values, "TC2");

    final String action = HashMapHelper.getString(values, "A");
    if (values.containsKey("A")) {
      mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          performActionIfAvailable(action, values);
        }
      });
    }

    TextView mV1 = (TextView) mView.findViewById(R.id.v1);
    TextView mV2 = (TextView) mView.findViewById(R.id.v2);

    // Each column's text goes through MushParser, which turns the string into a styled Spanned
    // before it is set.
    Spanned v1Spanned = MushParser.attributedStringFromMush(v1);
    mV1.setText(v1Spanned);
    if (values.containsKey("A1")) {
      mV1.setGravity(a1);
    }
    if (values.containsKey("W1")) {
      // Changes the existing LinearLayout.LayoutParams in place. The cast assumes the column sits
      // in a LinearLayout, and any other parent makes it throw ClassCastException.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mV1.getLayoutParams();
      params.weight = w1;
    }
    if (values.containsKey("TC1")) {
      mV1.setTextColor(tc1);
    }

    Spanned v2Spanned = MushParser.attributedStringFromMush(v2);
    mV2.setText(v2Spanned);
    if (values.containsKey("A2")) {
      mV2.setGravity(a2);
    }
    if (values.containsKey("W2")) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mV2.getLayoutParams();
      params.weight = w2;
    }
    if (values.containsKey("TC2")) {
      mV2.setTextColor(tc2);
    }
  }

  //endregion
}
