/*
 * Binds the views of the activity_vp_cm_contact layout, a RelativeLayout root holding tabs,
 * labels, an edit area and several fragment containers. bind looks up the required children by ID
 * in field order, wraps the included progress bar in a ProgressBarBinding, and returns the binding
 * only when every required view exists. summaryFragmentContainer is optional and stays null when
 * absent, so callers must check it before use. activityMainContainer is not searched for; it is
 * the root itself.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivityVpCmContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activitiesFragmentContainer;

  @NonNull
  public final Button activitiesTab;

  /**
   * Holds the same object as rootView, not a child of it.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * A nested binding for the included progress bar, not a view.
   */
  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final FrameLayout contactDetailFragmentContainer;

  @NonNull
  public final Button contactTab;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final TextView editingLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView penIcon;

  /**
   * The only field that may be null: it is null when the inflated layout has no view with this ID,
   * and bind never fails because of it.
   */
  @Nullable
  public final FrameLayout summaryFragmentContainer;

  @NonNull
  public final LinearLayout tabBackground;

  /**
   * Private so that instances come only from bind; every argument except summaryFragmentContainer
   * has already been checked for null there.
   */
  private ActivityVpCmContactBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activitiesFragmentContainer, @NonNull Button activitiesTab,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar,
      @NonNull FrameLayout contactDetailFragmentContainer, @NonNull Button contactTab,
      @NonNull RelativeLayout editView, @NonNull TextView editingLabel,
      @NonNull TextView nameLabel, @NonNull ImageView penIcon,
      @Nullable FrameLayout summaryFragmentContainer, @NonNull LinearLayout tabBackground) {
    this.rootView = rootView;
    this.activitiesFragmentContainer = activitiesFragmentContainer;
    this.activitiesTab = activitiesTab;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.contactDetailFragmentContainer = contactDetailFragmentContainer;
    this.contactTab = contactTab;
    this.editView = editView;
    this.editingLabel = editingLabel;
    this.nameLabel = nameLabel;
    this.penIcon = penIcon;
    this.summaryFragmentContainer = summaryFragmentContainer;
    this.tabBackground = tabBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpCmContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpCmContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_vp_cm_contact, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpCmContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.activitiesFragmentContainer;
      FrameLayout activitiesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activitiesTab;
      Button activitiesTab = ViewBindings.findChildViewById(rootView, id);
      if (activitiesTab == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step cannot break out and does not
      // change id. A root of another type throws a ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // Any exception from ProgressBarBinding.bind propagates unchanged rather than going to the
      // missing-view message.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.contactDetailFragmentContainer;
      FrameLayout contactDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.contactTab;
      Button contactTab = ViewBindings.findChildViewById(rootView, id);
      if (contactTab == null) {
        break missingId;
      }

      id = R.id.editView;
      RelativeLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.editingLabel;
      TextView editingLabel = ViewBindings.findChildViewById(rootView, id);
      if (editingLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.penIcon;
      ImageView penIcon = ViewBindings.findChildViewById(rootView, id);
      if (penIcon == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      FrameLayout summaryFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.summaryFragmentContainer);

      // The optional lookup above did not update id, so id still names penIcon until this
      // assignment. A missing tabBackground is therefore reported under its own ID.
      id = R.id.tabBackground;
      LinearLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      // summaryFragmentContainer is passed even when null, matching its Nullable field.
      return new ActivityVpCmContactBinding((RelativeLayout) rootView, activitiesFragmentContainer,
          activitiesTab, activityMainContainer, binding_activityProgressBar,
          contactDetailFragmentContainer, contactTab, editView, editingLabel, nameLabel, penIcon,
          summaryFragmentContainer, tabBackground);
    }
    // Example: if contactTab is missing, id is R.id.contactTab here, every view before it was
    // found, and the message ends with contactTab's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
