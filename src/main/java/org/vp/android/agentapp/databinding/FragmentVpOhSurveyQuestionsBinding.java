/*
 * Binds the fragment_vp_oh_survey_questions layout, whose root is a RelativeLayout, to typed final
 * fields: back and done buttons, a progress bar, a header container, a list and a title. Both
 * inflate overloads route the inflated root into bind. bind fetches each child by id in order,
 * wraps the included progress bar in its own ProgressBarBinding, and calls the private constructor
 * only once every child is found. The first missing child aborts the whole bind with a
 * NullPointerException naming it.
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

public final class FragmentVpOhSurveyQuestionsBinding implements ViewBinding {
  /**
   * Also handed in as mainContainer, so the two fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ProgressBarBinding fragmentVpOhSurveyQuestionsProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * The top view of the layout, obtained by casting rootView rather than by searching.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView tbl;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, once each view has been located.
   */
  private FragmentVpOhSurveyQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpOhSurveyQuestionsProgressBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RecyclerView tbl, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.fragmentVpOhSurveyQuestionsProgressBar = fragmentVpOhSurveyQuestionsProgressBar;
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
  public static FragmentVpOhSurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhSurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks. The parent gives layout params only, and
    // the returned root is the one bind inspects.
    View root = inflater.inflate(R.layout.fragment_vp_oh_survey_questions, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhSurveyQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The id variable always names the current lookup, so breaking out leaves the failing one. For
    // example, if backButton is found but doneButton is not, id is R.id.doneButton, and later
    // views are never searched.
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

      id = R.id.fragment_vp_oh_survey_questions_progress_bar;
      View fragmentVpOhSurveyQuestionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhSurveyQuestionsProgressBar == null) {
        break missingId;
      }
      // The progress bar view is the root of an included layout; wrapping it gives typed access to
      // its inner views.
      ProgressBarBinding binding_fragmentVpOhSurveyQuestionsProgressBar = ProgressBarBinding.bind(fragmentVpOhSurveyQuestionsProgressBar);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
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

      return new FragmentVpOhSurveyQuestionsBinding((RelativeLayout) rootView, backButton,
          doneButton, binding_fragmentVpOhSurveyQuestionsProgressBar, headerContainer, mainContainer,
          tbl, title);
    }
    // Resolves the int id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
