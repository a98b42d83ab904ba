/*
 * Holds typed references to the views of the activity_vp_oh_overview layout. These are a
 * SearchView, two TextViews, three Buttons in a LinearLayout, two plain dividers, a RecyclerView
 * and an included progress bar wrapped in its own holder. Both inflate methods build the view tree
 * and pass its root to bind, and bind also accepts a root built elsewhere. bind looks up each
 * required ID under the root in a fixed order. It builds the holder only when every view is found,
 * and otherwise throws naming the first absent ID.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Each public field points at one view inside the bound tree and is set once by the private
 * constructor, so instances come only from inflate or bind.
 */
public final class ActivityVpOhOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to RelativeLayout before any
   * lookup, so a layout whose top view is of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root and passes it for both arguments, so
   * the root itself is this container rather than a child of it.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * This is a nested holder built by ProgressBarBinding.bind over the view found under
   * R.id.activity_progress_bar, so callers reach that layout's views through it rather than
   * through a raw View.
   */
  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final View headerAccent;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView searchBarLabel;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final Button segBtn1;

  @NonNull
  public final Button segBtn2;

  @NonNull
  public final Button segBtn3;

  @NonNull
  public final LinearLayout segBtnContainer;

  @NonNull
  public final View segDivider1;

  @NonNull
  public final View segDivider2;

  @NonNull
  public final RecyclerView tbl;

  private ActivityVpOhOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer, @NonNull ProgressBarBinding activityProgressBar,
      @NonNull View headerAccent, @NonNull TextView headerLabel, @NonNull SearchView searchBar,
      @NonNull TextView searchBarLabel, @NonNull RelativeLayout searchContainer,
      @NonNull Button segBtn1, @NonNull Button segBtn2, @NonNull Button segBtn3,
      @NonNull LinearLayout segBtnContainer, @NonNull View segDivider1, @NonNull View segDivider2,
      @NonNull RecyclerView tbl) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.headerAccent = headerAccent;
    this.headerLabel = headerLabel;
    this.searchBar = searchBar;
    this.searchBarLabel = searchBarLabel;
    this.searchContainer = searchContainer;
    this.segBtn1 = segBtn1;
    this.segBtn2 = segBtn2;
    this.segBtn3 = segBtn3;
    this.segBtnContainer = segBtnContainer;
    this.segDivider1 = segDivider1;
    this.segDivider2 = segDivider2;
    this.tbl = tbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpOhOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpOhOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs. The parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_vp_oh_overview, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpOhOverviewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id naming the first
    // view not found, and views later in the order are never searched.
    missingId: {
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      // findChildViewById searches the views under rootView; null means no view with this ID
      // exists below the root.
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.headerAccent;
      View headerAccent = ViewBindings.findChildViewById(rootView, id);
      if (headerAccent == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarLabel;
      TextView searchBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLabel == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.segBtn1;
      Button segBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (segBtn1 == null) {
        break missingId;
      }

      id = R.id.segBtn2;
      Button segBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (segBtn2 == null) {
        break missingId;
      }

      id = R.id.segBtn3;
      Button segBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (segBtn3 == null) {
        break missingId;
      }

      id = R.id.segBtnContainer;
      LinearLayout segBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (segBtnContainer == null) {
        break missingId;
      }

      id = R.id.segDivider1;
      View segDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (segDivider1 == null) {
        break missingId;
      }

      id = R.id.segDivider2;
      View segDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (segDivider2 == null) {
        break missingId;
      }

      id = R.id.tbl;
      RecyclerView tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is passed twice, as the private
      // root and as activityMainContainer.
      return new ActivityVpOhOverviewBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, headerAccent, headerLabel, searchBar, searchBarLabel,
          searchContainer, segBtn1, segBtn2, segBtn3, segBtnContainer, segDivider1, segDivider2,
          tbl);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // layout lacking segBtn2 yields a message ending in id/segBtn2 after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
