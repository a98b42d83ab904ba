/*
 * Binds a divider row: "LC" colours the line view, "ALPHA" scales that colour's opacity, "CH" sets
 * the row height in dp, and "CP" or CPL/CPT/CPR/CPB set padding. When the height and padding keys
 * are absent, height and padding are left as they were.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSimpleLineCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSimpleLineCell";

	public VPSimpleLineCell(Object o, ViewGroup vg) {
		super(o, vg);
		mView = LayoutInflater.from(ctx).inflate(R.layout.vp_line_break_cell, vg, false);

	}

	@Override
	public void configureCellForValues(Context context, HashMap<String, Object> values) {
		
		super.configureCellForValues(context, values);
		
		final int mynewBG 	= HashMapHelper.getInt(values, "LC");
		// ALPHA is a fraction scaled to 0–255 and truncated by the cast: 0.5 gives 127.
		int alphaVal 		= (int)(255*HashMapHelper.getFloat(values, "ALPHA"));
		float cellHeight  	= HashMapHelper.getFloat(values, "CH");
		int cellPadding		= HashMapHelper.getInt(values, "CP");
		
		View line = this.mView.findViewById(R.id.line);		
		
		if(values.containsKey("LC")){
			line.setBackgroundColor(mynewBG);
		}else{
			//this is the default setting..
			line.setBackgroundColor(Color.BLACK);
		}
		
		// The RGB comes from the line colour ("LC" or the default black), with the alpha applied to it.
		if(values.containsKey("ALPHA")){
			// The colour's own alpha is discarded and this replaces the background set just above.
			// For example, LC 0xFF336699 with ALPHA 0.5 gives 0x7F336699.
			int color = values.containsKey("LC") ? mynewBG : Color.BLACK;
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int adjustedColor = Color.argb(alphaVal, r, g, b);
            line.setBackgroundColor(adjustedColor);
		}
	
		
		if(values.containsKey("CH")){
			// CH is converted from dp with the view's own resources and written into the existing
			// layout params, so mView must already have layout params.
			mView.getLayoutParams().height = VPUtil.dpToPx(cellHeight,mView.getResources());
		}
		
		// Unlike the simple item row there is no default padding branch. "CP" is used as raw
		// pixels.
		if(values.containsKey("CP")){
			
			mView.setPadding(cellPadding,cellPadding,cellPadding,cellPadding);
			
		}else if(values.containsKey("CPL") || values.containsKey("CPT") || values.containsKey("CPR") || values.containsKey("CPB") ){
			int cpl = HashMapHelper.getInt(values, "CPL");
			int cpt = HashMapHelper.getInt(values, "CPT");
			int cpr = HashMapHelper.getInt(values, "CPR");
			int cpb = HashMapHelper.getInt(values, "CPB");
			mView.setPadding(cpl,cpt,cpr,cpb);
			
		}
		
	}

}
