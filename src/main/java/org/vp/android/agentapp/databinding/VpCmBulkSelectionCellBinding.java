/*
 * Binds the vp_cm_bulk_selection_cell layout, whose FrameLayout root holds two TextViews and a
 * LinearLayout outerContainer. bind finds all three children or throws. The inflate overloads
 * inflate the layout before handing it to bind.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmBulkSelectionCellBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; getRoot returns this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cellLabel;

  @NonNull
  public final TextView infoLabel;

  /**
   * A LinearLayout found below the FrameLayout root, not the root itself; it must carry
   * R.id.outerContainer.
   */
  @NonNull
  public final LinearLayout outerContainer;

  private VpCmBulkSelectionCellBinding(@NonNull FrameLayout rootView, @NonNull TextView cellLabel,
      @NonNull TextView infoLabel, @NonNull LinearLayout outerContainer) {
    this.rootView = rootView;
    this.cellLabel = cellLabel;
    this.infoLabel = infoLabel;
    this.outerContainer = outerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmBulkSelectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmBulkSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.vp_cm_bulk_selection_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmBulkSelectionCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // cellLabel, infoLabel and outerContainer are checked in that order. If only outerContainer is
    // missing, id ends as R.id.outerContainer and that name goes into the message.
    missingId: {
      id = R.id.cellLabel;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.outerContainer;
      LinearLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
      // lookups succeed.
      return new VpCmBulkSelectionCellBinding((FrameLayout) rootView, cellLabel, infoLabel,
          outerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
