/*
 * Binds the vp_cm_add_row_cell layout, pairing an ImageView add_button with a TextView label under
 * a LinearLayout root. bind resolves both children before building the instance. The inflate
 * overloads only inflate the layout and delegate to bind.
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

public final class VpCmAddRowCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.add_button; the field name drops the underscore, but the layout id keeps
   * it.
   */
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView label;

  private VpCmAddRowCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmAddRowCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmAddRowCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent and the caller must add it.
    View root = inflater.inflate(R.layout.vp_cm_add_row_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmAddRowCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing add_button breaks out before label is searched, so the message always names the
    // first absent view in lookup order.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new VpCmAddRowCellBinding((LinearLayout) rootView, addButton, label);
    }
    // getResourceName converts the numeric id kept from the failed step into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
