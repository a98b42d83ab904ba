/*
 * Holds typed references to the views of the fragment_map_config layout: a RelativeLayout root
 * with a header area, a RecyclerView, clear and done buttons, count labels and an included
 * progress bar. bind resolves nine child views by id in a fixed order, wraps the progress bar
 * include in a ProgressBarBinding, and reuses the root as the main container. The first view it
 * cannot find ends the lookup with a NullPointerException naming its resource.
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

public final class FragmentMapConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button doneButton;

  /**
   * Binding of the included progress bar, not a View; its inner views are reached through it.
   */
  @NonNull
  public final ProgressBarBinding fragmentProgressBar;

  @NonNull
  public final TextView header;

  /**
   * A RelativeLayout here, while fragment_listing_detail binds the same header_container id as a
   * LinearLayout; each binding casts to its own layout's type.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout mapConfigFragmentMainContainer;

  @NonNull
  public final TextView middleStatLabel;

  @NonNull
  public final TextView propCount;

  @NonNull
  public final TextView saleLabel;

  private FragmentMapConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cellList, @NonNull Button clearButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentProgressBar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout mapConfigFragmentMainContainer, @NonNull TextView middleStatLabel,
      @NonNull TextView propCount, @NonNull TextView saleLabel) {
    this.rootView = rootView;
    this.cellList = cellList;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.fragmentProgressBar = fragmentProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mapConfigFragmentMainContainer = mapConfigFragmentMainContainer;
    this.middleStatLabel = middleStatLabel;
    this.propCount = propCount;
    this.saleLabel = saleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching is manual so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_map_config, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below and id is updated before each, so the break keeps the first
    // missing id; if header and saleLabel were both absent, header is reported.
    missingId: {
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_progress_bar;
      View fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }
      // Reached only when the include exists, so ProgressBarBinding.bind is never handed null
      // here.
      ProgressBarBinding binding_fragmentProgressBar = ProgressBarBinding.bind(fragmentProgressBar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a RelativeLayout throws ClassCastException
      // before middleStatLabel and later views are checked.
      RelativeLayout mapConfigFragmentMainContainer = (RelativeLayout) rootView;

      id = R.id.middleStatLabel;
      TextView middleStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (middleStatLabel == null) {
        break missingId;
      }

      id = R.id.propCount;
      TextView propCount = ViewBindings.findChildViewById(rootView, id);
      if (propCount == null) {
        break missingId;
      }

      id = R.id.saleLabel;
      TextView saleLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleLabel == null) {
        break missingId;
      }

      return new FragmentMapConfigBinding((RelativeLayout) rootView, cellList, clearButton,
          doneButton, binding_fragmentProgressBar, header, headerContainer,
          mapConfigFragmentMainContainer, middleStatLabel, propCount, saleLabel);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
