/*
 * Binds the activity_vp_cm_social layout, whose RelativeLayout root also serves as
 * activityMainContainer, together with a progress bar binding, a name label and a RecyclerView.
 * Both inflate methods delegate to bind. bind resolves the three children by ID and throws if any
 * is missing.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivityVpCmSocialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, since bind assigns the cast root to this field.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView tableView;

  private ActivityVpCmSocialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull TextView name,
      @NonNull RecyclerView tableView) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.name = name;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpCmSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpCmSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_vp_cm_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpCmSocialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException even when all children exist. id is not assigned yet, but every break
      // comes after an assignment.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // Any exception from ProgressBarBinding.bind propagates unchanged.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tableView;
      RecyclerView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      return new ActivityVpCmSocialBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, name, tableView);
    }
    // Example: with the progress bar and name present but tableView absent, id is R.id.tableView
    // here and the message names tableView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
