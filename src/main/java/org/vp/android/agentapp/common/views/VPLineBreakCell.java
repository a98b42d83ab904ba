package org.vp.android.agentapp.common.views;

import android.view.ViewGroup;

/**
 * Separator row that the server and the contact screens name "VPLineBreakCell". It is the same
 * line as VPSimpleLineCell (layout vp_line_break_cell, keys "LC", "ALPHA", "CH", "CP").
 */
public class VPLineBreakCell extends VPSimpleLineCell {

	public VPLineBreakCell(Object o, ViewGroup vg) {
		super(o, vg);
	}
}
