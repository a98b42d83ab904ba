/*
 * Binds the social icon photo cell layout: an icon image, a photo image and a text view of info
 * lines, all under a LinearLayout root. inflate creates the views and calls bind, which resolves
 * the three children and either returns the holder or throws with the first missing id.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmSocialIconPhotoCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoLines;

  @NonNull
  public final ImageView photo;

  private VpCmSocialIconPhotoCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView infoLines, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoLines = infoLines;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmSocialIconPhotoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmSocialIconPhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout_ attributes resolve
    // against it without adding the view yet.
    View root = inflater.inflate(R.layout.vp_cm_social_icon_photo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmSocialIconPhotoCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      // icon and photo are both ImageViews and are told apart only by id, so swapping their ids in
      // the layout would swap the fields without any error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoLines;
      TextView infoLines = ViewBindings.findChildViewById(rootView, id);
      if (infoLines == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new VpCmSocialIconPhotoCellBinding((LinearLayout) rootView, icon, infoLines, photo);
    }
    // If icon and photo are both missing, only icon is reported, because the block exits at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
