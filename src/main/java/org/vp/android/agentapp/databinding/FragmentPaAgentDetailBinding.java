/*
 * Holds typed references to the agent detail screen: a RelativeLayout root with a RecyclerView, an
 * included progress bar, a toolbar row with its accent view, and a text label. inflate builds the
 * tree and delegates to bind. bind looks up each required child by id and either returns a fully
 * populated instance or throws, so every public field is non-null once construction succeeds.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentPaAgentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView agentTable;

  /**
   * Nested binding for the included progress bar layout rather than the raw view, so the bar's own
   * child views are reached through this object.
   */
  @NonNull
  public final ProgressBarBinding fragmentPaAgentDetailProgressBar;

  @NonNull
  public final LinearLayout fragmentPaAgentDetailToolbar;

  @NonNull
  public final View fragmentPaAgentDetailToolbarAccent;

  @NonNull
  public final TextView navBar;

  private FragmentPaAgentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView agentTable,
      @NonNull ProgressBarBinding fragmentPaAgentDetailProgressBar,
      @NonNull LinearLayout fragmentPaAgentDetailToolbar,
      @NonNull View fragmentPaAgentDetailToolbarAccent, @NonNull TextView navBar) {
    this.rootView = rootView;
    this.agentTable = agentTable;
    this.fragmentPaAgentDetailProgressBar = fragmentPaAgentDetailProgressBar;
    this.fragmentPaAgentDetailToolbar = fragmentPaAgentDetailToolbar;
    this.fragmentPaAgentDetailToolbarAccent = fragmentPaAgentDetailToolbarAccent;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaAgentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaAgentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pa_agent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaAgentDetailBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up. When a lookup fails, the labeled block is left
    // early and this value names the missing view in the exception.
    int id;
    // Lookups run in a fixed order, so if several ids are missing only the first in this order is
    // reported. For example, with both agentTable and navBar absent, the message names agentTable.
    missingId: {
      id = R.id.agentTable;
      RecyclerView agentTable = ViewBindings.findChildViewById(rootView, id);
      if (agentTable == null) {
        break missingId;
      }

      id = R.id.fragment_pa_agent_detail_progress_bar;
      View fragmentPaAgentDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaAgentDetailProgressBar == null) {
        break missingId;
      }
      // Only reached after the null check, so the included layout's root is wrapped in its own
      // binding only when it exists.
      ProgressBarBinding binding_fragmentPaAgentDetailProgressBar = ProgressBarBinding.bind(fragmentPaAgentDetailProgressBar);

      id = R.id.fragment_pa_agent_detail_toolbar;
      LinearLayout fragmentPaAgentDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaAgentDetailToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_pa_agent_detail_toolbar_accent;
      View fragmentPaAgentDetailToolbarAccent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaAgentDetailToolbarAccent == null) {
        break missingId;
      }

      id = R.id.navBar;
      TextView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPaAgentDetailBinding((RelativeLayout) rootView, agentTable,
          binding_fragmentPaAgentDetailProgressBar, fragmentPaAgentDetailToolbar,
          fragmentPaAgentDetailToolbarAccent, navBar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
