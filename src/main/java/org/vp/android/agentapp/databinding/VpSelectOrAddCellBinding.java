/*
 * Holds typed references to the views of the vp_select_or_add_cell layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the label and selection TextViews
 * beneath that root and wraps them, with the LinearLayout root, in a new instance whose fields
 * never change. Callers that already hold an inflated tree can call bind directly.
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

public final class VpSelectOrAddCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selection;

  private VpSelectOrAddCellBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView selection) {
    this.rootView = rootView;
    this.label = label;
    this.selection = selection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSelectOrAddCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSelectOrAddCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params for it. Adding
    // happens by hand on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vp_select_or_add_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSelectOrAddCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top view fails this cast with
      // ClassCastException.
      return new VpSelectOrAddCellBinding((LinearLayout) rootView, label, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
