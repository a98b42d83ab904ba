/*
 * Binds a RelativeLayout-rooted single-value picker: a header with title and cancel button, a
 * search row with an AppCompat SearchView, a RecyclerView and an included progress bar. bind
 * performs seven child lookups in a fixed order, wraps the progress bar in its own binding and
 * treats the root as mainContainer. Both inflate overloads end in bind, so every path fails the
 * same way on a missing view.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmPlanSingleValuePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Nested binding for the included progress bar layout, not the bar's View itself.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpCmPlanSingleValuePickerProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Typed as the androidx.appcompat SearchView; the view with this id must be that class, since
   * the lookup result is cast to it on assignment.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView table;

  @NonNull
  public final TextView title;

  private FragmentVpCmPlanSingleValuePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton,
      @NonNull ProgressBarBinding fragmentVpCmPlanSingleValuePickerProgressBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RelativeLayout searchContainer, @NonNull SearchView searchView,
      @NonNull RecyclerView table, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fragmentVpCmPlanSingleValuePickerProgressBar = fragmentVpCmPlanSingleValuePickerProgressBar;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.table = table;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmPlanSingleValuePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater does not apply the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmPlanSingleValuePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView call below, which throws if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.fragment_vp_cm_plan_single_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmPlanSingleValuePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is cancelButton, progress bar, headerContainer, searchContainer, searchView, table,
    // title; the first null breaks out with id left on that view. For example, if only title is
    // missing, all six earlier lookups succeed and the error names the title id.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_cm_plan_single_value_picker_progress_bar;
      View fragmentVpCmPlanSingleValuePickerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpCmPlanSingleValuePickerProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpCmPlanSingleValuePickerProgressBar = ProgressBarBinding.bind(fragmentVpCmPlanSingleValuePickerProgressBar);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root doubles as mainContainer, so it needs no lookup and can never be the missing
      // view.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentVpCmPlanSingleValuePickerBinding((RelativeLayout) rootView, cancelButton,
          binding_fragmentVpCmPlanSingleValuePickerProgressBar, headerContainer, mainContainer,
          searchContainer, searchView, table, title);
    }
    // Reached only by a break; getResourceName gives the package:id/entry name of the last id
    // stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
