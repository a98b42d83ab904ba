/*
 * Binds a label-and-selection row: "L" and "V" set the two texts, "A" names the action sent when
 * the selection is tapped, and a true "setDisabledAction" greys the selection and removes that
 * click.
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

public class VPSelectOrAddCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSelectOrAddCell";
	/**
	 * Kept as a field so setDisabledAction can reach it. It is assigned only inside
	 * configureCellForValues, so that method must run before setDisabledAction.
	 */
	private TextView selection;
	private boolean disabledAction;
	
	public VPSelectOrAddCell( Object o, ViewGroup vg ){
		super(o,vg);
		mView = LayoutInflater.from(ctx).inflate(R.layout.vp_select_or_add_cell, vg, false);
	}
	
	@Override
	public void configureCellForValues(Context context, final HashMap<String, Object> values) {
		super.configureCellForValues(context, values);
		
		final String selectText 	= HashMapHelper.getString( values, "V" );
		final String labelText 		= HashMapHelper.getString( values, "L" );
		final String actionText		= HashMapHelper.getString( values, "A" );		// Action to perform when the selection is tapped
		final boolean myaction		= HashMapHelper.getBoolean( values, "setDisabledAction" );
		
		TextView label = (TextView)mView.findViewById(R.id.label);
		selection =(TextView)mView.findViewById(R.id.selection);
		
		// Texts are written only when their key is present, otherwise the current text stays.
		if(values.containsKey("V")){
			selection.setText( selectText );
		}
		if(values.containsKey("L")){
			label.setText( labelText );
		}
		
		if(values.containsKey("A")){
			
			selection.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					performActionIfAvailable( actionText,values );
				}
			});
			
		}
		
		// This must come after the listener is set, so that disabling can remove it. Only true has
		// an effect; false leaves the selection clickable.
		if(values.containsKey("setDisabledAction")){
			if(myaction == true){
				setDisabledAction(true);
			}
		}
		
		

}

/**
 * Stores the flag. With true it greys the text to 0xFF888888 and drops the click listener; false
 * only updates the field.
 */
private void setDisabledAction(boolean bval){
	disabledAction = bval;
	if(disabledAction == true){
		selection.setTextColor(0xFF888888);
		selection.setOnClickListener(null);
	}
}
	
	
}
