/*
 * List cell summarising one agent: a photo with a tinted drop shadow, the name, office, primary
 * phone and a profile link. configureCellForValues reads the agent's fields from the values map
 * and routes taps through performActionIfAvailable. The whole cell and the profile label both send
 * viewAgentProfile, and the phone sends callOrText. The photo URL decides between a Picasso load
 * and the fixed no-photo image.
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

public class AgentTableViewCell extends VPTableViewCell {

    private static final String _TAG = AgentTableViewCell.class.getName();

    private int tintColor;

    public AgentTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.agent_table_view_cell, parent, false);
        // Unlike the detail cells, no fallback color is passed here, so an unparseable accent is
        // handled by ColorHelper's single-argument form.
        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor());
    }

    @Override
    public void configureCellForValues(final Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        // Tapping anywhere on the cell opens the agent profile, even when the profile label is
        // hidden further down.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable("viewAgentProfile", values);
            }
        });

        final String A_DISABLE_DETAILPAGE = HashMapHelper.getString(values, "A_DISABLE_DETAILPAGE");
        final String A_CD_AGENT = HashMapHelper.getString(values, "A_CD_AGENT");
        final String A_FACEBOOKURL = HashMapHelper.getString(values, "A_FACEBOOKURL");
        final String A_TWITTERURL = HashMapHelper.getString(values, "A_TWITTERURL");
        final String A_LINKEDINURL = HashMapHelper.getString(values, "A_LINKEDINURL");
        final String A_PINTERESTURL = HashMapHelper.getString(values, "A_PINTERESTURL");
        final String A_PRIMARYPHONE = HashMapHelper.getString(values, "A_PRIMARYPHONE");
        final String PHOTO = HashMapHelper.getString(values, "PHOTO");
        final String A_FULLNAME = HashMapHelper.getString(values, "A_FULLNAME");
        final String O_NM_OFFICE= HashMapHelper.getString(values,"O_NM_OFFICE");
        final String O_ADDRESS_01= HashMapHelper.getString(values,"O_ADDRESS_01");
        final String O_CITY= HashMapHelper.getString(values,"O_CITY");
        final String O_CD_STATE= HashMapHelper.getString(values,"O_CD_STATE");
        final String O_ZIPCODE= HashMapHelper.getString(values,"O_ZIPCODE");
        final String A_EMAIL= HashMapHelper.getString(values,"A_EMAIL");
        final String A_MISC_TEXT= HashMapHelper.getString(values,"A_MISC_TEXT");

        ImageView agentImage = (ImageView) mView.findViewById(R.id.agentImage);
        View agentImageDropShadow = mView.findViewById(R.id.agentImageDropShadow);
        TextView agentName = (TextView) mView.findViewById(R.id.agentName);
        TextView officeName = (TextView) mView.findViewById(R.id.officeName);
        TextView primaryPhone = (TextView) mView.findViewById(R.id.primaryPhone);
        TextView profileLabel = (TextView) mView.findViewById(R.id.profileLabel);

        // The cast needs a nine-patch background on agentImageDropShadow in the layout, or it
        // throws ClassCastException. The filter then recolors the shadow to the tint.
        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) agentImageDropShadow.getBackground();
        ninePatchDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));

        profileLabel.setTextColor(tintColor);
        profileLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable("viewAgentProfile", values);
            }
        });

        // Any value that StringHelper.isStringValid accepts hides the label, whatever its content.
        // Only a missing or invalid A_DISABLE_DETAILPAGE shows it.
        if (StringHelper.isStringValid(A_DISABLE_DETAILPAGE)) {
            profileLabel.setVisibility(View.GONE);
        } else {
            profileLabel.setVisibility(View.VISIBLE);
        }

        boolean hasA_FACEBOOKURL          = StringHelper.isStringValid(A_FACEBOOKURL);
        boolean hasA_TWITTERURL           = StringHelper.isStringValid(A_TWITTERURL);
        boolean hasA_LINKEDINURL          = StringHelper.isStringValid(A_LINKEDINURL);
        boolean hasA_PINTERESTURL         = StringHelper.isStringValid(A_PINTERESTURL);
        boolean hasA_PRIMARYPHONE         = StringHelper.isStringValid(A_PRIMARYPHONE);
        boolean hasA_MISC_TEXT            = StringHelper.isStringValid(A_PRIMARYPHONE);

        // With a valid URL, the loading image shows until Picasso finishes, and the no-photo
        // portrait shows if the load fails.
        if (StringHelper.isStringValid(PHOTO)) {
            Picasso.get().load(PHOTO)
                    .placeholder(Globals._LOADING_IMAGE)
                    .error(Globals._NO_PHOTO_IMAGE_PORTRAIT)
                    .into(agentImage);
        } else {
            // Cancels any load still pending for this ImageView from an earlier configuration, so
            // it cannot finish later and replace the no-photo image set next.
            Picasso.get().cancelRequest(agentImage);
            agentImage.setImageResource(Globals._NO_PHOTO_IMAGE_PORTRAIT);
        }

        // Name, office and phone are set unconditionally, so each call overwrites the previous
        // agent's text.
        agentName.setText(A_FULLNAME);

        officeName.setText(O_NM_OFFICE);
        primaryPhone.setText(A_PRIMARYPHONE);

        // The phone listener is attached whether or not A_PRIMARYPHONE is valid.
        // performActionIfAvailable receives the whole map with the action callOrText.
        primaryPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable("callOrText", values);
            }
        });
    }

}
