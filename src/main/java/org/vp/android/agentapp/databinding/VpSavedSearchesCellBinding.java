/*
 * Maps the saved-search cell layout onto typed fields under a SwipeLayout root. The fields cover
 * action buttons, label/value TextViews, a progress indicator, a stats table and a description.
 * inflate creates the tree and passes it to bind. bind looks up each child in a fixed order under
 * one labeled block, so the first missing ID ends the attempt and is reported by name. The swipe
 * field is not looked up; it reuses the root view itself, so the holder never exists with some
 * fields unset.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import org.vp.android.agentapp.R;

public final class VpSavedSearchesCellBinding implements ViewBinding {
  /**
   * The same object is exposed again as swipe, so getRoot and the swipe field return the same
   * instance.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final TextView activeValue;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView contractLabel;

  @NonNull
  public final TextView contractValue;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView offMarketLabel;

  @NonNull
  public final TextView offMarketValue;

  @NonNull
  public final TextView runButton;

  @NonNull
  public final TextView searchName;

  @NonNull
  public final ProgressBar searchingindicator;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView soldLabel;

  @NonNull
  public final TextView soldValue;

  @NonNull
  public final TableLayout statsTable;

  /**
   * Filled from the root view by a cast in bind rather than by an ID lookup, so this field can
   * never be missing.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView thedescription;

  /**
   * Arguments are passed in the same alphabetical order as the field declarations, with rootView
   * first. swipe and rootView receive the same reference.
   */
  private VpSavedSearchesCellBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout actionButton, @NonNull TextView activeLabel,
      @NonNull TextView activeValue, @NonNull TextView contactName,
      @NonNull RelativeLayout contentContainer, @NonNull TextView contractLabel,
      @NonNull TextView contractValue, @NonNull TextView deleteButton,
      @NonNull TextView offMarketLabel, @NonNull TextView offMarketValue,
      @NonNull TextView runButton, @NonNull TextView searchName,
      @NonNull ProgressBar searchingindicator, @NonNull TextView shareButton,
      @NonNull TextView soldLabel, @NonNull TextView soldValue, @NonNull TableLayout statsTable,
      @NonNull SwipeLayout swipe, @NonNull TextView thedescription) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activeLabel = activeLabel;
    this.activeValue = activeValue;
    this.contactName = contactName;
    this.contentContainer = contentContainer;
    this.contractLabel = contractLabel;
    this.contractValue = contractValue;
    this.deleteButton = deleteButton;
    this.offMarketLabel = offMarketLabel;
    this.offMarketValue = offMarketValue;
    this.runButton = runButton;
    this.searchName = searchName;
    this.searchingindicator = searchingindicator;
    this.shareButton = shareButton;
    this.soldLabel = soldLabel;
    this.soldValue = soldValue;
    this.statsTable = statsTable;
    this.swipe = swipe;
    this.thedescription = thedescription;
  }

  /**
   * Returns the SwipeLayout type rather than a plain View, so callers can use swipe-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSavedSearchesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSavedSearchesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, while a non-null parent still supplies
    // layout parameters for the SwipeLayout root.
    View root = inflater.inflate(R.layout.vp_saved_searches_cell, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSavedSearchesCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. id is updated before each one, so a break
    // reports exactly the first missing view. For example, if both activeLabel and statsTable are
    // absent, only activeLabel is named.
    missingId: {
      // Some IDs use underscores (action_button, run_button, share_button) while their fields are
      // camelCase. A layout change must keep these underscored IDs.
      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activeLabel;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.id.activeValue;
      TextView activeValue = ViewBindings.findChildViewById(rootView, id);
      if (activeValue == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contractLabel;
      TextView contractLabel = ViewBindings.findChildViewById(rootView, id);
      if (contractLabel == null) {
        break missingId;
      }

      id = R.id.contractValue;
      TextView contractValue = ViewBindings.findChildViewById(rootView, id);
      if (contractValue == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.offMarketLabel;
      TextView offMarketLabel = ViewBindings.findChildViewById(rootView, id);
      if (offMarketLabel == null) {
        break missingId;
      }

      id = R.id.offMarketValue;
      TextView offMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (offMarketValue == null) {
        break missingId;
      }

      // run_button is an underscored ID mapped to the runButton field.
      id = R.id.run_button;
      TextView runButton = ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
        break missingId;
      }

      id = R.id.searchName;
      TextView searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      id = R.id.searchingindicator;
      ProgressBar searchingindicator = ViewBindings.findChildViewById(rootView, id);
      if (searchingindicator == null) {
        break missingId;
      }

      // share_button is another underscored ID, mapped to the shareButton field.
      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.soldLabel;
      TextView soldLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldLabel == null) {
        break missingId;
      }

      id = R.id.soldValue;
      TextView soldValue = ViewBindings.findChildViewById(rootView, id);
      if (soldValue == null) {
        break missingId;
      }

      // statsTable is the last child checked before swipe is taken from the root.
      id = R.id.statsTable;
      TableLayout statsTable = ViewBindings.findChildViewById(rootView, id);
      if (statsTable == null) {
        break missingId;
      }

      // The cast does not change id. If the root is not a SwipeLayout, a ClassCastException is
      // thrown here instead of the missing-ID exception.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // thedescription is checked after the swipe assignment, so a failure here still reports its
      // own ID correctly.
      id = R.id.thedescription;
      TextView thedescription = ViewBindings.findChildViewById(rootView, id);
      if (thedescription == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // argument and yields the same object as swipe.
      return new VpSavedSearchesCellBinding((SwipeLayout) rootView, actionButton, activeLabel,
          activeValue, contactName, contentContainer, contractLabel, contractValue, deleteButton,
          offMarketLabel, offMarketValue, runButton, searchName, searchingindicator, shareButton,
          soldLabel, soldValue, statsTable, swipe, thedescription);
    }
    // Only reached via break, with id naming the first child that was not found; the swipe field
    // cannot cause this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
