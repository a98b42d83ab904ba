/*
 * Binds the activity_listing_detail layout: a RelativeLayout root that is also the main container,
 * a nested progress bar binding, a fragment container, a toolbar row and an accent view. inflate
 * builds the tree and gives the root to bind, which checks the children by id in a fixed order,
 * wraps the progress bar in its own binding and assembles the result. The first missing id ends
 * the checks with a NullPointerException naming that resource.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_listing_detail.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityListingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included progress bar rather than a View; reach its views through it.
   */
  @NonNull
  public final ProgressBarBinding activityContainerProgressBar;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayout listingDetailToolbar;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vpToolbarAccent;

  private ActivityListingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding activityContainerProgressBar,
      @NonNull RelativeLayout activityMainContainer, @NonNull RelativeLayout fragmentContainer,
      @NonNull LinearLayout listingDetailToolbar, @NonNull View vpToolbarAccent) {
    this.rootView = rootView;
    this.activityContainerProgressBar = activityContainerProgressBar;
    this.activityMainContainer = activityMainContainer;
    this.fragmentContainer = fragmentContainer;
    this.listingDetailToolbar = listingDetailToolbar;
    this.vpToolbarAccent = vpToolbarAccent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, supplies layout params, and addView below
    // attaches only on request, needing a non-null parent.
    View root = inflater.inflate(R.layout.activity_listing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      id = R.id.activity_container_progress_bar;
      View activityContainerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityContainerProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityContainerProgressBar = ProgressBarBinding.bind(activityContainerProgressBar);

      // The container is the root itself; this cast runs only after the progress bar is found, so
      // a missing progress bar is reported before a wrong root type would throw
      // ClassCastException.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.fragmentContainer;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.listing_detail_toolbar;
      LinearLayout listingDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailToolbar == null) {
        break missingId;
      }

      // Last lookup; if it fails, the NullPointerException names vp_toolbar_accent even though all
      // earlier children were found.
      id = R.id.vp_toolbar_accent;
      View vpToolbarAccent = ViewBindings.findChildViewById(rootView, id);
      if (vpToolbarAccent == null) {
        break missingId;
      }

      return new ActivityListingDetailBinding((RelativeLayout) rootView,
          binding_activityContainerProgressBar, activityMainContainer, fragmentContainer,
          listingDetailToolbar, vpToolbarAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
