/*
 * Exposes the views of the fragment_vp_oh_show_attendee_answers layout as typed final fields on a
 * RelativeLayout root: a back button, a header, a list and a title. Inflating always leads into
 * bind. bind searches for each child in a set order, stops at the first absent one and throws with
 * that view's name. Construction happens only after all six views are in hand, so the fields can
 * be used without null checks.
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

public final class FragmentVpOhShowAttendeeAnswersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ProgressBarBinding fragmentVpOhShowAttendeeAnswersProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Taken from the cast root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView tbl;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind, which guarantees every argument was found.
   */
  private FragmentVpOhShowAttendeeAnswersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backButton,
      @NonNull ProgressBarBinding fragmentVpOhShowAttendeeAnswersProgressBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RecyclerView tbl, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentVpOhShowAttendeeAnswersProgressBar = fragmentVpOhShowAttendeeAnswersProgressBar;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.tbl = tbl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpOhShowAttendeeAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhShowAttendeeAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; since attachToRoot is false, inflate returns the layout
    // root itself for bind.
    View root = inflater.inflate(R.layout.fragment_vp_oh_show_attendee_answers, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhShowAttendeeAnswersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every search, so a break leaves it on the culprit. For example, with
    // the back button, progress bar, headerContainer and tbl present but no title, id ends as
    // R.id.title.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_oh_show_attendee_answers_progress_bar;
      View fragmentVpOhShowAttendeeAnswersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhShowAttendeeAnswersProgressBar == null) {
        break missingId;
      }
      // The found view is the root of an included layout; ProgressBarBinding.bind maps the views
      // under it.
      ProgressBarBinding binding_fragmentVpOhShowAttendeeAnswersProgressBar = ProgressBarBinding.bind(fragmentVpOhShowAttendeeAnswersProgressBar);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.tbl;
      RecyclerView tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentVpOhShowAttendeeAnswersBinding((RelativeLayout) rootView, backButton,
          binding_fragmentVpOhShowAttendeeAnswersProgressBar, headerContainer, mainContainer, tbl,
          title);
    }
    // The full resource name, not the bare integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
