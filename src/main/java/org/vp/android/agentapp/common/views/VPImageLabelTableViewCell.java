/*
 * Shows a label next to an image that comes either from a URL or from a drawable name. The
 * constructor inflates nothing, so mView must already hold a layout with columnOne and imgView
 * before configureCellForValues runs.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPImageLabelTableViewCell extends VPTableViewCell {

    public VPImageLabelTableViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);
    }

    @Override
    public void configureCellForValues(Context context, HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String v1 = HashMapHelper.getString(values, "V1");
        int a1 = HashMapHelper.getInt(values, "A1");

        final String imageSource = HashMapHelper.getString(values, "I");
        float eqc = HashMapHelper.getFloat(values, "EQC");
        float contentHeight = HashMapHelper.getFloat(values, "CH");

        final String action = HashMapHelper.getString(values, "A");

        if (values.containsKey("A") == true) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This overload also passes the cell itself along with the action and the map.
                    VPImageLabelTableViewCell.this.performActionIfAvailable(VPImageLabelTableViewCell.this, action, values);
                }
            });
        }

        TextView _v1 = (TextView) mView.findViewById(R.id.columnOne);
        ImageView _imageView = (ImageView) mView.findViewById(R.id.imgView);

        // CH sets both width and height, so the image becomes a square of CH dp, e.g. CH 40 at
        // density 2 gives 80 px.
        if (values.containsKey("CH") == true) {
            _imageView.getLayoutParams().width = VPUtil.dpToPx(contentHeight, mView.getResources());
            _imageView.getLayoutParams().height = VPUtil.dpToPx(contentHeight, mView.getResources());
        }

        _v1.setText(MushParser.attributedStringFromMush(v1));

        if (values.containsKey("A1") == true) {
            _v1.setGravity(a1);
        }

        // Any source starting with "http", which includes https, is fetched remotely; anything
        // else is looked up as a drawable resource name.
        if (imageSource.startsWith("http")) {
            Picasso.get().load(imageSource).into(_imageView);
        } else {
            _imageView.setImageResource(VPUtil.getIdentifierWithString(mView.getContext(), imageSource, "drawable"));
        }

        // EQC becomes the label's LinearLayout weight, its share of the row's leftover space.
        if (values.containsKey("EQC") == true) {
            ((LinearLayout.LayoutParams) _v1.getLayoutParams()).weight = eqc;
        }
    }

    private static final String _TAG = VPImageLabelTableViewCell.class.getCanonicalName();
}
