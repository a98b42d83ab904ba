/*
 * Maps the one-button notification layout onto typed fields: a TextView button, an ImageView, and
 * text and title TextViews under a LinearLayout root. inflate creates the tree and hands it to
 * bind. bind resolves the four children in a fixed order and builds the holder only when every
 * lookup succeeds; otherwise it throws an exception carrying the first missing ID's name.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpOneButtonNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button2;

  @NonNull
  public final ImageView imagenotileft;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private VpOneButtonNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView button2,
      @NonNull ImageView imagenotileft, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.button2 = button2;
    this.imagenotileft = imagenotileft;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpOneButtonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpOneButtonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent still provides layout
    // parameters, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.vp_one_button_notification, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpOneButtonNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks is button2, imagenotileft, text, title. id always holds the ID
    // currently being checked, which is the one reported on failure.
    missingId: {
      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The found view is cast to ImageView on assignment, so a view of another class under this
      // ID throws a ClassCastException instead of breaking out.
      id = R.id.imagenotileft;
      ImageView imagenotileft = ViewBindings.findChildViewById(rootView, id);
      if (imagenotileft == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null values, which is what the @NonNull
      // fields rely on.
      return new VpOneButtonNotificationBinding((LinearLayout) rootView, button2, imagenotileft,
          text, title);
    }
    // The resource name of the failing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
