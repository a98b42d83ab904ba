/*
 * Binds the vp_cm_address_edit_cell layout under a LinearLayout root: five EditTexts for address
 * parts, an ImageButton, a TextView label and a RelativeLayout label container. bind looks up the
 * eight children in a fixed order and constructs the binding only when every one is found. The
 * first missing child ends the search with an exception naming it. The inflate overloads only
 * inflate and optionally attach before delegating to bind.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmAddressEditCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final EditText city;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView label;

  /**
   * Looked up by R.id.label_container, so the field name differs from the id's underscore form.
   */
  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final EditText state;

  @NonNull
  public final EditText zip;

  private VpCmAddressEditCellBinding(@NonNull LinearLayout rootView, @NonNull EditText address1,
      @NonNull EditText address2, @NonNull EditText city, @NonNull ImageButton deleteButton,
      @NonNull TextView label, @NonNull RelativeLayout labelContainer, @NonNull EditText state,
      @NonNull EditText zip) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.city = city;
    this.deleteButton = deleteButton;
    this.label = label;
    this.labelContainer = labelContainer;
    this.state = state;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmAddressEditCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmAddressEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent shapes the layout parameters but is not attached here. Attachment happens
    // in the next step only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.vp_cm_address_edit_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmAddressEditCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The eight lookups run in declaration order. For example, if city and zip are both absent,
    // the break happens at city, so the message names R.id.city and zip is never searched.
    missingId: {
      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // R.id.deleteButton is the same id constant that VpActivityViewCellBinding binds as a
      // TextView; here the view found is treated as an ImageButton.
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_container;
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found.
      return new VpCmAddressEditCellBinding((LinearLayout) rootView, address1, address2, city,
          deleteButton, label, labelContainer, state, zip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
