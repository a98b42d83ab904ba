/*
 * Binds the vp_simple_button_item_table_view_cell layout, whose FrameLayout root holds one Button.
 * inflate creates the tree, and bind finds the button by id and stores both views.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpSimpleButtonItemTableViewCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  private VpSimpleButtonItemTableViewCellBinding(@NonNull FrameLayout rootView,
      @NonNull Button btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSimpleButtonItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSimpleButtonItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // parent. When attachToParent is true the root is then added here, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.vp_simple_button_item_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSimpleButtonItemTableViewCellBinding bind(@NonNull View rootView) {
    int id = R.id.btn;
    Button btn = ViewBindings.findChildViewById(rootView, id);
    // With a single required view no labeled block is needed: a missing button throws at once,
    // naming btn's resource.
    if (btn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VpSimpleButtonItemTableViewCellBinding((FrameLayout) rootView, btn);
  }
}
