/*
 * Table cell that shows one contact line of an agent: an icon named by key I, text from V, and an
 * optional tap action named by VA. The constructor inflates the layout and resolves the accent
 * tint once. configureCellForValues then binds the values and forwards taps to
 * performActionIfAvailable.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class AgentDetailContactCell extends VPTableViewCell {

    private static final String _TAG = AgentDetailContactCell.class.getName();

    private int tintColor;

    public AgentDetailContactCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.agent_detail_contact_cell,parent,false);
        // White is passed as the fallback color for the configured accent.
        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
    }

    @Override
    public void configureCellForValues(final Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        final String V = HashMapHelper.getString(values, "V");
        final String I = HashMapHelper.getString(values, "I");
        final String VA = HashMapHelper.getString(values, "VA");

        ImageView icon = (ImageView) mView.findViewById(R.id.icon);
        TextView text = (TextView) mView.findViewById(R.id.text);

        icon.setImageResource(VPUtil.getIdentifierWithString(context, I, "drawable"));
        // Multiplying by black zeroes every RGB channel, and the add color then supplies the new
        // value, so each pixel takes the tint while keeping its alpha. A pixel (200,100,50)
        // becomes exactly the tint's RGB.
        icon.setColorFilter(new LightingColorFilter(Color.BLACK, tintColor));
        text.setTextColor(tintColor);
        text.setText(V);

        // The row is tappable only when VA is a valid string. The action name and the whole values
        // map go to performActionIfAvailable.
        if (StringHelper.isStringValid(VA)) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(VA, values);
                }
            });
        }
    }

}
