/*
 * Binds the views of the fragment_vp_oh_configure_event layout, whose root is a RelativeLayout, to
 * typed final fields so callers need no lookups of their own. Both inflate overloads end in bind.
 * bind searches for each required child by id in a fixed order and wraps the included progress-bar
 * view in a ProgressBarBinding. An instance is built only after every lookup succeeds; otherwise
 * bind throws before construction, so no field is ever left null.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpOhConfigureEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ProgressBarBinding fragmentVpOhConfigureEventProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Not searched for: bind casts the root itself, so this is the layout's top view and not a child
   * of it.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView tbl;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentVpOhConfigureEventBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpOhConfigureEventProgressBar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RecyclerView tbl) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.fragmentVpOhConfigureEventProgressBar = fragmentVpOhConfigureEventProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.tbl = tbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpOhConfigureEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhConfigureEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and addView
    // below does the attaching. As a result, bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_vp_oh_configure_event, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhConfigureEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first view not found. For
    // example, if cancelButton, doneButton and the progress bar exist but header does not, id is
    // R.id.header and the message names header.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_oh_configure_event_progress_bar;
      View fragmentVpOhConfigureEventProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhConfigureEventProgressBar == null) {
        break missingId;
      }
      // The progress bar is an included layout, so its found root is handed to
      // ProgressBarBinding.bind to reach the views inside it.
      ProgressBarBinding binding_fragmentVpOhConfigureEventProgressBar = ProgressBarBinding.bind(fragmentVpOhConfigureEventProgressBar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.tbl;
      RecyclerView tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      return new FragmentVpOhConfigureEventBinding((RelativeLayout) rootView, cancelButton,
          doneButton, binding_fragmentVpOhConfigureEventProgressBar, header, headerContainer,
          mainContainer, tbl);
    }
    // getResourceName turns the int id into its package:type/entry name, so the crash message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
