/*
 * Binds the vp_activity_view_cell layout, whose root is a SwipeLayout, and exposes ten looked-up
 * children plus the root itself as fields. bind checks the children in a fixed order and stops at
 * the first missing one, reporting its resource name. The inflate overloads inflate the layout and
 * pass the result to bind. The swipe field is not looked up: it is the root cast to SwipeLayout,
 * so swipe and getRoot() return the same object.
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

public final class VpActivityViewCellBinding implements ViewBinding {
  /**
   * Same object as swipe; both come from casting the view passed to bind.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout actionButton;

  /**
   * Looked up through R.id.commments, so the layout must declare that exact id spelling.
   */
  @NonNull
  public final TextView commments;

  @NonNull
  public final TextView completedLabel;

  @NonNull
  public final TextView completedV;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView type;

  private VpActivityViewCellBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout actionButton, @NonNull TextView commments,
      @NonNull TextView completedLabel, @NonNull TextView completedV,
      @NonNull RelativeLayout contentContainer, @NonNull TextView deleteButton,
      @NonNull ImageView notesIcon, @NonNull TextView start, @NonNull TextView startLabel,
      @NonNull TextView status, @NonNull SwipeLayout swipe, @NonNull TextView type) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.commments = commments;
    this.completedLabel = completedLabel;
    this.completedV = completedV;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.notesIcon = notesIcon;
    this.start = start;
    this.startLabel = startLabel;
    this.status = status;
    this.swipe = swipe;
    this.type = type;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpActivityViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpActivityViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent so it can build fitting layout parameters. attachToParent
    // true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.vp_activity_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpActivityViewCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order, so when several views are missing only the first is reported. For
    // example, lacking both status and type, the message names R.id.status.
    missingId: {
      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.commments;
      TextView commments = ViewBindings.findChildViewById(rootView, id);
      if (commments == null) {
        break missingId;
      }

      id = R.id.completedLabel;
      TextView completedLabel = ViewBindings.findChildViewById(rootView, id);
      if (completedLabel == null) {
        break missingId;
      }

      id = R.id.completedV;
      TextView completedV = ViewBindings.findChildViewById(rootView, id);
      if (completedV == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.notesIcon;
      ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is taken as the swipe view without a lookup and without updating id. A root that
      // is not a SwipeLayout therefore throws ClassCastException here, not the missing-view
      // exception.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // swipe and the first argument are the same cast of rootView, so the root is stored twice
      // under two names.
      return new VpActivityViewCellBinding((SwipeLayout) rootView, actionButton, commments,
          completedLabel, completedV, contentContainer, deleteButton, notesIcon, start, startLabel,
          status, swipe, type);
    }
    // id still holds the last attempted lookup, which is the missing one, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
