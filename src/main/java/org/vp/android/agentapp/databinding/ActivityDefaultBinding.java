/*
 * Binds the views of the activity_default layout: a RelativeLayout root that also serves as the
 * main container, a nested progress bar binding and a ComposeView. inflate creates the tree and
 * hands the root to bind. bind finds the two children by id in order and builds the binding, or
 * throws a NullPointerException with the resource name of the first id it cannot find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_default.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  /**
   * Host view for Compose content inside this view-based layout, found by the composeView id.
   */
  @NonNull
  public final ComposeView composeView;

  private ActivityDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      // Taken from the root by a cast because the container is the root itself; this runs before
      // any lookup, so a root of the wrong type throws ClassCastException even when children are
      // missing.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // Wraps the found child in its own binding; this happens before composeView is checked.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ActivityDefaultBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
