/*
 * Binds a stats layout whose root LinearLayout also serves as the stats container. bind looks
 * nothing up; it only checks for null and casts, so this binding cannot fail with a missing-view
 * error.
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

public final class StatsCellTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; no separate child view is involved.
   */
  @NonNull
  public final LinearLayout statsMainContainer;

  private StatsCellTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statsMainContainer) {
    this.rootView = rootView;
    this.statsMainContainer = statsMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsCellTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsCellTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned to bind; the parent only contributes layout params unless attachment is
    // requested.
    View root = inflater.inflate(R.layout.stats_cell_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsCellTabletBinding bind(@NonNull View rootView) {
    // This null check is the only validation; an empty rootView fails here with its parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    LinearLayout statsMainContainer = (LinearLayout) rootView;

    return new StatsCellTabletBinding((LinearLayout) rootView, statsMainContainer);
  }
}
