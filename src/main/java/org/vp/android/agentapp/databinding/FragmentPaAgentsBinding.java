/*
 * Binds the agents list screen: a RelativeLayout root holding an agent RecyclerView, a switch, an
 * included progress bar, and a search area made of a SearchView, its container and a label.
 * inflate creates the view tree and passes it to bind. bind finds every required child by id in a
 * fixed order and returns an instance only when all six are present; otherwise it throws, naming
 * the first missing id.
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

public final class FragmentPaAgentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView agentTable;

  @NonNull
  public final Switch allListingsSwitch;

  @NonNull
  public final ProgressBarBinding fragmentPaAgentsProgressBar;

  /**
   * This is the androidx.appcompat SearchView, not the platform widget, so listeners set on it
   * must use the appcompat listener types.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final TextView searchLabel;

  private FragmentPaAgentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView agentTable, @NonNull Switch allListingsSwitch,
      @NonNull ProgressBarBinding fragmentPaAgentsProgressBar, @NonNull SearchView searchBar,
      @NonNull RelativeLayout searchContainer, @NonNull TextView searchLabel) {
    this.rootView = rootView;
    this.agentTable = agentTable;
    this.allListingsSwitch = allListingsSwitch;
    this.fragmentPaAgentsProgressBar = fragmentPaAgentsProgressBar;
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
  public static FragmentPaAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from the
    // parent, while attachment is left to the following step.
    View root = inflater.inflate(R.layout.fragment_pa_agents, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaAgentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agentTable;
      // findChildViewById is generic, so the result is cast to the declared type. A view with this
      // id of another class fails with ClassCastException rather than returning null.
      RecyclerView agentTable = ViewBindings.findChildViewById(rootView, id);
      if (agentTable == null) {
        break missingId;
      }

      id = R.id.allListingsSwitch;
      Switch allListingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allListingsSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_pa_agents_progress_bar;
      // Looked up as a plain View because only the included layout's root is needed; it is then
      // wrapped by ProgressBarBinding.bind.
      View fragmentPaAgentsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaAgentsProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentPaAgentsProgressBar = ProgressBarBinding.bind(fragmentPaAgentsProgressBar);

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

      return new FragmentPaAgentsBinding((RelativeLayout) rootView, agentTable, allListingsSwitch,
          binding_fragmentPaAgentsProgressBar, searchBar, searchContainer, searchLabel);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
