/*
 * Binds the offices list screen: a RelativeLayout root with a switch, an included progress bar, an
 * office RecyclerView and a search area of SearchView, container and label. The static inflate
 * methods produce the view tree and call bind. bind resolves each child by id in order, stops at
 * the first that is absent and throws with its resource name; otherwise it returns an instance
 * whose public fields are all set.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentPaOfficesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch allOfficesSwitch;

  /**
   * Included layout held as its own binding, so the progress bar's inner views are reached through
   * it.
   */
  @NonNull
  public final ProgressBarBinding fragmentPaOfficesProgressBar;

  @NonNull
  public final RecyclerView officeTable;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final TextView searchLabel;

  private FragmentPaOfficesBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch allOfficesSwitch,
      @NonNull ProgressBarBinding fragmentPaOfficesProgressBar,
      @NonNull RecyclerView officeTable, @NonNull SearchView searchBar,
      @NonNull RelativeLayout searchContainer, @NonNull TextView searchLabel) {
    this.rootView = rootView;
    this.allOfficesSwitch = allOfficesSwitch;
    this.fragmentPaOfficesProgressBar = fragmentPaOfficesProgressBar;
    this.officeTable = officeTable;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchLabel = searchLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaOfficesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaOfficesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately keeps parent-derived layout params on the root
    // either way. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_pa_offices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaOfficesBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // The switch is checked first, so if it is missing the message names it even when later
      // views are missing too.
      id = R.id.allOfficesSwitch;
      Switch allOfficesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allOfficesSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_pa_offices_progress_bar;
      View fragmentPaOfficesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaOfficesProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentPaOfficesProgressBar = ProgressBarBinding.bind(fragmentPaOfficesProgressBar);

      id = R.id.officeTable;
      RecyclerView officeTable = ViewBindings.findChildViewById(rootView, id);
      if (officeTable == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchLabel;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      // All six lookups have passed here; the root cast requires a RelativeLayout at the top of
      // the layout.
      return new FragmentPaOfficesBinding((RelativeLayout) rootView, allOfficesSwitch,
          binding_fragmentPaOfficesProgressBar, officeTable, searchBar, searchContainer,
          searchLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
