/*
 * Binds a RelativeLayout-rooted plan selection screen: a header row with a done button, a
 * RecyclerView and an included progress bar. bind resolves each child by id in turn and builds the
 * immutable binding, while the inflate overloads only create the view tree first. mainContainer is
 * not looked up because it is the root itself.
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

public final class FragmentVpCmPlanSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ProgressBarBinding fragmentVpCmPlanSelectionProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Same object as rootView and getRoot(), taken from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView table;

  private FragmentVpCmPlanSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpCmPlanSelectionProgressBar,
      @NonNull TextView header, @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout mainContainer, @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.fragmentVpCmPlanSelectionProgressBar = fragmentVpCmPlanSelectionProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is added only once, below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vp_cm_plan_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmPlanSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, and a null result breaks out of this block with it unchanged,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_cm_plan_selection_progress_bar;
      View fragmentVpCmPlanSelectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpCmPlanSelectionProgressBar == null) {
        break missingId;
      }
      // The progress bar is wrapped here, before header, headerContainer and table are checked, so
      // if one of those is missing this nested binding is built and then discarded by the throw.
      ProgressBarBinding binding_fragmentVpCmPlanSelectionProgressBar = ProgressBarBinding.bind(fragmentVpCmPlanSelectionProgressBar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // No null check is needed: the cast fails with ClassCastException only if the root is not a
      // RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new FragmentVpCmPlanSelectionBinding((RelativeLayout) rootView, doneButton,
          binding_fragmentVpCmPlanSelectionProgressBar, header, headerContainer, mainContainer,
          table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
