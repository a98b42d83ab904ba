/*
 * Binds the plan value picker cell layout: a label, a selection button and two indicator views
 * under a LinearLayout root. Callers either go through inflate, which defers to bind, or call bind
 * on an existing root. bind finds the four children in a fixed order and throws naming the first
 * missing one.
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

public final class VpCmPlanValuePickerCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final Button selectionLabel;

  private VpCmPlanValuePickerCellBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull View leftIndicator, @NonNull View rightIndicator,
      @NonNull Button selectionLabel) {
    this.rootView = rootView;
    this.label = label;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
    this.selectionLabel = selectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanValuePickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used, so the returned root has no parent until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanValuePickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_cm_plan_value_picker_cell, parent, false);
    // Attaching after inflation rather than during it lets bind receive the inflated root itself.
    // With attachToRoot true, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanValuePickerCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      id = R.id.selectionLabel;
      // The selection label is looked up as a Button; a view of another type under this id throws
      // ClassCastException here.
      Button selectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionLabel == null) {
        break missingId;
      }

      // Every argument passed here is non-null, since each lookup above breaks out on null.
      return new VpCmPlanValuePickerCellBinding((LinearLayout) rootView, label, leftIndicator,
          rightIndicator, selectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
