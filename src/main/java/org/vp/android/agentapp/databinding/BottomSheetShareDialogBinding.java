/*
 * Binds the bottom_sheet_share_dialog layout to typed fields: its CoordinatorLayout root, a
 * LinearLayout, a RecyclerView and a title text. The root serves twice, as rootView and as
 * layoutBottomSheet, so both fields refer to one object. inflate builds the tree and passes the
 * root to bind. bind looks up the three descendants in order and throws a NullPointerException
 * that names the first one it cannot find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class BottomSheetShareDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutBottomSheet;

  @NonNull
  public final LinearLayout linearBottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView txtTitle;

  private BottomSheetShareDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout layoutBottomSheet, @NonNull LinearLayout linearBottomSheet,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.linearBottomSheet = linearBottomSheet;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the CoordinatorLayout root itself, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.bottom_sheet_share_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareDialogBinding bind(@NonNull View rootView) {
    // findChildViewById searches only beneath the root, so the root view is taken by a direct
    // cast. A root that is not a CoordinatorLayout throws ClassCastException here, before any
    // missing-view check.
    CoordinatorLayout layoutBottomSheet = (CoordinatorLayout) rootView;

    // Stops at the first missing child view and reports its id.
    int id;
    // If recycler_view is absent, linear_bottom_sheet has already been found, id stays at
    // R.id.recycler_view, and txt_title is never looked up.
    missingId: {
      id = R.id.linear_bottom_sheet;
      LinearLayout linearBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomSheet == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView and layoutBottomSheet get the same object. Changing either field's view changes
      // the other.
      return new BottomSheetShareDialogBinding((CoordinatorLayout) rootView, layoutBottomSheet,
          linearBottomSheet, recyclerView, txtTitle);
    }
    // id here is always the lookup that failed, since this point is only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
