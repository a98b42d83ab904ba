/*
 * Holds typed references to the views of the favt_notification_cell layout, whose root is a
 * SwipeLayout, so callers can reach each child without their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves thirteen child views by
 * id in a fixed order and constructs the binding only when every one is found. The first missing
 * view ends the lookup with a NullPointerException naming that view's resource.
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

public final class FavtNotificationCellBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to SwipeLayout, so a layout with any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView addressWithInfoLine;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Resolved from R.id.delete_button, the only id in this layout whose spelling differs from the
   * field name.
   */
  @NonNull
  public final TextView deleteButton;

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

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTracker;

  @NonNull
  public final TextView status;

  /**
   * Same object as rootView: bind assigns the cast root to both, so swipe and getRoot() return one
   * view.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private FavtNotificationCellBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView addressWithInfoLine, @NonNull LinearLayout contentContainer,
      @NonNull TextView deleteButton, @NonNull TextView favoriteNotificationText,
      @NonNull TextView infoLine, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull ImageView photo,
      @NonNull TextView price, @NonNull TextView priceTracker, @NonNull TextView status,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.addressWithInfoLine = addressWithInfoLine;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.favoriteNotificationText = favoriteNotificationText;
    this.infoLine = infoLine;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.photo = photo;
    this.price = price;
    this.priceTracker = priceTracker;
    this.status = status;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container is used to build the root's layout params until a
   * caller adds it somewhere.
   */
  @NonNull
  public static FavtNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavtNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it; attaching
    // stays false here and is done below, so bind always gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.favt_notification_cell, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavtNotificationCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the one that
    // failed; if line1 and price were both absent, the search stops at line1 and only line1 is
    // named.
    missingId: {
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

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is the swipe view itself, so it is cast rather than searched for; because this
      // follows every child lookup, a missing child is reported ahead of a wrong root type.
      SwipeLayout swipe = (SwipeLayout) rootView;

      return new FavtNotificationCellBinding((SwipeLayout) rootView, addressWithInfoLine,
          contentContainer, deleteButton, favoriteNotificationText, infoLine, line1, line2, line3,
          line4, photo, price, priceTracker, status, swipe);
    }
    // Converts the numeric id to its full resource name so the message identifies the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
