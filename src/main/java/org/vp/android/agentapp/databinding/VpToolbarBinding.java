/*
 * Wraps an inflated vp_toolbar layout and keeps direct references to its two required child views.
 * Both inflate overloads go through bind, which looks up each child by id and builds the binding
 * only when both are found. If either is missing, it throws with the name of the missing id.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Binds vp_toolbar: the accent line and the icon row that VPUniversalActivity fills.
 */
public final class VpToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vpToolbar;

  @NonNull
  public final View vpToolbarAccent;

  private VpToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vpToolbar,
      @NonNull View vpToolbarAccent) {
    this.rootView = rootView;
    this.vpToolbar = vpToolbar;
    this.vpToolbarAccent = vpToolbarAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vp_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path while id still holds
    // the lookup that failed. For example, if vp_toolbar_accent is absent, the message names that
    // id.
    missingId: {
      id = R.id.vp_toolbar;
      LinearLayout vpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpToolbar == null) {
        break missingId;
      }

      id = R.id.vp_toolbar_accent;
      View vpToolbarAccent = ViewBindings.findChildViewById(rootView, id);
      if (vpToolbarAccent == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws.
      return new VpToolbarBinding((LinearLayout) rootView, vpToolbar, vpToolbarAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
