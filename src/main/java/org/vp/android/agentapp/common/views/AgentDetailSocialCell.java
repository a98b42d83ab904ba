/*
 * Agent detail cell with a row of social media icons. For each of six links read from the values
 * map, it shows, tints and wires the icon when the link is a valid string, and hides the icon
 * otherwise. A tap sends a fixed action name plus the whole map to performActionIfAvailable, so
 * the handler receives the map rather than the URL itself.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class AgentDetailSocialCell extends VPTableViewCell {


    private static final String _TAG = AgentDetailSocialCell.class.getName();

    private int tintColor;

    public AgentDetailSocialCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.agent_detail_social_cell, parent, false);
        // Accent tint, white if the configured color can't be parsed, shared by all six icons.
        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
    }

    @Override
    public void configureCellForValues(final Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        // Keys and action names pair up as A_FACEBOOKURL/facebookClicked,
        // A_TWITTERURL/twitterClicked, A_LINKEDINURL/linkedinClicked,
        // A_PINTERESTURL/pinterestClicked, AA_INSTAGRAM/instaClicked and AA_V31C/tiktokClicked.
        // Note that the last two keys use the AA_ prefix and their icons are icInsta and icTikTok.
        final String facebookURL = HashMapHelper.getString(values, "A_FACEBOOKURL");
        final String twitterURL = HashMapHelper.getString(values, "A_TWITTERURL");
        final String linkedInURL = HashMapHelper.getString(values, "A_LINKEDINURL");
        final String pinterestURL = HashMapHelper.getString(values, "A_PINTERESTURL");
        final String instagramURL = HashMapHelper.getString(values, "AA_INSTAGRAM");
        final String tiktokURL = HashMapHelper.getString(values, "AA_V31C");

        ImageView facebookIcon = (ImageView) mView.findViewById(R.id.facebookIcon);
        ImageView twitterIcon = (ImageView) mView.findViewById(R.id.twitterIcon);
        ImageView linkedinIcon = (ImageView) mView.findViewById(R.id.linkedinIcon);
        ImageView pinterestIcon = (ImageView) mView.findViewById(R.id.pinterestIcon);
        ImageView icTikTok = (ImageView) mView.findViewById(R.id.icTikTok);
        ImageView icInsta = (ImageView) mView.findViewById(R.id.icInsta);

        // FACEBOOK ICON
        if (StringHelper.isStringValid(facebookURL)) {
            // Every icon block follows the same rule: a valid URL makes the icon VISIBLE with the
            // tint filter and click listener. Both states are set explicitly, so a change in the
            // value shows whichever way it goes.
            facebookIcon.setVisibility(View.VISIBLE);
            // Black multiply plus tint add replaces every RGB channel with the tint and keeps the
            // icon's alpha shape. An icon pixel (30,60,90,a) becomes (tintR,tintG,tintB,a).
            facebookIcon.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            // The lambda captures the values map reference, so the tap reports whatever that map
            // holds at the moment it is tapped.
            facebookIcon.setOnClickListener(view -> performActionIfAvailable("facebookClicked", values));
        } else {
            // GONE, unlike INVISIBLE, removes the icon from layout, so it takes no space in the
            // row.
            facebookIcon.setVisibility(View.GONE);
        }

        // TWITTER ICON
        if (StringHelper.isStringValid(twitterURL)) {
            twitterIcon.setVisibility(View.VISIBLE);
            twitterIcon.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            twitterIcon.setOnClickListener(view -> performActionIfAvailable("twitterClicked", values));
        } else {
            twitterIcon.setVisibility(View.GONE);
        }

        // LINKEDIN ICON
        if (StringHelper.isStringValid(linkedInURL)) {
            linkedinIcon.setVisibility(View.VISIBLE);
            linkedinIcon.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            linkedinIcon.setOnClickListener(view -> performActionIfAvailable("linkedinClicked", values));
        } else {
            linkedinIcon.setVisibility(View.GONE);
        }

        // PINTEREST ICON
        if (StringHelper.isStringValid(pinterestURL)) {
            pinterestIcon.setVisibility(View.VISIBLE);
            pinterestIcon.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            pinterestIcon.setOnClickListener(view -> performActionIfAvailable("pinterestClicked", values));
        } else {
            pinterestIcon.setVisibility(View.GONE);
        }

        // INSTAGRAM ICON
        if (StringHelper.isStringValid(instagramURL)) {
            icInsta.setVisibility(View.VISIBLE);
            icInsta.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            icInsta.setOnClickListener(view -> performActionIfAvailable("instaClicked", values));
        } else {
            icInsta.setVisibility(View.GONE);
        }

        // TIK TOK ICON
        if (StringHelper.isStringValid(tiktokURL)) {
            icTikTok.setVisibility(View.VISIBLE);
            icTikTok.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
            icTikTok.setOnClickListener(view -> performActionIfAvailable("tiktokClicked", values));
        } else {
            icTikTok.setVisibility(View.GONE);
        }
    }

}
