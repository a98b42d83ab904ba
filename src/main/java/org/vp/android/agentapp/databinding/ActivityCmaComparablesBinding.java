/*
 * Binds the views of the activity_cma_comparables layout. inflate builds the view tree and hands
 * its root to bind, which looks up the fragment container and the progress bar by id and keeps
 * them in final fields. Lookups run in order, and the first id that is not found is reported in a
 * NullPointerException naming its resource, so a binding is only created when every child is
 * present. The root must be a RelativeLayout, or the cast in bind throws ClassCastException.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_cma_comparables.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityCmaComparablesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  private ActivityCmaComparablesBinding(@NonNull RelativeLayout rootView,
      @NonNull androidx.fragment.app.FragmentContainerView navHostFragment,
      @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmaComparablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmaComparablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply; attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cma_comparables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmaComparablesBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      androidx.fragment.app.FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityCmaComparablesBinding((RelativeLayout) rootView, navHostFragment,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
