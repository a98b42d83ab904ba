/*
 * Header cell of the agent detail screen: the agent photo with an accent-tinted drop shadow, a
 * share button and an add-to-contacts label. configureCellForValues reads BRANDING_LOGO, PHOTO and
 * HIDESHARE from the values map. It wires three taps, each passing the same map to
 * performActionIfAvailable under a fixed action name: the whole cell sends myAboutMe, share sends
 * shareTapped and the label sends addToMyContacts.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.Globals;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class AgentDetailHeaderCell extends VPTableViewCell {

    private static final String _TAG = AgentDetailHeaderCell.class.getName();

    private int tintColor;

    public AgentDetailHeaderCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.agent_detail_header_cell,parent,false);
        // Accent tint with white as the fallback, computed once per cell.
        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
    }

    @Override
    public void configureCellForValues(final Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        final String BRANDING_LOGO = HashMapHelper.getString(values, "BRANDING_LOGO");
        final String PHOTO = HashMapHelper.getString(values, "PHOTO");

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable("myAboutMe", values);
            }
        });

        ImageButton shareButton = (ImageButton) mView.findViewById(R.id.shareButton);
        TextView addToContacts = (TextView) mView.findViewById(R.id.addToContacts);
        ImageView agentImage = (ImageView) mView.findViewById(R.id.agentImage);
        View agentImageDropShadow = mView.findViewById(R.id.agentImageDropShadow);

        // A valid BRANDING_LOGO names a drawable that replaces the share button's image; otherwise
        // the image is left as it was.
        if (StringHelper.isStringValid(BRANDING_LOGO)) {
            shareButton.setImageResource(VPUtil.getIdentifierWithString(context, BRANDING_LOGO, "drawable"));
        }

        // The button is hidden only when HIDESHARE is present and true, so a missing key keeps it
        // visible. Both branches set visibility, so a reconfigured view does not keep an earlier
        // state.
        if (values.containsKey("HIDESHARE") && HashMapHelper.getBoolean(values, "HIDESHARE")) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionIfAvailable("shareTapped", values);
            }
        });

        addToContacts.setTextColor(tintColor);

        // The no-photo portrait serves as both the placeholder while loading and the error image,
        // so a failed URL looks the same as a missing one.
        if (StringHelper.isStringValid(PHOTO)) {
            Picasso.get().load(PHOTO)
                    .placeholder(Globals._NO_PHOTO_IMAGE_PORTRAIT)
                    .error(Globals._NO_PHOTO_IMAGE_PORTRAIT)
                    .into(agentImage);
        } else {
            agentImage.setImageResource(Globals._NO_PHOTO_IMAGE_PORTRAIT);
        }

        // Color Drop Shadow Bottom Part With Accent Color
        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) agentImageDropShadow.getBackground();
        // The cast above only succeeds if the layout gives agentImageDropShadow a nine-patch
        // background. The black-multiply, tint-add filter then recolors the shadow to the accent
        // tint.
        ninePatchDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));

        addToContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                performActionIfAvailable("addToMyContacts", values);
            }
        });
    }


}
