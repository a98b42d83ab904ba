/*
 * Binds the vp_simple_swipe_item_table_view_cell layout, whose root is a SwipeLayout from the
 * daimajia swipe library. The root holds an action_button LinearLayout, three button TextViews and
 * a text1 TextView. inflate produces the tree and always returns through bind, which looks up each
 * required child by id in a fixed order. bind throws NullPointerException naming the first child
 * that is absent, and otherwise stores them all in an instance whose fields never change.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import org.vp.android.agentapp.R;

public final class VpSimpleSwipeItemTableViewCellBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  /**
   * The same object as rootView, exposed as a public field rather than found as a child.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView text1;

  private VpSimpleSwipeItemTableViewCellBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout actionButton, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull TextView button3, @NonNull SwipeLayout swipe, @NonNull TextView text1) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.swipe = swipe;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSimpleSwipeItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSimpleSwipeItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params come from the parent when one is given. The root is attached by hand only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.vp_simple_swipe_item_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSimpleSwipeItemTableViewCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked in constructor order except swipe. If button2 and text1 are both
    // absent, action_button and button1 pass, and the message names button2.
    missingId: {
      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The swipe view is the root itself, so it needs no lookup and cannot be missing. The cast
      // fails with ClassCastException if the root is not a SwipeLayout.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new VpSimpleSwipeItemTableViewCellBinding((SwipeLayout) rootView, actionButton,
          button1, button2, button3, swipe, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
