/*
 * Holds typed references to the views of the gallery_table_view_cell layout: a favorite icon, two
 * text lines, an overlay text and a ViewPager, all under a RelativeLayout root. inflate builds the
 * tree and calls bind. bind looks up each view by ID beneath the root and constructs the binding
 * only when all five are present; otherwise it throws with the missing ID's name.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.vp.android.agentapp.R;

public final class GalleryTableViewCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final ViewPager photoPager;

  private GalleryTableViewCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView overlayText, @NonNull ViewPager photoPager) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.overlayText = overlayText;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps parent-fitted layout params while
    // returning the cell's own root for bind.
    View root = inflater.inflate(R.layout.gallery_table_view_cell, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryTableViewCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID leaves the block.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both favoriteIcon and photoPager are absent, the
      // exception names favoriteIcon.
      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.overlayText;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.photoPager;
      ViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a tree with a different
      // root type.
      return new GalleryTableViewCellBinding((RelativeLayout) rootView, favoriteIcon, line1, line2,
          overlayText, photoPager);
    }
    // id still holds the failed lookup's ID here, and it is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
