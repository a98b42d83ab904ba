/*
 * Holds typed references to the views of the fragment_locate_me_options layout, a RelativeLayout
 * root carrying six text labels and an included progress bar. bind checks the progress bar first
 * and wraps it in a ProgressBarBinding, then resolves the labels by id in a fixed order, and
 * finally reuses the root as the main container. A missing view ends the lookup with a
 * NullPointerException naming that resource.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentLocateMeOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included progress bar rather than the view itself; its inner views are reached
   * through it.
   */
  @NonNull
  public final ProgressBarBinding fragmentProgressBar;

  @NonNull
  public final TextView lblClose;

  @NonNull
  public final TextView lblCurrentLocation;

  @NonNull
  public final TextView lblHybrid;

  @NonNull
  public final TextView lblMap;

  @NonNull
  public final TextView lblSatellite;

  @NonNull
  public final TextView lblTouring;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout mapConfigFragmentMainContainer;

  private FragmentLocateMeOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding fragmentProgressBar, @NonNull TextView lblClose,
      @NonNull TextView lblCurrentLocation, @NonNull TextView lblHybrid, @NonNull TextView lblMap,
      @NonNull TextView lblSatellite, @NonNull TextView lblTouring,
      @NonNull RelativeLayout mapConfigFragmentMainContainer) {
    this.rootView = rootView;
    this.fragmentProgressBar = fragmentProgressBar;
    this.lblClose = lblClose;
    this.lblCurrentLocation = lblCurrentLocation;
    this.lblHybrid = lblHybrid;
    this.lblMap = lblMap;
    this.lblSatellite = lblSatellite;
    this.lblTouring = lblTouring;
    this.mapConfigFragmentMainContainer = mapConfigFragmentMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocateMeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocateMeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done separately so bind sees
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_locate_me_options, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocateMeOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because the progress bar is checked first, a layout lacking it is reported by that id even
    // if every label is also absent.
    missingId: {
      id = R.id.fragment_progress_bar;
      View fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }
      // Wrapping happens only after the include is found, so ProgressBarBinding.bind never
      // receives null from here.
      ProgressBarBinding binding_fragmentProgressBar = ProgressBarBinding.bind(fragmentProgressBar);

      id = R.id.lblClose;
      TextView lblClose = ViewBindings.findChildViewById(rootView, id);
      if (lblClose == null) {
        break missingId;
      }

      id = R.id.lblCurrentLocation;
      TextView lblCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentLocation == null) {
        break missingId;
      }

      id = R.id.lblHybrid;
      TextView lblHybrid = ViewBindings.findChildViewById(rootView, id);
      if (lblHybrid == null) {
        break missingId;
      }

      id = R.id.lblMap;
      TextView lblMap = ViewBindings.findChildViewById(rootView, id);
      if (lblMap == null) {
        break missingId;
      }

      id = R.id.lblSatellite;
      TextView lblSatellite = ViewBindings.findChildViewById(rootView, id);
      if (lblSatellite == null) {
        break missingId;
      }

      id = R.id.lblTouring;
      TextView lblTouring = ViewBindings.findChildViewById(rootView, id);
      if (lblTouring == null) {
        break missingId;
      }

      // Cast after every lookup, so a wrong root type surfaces only once all children exist.
      RelativeLayout mapConfigFragmentMainContainer = (RelativeLayout) rootView;

      return new FragmentLocateMeOptionsBinding((RelativeLayout) rootView,
          binding_fragmentProgressBar, lblClose, lblCurrentLocation, lblHybrid, lblMap,
          lblSatellite, lblTouring, mapConfigFragmentMainContainer);
    }
    // Resource name of the first missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
