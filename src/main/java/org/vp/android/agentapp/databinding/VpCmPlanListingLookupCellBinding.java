/*
 * Binds the plan listing lookup cell layout, giving callers a button and two indicator views under
 * a LinearLayout root. inflate creates the views from the layout and hands the root to bind. bind
 * resolves the three children in order and either returns the holder or throws with the resource
 * name of the first child it could not find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmPlanListingLookupCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final Button mlsOrSelectionLabel;

  @NonNull
  public final View rightIndicator;

  private VpCmPlanListingLookupCellBinding(@NonNull LinearLayout rootView,
      @NonNull View leftIndicator, @NonNull Button mlsOrSelectionLabel,
      @NonNull View rightIndicator) {
    this.rootView = rootView;
    this.leftIndicator = leftIndicator;
    this.mlsOrSelectionLabel = mlsOrSelectionLabel;
    this.rightIndicator = rightIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanListingLookupCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanListingLookupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_cm_plan_listing_lookup_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanListingLookupCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.leftIndicator;
      View leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.mlsOrSelectionLabel;
      // The lookup searches below the root, so a root that itself carries this id does not satisfy
      // it.
      Button mlsOrSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (mlsOrSelectionLabel == null) {
        break missingId;
      }

      id = R.id.rightIndicator;
      View rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      return new VpCmPlanListingLookupCellBinding((LinearLayout) rootView, leftIndicator,
          mlsOrSelectionLabel, rightIndicator);
    }
    // For example, a layout lacking mlsOrSelectionLabel stops at the second check with id set to
    // that view's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
