/*
 * Binds the activity_mock_launcher layout, whose root is itself the fragment container, so bind
 * needs no child lookups and cannot report a missing id. inflate builds the view and passes it to
 * bind, which checks for null, casts the root and stores it twice.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import org.vp.android.agentapp.R;

/**
 * A view binding class for the layout file R.layout.activity_mock_launcher.
 * <p>
 * Provides access to the views within the inflated layout.
 */
public final class ActivityMockLauncherBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView; both name the root FragmentContainerView.
   */
  @NonNull
  public final FragmentContainerView myNavHostFragment;

  private ActivityMockLauncherBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView myNavHostFragment) {
    this.rootView = rootView;
    this.myNavHostFragment = myNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMockLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMockLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mock_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMockLauncherBinding bind(@NonNull View rootView) {
    // Without lookups nothing else dereferences rootView, and casting null succeeds, so this check
    // is what stops a binding from holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FragmentContainerView myNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityMockLauncherBinding((FragmentContainerView) rootView, myNavHostFragment);
  }
}
