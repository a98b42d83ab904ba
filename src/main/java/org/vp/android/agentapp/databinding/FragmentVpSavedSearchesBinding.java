/*
 * Provides typed access to the fragment_vp_saved_searches layout: a RelativeLayout root holding a
 * progress bar and a RecyclerView. Either inflate overload passes the inflated root to bind. bind
 * locates both children in order and constructs the binding only if neither is absent. Otherwise
 * it throws a NullPointerException naming the first one not found.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpSavedSearchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarBinding fragmentVpSavedSearchesProgressBar;

  @NonNull
  public final RecyclerView table;

  /**
   * Private, reached only from bind once both children exist.
   */
  private FragmentVpSavedSearchesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentVpSavedSearchesProgressBar,
      @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.fragmentVpSavedSearchesProgressBar = fragmentVpSavedSearchesProgressBar;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpSavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent; the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the returned view is the layout root that bind
    // searches.
    View root = inflater.inflate(R.layout.fragment_vp_saved_searches, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpSavedSearchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The progress bar is looked up before the table, so it is the view reported when both are
    // absent.
    missingId: {
      id = R.id.fragment_vp_saved_searches_progress_bar;
      View fragmentVpSavedSearchesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpSavedSearchesProgressBar == null) {
        break missingId;
      }
      // Its found view roots an included layout, bound separately so its own children are exposed.
      ProgressBarBinding binding_fragmentVpSavedSearchesProgressBar = ProgressBarBinding.bind(fragmentVpSavedSearchesProgressBar);

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The root cast happens here and throws ClassCastException for any root that is not a
      // RelativeLayout.
      return new FragmentVpSavedSearchesBinding((RelativeLayout) rootView,
          binding_fragmentVpSavedSearchesProgressBar, table);
    }
    // Turns the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
