/*
 * Wraps the fragment_vp_recent_search layout, which has a RelativeLayout root, a progress bar and
 * a RecyclerView. The inflate overloads lead into bind. bind searches for each of the two children
 * and throws a NullPointerException naming whichever one is absent. Otherwise it returns a binding
 * whose fields are all non-null.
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

public final class FragmentVpRecentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarBinding fragmentVpRecentSearchProgressBar;

  @NonNull
  public final RecyclerView table;

  /**
   * Private; bind is the only caller, after both children are found.
   */
  private FragmentVpRecentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentVpRecentSearchProgressBar,
      @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.fragmentVpRecentSearchProgressBar = fragmentVpRecentSearchProgressBar;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_vp_recent_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpRecentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The progress bar is checked first, so if both views are absent the message names the
    // progress bar, not the table.
    missingId: {
      id = R.id.fragment_vp_recent_search_progress_bar;
      View fragmentVpRecentSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpRecentSearchProgressBar == null) {
        break missingId;
      }
      // The found view heads an included layout, and ProgressBarBinding.bind exposes its children.
      ProgressBarBinding binding_fragmentVpRecentSearchProgressBar = ProgressBarBinding.bind(fragmentVpRecentSearchProgressBar);

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The root is cast only here; a non-RelativeLayout root throws ClassCastException at this
      // point.
      return new FragmentVpRecentSearchBinding((RelativeLayout) rootView,
          binding_fragmentVpRecentSearchProgressBar, table);
    }
    // The message uses the resource name of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
