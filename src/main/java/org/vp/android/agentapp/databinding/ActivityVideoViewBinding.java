/*
 * Wraps the activity_video_view layout, whose root is itself the only bound view, a VideoView.
 * bind does no child lookup; it only checks the root for null and casts it.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.vp.android.agentapp.R;

public final class ActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final VideoView rootView;

  /**
   * The same object as rootView, since bind assigns the one cast root to both fields.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityVideoViewBinding(@NonNull VideoView rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    // With no lookups to fail first, this check is the only guard; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    VideoView videoView = (VideoView) rootView;

    return new ActivityVideoViewBinding((VideoView) rootView, videoView);
  }
}
