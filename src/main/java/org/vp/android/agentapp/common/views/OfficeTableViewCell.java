/*
 * Binds one office, held as a key-value map, into a list row with its name, address, phone, photo
 * and misc text. Accent-colored call, map and "view agents" controls send named actions with the
 * map to the delegate. The accent color is read from the app config once, when the cell is built,
 * and configureCellForValues applies it each time the row is bound. Controls whose data is missing
 * are greyed out and their listeners cleared, so a reused view keeps no handler from an earlier
 * office.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.Globals;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class OfficeTableViewCell extends VPTableViewCell {
    private static final String _TAG = OfficeTableViewCell.class.getName();

    /**
     * Accent color from VPAppManager config, parsed once in the constructor and reused for every
     * bind.
     */
    private int tintColor;

    public OfficeTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.office_table_view_cell, parent, false);

        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor());
    }

    /**
     * Rebinds the row; tapping anywhere on it sends "didSelectMenuItem" with the map.
     */
    public void configureCellForValues(Context context, final HashMap<String,Object> values) {
        super.configureCellForValues(context, values);

        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OfficeTableViewCell.this.performActionIfAvailable("didSelectMenuItem", values);
            }
        });

        String name = HashMapHelper.getString(values, "O_NM_OFFICE");
        String address = HashMapHelper.getString(values, "O_ADDRESS_01");
        String state = HashMapHelper.getString(values,"O_CD_STATE");
        String city = HashMapHelper.getString(values, "O_CITY");
        String zip = HashMapHelper.getString(values, "O_ZIPCODE");
        String phone = HashMapHelper.getString(values, "O_TELEPHONE1");
        String photo = HashMapHelper.getString(values, "PHOTO");
        String misc = HashMapHelper.getString(values, "O_MISC_TEXT");
        // O_RES_LAT is read as an int, and only a value above zero enables the map icon below.
        int lat = HashMapHelper.getInt(values, "O_RES_LAT");

        View dropShadow = (View)mView.findViewById(R.id.dropShadow);

        ImageView officePhoto = (ImageView)mView.findViewById(R.id.officePhoto);

        TextView officeName = (TextView)mView.findViewById(R.id.officeName);
        TextView officeAddress = (TextView)mView.findViewById(R.id.officeAddress);
        TextView officeCity = (TextView)mView.findViewById(R.id.officeCity);
        TextView officePhone = (TextView)mView.findViewById(R.id.officePhone);
        TextView viewAgents = (TextView)mView.findViewById(R.id.viewAgents);

        ImageView phoneIcon = (ImageView)mView.findViewById(R.id.phoneIcon);
        ImageView mapIcon = (ImageView)mView.findViewById(R.id.mapIcon);

        TextView officeMisc = (TextView)mView.findViewById(R.id.officeMisc);

        ((NinePatchDrawable)dropShadow.getBackground()).setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));

        String officeNameText = name;
        officeName.setText(officeNameText);

        String streetLine = address;
        officeAddress.setText(streetLine);

        // City, state and zip are joined with single spaces, for example "Springfield IL 62701".
        String locationLine = city + " " + state + " " + zip;
        officeCity.setText(locationLine);

        viewAgents.setTextColor(tintColor);
        viewAgents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OfficeTableViewCell.this.performActionIfAvailable("viewOurAgentsAction", values);
            }
        });

        // With a valid phone number, the icon is tinted and sends "phoneClicked"; otherwise it
        // turns light grey and its listener is removed.
        if(StringHelper.isStringValid(phone)) {
            phoneIcon.setColorFilter(tintColor);
            phoneIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OfficeTableViewCell.this.performActionIfAvailable("phoneClicked", values);
                }
            });
        } else {
            phoneIcon.setColorFilter(Color.LTGRAY);
            phoneIcon.setOnClickListener(null);
        }

        // A positive latitude enables "mapClicked"; zero or below greys the icon and removes the
        // listener.
        if(lat > 0) {
            mapIcon.setColorFilter(tintColor);
            mapIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OfficeTableViewCell.this.performActionIfAvailable("mapClicked", values);
                }
            });
        } else {
            mapIcon.setColorFilter(Color.LTGRAY);
            mapIcon.setOnClickListener(null);
        }

        officePhone.setText(phone);

        // Without a photo, cancelRequest stops a load still pending from an earlier bind, so it
        // cannot overwrite the no-photo image set next.
        if(StringHelper.isStringValid(photo)) {
            Picasso.get().load(photo).placeholder(Globals._LOADING_IMAGE).error(Globals._NO_PHOTO_IMAGE).into(officePhoto);
        } else {
            Picasso.get().cancelRequest(officePhoto);
            officePhoto.setImageResource(Globals._NO_PHOTO_IMAGE);
        }

        officeMisc.setText(misc);
    }
}
