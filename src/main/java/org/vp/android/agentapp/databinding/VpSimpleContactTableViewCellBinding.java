/*
 * Gives typed access to the vp_simple_contact_table_view_cell layout, a LinearLayout root holding
 * the detailTextLabel and text1 TextViews. inflate builds the views and always finishes in bind.
 * bind resolves both children by id, fails on the first missing one, and otherwise returns an
 * instance holding all three views.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpSimpleContactTableViewCellBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot hands it out so callers can place the whole cell in a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailTextLabel;

  @NonNull
  public final TextView text1;

  private VpSimpleContactTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailTextLabel, @NonNull TextView text1) {
    this.rootView = rootView;
    this.detailTextLabel = detailTextLabel;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSimpleContactTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSimpleContactTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_simple_contact_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSimpleContactTableViewCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // detailTextLabel is checked before text1, so a layout lacking both reports detailTextLabel in
    // the exception message.
    missingId: {
      id = R.id.detailTextLabel;
      TextView detailTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailTextLabel == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top view is one; otherwise
      // ClassCastException is thrown here.
      return new VpSimpleContactTableViewCellBinding((LinearLayout) rootView, detailTextLabel,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
