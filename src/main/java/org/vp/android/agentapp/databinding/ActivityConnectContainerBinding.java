/*
 * Binds the views of the activity_connect_container layout, whose root doubles as the main
 * container and holds a nested progress bar binding, three buttons and a tab row. inflate creates
 * the tree and passes its root to bind, which casts the root, then looks up each child by id in a
 * fixed order and returns a binding holding them all. The first id that is not found stops the
 * lookup and becomes the resource name in a NullPointerException, so later ids are never checked.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_connect_container.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityConnectContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; see bind.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * A nested binding built from the included progress bar view, not a plain View; its own views
   * are reached through it.
   */
  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final Button agentsButton;

  @NonNull
  public final Button meButton;

  @NonNull
  public final Button officesButton;

  @NonNull
  public final LinearLayout tabs;

  private ActivityConnectContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull Button agentsButton,
      @NonNull Button meButton, @NonNull Button officesButton, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.agentsButton = agentsButton;
    this.meButton = meButton;
    this.officesButton = officesButton;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it; the addView below then attaches it only when asked, and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_connect_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      // The root is the container, so it is cast rather than looked up; a root that is not a
      // RelativeLayout throws ClassCastException here, before any id is checked.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.agentsButton;
      Button agentsButton = ViewBindings.findChildViewById(rootView, id);
      if (agentsButton == null) {
        break missingId;
      }

      id = R.id.meButton;
      Button meButton = ViewBindings.findChildViewById(rootView, id);
      if (meButton == null) {
        break missingId;
      }

      id = R.id.officesButton;
      Button officesButton = ViewBindings.findChildViewById(rootView, id);
      if (officesButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityConnectContainerBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, agentsButton, meButton, officesButton, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
