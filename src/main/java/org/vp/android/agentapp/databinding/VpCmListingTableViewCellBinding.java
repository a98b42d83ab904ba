/*
 * Binds the listing table cell layout, which has thirteen children: text lines, price and status
 * labels, a photo, a sold overlay container, and overlay label and value text views. bind checks
 * them one by one in the same order as the fields are declared. Only if all of them are present
 * does it build the binding through the private constructor, and both inflate overloads end in
 * bind. Because every field is non-null after construction, adapter code can set text or
 * visibility on any of them without null checks.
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

import org.vp.android.agentapp.R;

public final class VpCmListingTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressWithInfoLine;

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

  /**
   * soldOverlay is held as a RelativeLayout, unlike the other children, which are TextView or
   * ImageView.
   */
  @NonNull
  public final RelativeLayout soldOverlay;

  @NonNull
  public final TextView soldOverlayLabel;

  @NonNull
  public final TextView soldOverlayValue;

  @NonNull
  public final TextView status;

  /**
   * Parameter order must match the call in bind; swapping two TextView arguments would still
   * compile and would silently bind the wrong views to the fields.
   */
  private VpCmListingTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressWithInfoLine, @NonNull TextView infoLine, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull TextView line4,
      @NonNull ImageView photo, @NonNull TextView price, @NonNull TextView priceTracker,
      @NonNull RelativeLayout soldOverlay, @NonNull TextView soldOverlayLabel,
      @NonNull TextView soldOverlayValue, @NonNull TextView status) {
    this.rootView = rootView;
    this.addressWithInfoLine = addressWithInfoLine;
    this.infoLine = infoLine;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.photo = photo;
    this.price = price;
    this.priceTracker = priceTracker;
    this.soldOverlay = soldOverlay;
    this.soldOverlayLabel = soldOverlayLabel;
    this.soldOverlayValue = soldOverlayValue;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmListingTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmListingTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; attachToParent decides
    // whether the root is actually added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.vp_cm_listing_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmListingTableViewCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception below,
    // giving one error path for all thirteen lookups.
    missingId: {
      id = R.id.addressWithInfoLine;
      TextView addressWithInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (addressWithInfoLine == null) {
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

      id = R.id.soldOverlay;
      // The lookup casts to RelativeLayout, so a soldOverlay id on another view type throws
      // ClassCastException here rather than being reported as a missing view.
      RelativeLayout soldOverlay = ViewBindings.findChildViewById(rootView, id);
      if (soldOverlay == null) {
        break missingId;
      }

      id = R.id.soldOverlayLabel;
      TextView soldOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldOverlayLabel == null) {
        break missingId;
      }

      id = R.id.soldOverlayValue;
      TextView soldOverlayValue = ViewBindings.findChildViewById(rootView, id);
      if (soldOverlayValue == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast assumes the layout root
      // is a LinearLayout.
      return new VpCmListingTableViewCellBinding((LinearLayout) rootView, addressWithInfoLine,
          infoLine, line1, line2, line3, line4, photo, price, priceTracker, soldOverlay,
          soldOverlayLabel, soldOverlayValue, status);
    }
    // Example: with line3 and status both absent, the lookups stop at line3, so the message names
    // line3 and status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
