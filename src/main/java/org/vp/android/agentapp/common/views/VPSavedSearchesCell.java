/*
 * Binds one saved-search row from short keys in the values map: a tappable content area, a name
 * and contact line, a background colour, and run, share and delete buttons inside a swipe layout
 * that drags from the right edge. Each button is shown only when its key is present and holds a
 * valid string, and its click passes an action name plus the same map to performActionIfAvailable.
 * The two static methods drive a separate stats area on an already configured cell. blankStatsCell
 * puts it into a loading state with the spinner showing, and updateStatsCell later fills in the
 * counts and criteria and hides the spinner.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPSavedSearchesCell extends VPTableViewCell {
	private final static String _TAG = "org.vp.android.agentapp.common.views.VPSavedSearchesCell";
	
	/**
	 * ctx is an inherited field read only after super(o,vg) returns. The layout is inflated
	 * against vg without attaching, so adding the view to a parent is left to the caller.
	 */
	public VPSavedSearchesCell( Object o, ViewGroup vg ){
		super(o,vg);
		mView = LayoutInflater.from(ctx).inflate(R.layout.vp_saved_searches_cell, vg, false);
	}
	@Override
	public void configureCellForValues(Context context, HashMap<String, Object> values) {
		super.configureCellForValues(context, values);
		
		final String mynewBG 	= HashMapHelper.getString( values, "BG" );
		String mvN 				= HashMapHelper.getString( values, "N" );
		String mvs 				= HashMapHelper.getString( values, "S" );
		String mvd 				= HashMapHelper.getString( values, "D" );
		String dt 				= HashMapHelper.getString( values, "DT" );
		final String da 			= HashMapHelper.getString( values, "DA" );
		final String sa 			= HashMapHelper.getString( values, "SA" );
		final String ra 			= HashMapHelper.getString( values, "RA" );
		final String myCC			=HashMapHelper.getString( values, "CC" );
		final String va			= HashMapHelper.getString(values,"VA");
		//Clear the old click listener
		mView.setOnClickListener(null);
		// Tapping the content area sends whatever string "VA" holds as the action name. The
		// listener is replaced on every call, so a cell configured again fires the current row's
		// action.
		mView.findViewById(R.id.contentContainer).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				performActionIfAvailable( va, values);
				
			}
		});
		
		
		// Without a valid "BG" the background is set to 0, which is fully transparent, so a cell
		// configured again does not keep the previous row's colour. Color.RED is handed to
		// ColorHelper.parseColor as its fallback.
		if(StringHelper.isStringValid(mynewBG)){
			int intColor = ColorHelper.parseColor( mynewBG, Color.RED );
			mView.setBackgroundColor(intColor);
		}else{
			mView.setBackgroundColor(0);
		}			
		
		((TextView)mView.findViewById(R.id.searchName)).setText( mvN );			
		((TextView)mView.findViewById(R.id.contactName)).setText( mvs );
		
		
		SwipeLayout swipeLayout = (SwipeLayout)mView.findViewById(R.id.swipe);
		swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
		
		View item = (View)mView.findViewById(R.id.action_button);
		TextView runSearch = (TextView)item.findViewById(R.id.run_button);			
		TextView shareSearch = (TextView)item.findViewById(R.id.share_button);
		TextView deleteSearch = (TextView)item.findViewById(R.id.deleteButton);
		
		// The delete button keeps its current text unless "DT" holds a valid string.
		if (StringHelper.isStringValid(dt)) {
			deleteSearch.setText( dt );
		}
		
		// The run button shows only when "RA" is present and valid. Its value is only tested, not
		// passed on: the click always sends the fixed name "runSearch".
		if(values.containsKey("RA")) {
			if(StringHelper.isStringValid(ra)) {
				runSearch.setVisibility(View.VISIBLE);
				runSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performActionIfAvailable("runSearch", values);
					}
				});
			}
			else {
				runSearch.setVisibility(View.GONE);
			}
		}
		else {
			runSearch.setVisibility(View.GONE);
		}
		
		// The share button follows the same rule with "SA", and its click always sends
		// "shareSearch".
		if(values.containsKey("SA")) {
			if(StringHelper.isStringValid(sa)) {
				shareSearch.setVisibility(View.VISIBLE);
				shareSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performActionIfAvailable("shareSearch", values);
					}
				});
			}
			else {
				shareSearch.setVisibility(View.GONE);
			}
		}
		else {
			shareSearch.setVisibility(View.GONE);
		}
		
		// Unlike run and share, the delete click sends the "DA" value itself as the action name.
		if(values.containsKey("DA")) {
			if(StringHelper.isStringValid(da)) {
				deleteSearch.setVisibility(View.VISIBLE);
				deleteSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performActionIfAvailable(da, values);
					}
				});
			}
			else {
				deleteSearch.setVisibility(View.GONE);
			}
		}
		else {
			deleteSearch.setVisibility(View.GONE);
		}
		
		// Uses the three-argument overload, passing this cell and the "CC" value with the map. It
		// runs once per configure, not on a click.
		performActionIfAvailable(this, myCC, values );
		
		
	}


	/**
	 * Works on any VPTableViewCell whose view holds the spinner, stats table, four count labels
	 * and criteria label. It hides the spinner, copies "active", "contract", "sold", "offmarket"
	 * and "criteria" into those labels as given, then passes the table and criteria to
	 * AnimationHelper.fadeViewIn.
	 */
	public static void updateStatsCell(Context context, VPTableViewCell localVPTableViewCell, HashMap<String, Object> values) {
		  View myView = localVPTableViewCell.getView();
		  ProgressBar mySpinner1 = (ProgressBar)myView.findViewById(R.id.searchingindicator);
		  mySpinner1.setVisibility(View.GONE);
		  
		  final TableLayout statsTableLayout = (TableLayout)myView.findViewById(R.id.statsTable);
		  final TextView actString = ((TextView)myView.findViewById(R.id.activeValue));
		  final TextView conString = ((TextView)myView.findViewById(R.id.contractValue));
		  final TextView soldString = ((TextView)myView.findViewById(R.id.soldValue));
		  final TextView offmkString = ((TextView)myView.findViewById(R.id.offMarketValue));
		  final TextView theCriteria = ((TextView)myView.findViewById(R.id.thedescription));
		  
		   
		  String ac = HashMapHelper.getString(values, "active");
		  String ts = HashMapHelper.getString(values, "sold");
		  String tc = HashMapHelper.getString(values, "contract");
		  String tores = HashMapHelper.getString(values, "offmarket");
		  String cr = HashMapHelper.getString(values, "criteria");
		  
		  
		  // These hold the raw strings unchanged, so the labels show exactly what the map holds.
		  String mLeveledSoldString = ts; 
		  String mLeveledContractedString = tc; 
		  String mLeveledCurrentString = ac; 
		  
		  
		 

		   actString.setText(mLeveledCurrentString);
		   conString.setText(mLeveledContractedString);
		   soldString.setText(mLeveledSoldString);
		   
		   offmkString.setText( tores );
		   
		   theCriteria.setText(cr);
		   
		   AnimationHelper.fadeViewIn( context, statsTableLayout);
		   AnimationHelper.fadeViewIn( context, theCriteria);
		   
	     
	 }

	 /**
	  * Shows the spinner and makes the stats table and criteria INVISIBLE. Unlike GONE, INVISIBLE
	  * keeps their space, so the row keeps its height while loading until updateStatsCell fills
	  * them.
	  */
	 public static void blankStatsCell(VPTableViewCell localVPTableViewCell) {
	  		 View myView = localVPTableViewCell.getView();
	 	  
		 	  final ProgressBar mySpinner = (ProgressBar)myView.findViewById(R.id.searchingindicator);
		 	  mySpinner.setVisibility(View.VISIBLE);
		 	 final TableLayout statsTableLayout = (TableLayout)myView.findViewById(R.id.statsTable);
			 final TextView theCriteria = ((TextView)myView.findViewById(R.id.thedescription));
		 	
			  statsTableLayout.setVisibility(View.INVISIBLE);
			  theCriteria.setVisibility(View.INVISIBLE);
	 	   
	 }  
	
	
}
