/*
 * Binds one property listing, held as a key-value map, into a swipeable list row and routes taps
 * on its parts to the delegate as named actions. configureCellForValues wires the row click, long
 * click, favorite icon and the swipe-revealed delete and add-to-CMA buttons, then calls setListing
 * to fill the text, overlays, photo and price tracker views. setListing keeps the same map in
 * cellListing, and togglePriceTrackerHistory later writes the "expanded" flag back into it, so the
 * caller's map carries the history's open state across rebinds. configureCellForValues can run
 * again on the same view, so each branch sets or clears the state an earlier row may have left.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Row cell for a single listing, driven by the map given to configureCellForValues.
 */
public class ListingTableViewCell extends VPTableViewCell {
    private static final String _TAG = ListingTableViewCell.class.getName();

    /**
     * The very map passed to setListing, not a copy; togglePriceTrackerHistory writes "expanded"
     * into it, so the change is visible to whoever owns the map.
     */
    private HashMap<String,Object> cellListing;
    private int cd_MLS;

    /**
     * Photo address resolved by the latest setListing call, either the decoded PHOTO value or a
     * URL built from LP_PHOTO_URL and L_MLS_NUMBER.
     */
    private String photoURL;

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the owning list
     * adds the view itself.
     */
    public ListingTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.listing_table_view_cell, parent, false);
    }

    /**
     * Rebinds the row to a new listing; the action names for the delete and add-to-CMA buttons and
     * for the long press come from the map itself.
     */
    public void configureCellForValues(Context context, final HashMap<String,Object> values) {

        super.configureCellForValues(context, values);

        final String actionName = HashMapHelper.getString(values, "VA");

        // configureCellForValues() may be called more than once!
        mView.setOnClickListener(null);
        // A tap on the content sends the action named by VA when it is valid, and
        // "didSelectRowAtIndex" otherwise, together with the whole map.
        mView.findViewById(R.id.contentContainer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(StringHelper.isStringValid(actionName)) {
                    ListingTableViewCell.this.performActionIfAvailable(actionName, values);
                } else {
                    ListingTableViewCell.this.performActionIfAvailable("didSelectRowAtIndex", values);
                }
            }
        });

        // The long press is wired only when LTA is present; otherwise it is cleared so a listener
        // bound for an earlier row cannot fire here.
        if(values.containsKey("LTA")) {
            mView.findViewById(R.id.contentContainer).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ListingTableViewCell.this.performActionIfAvailable(HashMapHelper.getString(values, "LTA"), values);
                    return true;
                }
            });
        } else {
            mView.findViewById(R.id.contentContainer).setOnLongClickListener(null);
        }

        setListing(values);

        String isFavorite = HashMapHelper.getString(values, "ISFAVORITE");
        String photo = HashMapHelper.getString(values, "PHOTO");
        String lpPhotoURL = HashMapHelper.getString(values, "LP_PHOTO_URL");
        String mlsNumber = HashMapHelper.getString(values, "L_MLS_NUMBER");
        final String deleteAction = HashMapHelper.getString(values, "DA");
        final String addToCmaAction = HashMapHelper.getString(values, "ACMAA");

        ImageView favoriteIcon = (ImageView)mView.findViewById(R.id.favoriteIcon);

        // The icon is hidden only when FI is present and false; a map without FI still shows it.
        if(values.containsKey("FI") && HashMapHelper.getBoolean(values, "FI") == false) {
            favoriteIcon.setVisibility(View.GONE);
        } else {
            favoriteIcon.setVisibility(View.VISIBLE);

            // Any valid ISFAVORITE string counts as a favorite, so the filled icon taps to
            // "deleteFavoriteGR" and the outline icon taps to "addFavoriteGR"; both pass the cell
            // itself as the sender.
            if (StringHelper.isStringValid(isFavorite)) {
                favoriteIcon.setImageResource(R.drawable.favorite_icon_sel);

                favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ListingTableViewCell.this.performActionIfAvailable(ListingTableViewCell.this, "deleteFavoriteGR", values);
                    }
                });
            } else {
                favoriteIcon.setImageResource(R.drawable.favorite_icon_blk);

                favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ListingTableViewCell.this.performActionIfAvailable(ListingTableViewCell.this, "addFavoriteGR", values);
                    }
                });
            }
        }

        // Dragging from the right edge reveals action_button, which holds the delete and
        // add-to-CMA buttons set up below.
        SwipeLayout swipeLayout = (SwipeLayout)mView.findViewById(R.id.swipe);
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        View actionButtonView = mView.findViewById(R.id.action_button);
        TextView deleteBtn = (TextView)actionButtonView.findViewById(R.id.deleteButton);
        TextView addToCMABtn = (TextView)actionButtonView.findViewById(R.id.add_to_cma_button);

        // The delete button is shown only when DA names an action, and tapping it sends that same
        // name through deleteAction.
        if(StringHelper.isStringValid(HashMapHelper.getString(values, "DA"))) {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListingTableViewCell.this.performActionIfAvailable(ListingTableViewCell.this, deleteAction, values);
                }
            });
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        /*if we have ACMAA means this listing can be added to CMA*/
        if(StringHelper.isStringValid(HashMapHelper.getString(values, "ACMAA"))) {
            addToCMABtn.setVisibility(View.VISIBLE);
            addToCMABtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // call the action we got with the row
                    ListingTableViewCell.this.performActionIfAvailable(ListingTableViewCell.this, addToCmaAction, values);
                }
            });
        } else {
            addToCMABtn.setVisibility(View.GONE);
        }

        // CELL_PADDING holds pixel offsets under L, T, R and B; for example {L:8, T:4, R:8, B:4}
        // gives setPadding(8, 4, 8, 4). Without the key, padding is left untouched.
        if(values.containsKey("CELL_PADDING")) {
            HashMap<String,Object> cell_padding = (HashMap<String,Object>)HashMapHelper.getHashMap(values, "CELL_PADDING");

            int leftPadding = HashMapHelper.getInt(cell_padding, "L");
            int topPadding = HashMapHelper.getInt(cell_padding, "T");
            int rightPadding = HashMapHelper.getInt(cell_padding, "R");
            int bottomPadding = HashMapHelper.getInt(cell_padding, "B");

            mView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * Fills every content view from the listing map and keeps the map in cellListing for the price
     * tracker toggle.
     */
    public void setListing(final HashMap<String,Object> listing) {
        this.cellListing = listing;

        String infoline = HashMapHelper.getString(listing, "INFORMATION_LINE");

        String address = HashMapHelper.getString(listing, "HEADER");

        String ov1Color = HashMapHelper.getString(listing, "OVERLAY1COLOR");
        String ov1Label = HashMapHelper.getString(listing, "OVERLAY1LABEL");
        String ov1Value = HashMapHelper.getString(listing, "OVERLAY1VALUE");

        String ov2Color = HashMapHelper.getString(listing, "OVERLAY2COLOR");
        String ov2Label = HashMapHelper.getString(listing, "OVERLAY2LABEL");
        String ov2Value = HashMapHelper.getString(listing, "OVERLAY2VALUE");

        String ov3Color = HashMapHelper.getString(listing, "OVERLAY3COLOR");
        String ov3Label = HashMapHelper.getString(listing, "OVERLAY3LABEL");
        String ov3Value = HashMapHelper.getString(listing, "OVERLAY3VALUE");

        String price = HashMapHelper.getString(listing, "L_LISTING_PRICE");
        String status = HashMapHelper.getString(listing, "L_LISTINGSTATUS");

        String line1 = HashMapHelper.getString(listing, "LINE1");
        String line2 = HashMapHelper.getString(listing, "LINE2");
        String line3 = HashMapHelper.getString(listing, "LINE3");
        String line4 = HashMapHelper.getString(listing, "LINE4");

        String favoriteNotificationText = HashMapHelper.getString(listing, "MSFN_DS_MESSAGE");
        String lastViewedDate = HashMapHelper.getString(listing, "MSFN_DT_LASTVIEWED");

        String priceTracker = HashMapHelper.getString(listing, "priceTracker");

        String photo = HashMapHelper.getString(listing, "PHOTO");
        String lpPhotoURL = HashMapHelper.getString(listing, "LP_PHOTO_URL");
        String mlsNumber = HashMapHelper.getString(listing, "L_MLS_NUMBER");

        String priceTrackerHistory = HashMapHelper.getString(listing, "TRACKERHISTORY");
        // Read from cellListing, which is the listing just stored, so an earlier toggle of the
        // history stays in effect after a rebind.
        boolean isExpanded = HashMapHelper.getBoolean(cellListing, "expanded");

        TextView addressTV = (TextView)mView.findViewById(R.id.addressWithInfoLine);
        addressTV.setText(address);

        TextView infoLineTV = (TextView)mView.findViewById(R.id.infoLine);

        // Visibility depends on the key being present, not on its value being valid, so a present
        // but empty info line still takes up its view.
        if(listing.containsKey("INFORMATION_LINE")) {
            infoLineTV.setText(infoline);
            infoLineTV.setVisibility(View.VISIBLE);
        } else {
            infoLineTV.setText("");
            infoLineTV.setVisibility(View.GONE);
        }


        View overlay1 = (View)mView.findViewById(R.id.overlay1);

        // An overlay shows only when its color, label and value are all valid; if any one is
        // missing, the whole overlay is hidden.
        if(StringHelper.isStringValid(ov1Color) && StringHelper.isStringValid(ov1Label) && StringHelper.isStringValid(ov1Value)) {
            overlay1.setBackgroundColor(ColorHelper.parseColor(ov1Color));
            overlay1.setVisibility(View.VISIBLE);

            TextView overlay1Label = (TextView)mView.findViewById(R.id.overlay1_label);
            overlay1Label.setText(ov1Label);

            TextView overlay1Value = (TextView)mView.findViewById(R.id.overlay1_value);
            overlay1Value.setText(ov1Value);
        } else {
            overlay1.setVisibility(View.GONE);
        }

        // Same rule as the first overlay, using the OVERLAY2 keys.
        View overlay2 = (View)mView.findViewById(R.id.overlay2);

        if(StringHelper.isStringValid(ov2Color) && StringHelper.isStringValid(ov2Label) && StringHelper.isStringValid(ov2Value)) {
            overlay2.setBackgroundColor(ColorHelper.parseColor(ov2Color));
            overlay2.setVisibility(View.VISIBLE);

            TextView overlay2Label = (TextView)mView.findViewById(R.id.overlay2_label);
            overlay2Label.setText(ov2Label);

            TextView overlay2Value = (TextView)mView.findViewById(R.id.overlay2_value);
            overlay2Value.setText(ov2Value);
        } else {
            overlay2.setVisibility(View.GONE);
        }

        // Same rule again for the OVERLAY3 keys.
        View overlay3 = (View)mView.findViewById(R.id.overlay3);

        if(StringHelper.isStringValid(ov3Color) && StringHelper.isStringValid(ov3Label) && StringHelper.isStringValid(ov3Value)) {
            overlay3.setBackgroundColor(ColorHelper.parseColor(ov3Color));
            overlay3.setVisibility(View.VISIBLE);

            TextView overlay3Label = (TextView)mView.findViewById(R.id.overlay3_label);
            overlay3Label.setText(ov3Label);

            TextView overlay3Value = (TextView)mView.findViewById(R.id.overlay3_value);
            overlay3Value.setText(ov3Value);
        } else {
            overlay3.setVisibility(View.GONE);
        }

        // Price, status and the four free lines are set without any visibility change, so their
        // layout stays fixed whatever the text.
        TextView priceTV = (TextView)mView.findViewById(R.id.price);
        priceTV.setText(price);

        TextView statusTV = (TextView)mView.findViewById(R.id.status);
        statusTV.setText(status);

        TextView line1TV = (TextView)mView.findViewById(R.id.line1);
        line1TV.setText(line1);

        TextView line2TV = (TextView)mView.findViewById(R.id.line2);
        line2TV.setText(line2);

        TextView line3TV = (TextView)mView.findViewById(R.id.line3);
        line3TV.setText(line3);

        TextView line4TV = (TextView)mView.findViewById(R.id.line4);
        line4TV.setText(line4);

        // A notification with no last-viewed date shows in bold, and one that has a date shows in
        // the normal weight; both use 12dp text.
        if(StringHelper.isStringValid(favoriteNotificationText)) {
            TextView favoriteNotificationTV = (TextView)mView.findViewById(R.id.favoriteNotificationText);
            favoriteNotificationTV.setText(favoriteNotificationText);

            favoriteNotificationTV.setVisibility(View.VISIBLE);

            if(StringHelper.isStringValid(lastViewedDate)) {
                favoriteNotificationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                favoriteNotificationTV.setTypeface(Typeface.create(favoriteNotificationTV.getTypeface(), Typeface.NORMAL));
            } else {
                favoriteNotificationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                favoriteNotificationTV.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            TextView favoriteNotificationTV = (TextView)mView.findViewById(R.id.favoriteNotificationText);
            favoriteNotificationTV.setText("");
            favoriteNotificationTV.setVisibility(View.GONE);
        }

        TextView priceTrackerTV = (TextView)mView.findViewById(R.id.priceTracker);

        // Text and visibility come from the same check, so an empty tracker is both blanked and
        // hidden.
        if(StringHelper.isStringValid(priceTracker)) {
            priceTrackerTV.setText(priceTracker);
        } else {
            priceTrackerTV.setText("");
        }

        if(StringHelper.isStringValid(priceTracker)) {
            priceTrackerTV.setVisibility(View.VISIBLE);
        } else {
            priceTrackerTV.setVisibility(View.GONE);
        }

        cd_MLS = HashMapHelper.getInt(listing, "L_CD_MLS");

        // If we have a URL for the photo, use it
        if(StringHelper.isStringValid(photo)) {
            // Uri.decode turns percent escapes back into characters, for example "%2F" into "/",
            // before the address goes to Picasso.
            photoURL = Uri.decode(photo);
        } else {
            photoURL = "https://" + lpPhotoURL + mlsNumber + "at.jpg";
        }

        ImageView photo1 = (ImageView)mView.findViewById(R.id.photo);
        // Picasso shows loading_small while the image loads and nophoto if the load fails.
        Picasso.get().load(photoURL).placeholder(R.drawable.loading_small).error(R.drawable.nophoto).into(photo1);

        // The tracker line becomes a toggle for the history only when TRACKERHISTORY is valid.
        if(StringHelper.isStringValid(priceTrackerHistory)) {
            priceTrackerTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    togglePriceTrackerHistory();
                }
            });

            TextView priceTrackerHistoryTV = (TextView)mView.findViewById(R.id.priceTrackerHistory);

            // The history starts open or closed according to the "expanded" flag read above,
            // matching the last toggle for this map.
            if(isExpanded) {
                priceTrackerHistoryTV.setVisibility(View.VISIBLE);
            } else {
                priceTrackerHistoryTV.setVisibility(View.GONE);
            }

            // Html.fromHtml(...).toString() removes the HTML markup, and the plain text is then
            // handed to MushParser for display.
            priceTrackerHistoryTV.setText(MushParser.attributedStringFromMush(Html.fromHtml(priceTrackerHistory).toString()));

            // Forces the tracker line visible even when priceTracker was empty above, so the
            // history toggle can still be tapped.
            priceTrackerTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the history view and stores the new state in the shared map as the string "YES" or
     * "NO", which setListing and the next toggle read back through HashMapHelper.getBoolean.
     */
    private void togglePriceTrackerHistory() {
        VPLog.d(_TAG, "--- Start togglePriceTrackerHistory ---");

        boolean expanded = HashMapHelper.getBoolean(cellListing, "expanded");

        TextView priceTrackerHistoryTV = (TextView)mView.findViewById(R.id.priceTrackerHistory);

        if(expanded) {
            priceTrackerHistoryTV.setVisibility(View.GONE);
            cellListing.put("expanded", "NO");
        } else {
            priceTrackerHistoryTV.setVisibility(View.VISIBLE);
            cellListing.put("expanded", "YES");
        }

        // Tells the delegate about the change, passing the updated map.
        performActionIfAvailable("toggledTrackerHistory", cellListing);
    }
}
