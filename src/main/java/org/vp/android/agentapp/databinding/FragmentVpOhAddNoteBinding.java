/*
 * Binds the add-note layout: back and save buttons, a title, an EditText named tv, a header
 * container and an included progress bar. inflate loads R.layout.fragment_vp_oh_add_note and hands
 * it to bind, which checks each child id in order and throws a NullPointerException naming the
 * first missing one. mainContainer is the root itself, not a child, so getRoot and mainContainer
 * return the same object.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpOhAddNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Holds a ProgressBarBinding built from the included layout's view, not the view itself.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpOhAddNoteProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Set from rootView in bind, never from an id lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText tv;

  /**
   * Reached only through bind, so all arguments have already passed their null checks.
   */
  private FragmentVpOhAddNoteBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull ProgressBarBinding fragmentVpOhAddNoteProgressBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull Button saveButton, @NonNull TextView title, @NonNull EditText tv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentVpOhAddNoteProgressBar = fragmentVpOhAddNoteProgressBar;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.saveButton = saveButton;
    this.title = title;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpOhAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView below, and
    // bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_vp_oh_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhAddNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of else branches: any null lookup breaks to the error
    // path with id holding that view's id, and only a full pass returns.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_oh_add_note_progress_bar;
      View fragmentVpOhAddNoteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhAddNoteProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpOhAddNoteProgressBar = ProgressBarBinding.bind(fragmentVpOhAddNoteProgressBar);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Assigned from the root with no check because findChildViewById would not match the root's
      // own id; id is left unchanged.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      EditText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new FragmentVpOhAddNoteBinding((RelativeLayout) rootView, backButton,
          binding_fragmentVpOhAddNoteProgressBar, headerContainer, mainContainer, saveButton, title,
          tv);
    }
    // With every view present except saveButton, id is R.id.saveButton here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
