/*
 * Holds typed references to the four children of the fragment_map layout under its RelativeLayout
 * root: a frame, a location image, a fragment container and a progress bar. bind resolves them by
 * id in that order and throws a NullPointerException naming the first one it cannot find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framMap;

  @NonNull
  public final ImageView ivFindLocation;

  /**
   * FragmentContainerView is only the host view; the fragment placed in it is not held by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView mapFragment;

  /**
   * A plain ProgressBar widget, unlike the ProgressBarBinding fields that the other screens'
   * bindings here hold.
   */
  @NonNull
  public final ProgressBar progressBar;

  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout framMap,
      @NonNull ImageView ivFindLocation, @NonNull FragmentContainerView mapFragment,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.framMap = framMap;
    this.ivFindLocation = ivFindLocation;
    this.mapFragment = mapFragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attaching is done below so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id holds the view being searched, so the break leaves the first missing one; with fram_map
    // present but ivFindLocation absent, ivFindLocation is named.
    missingId: {
      id = R.id.fram_map;
      FrameLayout framMap = ViewBindings.findChildViewById(rootView, id);
      if (framMap == null) {
        break missingId;
      }

      id = R.id.ivFindLocation;
      ImageView ivFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFindLocation == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes last, after all four children are found.
      return new FragmentMapBinding((RelativeLayout) rootView, framMap, ivFindLocation, mapFragment,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
