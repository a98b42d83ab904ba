/*
 * Binds a layout with a RelativeLayout root that holds a RecyclerView and an included progress
 * bar. inflate creates the tree and calls bind, which requires both children by id and wraps the
 * progress bar in its own binding. It also exposes the root a second time as
 * paFavoritNotificationsFragmentMainContainer.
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

public final class FragmentPaSearchNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final ProgressBarBinding fragmentProgressBar;

  /**
   * Refers to the same object as rootView; it is not looked up separately.
   */
  @NonNull
  public final RelativeLayout paFavoritNotificationsFragmentMainContainer;

  private FragmentPaSearchNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cellList, @NonNull ProgressBarBinding fragmentProgressBar,
      @NonNull RelativeLayout paFavoritNotificationsFragmentMainContainer) {
    this.rootView = rootView;
    this.cellList = cellList;
    this.fragmentProgressBar = fragmentProgressBar;
    this.paFavoritNotificationsFragmentMainContainer = paFavoritNotificationsFragmentMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaSearchNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaSearchNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pa_search_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaSearchNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cell_list is checked first; if it is missing, the message names it regardless of the
      // progress bar.
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.fragment_progress_bar;
      View fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentProgressBar = ProgressBarBinding.bind(fragmentProgressBar);

      // The root doubles as this container, so no id lookup or null check is needed. A
      // non-RelativeLayout root fails with ClassCastException.
      RelativeLayout paFavoritNotificationsFragmentMainContainer = (RelativeLayout) rootView;

      return new FragmentPaSearchNotificationsBinding((RelativeLayout) rootView, cellList,
          binding_fragmentProgressBar, paFavoritNotificationsFragmentMainContainer);
    }
    // Only reached by a break; id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
