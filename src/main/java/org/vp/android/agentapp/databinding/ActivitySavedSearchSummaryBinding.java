/*
 * Binds the activity_saved_search_summary layout: a RelativeLayout root that doubles as the main
 * container, plus a nested progress bar binding, an add image, a clear-all button, a content area,
 * a header text inside a header container and a RecyclerView of tabs. inflate builds the tree and
 * passes the root to bind, which resolves each child by id in a fixed order and then constructs
 * the binding. Lookup stops at the first id that is not found and throws a NullPointerException
 * naming that resource, so a partly built binding is never returned.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_saved_search_summary.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivitySavedSearchSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included progress bar, not a View; its views are reached through it.
   */
  @NonNull
  public final ProgressBarBinding activityContainerProgressBar;

  /**
   * Same object as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * Typed as ImageView, so the view under the btnAddCMA id must be an ImageView or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final ImageView btnAddCMA;

  @NonNull
  public final MaterialButton btnClearAll;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RecyclerView tabScroller;

  private ActivitySavedSearchSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding activityContainerProgressBar,
      @NonNull RelativeLayout activityMainContainer, @NonNull ImageView btnAddCMA,
      @NonNull MaterialButton btnClearAll, @NonNull LinearLayout contentContainer,
      @NonNull TextView header, @NonNull RelativeLayout headerContainer,
      @NonNull RecyclerView tabScroller) {
    this.rootView = rootView;
    this.activityContainerProgressBar = activityContainerProgressBar;
    this.activityMainContainer = activityMainContainer;
    this.btnAddCMA = btnAddCMA;
    this.btnClearAll = btnClearAll;
    this.contentContainer = contentContainer;
    this.header = header;
    this.headerContainer = headerContainer;
    this.tabScroller = tabScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedSearchSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedSearchSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens in addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saved_search_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedSearchSummaryBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      id = R.id.activity_container_progress_bar;
      View activityContainerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityContainerProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityContainerProgressBar = ProgressBarBinding.bind(activityContainerProgressBar);

      // The root is the container; this cast runs after the progress bar check, so a wrong root
      // type throws ClassCastException only once that child is found.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.btnAddCMA;
      ImageView btnAddCMA = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCMA == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      MaterialButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Final check; reaching the constructor means all seven child lookups and the root cast
      // succeeded.
      id = R.id.tabScroller;
      RecyclerView tabScroller = ViewBindings.findChildViewById(rootView, id);
      if (tabScroller == null) {
        break missingId;
      }

      return new ActivitySavedSearchSummaryBinding((RelativeLayout) rootView,
          binding_activityContainerProgressBar, activityMainContainer, btnAddCMA, btnClearAll,
          contentContainer, header, headerContainer, tabScroller);
    }
    // Holds the id of whichever lookup broke out; for example, a missing header yields a message
    // ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
