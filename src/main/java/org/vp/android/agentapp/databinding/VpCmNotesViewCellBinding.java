/*
 * Binds the notes view cell layout and exposes its notes and updated-date text views. Both inflate
 * overloads end in bind, which confirms the two children exist before building the binding, so
 * neither field is ever null.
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

public final class VpCmNotesViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView updatedDate;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private VpCmNotesViewCellBinding(@NonNull LinearLayout rootView, @NonNull TextView notes,
      @NonNull TextView updatedDate) {
    this.rootView = rootView;
    this.notes = notes;
    this.updatedDate = updatedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmNotesViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmNotesViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the root is added to it below when
    // attachToParent is true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.vp_cm_notes_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmNotesViewCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.updatedDate;
      TextView updatedDate = ViewBindings.findChildViewById(rootView, id);
      if (updatedDate == null) {
        break missingId;
      }

      // Reached only when notes and updatedDate were both found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new VpCmNotesViewCellBinding((LinearLayout) rootView, notes, updatedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
