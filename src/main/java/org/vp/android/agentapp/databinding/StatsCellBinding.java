/*
 * Binds a scrollable stats layout whose ScrollView root holds one required LinearLayout container.
 * With only one child to find, bind uses a direct null check instead of a chain of lookups.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class StatsCellBinding implements ViewBinding {
  /**
   * The root is a ScrollView, which is why getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout statsMainContainer;

  private StatsCellBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout statsMainContainer) {
    this.rootView = rootView;
    this.statsMainContainer = statsMainContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done afterward when asked, with a
    // non-null parent required.
    View root = inflater.inflate(R.layout.stats_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsCellBinding bind(@NonNull View rootView) {
    // The only lookup, so a failure always reports stats_main_container.
    int id = R.id.stats_main_container;
    LinearLayout statsMainContainer = ViewBindings.findChildViewById(rootView, id);
    if (statsMainContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ScrollView.
    return new StatsCellBinding((ScrollView) rootView, statsMainContainer);
  }
}
