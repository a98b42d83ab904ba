/*
 * Shows a single label describing the state of a socialG profile lookup for a contact, chosen by
 * the integer under FULLCONTACTINFO_STATUS. configureCellForValues lets the base class apply the
 * background and tap action. It then finds the label and dispatches on the status to one of four
 * private setters. Each setter builds a SpannableString that colors the whole sentence and
 * italicizes the word "socialG", then replaces the label text. The setters depend on
 * configureCellForValues having assigned the label field first.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.contactmanagement.helpers.VPCMUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPSocialGButtonCellTableViewCell extends VPTableViewCell {

    private static final String _TAG = VPSocialGButtonCellTableViewCell.class.getName();

    /**
     * Assigned in configureCellForValues and read by the four setters, so the setters must not run
     * before it is set.
     */
    private TextView label;

    public VPSocialGButtonCellTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_social_g_button_cell_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        int status = HashMapHelper.getInt(values, "FULLCONTACTINFO_STATUS");

        // Must be looked up before the switch, because every branch writes through this field.
        label = (TextView)mView.findViewById(R.id.label);

        // 0 = searching, 1 = can request, 2 = not found, 3 = profile available
        switch(status) {
            case VPCMUtil.FULLCONTACT_STATUS_PROCESSING:
                setSocialGSearching();
                break;
            case VPCMUtil.FULLCONTACT_STATUS_CAN_REQUEST:
                setSocialGCanRequest();
                break;
            case VPCMUtil.FULLCONTACT_STATUS_NO_INFO:
                setSocialGNotFound();
                break;
            case VPCMUtil.FULLCONTACT_STATUS_VALID:
                setSocialGView();
                break;
        }
    }

    private void setSocialGCanRequest() {
        // The "#007aff" blue is used when ColorHelper parses it; Color.BLUE is the fallback passed
        // in.
        int blueColor = ColorHelper.parseColor("#007aff", Color.BLUE);
        SpannableString text = new SpannableString("Request a socialG profile.");
        text.setSpan(new ForegroundColorSpan(blueColor), 0, "Request a socialG profile.".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // In "Request a socialG profile." the word "socialG" starts at index 10 and is 7 chars
        // long, so the italic span is 10 to 17.
        text.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 10, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        label.setText(text);
    }

    private void setSocialGSearching() {
        SpannableString text = new SpannableString("socialG searching.  You will receive notification in a few minutes.");
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "socialG searching.  You will receive notification in a few minutes.".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // "socialG" opens this sentence, so the italic span is 0 to 7.
        text.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        label.setText(text);
    }

    private void setSocialGView() {
        int blueColor = ColorHelper.parseColor("#007aff", Color.BLUE);
        SpannableString text = new SpannableString("View socialG profile.");
        text.setSpan(new ForegroundColorSpan(blueColor), 0, "View socialG profile.".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // "View " is 5 chars, so "socialG" spans 5 to 12.
        text.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 5, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        label.setText(text);
    }

    private void setSocialGNotFound() {
        SpannableString text = new SpannableString("No socialG information was found.");
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "No socialG information was found.".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // "No " is 3 chars, so "socialG" spans 3 to 10.
        text.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 3, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        label.setText(text);
    }

}
