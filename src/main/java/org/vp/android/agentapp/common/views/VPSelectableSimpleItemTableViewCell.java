/*
 * Binds a plain label row with a selection marker: "V" is the text, "TC" an optional text colour,
 * and "SELECTED" shows the selector view when true and removes it from layout (GONE) otherwise.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSelectableSimpleItemTableViewCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSelectableSimpleItemTableViewCell";
	
	public VPSelectableSimpleItemTableViewCell( Object o, ViewGroup vg ){
		super(o,vg);
		mView = LayoutInflater.from(ctx).inflate(R.layout.vp_selectable_simple_item_table_view_cell, vg, false);
	}
		
	@Override
	public void configureCellForValues(Context context, HashMap<String, Object> values) {
		super.configureCellForValues(context, values);
		
		final String labelText 		= HashMapHelper.getString( values, "V" );
		final boolean selected 		= HashMapHelper.getBoolean( values, "SELECTED");
		final int textColor			= HashMapHelper.getInt( values, "TC");
		TextView label = (TextView)this.mView.findViewById(R.id.label);
		TextView selector = (TextView)this.mView.findViewById(R.id.selector);
		label.setText( labelText );
		// The colour is applied only when "TC" is present, so a missing key leaves the current
		// colour rather than using whatever getInt yields.
		if(values.containsKey("TC")){
			label.setTextColor( textColor );
		}
		// Both branches set visibility, so the marker always reflects the current value.
		if ( selected == true )
			selector.setVisibility( View.VISIBLE );
		else
			selector.setVisibility( View.GONE );
		
	}
}
