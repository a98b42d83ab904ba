/*
 * Maps the yes/no question cell layout onto typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the Switch and the TextView under that root and wraps them, with
 * the root, in an immutable holder. bind can also be called alone on a tree that already exists,
 * and it throws rather than return a partly filled object.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpOhRequiredQaYesnoCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch answer;

  @NonNull
  public final TextView question;

  private VpOhRequiredQaYesnoCellBinding(@NonNull LinearLayout rootView, @NonNull Switch answer,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpOhRequiredQaYesnoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpOhRequiredQaYesnoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters here. Any
    // attaching is done by the explicit addView below, and both paths then end in bind.
    View root = inflater.inflate(R.layout.vp_oh_required_qa_yesno_cell, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpOhRequiredQaYesnoCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first view that
    // was not found. The answer ID is checked before the question ID.
    missingId: {
      id = R.id.answer;
      Switch answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the bound tree is not a LinearLayout.
      return new VpOhRequiredQaYesnoCellBinding((LinearLayout) rootView, answer, question);
    }
    // The message uses the resource name rather than the bare integer, so a layout without the
    // question view names that entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
