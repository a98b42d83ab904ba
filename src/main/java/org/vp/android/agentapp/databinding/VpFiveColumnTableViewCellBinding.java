/*
 * Binds a five-column cell layout: the LinearLayout root plus required TextViews v1 to v5. The
 * inflate overloads inflate without attaching, add the root to the parent only when attachToParent
 * is true, and then call bind. bind looks up v1 to v5 in order and builds the binding only when
 * all five are found; otherwise it throws NullPointerException naming the first absent id.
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

public final class VpFiveColumnTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView v1;

  @NonNull
  public final TextView v2;

  @NonNull
  public final TextView v3;

  @NonNull
  public final TextView v4;

  @NonNull
  public final TextView v5;

  /**
   * Takes the five TextViews by position; bind passes them as v1 to v5, matching the field names.
   */
  private VpFiveColumnTableViewCellBinding(@NonNull LinearLayout rootView, @NonNull TextView v1,
      @NonNull TextView v2, @NonNull TextView v3, @NonNull TextView v4, @NonNull TextView v5) {
    this.rootView = rootView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpFiveColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpFiveColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_five_column_table_view_cell, parent, false);
    // A true attachToParent with a null parent makes addView run on null and throw
    // NullPointerException; the one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpFiveColumnTableViewCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v1;
      TextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      TextView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      // Every lookup above was checked before this line, so all fields of the returned binding are
      // non-null.
      return new VpFiveColumnTableViewCellBinding((LinearLayout) rootView, v1, v2, v3, v4, v5);
    }
    // Example: a layout lacking only v3 leaves id at R.id.v3 after the break, so the message ends
    // with its name, and v4 and v5 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
