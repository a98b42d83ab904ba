/*
 * Wraps a RelativeLayout-rooted layout holding one RecyclerView and one included progress bar, so
 * callers get typed references instead of repeated view lookups. Both inflate overloads end in
 * bind, which resolves each child by id once and passes them to the private constructor, leaving
 * every field set and final.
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

public final class FragmentVpCmDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView table;

  /**
   * A nested binding rather than a View: bind finds the included layout's root by id and wraps it
   * with ProgressBarBinding.bind.
   */
  @NonNull
  public final ProgressBarBinding vpCmDetailFragmentProgressBar;

  private FragmentVpCmDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView table,
      @NonNull ProgressBarBinding vpCmDetailFragmentProgressBar) {
    this.rootView = rootView;
    this.table = table;
    this.vpCmDetailFragmentProgressBar = vpCmDetailFragmentProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params; attaching happens by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vp_cm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing view; a layout lacking the progress bar fails with
    // R.id.vp_cm_detail_fragment_progress_bar even though table was found.
    missingId: {
      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.vp_cm_detail_fragment_progress_bar;
      View vpCmDetailFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vpCmDetailFragmentProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_vpCmDetailFragmentProgressBar = ProgressBarBinding.bind(vpCmDetailFragmentProgressBar);

      return new FragmentVpCmDetailBinding((RelativeLayout) rootView, table,
          binding_vpCmDetailFragmentProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
