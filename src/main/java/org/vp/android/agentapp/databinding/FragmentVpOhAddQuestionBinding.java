/*
 * Binds the add-question layout: back and done buttons, an EditText for the question, a title, a
 * header container, segBtn1 and segBtn2 with their LinearLayout container, a segDivider1 view and
 * an included progress bar. inflate loads R.layout.fragment_vp_oh_add_question and passes it to
 * bind. bind looks up each child in a fixed order, wraps the progress bar in a ProgressBarBinding,
 * uses the root as mainContainer and throws a NullPointerException naming the first missing id.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpOhAddQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button doneButton;

  /**
   * Nested binding over the included progress bar layout.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpOhAddQuestionProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Refers to the root view; bind assigns rootView here rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final EditText question;

  @NonNull
  public final Button segBtn1;

  @NonNull
  public final Button segBtn2;

  /**
   * Typed as LinearLayout, so the view with this id must be one; otherwise the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout segBtnContainer;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View segDivider1;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private FragmentVpOhAddQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpOhAddQuestionProgressBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull EditText question, @NonNull Button segBtn1, @NonNull Button segBtn2,
      @NonNull LinearLayout segBtnContainer, @NonNull View segDivider1, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.fragmentVpOhAddQuestionProgressBar = fragmentVpOhAddQuestionProgressBar;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.question = question;
    this.segBtn1 = segBtn1;
    this.segBtn2 = segBtn2;
    this.segBtnContainer = segBtnContainer;
    this.segDivider1 = segDivider1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpOhAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under this method's control, while the parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_vp_oh_add_question, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhAddQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup so the break leaves the missing one in id; with
    // backButton and doneButton found but the progress bar missing, the message names
    // fragment_vp_oh_add_question_progress_bar.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_oh_add_question_progress_bar;
      View fragmentVpOhAddQuestionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhAddQuestionProgressBar == null) {
        break missingId;
      }
      // Only reached once the included view is known to exist.
      ProgressBarBinding binding_fragmentVpOhAddQuestionProgressBar = ProgressBarBinding.bind(fragmentVpOhAddQuestionProgressBar);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // No lookup or id update: the root view itself serves as mainContainer.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.question;
      EditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.segBtn1;
      Button segBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (segBtn1 == null) {
        break missingId;
      }

      id = R.id.segBtn2;
      Button segBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (segBtn2 == null) {
        break missingId;
      }

      id = R.id.segBtnContainer;
      // The generic lookup result is checked against LinearLayout at this assignment.
      LinearLayout segBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (segBtnContainer == null) {
        break missingId;
      }

      id = R.id.segDivider1;
      View segDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (segDivider1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching here means all ten looked-up views were found.
      return new FragmentVpOhAddQuestionBinding((RelativeLayout) rootView, backButton, doneButton,
          binding_fragmentVpOhAddQuestionProgressBar, headerContainer, mainContainer, question,
          segBtn1, segBtn2, segBtnContainer, segDivider1, title);
    }
    // The resource name of the id left by the break forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
