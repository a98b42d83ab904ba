/*
 * Holds typed references to the views of the activity_search layout so callers can reach them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child of the root by ID and wraps the included progress bar view in a
 * ProgressBarBinding. It then hands all results to the private constructor, so an instance exists
 * only when every lookup has succeeded. The fields are final and set once, so a binding stays tied
 * to the view tree it was built from.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the passed root to FrameLayout, so a root of any
   * other type cannot produce a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * A nested binding for the included progress bar rather than a view; the progress bar's own
   * views are reached through it.
   */
  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final LinearLayout activitySearchInnerFragmentContainer;

  @NonNull
  public final TextView btnDraw;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final TextView btnMap;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnStats;

  @NonNull
  public final RecyclerView cellList;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View drawCanvas;

  @NonNull
  public final ImageView ivFindLocation;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblFilter;

  @NonNull
  public final LinearLayout listingDetailFragmentContainer;

  @NonNull
  public final FrameLayout listingDetailFragmentContainerPortrait;

  @NonNull
  public final SearchView locationSearch;

  @NonNull
  public final ListView locationSearchList;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar pbSearch;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself just stores the references.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar,
      @NonNull LinearLayout activitySearchInnerFragmentContainer, @NonNull TextView btnDraw,
      @NonNull TextView btnGallery, @NonNull TextView btnList, @NonNull TextView btnMap,
      @NonNull TextView btnSave, @NonNull TextView btnStats, @NonNull RecyclerView cellList,
      @NonNull View drawCanvas, @NonNull ImageView ivFindLocation, @NonNull TextView lblCount,
      @NonNull TextView lblFilter, @NonNull LinearLayout listingDetailFragmentContainer,
      @NonNull FrameLayout listingDetailFragmentContainerPortrait,
      @NonNull SearchView locationSearch, @NonNull ListView locationSearchList,
      @NonNull FragmentContainerView map, @NonNull ProgressBar pbSearch) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.activitySearchInnerFragmentContainer = activitySearchInnerFragmentContainer;
    this.btnDraw = btnDraw;
    this.btnGallery = btnGallery;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.btnSave = btnSave;
    this.btnStats = btnStats;
    this.cellList = cellList;
    this.drawCanvas = drawCanvas;
    this.ivFindLocation = ivFindLocation;
    this.lblCount = lblCount;
    this.lblFilter = lblFilter;
    this.listingDetailFragmentContainer = listingDetailFragmentContainer;
    this.listingDetailFragmentContainerPortrait = listingDetailFragmentContainerPortrait;
    this.locationSearch = locationSearch;
    this.locationSearchList = locationSearchList;
    this.map = map;
    this.pbSearch = pbSearch;
  }

  /**
   * Returns the same root object on every call; when the binding was attached, this is the view
   * that was added to the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent and the
   * caller must place it in a hierarchy itself, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so parent only supplies layout params
    // here. Because of this, the inflated view is the layout's own top view rather than the
    // parent, and attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these IDs, for example a view inflated elsewhere; it
   * does no inflation of its own.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Every failed lookup jumps to the shared error code after this block, with id still holding
    // the ID that failed. The success path returns from inside the block and never reaches that
    // code.
    missingId: {
      id = R.id.activity_main_container;
      RelativeLayout activityMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContainer == null) {
        break missingId;
      }

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // The include is first found as a plain View and then handed to ProgressBarBinding.bind. Any
      // exception from that call is not caught here and propagates as is.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.activity_search_inner_fragment_container;
      LinearLayout activitySearchInnerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchInnerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.btnDraw;
      TextView btnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDraw == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnList;
      TextView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      TextView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStats;
      TextView btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.drawCanvas;
      View drawCanvas = ViewBindings.findChildViewById(rootView, id);
      if (drawCanvas == null) {
        break missingId;
      }

      id = R.id.ivFindLocation;
      ImageView ivFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFindLocation == null) {
        break missingId;
      }

      id = R.id.lblCount;
      TextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.lblFilter;
      TextView lblFilter = ViewBindings.findChildViewById(rootView, id);
      if (lblFilter == null) {
        break missingId;
      }

      id = R.id.listing_detail_fragment_container;
      LinearLayout listingDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.listing_detail_fragment_container_portrait;
      FrameLayout listingDetailFragmentContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailFragmentContainerPortrait == null) {
        break missingId;
      }

      id = R.id.locationSearch;
      SearchView locationSearch = ViewBindings.findChildViewById(rootView, id);
      if (locationSearch == null) {
        break missingId;
      }

      id = R.id.locationSearchList;
      ListView locationSearchList = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchList == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pb_search;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned non-null. The FrameLayout cast happens
      // here, after the lookups, so a wrongly typed root that has every ID fails with a
      // ClassCastException rather than the missing-view message.
      return new ActivitySearchBinding((FrameLayout) rootView, activityMainContainer,
          binding_activityProgressBar, activitySearchInnerFragmentContainer, btnDraw, btnGallery,
          btnList, btnMap, btnSave, btnStats, cellList, drawCanvas, ivFindLocation, lblCount,
          lblFilter, listingDetailFragmentContainer, listingDetailFragmentContainerPortrait,
          locationSearch, locationSearchList, map, pbSearch);
    }
    // Example: if the first three views exist but btnDraw is absent, id equals R.id.btnDraw here,
    // and getResourceName yields a name of the form package:id/btnDraw for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
