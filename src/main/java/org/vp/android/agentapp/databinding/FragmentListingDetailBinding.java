/*
 * Holds typed references to the views of the fragment_listing_detail layout, a RelativeLayout root
 * with header, contact and list sections. bind looks up nine child views by id in a fixed order,
 * wraps the progress bar include in a ProgressBarBinding, and reuses the root itself as the main
 * container. The first missing view aborts with a NullPointerException naming its resource;
 * otherwise the private constructor stores all references once.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentListingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final LinearLayout cellListContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout contactContainer;

  @NonNull
  public final TextView contactLabel;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout fragmentListingDetailMainContainer;

  /**
   * A nested binding, not a View: the included progress bar is found by id and then passed to
   * ProgressBarBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final ProgressBarBinding fragmentListingDetailProgressBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView smallBrandedImage;

  private FragmentListingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cellList, @NonNull LinearLayout cellListContainer,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout contactContainer,
      @NonNull TextView contactLabel,
      @NonNull RelativeLayout fragmentListingDetailMainContainer,
      @NonNull ProgressBarBinding fragmentListingDetailProgressBar,
      @NonNull LinearLayout headerContainer, @NonNull ImageButton shareButton,
      @NonNull ImageView smallBrandedImage) {
    this.rootView = rootView;
    this.cellList = cellList;
    this.cellListContainer = cellListContainer;
    this.closeButton = closeButton;
    this.contactContainer = contactContainer;
    this.contactLabel = contactLabel;
    this.fragmentListingDetailMainContainer = fragmentListingDetailMainContainer;
    this.fragmentListingDetailProgressBar = fragmentListingDetailProgressBar;
    this.headerContainer = headerContainer;
    this.shareButton = shareButton;
    this.smallBrandedImage = smallBrandedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_listing_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it holds the first missing view; the search
    // order below is the order in which gaps are reported.
    missingId: {
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.cellListContainer;
      LinearLayout cellListContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellListContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contactContainer;
      RelativeLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      // Cast here, between lookups, so a root of another type throws ClassCastException before the
      // progress bar and later views are checked.
      RelativeLayout fragmentListingDetailMainContainer = (RelativeLayout) rootView;

      id = R.id.fragment_listing_detail_progress_bar;
      // Found as a plain View and wrapped next; if it is absent, the wrapping is never attempted.
      View fragmentListingDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListingDetailProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentListingDetailProgressBar = ProgressBarBinding.bind(fragmentListingDetailProgressBar);

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.smallBrandedImage;
      ImageView smallBrandedImage = ViewBindings.findChildViewById(rootView, id);
      if (smallBrandedImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so getRoot() and
      // fragmentListingDetailMainContainer return the same view.
      return new FragmentListingDetailBinding((RelativeLayout) rootView, cellList,
          cellListContainer, closeButton, contactContainer, contactLabel,
          fragmentListingDetailMainContainer, binding_fragmentListingDetailProgressBar,
          headerContainer, shareButton, smallBrandedImage);
    }
    // Converts the stored id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
