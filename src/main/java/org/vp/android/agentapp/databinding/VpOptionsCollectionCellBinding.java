/*
 * Maps the options collection cell layout onto a TextView label and a selection indicator under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves label, then
 * selectedIndicator, and either returns an immutable holder or throws with the resource name of
 * the first ID it could not find.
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

public final class VpOptionsCollectionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Typed as plain View, so any view class placed under this ID in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View selectedIndicator;

  private VpOptionsCollectionCellBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.label = label;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpOptionsCollectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpOptionsCollectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view; with a non-null parent, layout parameters still
    // come from it.
    View root = inflater.inflate(R.layout.vp_options_collection_cell, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpOptionsCollectionCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Because the target type is View, a failure here can only come from the ID being absent,
      // not from a class mismatch.
      id = R.id.selectedIndicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new VpOptionsCollectionCellBinding((LinearLayout) rootView, label, selectedIndicator);
    }
    // Reached only through a break, with id set to the label or selectedIndicator ID, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
