/*
 * Binds the activity_full_screen_photo layout, a FrameLayout root holding one TouchImageView found
 * by id. inflate creates the views and passes the root to bind. bind either returns the binding or
 * throws a NullPointerException carrying the resource name of the photo id when that child is
 * absent.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.views.TouchImageView;

/**
 * A view binding class for the layout file R.layout.activity_full_screen_photo.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityFullScreenPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * If the view under the photo id is not a TouchImageView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TouchImageView photo;

  private ActivityFullScreenPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TouchImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with the id of that view.
    int id;
    missingId: {
      id = R.id.photo;
      TouchImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new ActivityFullScreenPhotoBinding((FrameLayout) rootView, photo);
    }
    // Only reached when the photo id was not found; getResourceName turns the id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
