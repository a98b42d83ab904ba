/*
 * Binds the vp_stats_row layout, a LinearLayout root holding four TextViews (labelRow, firstRow,
 * secondRow, thirdRow) and two ImageViews, secondRowImage and thirdRowImage. inflate builds the
 * tree and always ends in bind, which resolves the six children by id in a fixed order. bind
 * returns an instance holding them, or throws NullPointerException naming the first absent id.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpStatsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstRow;

  @NonNull
  public final TextView labelRow;

  @NonNull
  public final TextView secondRow;

  /**
   * Typed as ImageView, unlike the row texts. A view of another type under this id fails the
   * assignment in bind with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final ImageView secondRowImage;

  @NonNull
  public final TextView thirdRow;

  @NonNull
  public final ImageView thirdRowImage;

  private VpStatsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstRow,
      @NonNull TextView labelRow, @NonNull TextView secondRow,
      @NonNull ImageView secondRowImage, @NonNull TextView thirdRow,
      @NonNull ImageView thirdRowImage) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.labelRow = labelRow;
    this.secondRow = secondRow;
    this.secondRowImage = secondRowImage;
    this.thirdRow = thirdRow;
    this.thirdRowImage = thirdRowImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpStatsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpStatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpStatsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run firstRow, labelRow, secondRow, secondRowImage, thirdRow, thirdRowImage. With
    // labelRow and thirdRow both absent, firstRow passes and the message names labelRow.
    missingId: {
      id = R.id.firstRow;
      TextView firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.labelRow;
      TextView labelRow = ViewBindings.findChildViewById(rootView, id);
      if (labelRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      TextView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondRowImage;
      ImageView secondRowImage = ViewBindings.findChildViewById(rootView, id);
      if (secondRowImage == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      TextView thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.thirdRowImage;
      ImageView thirdRowImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowImage == null) {
        break missingId;
      }

      // Argument order must match the constructor: the four TextViews share a type, so a swap
      // would compile yet bind the wrong rows.
      return new VpStatsRowBinding((LinearLayout) rootView, firstRow, labelRow, secondRow,
          secondRowImage, thirdRow, thirdRowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
