/*
 * Provides typed access to the two buttons and the image of the activity_testing layout, rooted in
 * a ConstraintLayout. Both inflate methods end in bind, which must find btExport, btStop and
 * ivRecord, in that order, before it builds the binding.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivityTestingBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so bind needs a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btExport;

  @NonNull
  public final Button btStop;

  @NonNull
  public final ImageView ivRecord;

  private ActivityTestingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btExport,
      @NonNull Button btStop, @NonNull ImageView ivRecord) {
    this.rootView = rootView;
    this.btExport = btExport;
    this.btStop = btStop;
    this.ivRecord = ivRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches separately, so the inflated view is the layout root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // If btExport is missing, id is R.id.btExport at the break and the other two views are never
    // looked up, so the message names only that first gap.
    missingId: {
      id = R.id.btExport;
      Button btExport = ViewBindings.findChildViewById(rootView, id);
      if (btExport == null) {
        break missingId;
      }

      id = R.id.btStop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      // The root is cast only after all three lookups have succeeded.
      return new ActivityTestingBinding((ConstraintLayout) rootView, btExport, btStop, ivRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
