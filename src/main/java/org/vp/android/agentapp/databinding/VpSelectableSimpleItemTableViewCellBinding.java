/*
 * Wraps the vp_selectable_simple_item_table_view_cell layout in an object that exposes its label
 * and selector TextViews and its LinearLayout root. Inflating goes through bind, so views from
 * either inflate overload and views bound directly are checked the same way. Each required child
 * is looked up by id, and the first one missing stops binding with a NullPointerException naming
 * that id.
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

public final class VpSelectableSimpleItemTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selector;

  private VpSelectableSimpleItemTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label, @NonNull TextView selector) {
    this.rootView = rootView;
    this.label = label;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSelectableSimpleItemTableViewCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout alone, and the caller must add
    // the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSelectableSimpleItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_selectable_simple_item_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSelectableSimpleItemTableViewCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run label then selector. If both are absent, the message names label, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selector;
      TextView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new VpSelectableSimpleItemTableViewCellBinding((LinearLayout) rootView, label,
          selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
