/*
 * Maps the required-survey item cell layout onto three TextView fields plus its LinearLayout root.
 * Either inflate overload builds the tree from the layout and passes it to bind. bind looks up
 * itemCount, question and star in that order. It returns a holder only when all three are found;
 * otherwise it throws, naming the first ID that is missing.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpOhRequiredSurveyItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView star;

  private VpOhRequiredSurveyItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCount, @NonNull TextView question, @NonNull TextView star) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.question = question;
    this.star = star;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpOhRequiredSurveyItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpOhRequiredSurveyItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself, so a non-null parent only supplies layout
    // parameters. Attaching happens through addView just after.
    View root = inflater.inflate(R.layout.vp_oh_required_survey_item_cell, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpOhRequiredSurveyItemCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. Breaking out of this labeled block skips the
    // constructor and lands on the error path with the failing ID still set.
    missingId: {
      id = R.id.itemCount;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // star is checked last, so if both question and star are absent, the error reports question.
      id = R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // A non-LinearLayout root passes the lookups but fails at this cast with a
      // ClassCastException.
      return new VpOhRequiredSurveyItemCellBinding((LinearLayout) rootView, itemCount, question,
          star);
    }
    // getResourceName turns the integer ID into its resource name for the message. The exception
    // type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
