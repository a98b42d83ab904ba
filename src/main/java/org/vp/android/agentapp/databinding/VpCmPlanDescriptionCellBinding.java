/*
 * Holds typed references to the five views of the plan description cell layout, under a
 * LinearLayout root: a button, two text views and two indicator views. Both inflate methods end in
 * bind, and bind can also be called on a root inflated elsewhere. It looks up each child in a
 * fixed order and builds the holder only when all five are found; otherwise it throws with the
 * first missing id. The references are final, so a binding keeps pointing at the views it found
 * when it was built.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmPlanDescriptionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final TextView title;

  private VpCmPlanDescriptionCellBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull TextView desc, @NonNull View leftIndicator,
      @NonNull View rightIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.desc = desc;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanDescriptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanDescriptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params here and the attaching is
    // done below. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.vp_cm_plan_description_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanDescriptionCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actionButton;
      // Lookups run in alphabetical order of id name, so if actionButton and title are both
      // missing, the message names actionButton.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.leftIndicator;
      View leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.rightIndicator;
      View rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VpCmPlanDescriptionCellBinding((LinearLayout) rootView, actionButton, desc,
          leftIndicator, rightIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
