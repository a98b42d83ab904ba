/*
 * Holds typed references to the views of the activity_vp_presented_map layout. These are a Button,
 * three TextViews, a RelativeLayout and an included progress bar wrapped in its own holder. Both
 * inflate methods end in bind, which checks six IDs under the root in a fixed order and throws
 * naming the first one absent. The root itself is reached only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Instances come only from bind, so every public field is non-null whenever a holder exists.
 */
public final class ActivityVpPresentedMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Wraps the view found under R.id.fragment_progress_bar in a ProgressBarBinding, so callers use
   * that holder's fields, not a raw View.
   */
  @NonNull
  public final ProgressBarBinding fragmentProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView mapButton;

  @NonNull
  public final TextView satelliteButton;

  private ActivityVpPresentedMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ProgressBarBinding fragmentProgressBar,
      @NonNull TextView header, @NonNull RelativeLayout headerContainer,
      @NonNull TextView mapButton, @NonNull TextView satelliteButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.fragmentProgressBar = fragmentProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mapButton = mapButton;
    this.satelliteButton = satelliteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpPresentedMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpPresentedMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root. Adding it to parent
    // happens below only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vp_presented_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpPresentedMapBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The block either returns a finished holder or breaks with id set to the ID that failed.
    // doneButton is checked first, so when several views are missing the message names the
    // earliest in this order.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_progress_bar;
      View fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentProgressBar = ProgressBarBinding.bind(fragmentProgressBar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mapButton;
      TextView mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.satelliteButton;
      TextView satelliteButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups pass, so a root of another
      // type fails with ClassCastException rather than with the missing-view error.
      return new ActivityVpPresentedMapBinding((RelativeLayout) rootView, doneButton,
          binding_fragmentProgressBar, header, headerContainer, mapButton, satelliteButton);
    }
    // A layout lacking the header view, for instance, gives a message ending in the resource name
    // of R.id.header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
