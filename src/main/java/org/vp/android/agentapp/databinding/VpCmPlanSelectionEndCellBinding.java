/*
 * Binds the plan selection end cell layout, whose only named child is a line view under a
 * LinearLayout root; inflate produces the views and bind checks for that one child.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmPlanSelectionEndCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  private VpCmPlanSelectionEndCellBinding(@NonNull LinearLayout rootView,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanSelectionEndCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanSelectionEndCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_cm_plan_selection_end_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanSelectionEndCellBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block: the id is checked once and used directly in
    // the error.
    View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
    if (lineView == null) {
      // getResourceName gives the full package:type/name form, so the message points at the exact
      // id.
      String missingId = rootView.getResources().getResourceName(R.id.lineView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after lineView was found; the cast still requires the root to be a
    // LinearLayout.
    return new VpCmPlanSelectionEndCellBinding((LinearLayout) rootView, lineView);
  }
}
