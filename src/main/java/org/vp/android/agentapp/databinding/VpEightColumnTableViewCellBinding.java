/*
 * Binds an eight-column cell layout by holding its LinearLayout root and eight required TextViews,
 * v1 through v8. inflate inflates the layout, adds it to the given parent only when asked, and
 * passes the root to bind. bind looks up the eight ids in order from v1 to v8 and returns a
 * binding only if all are present; otherwise it throws NullPointerException with the first missing
 * id's resource name.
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

public final class VpEightColumnTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields v1 to v8 are filled from R.id.v1 to R.id.v8, each field's number matching its id's, and
   * the constructor takes them in that same order.
   */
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

  @NonNull
  public final TextView v6;

  @NonNull
  public final TextView v7;

  @NonNull
  public final TextView v8;

  /**
   * All eight view parameters share the type TextView, so arguments swapped by position would
   * still compile; the call in bind must keep v1 to v8 in order.
   */
  private VpEightColumnTableViewCellBinding(@NonNull LinearLayout rootView, @NonNull TextView v1,
      @NonNull TextView v2, @NonNull TextView v3, @NonNull TextView v4, @NonNull TextView v5,
      @NonNull TextView v6, @NonNull TextView v7, @NonNull TextView v8) {
    this.rootView = rootView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpEightColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpEightColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflated view itself is returned, which
    // is the view bind expects as its rootView.
    View root = inflater.inflate(R.layout.vp_eight_column_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpEightColumnTableViewCellBinding bind(@NonNull View rootView) {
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

      id = R.id.v6;
      TextView v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.v7;
      TextView v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      TextView v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new VpEightColumnTableViewCellBinding((LinearLayout) rootView, v1, v2, v3, v4, v5, v6,
          v7, v8);
    }
    // Example: if v1 to v4 are found and v5 is absent, the break leaves id at R.id.v5, and v6 to
    // v8 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
