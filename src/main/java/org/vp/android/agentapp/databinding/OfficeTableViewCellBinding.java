/*
 * Wraps the office table cell layout so callers reach its ten child views through typed fields
 * instead of repeated lookups. Callers either inflate the layout, optionally adding it to a
 * parent, or hand an already inflated root to bind. Both routes end in bind, which finds each
 * required child by id and then builds the instance through the private constructor. A missing
 * child raises a NullPointerException naming its resource, so every field of a finished instance
 * refers to a real view.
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

import org.vp.android.agentapp.R;

public final class OfficeTableViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dropShadow;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final TextView officeCity;

  @NonNull
  public final TextView officeMisc;

  @NonNull
  public final TextView officeName;

  @NonNull
  public final TextView officePhone;

  @NonNull
  public final ImageView officePhoto;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView viewAgents;

  /**
   * Private, so instances only come from bind after all of its lookups have succeeded; it stores
   * references and does no work.
   */
  private OfficeTableViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dropShadow, @NonNull ImageView mapIcon, @NonNull TextView officeAddress,
      @NonNull TextView officeCity, @NonNull TextView officeMisc, @NonNull TextView officeName,
      @NonNull TextView officePhone, @NonNull ImageView officePhoto, @NonNull ImageView phoneIcon,
      @NonNull TextView viewAgents) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.mapIcon = mapIcon;
    this.officeAddress = officeAddress;
    this.officeCity = officeCity;
    this.officeMisc = officeMisc;
    this.officeName = officeName;
    this.officePhone = officePhone;
    this.officePhoto = officePhoto;
    this.phoneIcon = phoneIcon;
    this.viewAgents = viewAgents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // from the parent but still return the root itself. Attaching inside inflate would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.office_table_view_cell, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeTableViewCellBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // absent. For example, if officeCity is missing, dropShadow, mapIcon and officeAddress pass,
    // and the error reports officeCity.
    missingId: {
      id = R.id.dropShadow;
      // findChildViewById looks among rootView's descendants, so each of these ids must sit below
      // the root.
      LinearLayout dropShadow = ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.officeAddress;
      TextView officeAddress = ViewBindings.findChildViewById(rootView, id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.officeCity;
      TextView officeCity = ViewBindings.findChildViewById(rootView, id);
      if (officeCity == null) {
        break missingId;
      }

      id = R.id.officeMisc;
      TextView officeMisc = ViewBindings.findChildViewById(rootView, id);
      if (officeMisc == null) {
        break missingId;
      }

      id = R.id.officeName;
      TextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.officePhone;
      TextView officePhone = ViewBindings.findChildViewById(rootView, id);
      if (officePhone == null) {
        break missingId;
      }

      id = R.id.officePhoto;
      ImageView officePhoto = ViewBindings.findChildViewById(rootView, id);
      if (officePhoto == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.viewAgents;
      TextView viewAgents = ViewBindings.findChildViewById(rootView, id);
      if (viewAgents == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new OfficeTableViewCellBinding((LinearLayout) rootView, dropShadow, mapIcon,
          officeAddress, officeCity, officeMisc, officeName, officePhone, officePhoto, phoneIcon,
          viewAgents);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
