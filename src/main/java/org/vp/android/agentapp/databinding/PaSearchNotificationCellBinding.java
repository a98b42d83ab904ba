/*
 * Binds the swipeable search notification cell, whose root is a SwipeLayout, to eleven typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up ten children by id
 * in a fixed order and stops at the first one missing. The last field, swipe, is not looked up at
 * all, because it is the root itself, so rootView and swipe end up as the same object. Both
 * inflate overloads and bind return fully populated instances or throw.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import org.vp.android.agentapp.R;

public final class PaSearchNotificationCellBinding implements ViewBinding {
  /**
   * Same object as the public swipe field; this one is reached through getRoot.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView dtRun;

  @NonNull
  public final TextView nListings;

  @NonNull
  public final TextView openHouses;

  @NonNull
  public final TextView priceChanges;

  @NonNull
  public final TextView searchName;

  @NonNull
  public final TextView soldListings;

  @NonNull
  public final TextView statusChanges;

  /**
   * Holds the root SwipeLayout itself, set from a cast in bind rather than a child lookup.
   */
  @NonNull
  public final SwipeLayout swipe;

  private PaSearchNotificationCellBinding(@NonNull SwipeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout contentContainer, @NonNull TextView deleteButton,
      @NonNull TextView dtRun, @NonNull TextView nListings, @NonNull TextView openHouses,
      @NonNull TextView priceChanges, @NonNull TextView searchName, @NonNull TextView soldListings,
      @NonNull TextView statusChanges, @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.dtRun = dtRun;
    this.nListings = nListings;
    this.openHouses = openHouses;
    this.priceChanges = priceChanges;
    this.searchName = searchName;
    this.soldListings = soldListings;
    this.statusChanges = statusChanges;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaSearchNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaSearchNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params for the root. Attaching stays
    // manual so that the returned view is the cell root rather than the parent.
    View root = inflater.inflate(R.layout.pa_search_notification_cell, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaSearchNotificationCellBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run arrow, contentContainer, delete_button, dt_Run and so on, each recording its id
    // first. If dt_Run is absent, the first three succeed, the break leaves id at dt_Run, and the
    // exception names that resource.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dt_Run;
      TextView dtRun = ViewBindings.findChildViewById(rootView, id);
      if (dtRun == null) {
        break missingId;
      }

      id = R.id.nListings;
      TextView nListings = ViewBindings.findChildViewById(rootView, id);
      if (nListings == null) {
        break missingId;
      }

      id = R.id.openHouses;
      TextView openHouses = ViewBindings.findChildViewById(rootView, id);
      if (openHouses == null) {
        break missingId;
      }

      id = R.id.priceChanges;
      TextView priceChanges = ViewBindings.findChildViewById(rootView, id);
      if (priceChanges == null) {
        break missingId;
      }

      id = R.id.searchName;
      TextView searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      id = R.id.soldListings;
      TextView soldListings = ViewBindings.findChildViewById(rootView, id);
      if (soldListings == null) {
        break missingId;
      }

      id = R.id.statusChanges;
      TextView statusChanges = ViewBindings.findChildViewById(rootView, id);
      if (statusChanges == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only below rootView, so it
      // is cast directly. This step does not touch id, because it cannot fail with a missing view.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // rootView is passed twice, once as the root and once as swipe. A root that is not a
      // SwipeLayout fails the cast at the earlier step.
      return new PaSearchNotificationCellBinding((SwipeLayout) rootView, arrow, contentContainer,
          deleteButton, dtRun, nListings, openHouses, priceChanges, searchName, soldListings,
          statusChanges, swipe);
    }
    // Reached only through a break, with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
