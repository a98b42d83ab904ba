/*
 * Binds a single sheet row made of an image and a title text inside a ConstraintLayout root. bind
 * finds both children by id in turn, and it throws a NullPointerException naming the first one
 * that is absent. Both inflate overloads hand their result to bind.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class RecyclerViewCellBottomSheetShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgItemSheet;

  /**
   * Typed as AppCompatTextView, so the layout must declare a view of that class or a subclass
   * under tv_title_item_sheet.
   */
  @NonNull
  public final AppCompatTextView tvTitleItemSheet;

  private RecyclerViewCellBottomSheetShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgItemSheet, @NonNull AppCompatTextView tvTitleItemSheet) {
    this.rootView = rootView;
    this.imgItemSheet = imgItemSheet;
    this.tvTitleItemSheet = tvTitleItemSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewCellBottomSheetShareDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewCellBottomSheetShareDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.recycler_view_cell_bottom_sheet_share_dialog, parent, false);
    // Needs a non-null parent when attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewCellBottomSheetShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If the image is missing, the title is never checked, and the message names img_item_sheet.
    missingId: {
      id = R.id.img_item_sheet;
      ImageView imgItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSheet == null) {
        break missingId;
      }

      id = R.id.tv_title_item_sheet;
      AppCompatTextView tvTitleItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemSheet == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new RecyclerViewCellBottomSheetShareDialogBinding((ConstraintLayout) rootView, imgItemSheet,
          tvTitleItemSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
