/*
 * Holds typed references to the views of the activity_vp_cm_summary layout, so callers reach them
 * through final fields instead of separate view lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which finds each required child and returns an immutable holder;
 * bind can also be called directly on a root that was inflated elsewhere. The root RelativeLayout
 * is exposed both as getRoot() and as activityMainContainer. The progress bar include is exposed
 * as its own nested ProgressBarBinding.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivityVpCmSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityVpCmSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpCmSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpCmSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent only supplies layout params
    // here. Attaching with addView below means the returned root is always the inflated view,
    // never the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vp_cm_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpCmSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize "R8" and desugared method invocations.
    // @formatter:off
    RelativeLayout activityMainContainer = (RelativeLayout) rootView;

    int id;
    // Every lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the view that was absent. The code after the block turns that ID into the
    // exception message.
    missingId: {
      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityVpCmSummaryBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
