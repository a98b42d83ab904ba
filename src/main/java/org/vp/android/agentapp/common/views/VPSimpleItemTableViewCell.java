/*
 * Binds one styled text row, using each key when present and a fixed default otherwise, so every
 * property is set on each call. Keys cover text ("V"), colour ("TC"), size ("TS"), weight
 * ("BOLD"), background ("BG"), line mode ("SINGLE_LINE") and padding ("CP", or per side
 * CPL/CPT/CPR/CPB).
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSimpleItemTableViewCell extends VPTableViewCell {

	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSimpleItemTableViewCell";

	public VPSimpleItemTableViewCell(Object o, ViewGroup vg) {
		super(o, vg);

		mView = LayoutInflater.from(ctx).inflate(
				R.layout.vp_simple_item_table_view_cell, vg, false);
	}

	@Override
	public void configureCellForValues(Context context, HashMap<String, Object> values) {
		
		super.configureCellForValues(context, values);
		
		CharSequence sVal = HashMapHelper.getString(values, "V");
		// A Spanned value is used as it is so its styling survives, because getString returns a
		// plain String.
		if(values.containsKey("V") && values.get("V") instanceof Spanned){
			sVal = (Spanned)values.get("V");
		}
		final int textColor = HashMapHelper.getInt(values, "TC");
		final int mynewBG 	= HashMapHelper.getInt(values, "BG");
		final int textSize 	= HashMapHelper.getInt(values, "TS");
		final boolean isBold 	= HashMapHelper.getBoolean(values, "BOLD");
		TextView text1 = (TextView) this.mView.findViewById(R.id.text1);
		text1.setText(sVal);
		
		if(values.containsKey("TC")){
			text1.setTextColor( textColor );
		}else{
			text1.setTextColor( Color.BLACK );
		}
		
		// The size is in dip units: TS=18 gives 18dp-scaled text, and the default is 14.
		if(values.containsKey("TS")){
			text1.setTextSize( TypedValue.COMPLEX_UNIT_DIP, textSize );
			
		}else{
			text1.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 14 );
		}
		
		if (isBold) {
			text1.setTypeface(Typeface.DEFAULT_BOLD);
		
		} else {
			text1.setTypeface(Typeface.DEFAULT);
		}
		
		// The default 0 is fully transparent.
		if(values.containsKey("BG")){
			mView.setBackgroundColor(mynewBG);
		}else{
			//this is the default setting..
			mView.setBackgroundColor(0);
		}
		
		if(values.containsKey("SINGLE_LINE")){
			if(HashMapHelper.getBoolean(values, "SINGLE_LINE") ){
				text1.setSingleLine(true);
			}else{
				text1.setSingleLine(false);
			}			
		}else{
			//this is the default setting..
			text1.setSingleLine(true);
		}
		// "CP" wins over the per-side keys. It goes to setPadding as pixels without conversion,
		// while the default 10 is converted from dp: on a 2x-density screen CP=10 gives 10px but
		// the default gives 20px. The per-side branch runs when any one of the four keys is
		// present.
		if(values.containsKey("CP")){
			int cp = HashMapHelper.getInt(values, "CP");
			mView.setPadding(cp,cp,cp,cp);
		}
		else if(values.containsKey("CPL") || values.containsKey("CPT") || values.containsKey("CPR") || values.containsKey("CPB") ){
			int cpl = HashMapHelper.getInt(values, "CPL");
			int cpt = HashMapHelper.getInt(values, "CPT");
			int cpr = HashMapHelper.getInt(values, "CPR");
			int cpb = HashMapHelper.getInt(values, "CPB");
			mView.setPadding(cpl,cpt,cpr,cpb);
			
		}else{
			int pad = VPUtil.dpToPx(10, context.getResources());
			mView.setPadding(pad,pad,pad,pad);
		}
		
	}

}
