/*
 * Binds a RelativeLayout-rooted screen with an included progress bar and a RecyclerView, resolving
 * both once into final fields. The inflate overloads inflate the layout and call bind, the single
 * place that checks for missing children.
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

public final class FragmentVpCmaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding wrapping the included progress bar layout, built by ProgressBarBinding.bind.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpCmaProgressBar;

  @NonNull
  public final RecyclerView table;

  private FragmentVpCmaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentVpCmaProgressBar, @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.fragmentVpCmaProgressBar = fragmentVpCmaProgressBar;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the addView below attaches once and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vp_cma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The progress bar is checked before table, so when both are missing the error names the
    // progress bar id; its nested binding is built before table is looked up.
    missingId: {
      id = R.id.fragment_vp_cma_progress_bar;
      View fragmentVpCmaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpCmaProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpCmaProgressBar = ProgressBarBinding.bind(fragmentVpCmaProgressBar);

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new FragmentVpCmaBinding((RelativeLayout) rootView, binding_fragmentVpCmaProgressBar,
          table);
    }
    // Only reached through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
