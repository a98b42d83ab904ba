/*
 * Holds a TextView, an ImageView, a LinearLayout and an ImageButton from the
 * agent_detail_header_cell layout, under a FrameLayout root. inflate inflates the layout and
 * passes its root to bind, and bind can also be given a root built elsewhere. bind looks up four
 * IDs under the root in a fixed order. It returns the holder only when all four are found, and
 * otherwise throws naming the first absent ID.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class AgentDetailHeaderCellBinding implements ViewBinding {
  /**
   * getRoot returns this typed as FrameLayout. bind casts the root to that type, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToContacts;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final LinearLayout agentImageDropShadow;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Private, so holders come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private AgentDetailHeaderCellBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addToContacts, @NonNull ImageView agentImage,
      @NonNull LinearLayout agentImageDropShadow, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.addToContacts = addToContacts;
    this.agentImage = agentImage;
    this.agentImageDropShadow = agentImageDropShadow;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentDetailHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentDetailHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind needs.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.agent_detail_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentDetailHeaderCellBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id tracks the lookup in progress. A break leaves it on the first missing view, and views
    // after it in the order are not searched.
    missingId: {
      id = R.id.addToContacts;
      TextView addToContacts = ViewBindings.findChildViewById(rootView, id);
      if (addToContacts == null) {
        break missingId;
      }

      id = R.id.agentImage;
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentImageDropShadow;
      LinearLayout agentImageDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (agentImageDropShadow == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only after all four lookups find their views; the cast to FrameLayout happens
      // here.
      return new AgentDetailHeaderCellBinding((FrameLayout) rootView, addToContacts, agentImage,
          agentImageDropShadow, shareButton);
    }
    // For a missing shareButton, the message ends with the resource name of R.id.shareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
