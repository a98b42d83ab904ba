/*
 * Binds a directions cell layout: bind finds three required children under a LinearLayout root,
 * namely buttonContainer (itself a LinearLayout), an ImageView icon and a TextView walkLabel, and
 * wraps them together with the root. Both inflate overloads inflate the layout without attaching,
 * add it to the parent only when asked, then call bind, which throws NullPointerException naming
 * the first id it cannot find.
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

public final class VpDriveDirectionsTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept apart from rootView even though both are LinearLayouts: it is a descendant found by id,
   * not the root.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView walkLabel;

  private VpDriveDirectionsTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView icon, @NonNull TextView walkLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.icon = icon;
    this.walkLabel = walkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpDriveDirectionsTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpDriveDirectionsTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_drive_directions_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpDriveDirectionsTableViewCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      // Lookups run in the order buttonContainer, icon, walkLabel, and that order decides which id
      // the exception names when more than one is absent.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.walkLabel;
      TextView walkLabel = ViewBindings.findChildViewById(rootView, id);
      if (walkLabel == null) {
        break missingId;
      }

      // The id lookups never check the root's own type; a layout whose root is not a LinearLayout
      // fails here with ClassCastException.
      return new VpDriveDirectionsTableViewCellBinding((LinearLayout) rootView, buttonContainer,
          icon, walkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
