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

/**
 * Binds the columnOne text and the imgView image of vp_right_image_label_table_view_cell.
 */
public final class VpRightImageLabelTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnOne;

  @NonNull
  public final ImageView imgView;

  private VpRightImageLabelTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnOne, @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.columnOne = columnOne;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpRightImageLabelTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpRightImageLabelTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the cell root rather than the parent because attach is false. The optional addView
    // afterward gives the same end state while keeping bind's input the cell itself.
    View root = inflater.inflate(R.layout.vp_right_image_label_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpRightImageLabelTableViewCellBinding bind(@NonNull View rootView) {
    int id;
    // columnOne is checked before imgView, so it is the one named when both are missing.
    missingId: {
      id = R.id.columnOne;
      TextView columnOne = ViewBindings.findChildViewById(rootView, id);
      if (columnOne == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new VpRightImageLabelTableViewCellBinding((LinearLayout) rootView, columnOne, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
