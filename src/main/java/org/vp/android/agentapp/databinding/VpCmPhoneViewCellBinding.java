/*
 * Binds the phone view cell layout: two text views for label and value, and two image buttons.
 * bind resolves the four children in order and throws a NullPointerException with the resource
 * name of the first missing one. Otherwise it builds the binding through the private constructor.
 * Both inflate overloads delegate to bind after inflating the layout.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmPhoneViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * callButton and txtButton are only exposed here; the binding sets no listeners, so any click
   * behavior comes from the caller.
   */
  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final ImageButton txtButton;

  private VpCmPhoneViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton callButton, @NonNull TextView phoneLabel, @NonNull TextView phoneValue,
      @NonNull ImageButton txtButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
    this.txtButton = txtButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmPhoneViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no parent-generated layout params when it is returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmPhoneViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate from attaching the root; the manual addView below attaches only
    // when asked, and it fails on a null parent.
    View root = inflater.inflate(R.layout.vp_cm_phone_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmPhoneViewCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.txtButton;
      ImageButton txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      return new VpCmPhoneViewCellBinding((LinearLayout) rootView, callButton, phoneLabel,
          phoneValue, txtButton);
    }
    // Example: if txtButton is absent but the other three exist, id holds R.id.txtButton and the
    // message ends with id/txtButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
