/*
 * Adds a detail line to the simple item row: the parent binds the main text and styling, then
 * "DTL" fills the detail label.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSimpleContactTableViewCell extends VPSimpleItemTableViewCell {

	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSimpleContactTableViewCell";

	/**
	 * The parent constructor inflates its own layout and this one replaces mView. The parent's
	 * configure therefore runs against the contact layout, which must contain the ids it looks up,
	 * such as text1.
	 */
	public VPSimpleContactTableViewCell(Object o, ViewGroup vg) {
		super(o, vg);

		mView = LayoutInflater.from(ctx).inflate(
				R.layout.vp_simple_contact_table_view_cell, vg, false);

	}

	@Override
	public void configureCellForValues(Context context, HashMap<String, Object> values) {
		
		super.configureCellForValues(context, values);

		String detailedWord = HashMapHelper.getString(values, "DTL");
		((TextView) this.mView.findViewById(R.id.detailTextLabel)).setText(detailedWord);

	}

}
