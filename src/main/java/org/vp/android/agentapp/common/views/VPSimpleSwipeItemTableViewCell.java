/*
 * Binds a text row with up to three action buttons. Tapping the text sends "VA" when it is a valid
 * string and "didSelectRowAtIndex" otherwise. Each button n from 1 to 3 is driven by three
 * independent keys: BnT shows it with that text, BnC sets its background colour, and BnA sets the
 * action its click sends. Each key's absence has its own branch that hides the button, applies a
 * fixed colour or clears the listener, so a cell configured again keeps only the old button text
 * from the previous row.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPSimpleSwipeItemTableViewCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSimpleSwipeItemTableViewCell";
	
	public VPSimpleSwipeItemTableViewCell( Object o, ViewGroup vg ){
		super(o,vg);
		
		mView = LayoutInflater.from(ctx).inflate(R.layout.vp_simple_swipe_item_table_view_cell, vg, false);
	}
	
	@Override
	public void configureCellForValues(Context context, final HashMap<String, Object> values) {
		super.configureCellForValues(context, values);
		
		final String value 		= HashMapHelper.getString( values, "V" );
		final String valueAction	= HashMapHelper.getString( values, "VA" );
		String button1Text 		= HashMapHelper.getString( values, "B1T" );
		String button2Text 		= HashMapHelper.getString( values, "B2T" );		
		String button3Text 		= HashMapHelper.getString( values, "B3T" );
		final String button1Action 	= HashMapHelper.getString( values, "B1A" );
		final String button2Action 	= HashMapHelper.getString( values, "B2A" );
		final String button3Action 	= HashMapHelper.getString( values, "B3A" );
		final String button1Color 	= HashMapHelper.getString( values, "B1C" );
		final String button2Color 	= HashMapHelper.getString( values, "B2C" );
		final String button3Color 	= HashMapHelper.getString( values, "B3C" );
		
		final TextView text 	= (TextView)this.mView.findViewById(R.id.text1);
		final TextView button1 	= (TextView)this.mView.findViewById(R.id.button1);
		final TextView button2 	= (TextView)this.mView.findViewById(R.id.button2);
		final TextView button3 	= (TextView)this.mView.findViewById(R.id.button3);
		
		/* Clear the old click listener */
		mView.setOnClickListener(null);
		text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The check runs at click time on the captured value, so an empty or invalid "VA"
				// falls back to the fixed row-selection name.
				if(StringHelper.isStringValid(valueAction)){
					performActionIfAvailable( valueAction, values );
				}else{
					performActionIfAvailable( "didSelectRowAtIndex", values );
				}
			}
		});
		
		text.setText(value);
		// Visibility depends only on B1T, so a hidden button can still receive a colour and
		// listener from B1C and B1A.
		if(values.containsKey("B1T")){
			button1.setText(button1Text);
			button1.setVisibility(View.VISIBLE);
		}else{
			button1.setVisibility(View.GONE);
		}
		
		// With B1C, ColorHelper.parseColor gets grey 0xFF888888 as its fallback. Without it the
		// button is opaque red; buttons 2 and 3 default to opaque green and blue.
		if(values.containsKey("B1C")){
			button1.setBackgroundColor(ColorHelper.parseColor(button1Color, 0xFF888888));
		}else{
			button1.setBackgroundColor(0xFFFF0000);
		}
		
		// The button view is found in mView, which is created once in the constructor, so the else
		// must clear a listener left by an earlier configure call.
		if(values.containsKey("B1A")){
			button1.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					performActionIfAvailable( button1Action, values );
				}
			});
		}else{
			button1.setOnClickListener(null);
		}

		if(values.containsKey("B2T")){
			button2.setText(button2Text);
			button2.setVisibility(View.VISIBLE);
		}else{
			button2.setVisibility(View.GONE);
		}
		
		if(values.containsKey("B2C")){
			button2.setBackgroundColor(ColorHelper.parseColor(button2Color, 0xFF888888));
		}else{
			button2.setBackgroundColor(0xFF00FF00);
		}
		
		// Button 2 follows the same pattern as button 1, with B2A captured as button2Action.
		if(values.containsKey("B2A")){
			button2.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					performActionIfAvailable( button2Action, values );
				}
			});
		}else{
			button2.setOnClickListener(null);
		}
		
		if(values.containsKey("B3T")){
			button3.setText(button3Text);
			button3.setVisibility(View.VISIBLE);
		}else{
			button3.setVisibility(View.GONE);
		}
		
		if(values.containsKey("B3C")){
			button3.setBackgroundColor(ColorHelper.parseColor(button3Color, 0xFF888888));
		}else{
			button3.setBackgroundColor(0xFF0000FF);
		}
		
		// Button 3 follows the same pattern, with B3A captured as button3Action.
		if(values.containsKey("B3A")){
			button3.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					performActionIfAvailable( button3Action, values );
				}
			});
		}else{
			button3.setOnClickListener(null);
		}

		
		
	}
	
	
	
}
