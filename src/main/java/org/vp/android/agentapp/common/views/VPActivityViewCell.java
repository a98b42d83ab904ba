/*
 * Shows one activity entry as a swipeable row: type and status, a start date, an optional
 * completion date, and optional comments and notes next to a notes icon. The constructor inflates
 * the layout once and reads the primary and secondary colors from the VPAppManager config, passing
 * black as the fallback to ColorHelper.parseColor. Each configureCellForValues call resets the
 * text fields from the given map, so a reused cell does not show values from a previous row. Taps
 * on the content area and on the delete button both go through performActionIfAvailable with the
 * same map. The DA key decides whether the row can be swiped.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPActivityViewCell extends VPTableViewCell {
    /**
     * Colors the comments and notes labels and tints the notes icon.
     */
    private int primaryColor;
    private int secondaryColor;
    /**
     * The delete button's text from the layout, captured the first time a row with DA is
     * configured. A later row without DT uses it to undo an earlier row's replacement text.
     */
    private CharSequence defaultDeleteText;
    private final static String _TAG = VPActivityViewCell.class.getName();

    public VPActivityViewCell(Object target, ViewGroup parent) {
        super(target, parent);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_activity_view_cell, parent, false);
        primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.BLACK);
        secondaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSecondaryColor(), Color.BLACK);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        ImageView notesIcon =  (ImageView) mView.findViewById(R.id.notesIcon);
        TextView typeV =  (TextView) mView.findViewById(R.id.type);
        TextView statusV =  (TextView) mView.findViewById(R.id.status);
        TextView startLabelV =  (TextView) mView.findViewById(R.id.startLabel);
        TextView completedLabelV =  (TextView) mView.findViewById(R.id.completedLabel);
        TextView startV =  (TextView) mView.findViewById(R.id.start);
        TextView completedV =  (TextView) mView.findViewById(R.id.completedV);
        TextView commentsV =  (TextView) mView.findViewById(R.id.commments);
        final SwipeLayout swipeLayout = (SwipeLayout) mView.findViewById(R.id.swipe);
        // The action name is read once per configure. The click listener below captures it
        // together with this call's values map.
        final String VA = HashMapHelper.getString(values, "VA");
        // Clears any listener on the root, so row taps are handled only by contentContainer.
        mView.setOnClickListener(null);
        mView.findViewById(R.id.contentContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid VA names the action to fire; otherwise the generic didSelectRowAtIndex
                // action is used.
                if (StringHelper.isStringValid(VA)) {
                    performActionIfAvailable(VA, values);
                } else {
                    performActionIfAvailable("didSelectRowAtIndex", values);
                }
            }
        });

        setOrHideWithString (HashMapHelper.getString(values, "type"), typeV);
        setOrHideWithString (HashMapHelper.getString(values, "status"), statusV);
        // The label defaults to Date only when the key is absent. A present key is used as
        // whatever getString returns for it.
        String startLabel = "Date";
        if (values.containsKey("startLabel"))  {
            startLabel = HashMapHelper.getString(values, "startLabel");
        }
        startLabelV.setText(startLabel);
        startV.setText(HashMapHelper.getString(values, "start"));

        // Without a completed key, both the label and the value are blanked, so the cell does not
        // keep a completion date from an earlier row.
        if (values.containsKey("completed"))  {
            String completedLabel = "Completed";
            if (values.containsKey("completedLabel")){
                completedLabel = HashMapHelper.getString(values, "completedLabel");
            }
            completedLabelV.setText(completedLabel);
            completedV.setText(HashMapHelper.getString(values, "completed"));
        }
        else {
            completedLabelV.setText("");
            completedV.setText("");
        }
        SpannableString comments = null;
        SpannableString notes = null;
        if (values.containsKey("comments"))  {
            // "Comments: " is 10 characters, so the span from 0 to 10 colors the prefix and its
            // trailing space in the primary color.
            comments = new SpannableString("Comments: " + HashMapHelper.getString(values, "comments"));
            comments.setSpan(new ForegroundColorSpan(primaryColor), 0,10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (values.containsKey("notes"))  {
            // NL replaces the Notes: label. The colored span covers only the label's length, not
            // the space or the notes text; with the default label that is characters 0 to 6.
            String text = "Notes:";
            if (values.containsKey("NL")){
                text = HashMapHelper.getString(values, "NL");
            }
            notes = new SpannableString(text + " " + HashMapHelper.getString(values, "notes"));
            notes.setSpan(new ForegroundColorSpan(primaryColor), 0,text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // When both are present they share one text view, comments first, separated by a newline.
        if (comments != null && notes != null) {
            commentsV.setText(TextUtils.concat(comments, "\n", notes));
            commentsV.setVisibility(View.VISIBLE);
            notesIcon.setVisibility(View.VISIBLE);
        }
        else if(comments != null) {
            commentsV.setText(comments);
            commentsV.setVisibility(View.VISIBLE);
            notesIcon.setVisibility(View.VISIBLE);
        }
        else if(notes != null) {
            commentsV.setText(notes);
            commentsV.setVisibility(View.VISIBLE);
            notesIcon.setVisibility(View.VISIBLE);
        }
        else {
            // With neither comments nor notes, the text and the icon collapse. The content area's
            // click listener set above is also removed, so tapping the row fires nothing.
            commentsV.setText("");
            commentsV.setVisibility(View.GONE);
            notesIcon.setVisibility(View.GONE);
            mView.findViewById(R.id.contentContainer).setOnClickListener(null);
        }

        notesIcon.setColorFilter(primaryColor);

        // Whatever the branches above chose, the comments text ends up visible only when ROWOPEN
        // is present and true. The notes icon keeps the visibility set above.
        if (values.containsKey("ROWOPEN")) {
            boolean open = HashMapHelper.getBoolean(values, "ROWOPEN");
            if (open) {
                commentsV.setVisibility(View.VISIBLE);
            }
            else {
                commentsV.setVisibility(View.GONE);
            }
        }
        else {
            commentsV.setVisibility(View.GONE);
        }
        if (values.containsKey("DA")) {
            // With DA present, swiping is enabled and the delete button fires the DA action with
            // this row's values.
            TextView deleteButton = (TextView) mView.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(HashMapHelper.getString(values, "DA"), values);
                }
            });
            if (defaultDeleteText == null) {
                defaultDeleteText = deleteButton.getText();
            }
            // DT replaces the button text only when non-empty; otherwise the button shows its
            // default label.
            if (values.containsKey("DT") && HashMapHelper.getString(values, "DT").length() > 0) {
                deleteButton.setText(HashMapHelper.getString(values, "DT"));
            }
            else {
                deleteButton.setText(defaultDeleteText);
            }
            swipeLayout.setSwipeEnabled(true);
        }
        else {
            // Without DA, swiping is turned off for this row.
            swipeLayout.setSwipeEnabled(false);
        }
    }

    /**
     * Shows a valid string; otherwise clears the view and sets it GONE so it takes no space.
     */
    private void setOrHideWithString(String s, TextView v) {
        if (StringHelper.isStringValid(s))  {
            v.setText(s);
            v.setVisibility(View.VISIBLE);
        }
        else {
            v.setText("");
            v.setVisibility(View.GONE);
        }
    }
}
