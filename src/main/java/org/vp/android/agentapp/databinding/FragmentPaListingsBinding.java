/*
 * Binds the listings screen under a RelativeLayout root: three buttons (gallery, list, map), an
 * included progress bar, an included toolbar, a detail container, a text label, an inner
 * FrameLayout and a RecyclerView. inflate builds the tree and hands it to bind, which checks each
 * required id in turn and wraps the two included layouts in their own bindings. It returns only a
 * fully populated instance. The root is exposed twice, through getRoot and through
 * paListingsFragmentMainContainer.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentPaListingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnList;

  @NonNull
  public final Button btnMap;

  @NonNull
  public final ProgressBarBinding fragmentPaListingsProgressBar;

  /**
   * Nested binding for the included toolbar; its child views are reached through this object, not
   * by id on the root.
   */
  @NonNull
  public final VpToolbarBinding fragmentVpUpdatesToolbar;

  @NonNull
  public final LinearLayout listingDetailFragmentContainer;

  @NonNull
  public final TextView navBar;

  @NonNull
  public final FrameLayout paListingsFragmentInnerFragmentContainer;

  /**
   * Same object as rootView, so changes to it affect what getRoot returns.
   */
  @NonNull
  public final RelativeLayout paListingsFragmentMainContainer;

  @NonNull
  public final RecyclerView table;

  private FragmentPaListingsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGallery,
      @NonNull Button btnList, @NonNull Button btnMap,
      @NonNull ProgressBarBinding fragmentPaListingsProgressBar,
      @NonNull VpToolbarBinding fragmentVpUpdatesToolbar,
      @NonNull LinearLayout listingDetailFragmentContainer, @NonNull TextView navBar,
      @NonNull FrameLayout paListingsFragmentInnerFragmentContainer,
      @NonNull RelativeLayout paListingsFragmentMainContainer, @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.fragmentPaListingsProgressBar = fragmentPaListingsProgressBar;
    this.fragmentVpUpdatesToolbar = fragmentVpUpdatesToolbar;
    this.listingDetailFragmentContainer = listingDetailFragmentContainer;
    this.navBar = navBar;
    this.paListingsFragmentInnerFragmentContainer = paListingsFragmentInnerFragmentContainer;
    this.paListingsFragmentMainContainer = paListingsFragmentMainContainer;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument overload: there is no parent, so the root gets no parent-derived layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pa_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaListingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can report which view was absent.
    int id;
    // Each lookup either succeeds or leaves the block at the first null, so the order of the
    // checks below decides which id an error names. For example, with btnMap and table both
    // missing, the message names btnMap.
    missingId: {
      id = R.id.btnGallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnList;
      Button btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      Button btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.fragment_pa_listings_progress_bar;
      View fragmentPaListingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaListingsProgressBar == null) {
        break missingId;
      }
      // The included progress bar is bound right after its null check, so ProgressBarBinding.bind
      // is only called when the view exists.
      ProgressBarBinding binding_fragmentPaListingsProgressBar = ProgressBarBinding.bind(fragmentPaListingsProgressBar);

      id = R.id.fragment_vp_updates_toolbar;
      View fragmentVpUpdatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpUpdatesToolbar == null) {
        break missingId;
      }
      // Same pattern for the included toolbar: its root is fetched as a plain View and wrapped in
      // VpToolbarBinding.
      VpToolbarBinding binding_fragmentVpUpdatesToolbar = VpToolbarBinding.bind(fragmentVpUpdatesToolbar);

      id = R.id.listingDetailFragmentContainer;
      LinearLayout listingDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      TextView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.pa_listings_fragment_inner_fragment_container;
      FrameLayout paListingsFragmentInnerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paListingsFragmentInnerFragmentContainer == null) {
        break missingId;
      }

      // No lookup is needed because this container is the root itself. The cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout, and id is left unchanged
      // by this step.
      RelativeLayout paListingsFragmentMainContainer = (RelativeLayout) rootView;

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new FragmentPaListingsBinding((RelativeLayout) rootView, btnGallery, btnList, btnMap,
          binding_fragmentPaListingsProgressBar, binding_fragmentVpUpdatesToolbar,
          listingDetailFragmentContainer, navBar, paListingsFragmentInnerFragmentContainer,
          paListingsFragmentMainContainer, table);
    }
    // getResourceName gives the resource name of the last id tried, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
