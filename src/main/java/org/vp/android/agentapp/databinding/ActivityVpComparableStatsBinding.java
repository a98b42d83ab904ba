/*
 * Holds typed references to the activity_vp_comparable_stats layout: a header label, a progress
 * bar include, and two custom stats views. Inflation goes through inflate into bind, which checks
 * every child in a fixed order and stops at the first one that is absent. The root is cast to
 * RelativeLayout and used both as getRoot() and as activityMainContainer. A layout whose root is
 * not a RelativeLayout fails that cast with ClassCastException before any child is looked up.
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
import org.vp.android.agentapp.listingsearch.views.VPComparableStats;
import org.vp.android.agentapp.listingsearch.views.VPComparablesStatsPortrait;

public final class ActivityVpComparableStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final VPComparableStats statsView;

  @NonNull
  public final VPComparablesStatsPortrait statsViewPortrait;

  private ActivityVpComparableStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull TextView headerLabel,
      @NonNull VPComparableStats statsView,
      @NonNull VPComparablesStatsPortrait statsViewPortrait) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.headerLabel = headerLabel;
    this.statsView = statsView;
    this.statsViewPortrait = statsViewPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpComparableStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpComparableStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The attach happens through addView so
    // that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_vp_comparable_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpComparableStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize "R8" and desugared method invocations.
    // @formatter:off
    RelativeLayout activityMainContainer = (RelativeLayout) rootView;

    int id;
    // The labeled block serves as a single exit for every missing view. Each failed null check
    // breaks here with id still holding that view's ID, so later lookups are skipped and only the
    // first absence in this order is reported.
    missingId: {
      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // The include's root View is wrapped by ProgressBarBinding.bind, so callers get a nested
      // binding rather than a raw View for the progress bar.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.statsView;
      VPComparableStats statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      // Both the stats view and its portrait counterpart are required. Any layout that feeds this
      // binding must contain both IDs, even if only one is shown at a time.
      id = R.id.statsViewPortrait;
      VPComparablesStatsPortrait statsViewPortrait = ViewBindings.findChildViewById(rootView, id);
      if (statsViewPortrait == null) {
        break missingId;
      }

      return new ActivityVpComparableStatsBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, headerLabel, statsView, statsViewPortrait);
    }
    // getResources().getResourceName turns the numeric ID into its package:type/entry name. For
    // example, if headerLabel is absent, the exception names the id/headerLabel entry instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
