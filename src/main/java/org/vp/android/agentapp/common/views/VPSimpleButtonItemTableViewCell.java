/*
 * Binds a single button row: "V" is the button text, "BA" the action sent on click, "TC" the text
 * colour and "G" the horizontal placement inside the button's FrameLayout parent.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSimpleButtonItemTableViewCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSimpleButtonItemTableViewCell";

	public VPSimpleButtonItemTableViewCell(Object o, ViewGroup vg) {
		super(o, vg);
		mView = LayoutInflater.from(ctx).inflate(
				R.layout.vp_simple_button_item_table_view_cell, vg, false);
	}

	@Override
	public void configureCellForValues(Context context,
			final HashMap<String, Object> values) {
		super.configureCellForValues(context, values);

		Button btn = (Button) this.mView.findViewById(R.id.btn);
		btn.setText(HashMapHelper.getString(values, "V"));
		// The action name is read from the map at click time, not here, so changing "BA" in the
		// same map before the tap changes what is sent. Without "BA" no listener is set.
		if (values.containsKey("BA")) {
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					performActionIfAvailable(
							HashMapHelper.getString(values, "BA"), values);
				}
			});
		}
		if (values.containsKey("TC")) {
			btn.setTextColor(HashMapHelper.getInt(values, "TC"));
		}
		// Only Gravity.LEFT, RIGHT and CENTER are applied, and any other value leaves gravity
		// unchanged. The cast needs the button's layout params to be FrameLayout.LayoutParams, so
		// the layout must place the button directly in a FrameLayout.
		if (values.containsKey("G")) {
			if (HashMapHelper.getInt(values, "G") == Gravity.LEFT) {
				((FrameLayout.LayoutParams) btn.getLayoutParams()).gravity = Gravity.LEFT;
			} else if (HashMapHelper.getInt(values, "G") == Gravity.RIGHT) {
				((FrameLayout.LayoutParams) btn.getLayoutParams()).gravity = Gravity.RIGHT;
			} else if (HashMapHelper.getInt(values, "G") == Gravity.CENTER) {
				((FrameLayout.LayoutParams) btn.getLayoutParams()).gravity = Gravity.CENTER;
			}
		}

	}

}
