/*
 * Binds the plan label-value cell layout: a label, an editable value and two indicator views under
 * a LinearLayout root. inflate turns the layout into views and passes the root to bind, which
 * fetches the four children by id and throws naming the first one that is absent.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmPlanLabelValueCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  @NonNull
  public final EditText value;

  private VpCmPlanLabelValueCellBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull View leftIndicator, @NonNull View rightIndicator, @NonNull EditText value) {
    this.rootView = rootView;
    this.label = label;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPlanLabelValueCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPlanLabelValueCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; addView below attaches it only
    // when asked to.
    View root = inflater.inflate(R.layout.vp_cm_plan_label_value_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPlanLabelValueCellBinding bind(@NonNull View rootView) {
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

      id = R.id.value;
      // The view found here must be an EditText; a view of another type under this id throws
      // ClassCastException at this assignment.
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new VpCmPlanLabelValueCellBinding((LinearLayout) rootView, label, leftIndicator,
          rightIndicator, value);
    }
    // id still holds the value set just before the failed lookup, which is one of label,
    // leftIndicator, rightIndicator or value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
