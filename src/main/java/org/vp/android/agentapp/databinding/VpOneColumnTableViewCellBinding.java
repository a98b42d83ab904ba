/*
 * Maps the one-column table cell layout onto an ImageView named arrow and a TextView named v1
 * under a LinearLayout root. inflate creates the tree without attaching it, adds it to the parent
 * only on request, and hands the root to bind. bind checks arrow first, then v1, and throws with
 * the first missing ID instead of returning a partial holder.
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

public final class VpOneColumnTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView v1;

  private VpOneColumnTableViewCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView v1) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpOneColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpOneColumnTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching stays under the explicit addView below. A non-null parent
    // is still used for layout parameters.
    View root = inflater.inflate(R.layout.vp_one_column_table_view_cell, parent, false);
    // Asking to attach with a null parent leads to a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpOneColumnTableViewCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is left
    // pointing at the ID that failed.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // When arrow is absent this lookup is never reached, so only the first missing ID is ever
      // reported.
      id = R.id.v1;
      TextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The constructor runs only after both lookups succeed, which is what keeps the @NonNull
      // fields non-null.
      return new VpOneColumnTableViewCellBinding((LinearLayout) rootView, arrow, v1);
    }
    // getResourceName converts the stored ID to a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
