/*
 * Binds a loading layout made of a logo, a title, a message and a spinner inside a LinearLayout
 * root. inflate and bind work as in the other bindings: look up each child by id, stop at the
 * first absent one, and then construct. The progressBar field is the root layout itself, while the
 * spinner field holds the actual ProgressBar widget.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  /**
   * Refers to the root LinearLayout, the same object that getRoot returns, not to a progress
   * widget.
   */
  @NonNull
  public final LinearLayout progressBar;

  /**
   * The actual ProgressBar widget, found by the spinner id.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView title;

  private ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView message, @NonNull LinearLayout progressBar, @NonNull ProgressBar spinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.message = message;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so the returned view is always the layout root handed to
    // bind.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, and id is left alone here. A later
      // failure on spinner or title is therefore still reported under its own id.
      LinearLayout progressBar = (LinearLayout) rootView;

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills both the root and progressBar slots.
      return new ProgressBarBinding((LinearLayout) rootView, logo, message, progressBar, spinner,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
