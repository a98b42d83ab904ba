/*
 * Displays one property listing as a gallery card: a swipeable photo pager, a title, an optional
 * coloured overlay label, a price line and a favourite icon. configureCellForValues passes the
 * listing map to setListing, which fills the text and builds the list of photo URLs. It then sets
 * up the favourite icon, whose click reports either an add or a delete favourite action through
 * performActionIfAvailable. A tap on a photo reports the listing's own action name when it has
 * one, and a row selection otherwise.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.ListingPhotoPagerAdapter;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class GalleryTableViewCell extends VPTableViewCell {

    private static final String TAG = GalleryTableViewCell.class.getCanonicalName();
    private HashMap<String, Object> listing;

    public GalleryTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        mView = inflater.inflate(R.layout.gallery_table_view_cell, parent, false);
    }

    /**
     * Each call replaces the icon's click listener, so a reused cell always reports the action
     * that matches its current listing's favourite state.
     */
    public void configureCellForValues(Context context, HashMap<String, Object> vals) {
        super.configureCellForValues(context, vals);
        String favorite = HashMapHelper.getString(vals, "ISFAVORITE");

        setListing(vals);

        ImageView favoriteIcon = mView.findViewById(R.id.favoriteIcon);

        // The icon is hidden only when "FI" is present and false, so a missing "FI" shows it. Any
        // valid "ISFAVORITE" string counts as a favourite.
        if(vals.containsKey("FI") && !HashMapHelper.getBoolean(vals, "FI")) {
            // Hide Icon
            favoriteIcon.setVisibility(View.GONE);
        } else {
            // Show Icon
            favoriteIcon.setVisibility(View.VISIBLE);

            if (StringHelper.isStringValid(favorite)) {
                // Is favorite
                favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performActionIfAvailable(GalleryTableViewCell.this, "deleteFavoriteGR", vals);
                    }
                });
                favoriteIcon.setImageResource(R.drawable.favorite_icon_sel);
            } else {
                // Not favorite
                favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performActionIfAvailable(GalleryTableViewCell.this, "addFavoriteGR", vals);
                    }
                });
                favoriteIcon.setImageResource(R.drawable.favorite_icon);
            }
        }
    }

    /**
     * Stores the map for the photo tap handler and fills the card; "LSEARCH_NO_PHOTOS" sets how
     * many photo URLs are built.
     */
    private void setListing(HashMap<String, Object> listing) {
        this.listing = listing;

        String title = HashMapHelper.getString(listing, "MAP_TITLE");
        String overlayLabel = HashMapHelper.getString(this.listing, "GALLERYOVERLAYLABEL");
        String overlayColor = HashMapHelper.getString(this.listing, "GALLERYOVERLAYCOLOR");
        String priceTracker = HashMapHelper.getString(this.listing, "priceTracker");
        int noPhotos = HashMapHelper.getInt(this.listing, "LSEARCH_NO_PHOTOS");
        String representativeValue = HashMapHelper.getString(this.listing, "LSALE_AMT_SALE_PRICE");
        String listPrice = HashMapHelper.getString(this.listing, "L_LISTING_PRICE");
        String serverURL = HashMapHelper.getString(this.listing, "LP_PHOTO_URL");
        String mlsNumber = HashMapHelper.getString(this.listing, "L_MLS_NUMBER");
        // Declared final so the photo tap listener can capture it.
        final String VA = HashMapHelper.getString(this.listing, "VA");

        // Set title
        ((TextView) this.mView.findViewById(R.id.line1)).setText(title);

        TextView overlayText = this.mView.findViewById(R.id.overlayText);

        // The overlay needs both a label and a colour; if either is invalid it is hidden, so an
        // overlay from earlier data does not linger.
        if(StringHelper.isStringValid(overlayLabel) && StringHelper.isStringValid(overlayColor)) {
            int color = ColorHelper.parseColor(overlayColor);

            // Set text and color
            overlayText.setText(overlayLabel);
            overlayText.setBackgroundColor(color);
            overlayText.setVisibility(View.VISIBLE);
        } else {
            overlayText.setVisibility(View.GONE);
        }


        TextView infoText = this.mView.findViewById(R.id.line2);

        // Sold listings show the sale amount and all others show the list price. A valid price
        // tracker string adds a second line below the price and raises the line limit to two.
        if(HashMapHelper.getString(listing, "L_LISTINGSTATUS").equals("Sold")) {
            if(StringHelper.isStringValid(priceTracker)) {
                // two lines
                infoText.setMaxLines(2);
                infoText.setText(representativeValue + "\n" + priceTracker);
            } else {
                infoText.setText(representativeValue);
            }
        } else {
            if(StringHelper.isStringValid(priceTracker)) {
                infoText.setMaxLines(2);
                infoText.setText(listPrice + "\n" + priceTracker);
            } else {
                infoText.setText(listPrice);
            }
        }

        ArrayList<String> photos = new ArrayList<>();

        // Builds one URL per photo from the server path, the MLS number and the letter
        // VPUtil.photoLetter returns for each index, so 3 photos use indexes 0, 1 and 2. A count
        // of zero or less yields a single placeholder image.
        if (noPhotos > 0) {
            for (int i = 0; i < noPhotos; i++) {
                String URL = "https://" + serverURL + mlsNumber + VPUtil.photoLetter(i) + "x.jpg";
                photos.add(URL);
            }
        } else {
            String URL = "https://www.photohost.example/vp_graphics/nophotoapp.jpg";
            photos.add(URL);
        }

        (((ViewPager) this.mView.findViewById(R.id.photoPager))).setAdapter(new ListingPhotoPagerAdapter(photos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid "VA" names the action to perform; otherwise the tap is reported as
                // "didSelectRowAtIndex". Both paths pass the stored listing.
                if (StringHelper.isStringValid(VA)) {
                    GalleryTableViewCell.this.performActionIfAvailable(VA, GalleryTableViewCell.this.listing);
                } else {
                    GalleryTableViewCell.this.performActionIfAvailable("didSelectRowAtIndex", GalleryTableViewCell.this.listing);
                }
            }
        }));
    }

}
