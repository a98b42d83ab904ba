/*
 * Binds the plan-applied cell layout: two text views and two indicator views. bind looks up the
 * four children in order, stops at the first missing one and throws a NullPointerException naming
 * it; otherwise it builds the binding. The inflate overloads inflate the layout and then call
 * bind.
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

public final class VpCmPlanAppliedCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appliedStatus;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * the View API, such as visibility or background.
   */
  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final TextView statusLine;

  private VpCmPlanAppliedCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appliedStatus, @NonNull View leftIndicator, @NonNull View rightIndicator,
      @NonNull TextView statusLine) {
    this.rootView = rootView;
    this.appliedStatus = appliedStatus;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
    this.statusLine = statusLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanAppliedCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanAppliedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply; attachment, if
    // requested, happens in the addView below.
    View root = inflater.inflate(R.layout.vp_cm_plan_applied_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanAppliedCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.appliedStatus;
      TextView appliedStatus = ViewBindings.findChildViewById(rootView, id);
      if (appliedStatus == null) {
        break missingId;
      }

      id = R.id.leftIndicator;
      // Because the local is a plain View, this lookup cannot fail on view type, only on absence.
      View leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.rightIndicator;
      View rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = R.id.statusLine;
      TextView statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      return new VpCmPlanAppliedCellBinding((LinearLayout) rootView, appliedStatus, leftIndicator,
          rightIndicator, statusLine);
    }
    // Example: with rightIndicator missing, appliedStatus and leftIndicator are found first, so
    // the message names rightIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
