/*
 * Maps the POI map cell layout onto an ImageView, a ViewPager and a nested progress-bar binding
 * under a RelativeLayout root. inflate builds the tree and passes it to bind. bind finds the two
 * direct views, then finds the included progress-bar view and delegates it to
 * ProgressBarBinding.bind, which wraps that subtree in its own holder. The outer holder is
 * returned only when every lookup succeeds.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.vp.android.agentapp.R;

public final class VpPoiMapTableViewCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ViewPager poiCollectionView;

  /**
   * Holds a binding object rather than a view, so the progress bar's own children are reached
   * through this field's members.
   */
  @NonNull
  public final ProgressBarBinding vpPoiMapTableViewCellProgressBar;

  private VpPoiMapTableViewCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mapImage, @NonNull ViewPager poiCollectionView,
      @NonNull ProgressBarBinding vpPoiMapTableViewCellProgressBar) {
    this.rootView = rootView;
    this.mapImage = mapImage;
    this.poiCollectionView = poiCollectionView;
    this.vpPoiMapTableViewCellProgressBar = vpPoiMapTableViewCellProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpPoiMapTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpPoiMapTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below. A non-null parent still sets the layout
    // parameters the root receives.
    View root = inflater.inflate(R.layout.vp_poi_map_table_view_cell, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpPoiMapTableViewCellBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under test, so the error path can name whichever of mapImage,
    // poiCollectionView or the progress bar was missing first.
    missingId: {
      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.poiCollectionView;
      ViewPager poiCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (poiCollectionView == null) {
        break missingId;
      }

      // This lookup is typed as plain View, because the found view is only passed on to
      // ProgressBarBinding.bind rather than stored directly.
      id = R.id.vp_poi_map_table_view_cell_progress_bar;
      View vpPoiMapTableViewCellProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vpPoiMapTableViewCellProgressBar == null) {
        break missingId;
      }
      // Runs only after the outer lookups succeed. Any failure inside ProgressBarBinding.bind is
      // thrown from there, not through the missingId path of this method.
      ProgressBarBinding binding_vpPoiMapTableViewCellProgressBar = ProgressBarBinding.bind(vpPoiMapTableViewCellProgressBar);

      // The root must be a RelativeLayout here, unlike the LinearLayout roots of the simpler
      // cells, or the cast throws a ClassCastException.
      return new VpPoiMapTableViewCellBinding((RelativeLayout) rootView, mapImage, poiCollectionView,
          binding_vpPoiMapTableViewCellProgressBar);
    }
    // Only IDs checked by this method reach here; the nested binding reports its own missing views
    // itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
