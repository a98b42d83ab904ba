package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.Globals;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

/**
 * VP OH Agent Cell: the hosting agent shown on the open house sign-in screen.
 * <br>Configuration Keys:
 * <br>    PHOTO -> The agent photo URL
 * <br>    A_FULLNAME -> The agent name
 * <br>    O_NM_OFFICE -> The office name
 * <br>    A_PRIMARYPHONE -> The phone number
 * <br>    A_EMAIL -> The email address
 */
public class VPOHAgentCell extends VPTableViewCell {

    private static final String _TAG = VPOHAgentCell.class.getName();

    public VPOHAgentCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_agent_cell, container, false);
    }

    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        ImageView agentImage = mView.findViewById(R.id.agentImage);
        TextView agentName = mView.findViewById(R.id.agentName);
        TextView officeName = mView.findViewById(R.id.officeName);
        TextView primaryPhone = mView.findViewById(R.id.primaryPhone);
        TextView email = mView.findViewById(R.id.email);

        String photo = HashMapHelper.getString(values, "PHOTO");
        // The portrait fallback shows when there is no photo or it fails to load.
        if (StringHelper.isStringValid(photo)) {
            Picasso.get().load(photo)
                    .placeholder(Globals._LOADING_IMAGE)
                    .error(Globals._NO_PHOTO_IMAGE_PORTRAIT)
                    .into(agentImage);
        } else {
            Picasso.get().cancelRequest(agentImage);
            agentImage.setImageResource(Globals._NO_PHOTO_IMAGE_PORTRAIT);
        }

        agentName.setText(HashMapHelper.getString(values, "A_FULLNAME"));
        officeName.setText(HashMapHelper.getString(values, "O_NM_OFFICE"));
        primaryPhone.setText(HashMapHelper.getString(values, "A_PRIMARYPHONE"));
        email.setText(HashMapHelper.getString(values, "A_EMAIL"));
    }
}
