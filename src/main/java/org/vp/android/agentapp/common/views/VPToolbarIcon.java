/*
 * Displays a toolbar icon whose image switches between an "on" and an "off" file. The constructor
 * inflates the icon layout and keeps its image and label. setSelected loads the file that matches
 * the new state with Picasso. The file names must be set before setSelected is called.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPToolbarIcon extends LinearLayout {
    private static final String _TAG = VPToolbarIcon.class.getName();

    private View view;

    private ImageView iconImage;
    private TextView iconLabel;
    private String onImage;
    private String offImage;
    private boolean selected;

    public VPToolbarIcon(Context context) {
        super(context);

        // Inflated with a null root and never added to this LinearLayout; callers display it
        // through getView().
        view = LayoutInflater.from(context).inflate(R.layout.icon_view, null);
        iconImage = (ImageView)view.findViewById(R.id.iconImage);
        iconLabel = (TextView)view.findViewById(R.id.iconLabel);
    }

    public ImageView getIconImage(){
        return iconImage;
    }

    public TextView getIconLabel(){
        return iconLabel;
    }

    public void setOffImage(String icon){
        offImage = icon;
    }

    public void setOnImage(String icon){
        onImage = icon;
    }

    /**
     * This overload takes a Picasso callback and does not override View.setSelected(boolean). The
     * callback is told when the image load finishes or fails.
     */
    public void setSelected(boolean select, Callback imageLoadedCallback) {
        selected = select;

        Context context = iconImage.getContext();

        // Falls back to the off image when selected but no valid on image was set.
        if(selected && StringHelper.isStringValid(onImage)) {
            // The name is resolved to a file in the app's private files directory, and
            // download_error is shown if loading fails.
            Picasso.get().load(Uri.fromFile(context.getFileStreamPath(onImage))).error(R.drawable.download_error).into(iconImage, imageLoadedCallback);

        }else{
            Picasso.get().load(Uri.fromFile(context.getFileStreamPath(offImage))).error(R.drawable.download_error).into(iconImage, imageLoadedCallback);
        }
    }

    public View getView() {
        return view;
    }
}
