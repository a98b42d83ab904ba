/*
 * Holds typed references to the views of the listing_table_view_cell layout, whose root is a
 * SwipeLayout from com.daimajia.swipe. inflate builds the tree and passes the root to bind. bind
 * looks up 26 child views by ID in a fixed order, among them three overlay groups of container,
 * label and value. Only when all are found does it cast the root, use it both as the root and as
 * the swipe field, and call the private constructor; the first missing ID instead ends in an
 * exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import org.vp.android.agentapp.R;

public final class ListingTableViewCellBinding implements ViewBinding {
  /**
   * The SwipeLayout root returned by getRoot; bind passes the same object here and to swipe.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final TextView addToCmaButton;

  @NonNull
  public final TextView addressWithInfoLine;

  /**
   * A LinearLayout found by ID beneath the root, like every child except swipe.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView deleteButton;

  /**
   * Shares the favoriteIcon ID name with the gallery cell layout; each binding looks it up only
   * within its own root.
   */
  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteNotificationText;

  @NonNull
  public final TextView infoLine;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  /**
   * First of three overlay containers. Each container, label and value is looked up from the root
   * on its own, so bind does not check that a label sits inside its overlay.
   */
  @NonNull
  public final RelativeLayout overlay1;

  @NonNull
  public final TextView overlay1Label;

  @NonNull
  public final TextView overlay1Value;

  @NonNull
  public final RelativeLayout overlay2;

  @NonNull
  public final TextView overlay2Label;

  @NonNull
  public final TextView overlay2Value;

  @NonNull
  public final RelativeLayout overlay3;

  @NonNull
  public final TextView overlay3Label;

  @NonNull
  public final TextView overlay3Value;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTracker;

  @NonNull
  public final TextView priceTrackerHistory;

  @NonNull
  public final TextView status;

  /**
   * Same object as rootView: bind gets it by casting the root rather than by lookup, because
   * findChildViewById searches only beneath the root, not the root itself.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * Takes 28 arguments, the root plus one per public field in declaration order, and stores each
   * unchanged.
   */
  private ListingTableViewCellBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout actionButton, @NonNull TextView addToCmaButton,
      @NonNull TextView addressWithInfoLine, @NonNull LinearLayout contentContainer,
      @NonNull TextView deleteButton, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteNotificationText, @NonNull TextView infoLine,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView line4, @NonNull RelativeLayout overlay1, @NonNull TextView overlay1Label,
      @NonNull TextView overlay1Value, @NonNull RelativeLayout overlay2,
      @NonNull TextView overlay2Label, @NonNull TextView overlay2Value,
      @NonNull RelativeLayout overlay3, @NonNull TextView overlay3Label,
      @NonNull TextView overlay3Value, @NonNull ImageView photo, @NonNull TextView price,
      @NonNull TextView priceTracker, @NonNull TextView priceTrackerHistory, @NonNull TextView status,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addToCmaButton = addToCmaButton;
    this.addressWithInfoLine = addressWithInfoLine;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.favoriteIcon = favoriteIcon;
    this.favoriteNotificationText = favoriteNotificationText;
    this.infoLine = infoLine;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.overlay1 = overlay1;
    this.overlay1Label = overlay1Label;
    this.overlay1Value = overlay1Value;
    this.overlay2 = overlay2;
    this.overlay2Label = overlay2Label;
    this.overlay2Value = overlay2Value;
    this.overlay3 = overlay3;
    this.overlay3Label = overlay3Label;
    this.overlay3Value = overlay3Value;
    this.photo = photo;
    this.price = price;
    this.priceTracker = priceTracker;
    this.priceTrackerHistory = priceTrackerHistory;
    this.status = status;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout type rather than plain View, so callers can use SwipeLayout methods
    // on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ListingTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns the SwipeLayout root itself, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.listing_table_view_cell, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTableViewCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID leaves the block.
    int id;
    missingId: {
      // Order matters only for the error: if both action_button and status were absent, the
      // exception would name action_button, the first one checked.
      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_to_cma_button;
      TextView addToCmaButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCmaButton == null) {
        break missingId;
      }

      // addressWithInfoLine and infoLine are distinct required views; a layout that has only one
      // of them fails at the other.
      id = R.id.addressWithInfoLine;
      TextView addressWithInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (addressWithInfoLine == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteNotificationText;
      TextView favoriteNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNotificationText == null) {
        break missingId;
      }

      id = R.id.infoLine;
      TextView infoLine = ViewBindings.findChildViewById(rootView, id);
      if (infoLine == null) {
        break missingId;
      }

      // line1 to line4 are four separate required TextViews; a layout with only three of them
      // fails on line4.
      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.overlay1;
      RelativeLayout overlay1 = ViewBindings.findChildViewById(rootView, id);
      if (overlay1 == null) {
        break missingId;
      }

      id = R.id.overlay1_label;
      TextView overlay1Label = ViewBindings.findChildViewById(rootView, id);
      if (overlay1Label == null) {
        break missingId;
      }

      id = R.id.overlay1_value;
      TextView overlay1Value = ViewBindings.findChildViewById(rootView, id);
      if (overlay1Value == null) {
        break missingId;
      }

      id = R.id.overlay2;
      RelativeLayout overlay2 = ViewBindings.findChildViewById(rootView, id);
      if (overlay2 == null) {
        break missingId;
      }

      id = R.id.overlay2_label;
      TextView overlay2Label = ViewBindings.findChildViewById(rootView, id);
      if (overlay2Label == null) {
        break missingId;
      }

      id = R.id.overlay2_value;
      TextView overlay2Value = ViewBindings.findChildViewById(rootView, id);
      if (overlay2Value == null) {
        break missingId;
      }

      id = R.id.overlay3;
      RelativeLayout overlay3 = ViewBindings.findChildViewById(rootView, id);
      if (overlay3 == null) {
        break missingId;
      }

      id = R.id.overlay3_label;
      TextView overlay3Label = ViewBindings.findChildViewById(rootView, id);
      if (overlay3Label == null) {
        break missingId;
      }

      id = R.id.overlay3_value;
      TextView overlay3Value = ViewBindings.findChildViewById(rootView, id);
      if (overlay3Value == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceTracker;
      TextView priceTracker = ViewBindings.findChildViewById(rootView, id);
      if (priceTracker == null) {
        break missingId;
      }

      id = R.id.priceTrackerHistory;
      TextView priceTrackerHistory = ViewBindings.findChildViewById(rootView, id);
      if (priceTrackerHistory == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast runs only after all 26 lookups succeed, so a missing child is reported before a
      // wrong root type would cause ClassCastException.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // rootView and swipe are given the same cast object, so both fields refer to one view.
      return new ListingTableViewCellBinding((SwipeLayout) rootView, actionButton, addToCmaButton,
          addressWithInfoLine, contentContainer, deleteButton, favoriteIcon,
          favoriteNotificationText, infoLine, line1, line2, line3, line4, overlay1, overlay1Label,
          overlay1Value, overlay2, overlay2Label, overlay2Value, overlay3, overlay3Label,
          overlay3Value, photo, price, priceTracker, priceTrackerHistory, status, swipe);
    }
    // Reached only by a break, with id holding the first lookup that failed; getResourceName gives
    // its full package:type/name form, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
