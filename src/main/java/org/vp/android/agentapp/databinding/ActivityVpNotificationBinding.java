/*
 * Wraps the activity_vp_notification layout, whose root LinearLayout is exposed both as getRoot()
 * and as activityMainContainer. bind looks up no children, so it cannot fail because an ID is
 * missing. It can fail only on a null root or on a root that is not a LinearLayout.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.vp.android.agentapp.R;

public final class ActivityVpNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMainContainer;

  private ActivityVpNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainContainer) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vp_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpNotificationBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would produce a binding whose
    // fields are both null instead of failing here with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout activityMainContainer = (LinearLayout) rootView;

    return new ActivityVpNotificationBinding((LinearLayout) rootView, activityMainContainer);
  }
}
