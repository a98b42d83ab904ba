/*
 * Gives typed references to the views of the listing picker layout so callers avoid repeated id
 * lookups. Both inflate overloads inflate R.layout.fragment_vp_listing_picker and hand the result
 * to bind. bind finds each required child by id, wraps the included progress bar in its own
 * ProgressBarBinding, and throws a NullPointerException naming the first id it cannot find. bind
 * is the only caller of the private constructor, so every field is set once and holds a view that
 * was found.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding so generic code can reach the layout's root through getRoot.
 */
public final class FragmentVpListingPickerBinding implements ViewBinding {
  /**
   * The inflated or bound root; the same object as mainContainer, and what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressSort;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button currentListings;

  @NonNull
  public final Button findListing;

  /**
   * Holds the binding for the included progress bar layout, not the raw view, so its own views are
   * reached through it.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpListingPickerProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so this duplicates rootView.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView mlsLabel;

  @NonNull
  public final TextView mlsSort;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceSort;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusSort;

  @NonNull
  public final RecyclerView table;

  /**
   * Private so that instances only come from bind, after every view has been checked.
   */
  private FragmentVpListingPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressLabel, @NonNull TextView addressSort, @NonNull Button cancelButton,
      @NonNull Button currentListings, @NonNull Button findListing,
      @NonNull ProgressBarBinding fragmentVpListingPickerProgressBar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull TextView mlsLabel, @NonNull TextView mlsSort, @NonNull TextView priceLabel,
      @NonNull TextView priceSort, @NonNull RelativeLayout searchContainer,
      @NonNull SearchView searchView, @NonNull TextView statusLabel, @NonNull TextView statusSort,
      @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.addressSort = addressSort;
    this.cancelButton = cancelButton;
    this.currentListings = currentListings;
    this.findListing = findListing;
    this.fragmentVpListingPickerProgressBar = fragmentVpListingPickerProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.mlsLabel = mlsLabel;
    this.mlsSort = mlsSort;
    this.priceLabel = priceLabel;
    this.priceSort = priceSort;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.statusLabel = statusLabel;
    this.statusSort = statusSort;
    this.table = table;
  }

  /**
   * Typed as RelativeLayout rather than View, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpListingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; callers that need them use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpListingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match it, while false leaves
    // attaching to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_vp_listing_picker, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpListingPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view;
    // with addressLabel present but addressSort absent, the error names addressSort even if later
    // views are also missing.
    missingId: {
      id = R.id.addressLabel;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressSort;
      TextView addressSort = ViewBindings.findChildViewById(rootView, id);
      if (addressSort == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.currentListings;
      Button currentListings = ViewBindings.findChildViewById(rootView, id);
      if (currentListings == null) {
        break missingId;
      }

      id = R.id.findListing;
      Button findListing = ViewBindings.findChildViewById(rootView, id);
      if (findListing == null) {
        break missingId;
      }

      id = R.id.fragment_vp_listing_picker_progress_bar;
      View fragmentVpListingPickerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpListingPickerProgressBar == null) {
        break missingId;
      }
      // The included layout's view is handed to ProgressBarBinding.bind, which gives the field
      // typed access to the included views.
      ProgressBarBinding binding_fragmentVpListingPickerProgressBar = ProgressBarBinding.bind(fragmentVpListingPickerProgressBar);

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

      // No lookup here: the root view is used directly, which is why id is not updated; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mlsLabel;
      TextView mlsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mlsLabel == null) {
        break missingId;
      }

      id = R.id.mlsSort;
      TextView mlsSort = ViewBindings.findChildViewById(rootView, id);
      if (mlsSort == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceSort;
      TextView priceSort = ViewBindings.findChildViewById(rootView, id);
      if (priceSort == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.statusSort;
      TextView statusSort = ViewBindings.findChildViewById(rootView, id);
      if (statusSort == null) {
        break missingId;
      }

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields.
      return new FragmentVpListingPickerBinding((RelativeLayout) rootView, addressLabel,
          addressSort, cancelButton, currentListings, findListing,
          binding_fragmentVpListingPickerProgressBar, header, headerContainer, mainContainer,
          mlsLabel, mlsSort, priceLabel, priceSort, searchContainer, searchView, statusLabel,
          statusSort, table);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
