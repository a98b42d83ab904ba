/*
 * Binds an expandable title cell: a LinearLayout root with a required ImageView icon and a
 * TextView v1. Either inflate overload inflates the layout, attaches it with addView only when
 * asked, and hands the root to bind, which finds icon and then v1 and throws NullPointerException
 * naming the first one missing.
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

public final class VpExpandableTitleCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView v1;

  private VpExpandableTitleCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView v1) {
    this.rootView = rootView;
    this.icon = icon;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpExpandableTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpExpandableTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_expandable_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpExpandableTitleCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // If the view found under R.id.icon is not an ImageView, the typed assignment throws
      // ClassCastException instead of breaking to the error path.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new VpExpandableTitleCellBinding((LinearLayout) rootView, icon, v1);
    }
    // id holds R.id.icon or R.id.v1, whichever lookup failed first, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
