/*
 * Holds typed references to the views of the fragment_vp_updates layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * the progress-bar include, the toolbar include, a header TextView, a headerContainer
 * RelativeLayout and a RecyclerView, then passes them to the private constructor. An instance
 * exists only after every required view was found, so its public fields are set once and are
 * non-null; a missing view makes bind throw instead of returning.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpUpdatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for an included layout, made by ProgressBarBinding.bind from the view found
   * under this ID, so the include's own children are reached through it.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpUpdatesProgressBar;

  @NonNull
  public final VpToolbarBinding fragmentVpUpdatesToolbar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RecyclerView table;

  private FragmentVpUpdatesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentVpUpdatesProgressBar,
      @NonNull VpToolbarBinding fragmentVpUpdatesToolbar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer, @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.fragmentVpUpdatesProgressBar = fragmentVpUpdatesProgressBar;
    this.fragmentVpUpdatesToolbar = fragmentVpUpdatesToolbar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attach stays false so
    // the inflater returns the layout root rather than the parent, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_vp_updates, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpUpdatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID leaves the block.
    int id;
    missingId: {
      id = R.id.fragment_vp_updates_progress_bar;
      View fragmentVpUpdatesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpUpdatesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpUpdatesProgressBar = ProgressBarBinding.bind(fragmentVpUpdatesProgressBar);

      id = R.id.fragment_vp_updates_toolbar;
      View fragmentVpUpdatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpUpdatesToolbar == null) {
        break missingId;
      }
      VpToolbarBinding binding_fragmentVpUpdatesToolbar = VpToolbarBinding.bind(fragmentVpUpdatesToolbar);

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

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new FragmentVpUpdatesBinding((RelativeLayout) rootView,
          binding_fragmentVpUpdatesProgressBar, binding_fragmentVpUpdatesToolbar, header,
          headerContainer, table);
    }
    // Reached only through a break, with id still naming the lookup that failed; getResourceName
    // gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
