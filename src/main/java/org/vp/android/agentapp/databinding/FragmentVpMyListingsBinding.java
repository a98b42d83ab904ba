/*
 * Binds the my-listings layout, which has two required children: an included progress bar and a
 * RecyclerView named table. inflate loads R.layout.fragment_vp_my_listings and passes it to bind.
 * bind checks the progress bar first and then the table, throwing a NullPointerException with the
 * first missing id's resource name.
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

public final class FragmentVpMyListingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included progress bar layout rather than the View found by id.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpMyListingsProgressBar;

  @NonNull
  public final RecyclerView table;

  /**
   * Private, so bind is the only way to get an instance and both views are checked first.
   */
  private FragmentVpMyListingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentVpMyListingsProgressBar, @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.fragmentVpMyListingsProgressBar = fragmentVpMyListingsProgressBar;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpMyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vp_my_listings, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpMyListingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so if the progress bar exists but table does not, the
    // break leaves id equal to R.id.table and the message names table.
    missingId: {
      id = R.id.fragment_vp_my_listings_progress_bar;
      View fragmentVpMyListingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpMyListingsProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpMyListingsProgressBar = ProgressBarBinding.bind(fragmentVpMyListingsProgressBar);

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Casting the root means a root of any other type fails with ClassCastException instead of
      // producing a binding.
      return new FragmentVpMyListingsBinding((RelativeLayout) rootView,
          binding_fragmentVpMyListingsProgressBar, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
