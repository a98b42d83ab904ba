/*
 * Holds typed references to the activity_vp_comparables_chart layout: a CombinedChart, a listings
 * RecyclerView, a stats view, a button, a header label, and several summary text and image views.
 * bind looks up children in alphabetical field order. Only the views declared @NonNull can make it
 * throw. The @Nullable views are looked up without a null check, so they are simply left null when
 * the inflated layout lacks them. The root RelativeLayout is exposed both as getRoot() and as
 * activityMainContainer.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.listingsearch.views.VPComparableStats;

public final class ActivityVpComparablesChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @Nullable
  public final TextView avgDaysOnMarket;

  @Nullable
  public final TextView avgListToSale;

  @Nullable
  public final TextView avgSold;

  /**
   * Required: bind throws if the layout has no chart view, so this field is never null on a
   * constructed binding.
   */
  @NonNull
  public final CombinedChart chart;

  @Nullable
  public final ImageView contactPersonLogo;

  @NonNull
  public final TextView headerLabelNew;

  @Nullable
  public final TextView highSold;

  @NonNull
  public final RecyclerView listingsTable;

  @Nullable
  public final TextView lowSold;

  @NonNull
  public final VPComparableStats stats;

  @Nullable
  public final TextView tvAddSubject;

  @NonNull
  public final Button viewAllButton;

  private ActivityVpComparablesChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer,
      @NonNull ProgressBarBinding activityProgressBar, @Nullable TextView avgDaysOnMarket,
      @Nullable TextView avgListToSale, @Nullable TextView avgSold, @NonNull CombinedChart chart,
      @Nullable ImageView contactPersonLogo, @NonNull TextView headerLabelNew,
      @Nullable TextView highSold, @NonNull RecyclerView listingsTable, @Nullable TextView lowSold,
      @NonNull VPComparableStats stats, @Nullable TextView tvAddSubject,
      @NonNull Button viewAllButton) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.avgDaysOnMarket = avgDaysOnMarket;
    this.avgListToSale = avgListToSale;
    this.avgSold = avgSold;
    this.chart = chart;
    this.contactPersonLogo = contactPersonLogo;
    this.headerLabelNew = headerLabelNew;
    this.highSold = highSold;
    this.listingsTable = listingsTable;
    this.lowSold = lowSold;
    this.stats = stats;
    this.tvAddSubject = tvAddSubject;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpComparablesChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpComparablesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params, and the attach is done manually. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vp_comparables_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpComparablesChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize "R8" and desugared method invocations.
    // @formatter:off
    RelativeLayout activityMainContainer = (RelativeLayout) rootView;

    int id;
    // Every lookup writes its ID into id, including the optional ones. A later required lookup
    // overwrites id just before its own check, so a break always reports the required view that
    // was missing, never an optional one.
    missingId: {
      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      // No break follows this lookup, so an absent avgDaysOnMarket leaves the local null and
      // binding continues. avgListToSale, avgSold, contactPersonLogo, highSold, lowSold and
      // tvAddSubject are handled the same way.
      id = R.id.avgDaysOnMarket;
      TextView avgDaysOnMarket = ViewBindings.findChildViewById(rootView, id);

      id = R.id.avgListToSale;
      TextView avgListToSale = ViewBindings.findChildViewById(rootView, id);

      id = R.id.avgSold;
      TextView avgSold = ViewBindings.findChildViewById(rootView, id);

      id = R.id.chart;
      // findChildViewById returns the view already typed as CombinedChart. If the layout puts a
      // view of another type under this ID, the assignment fails with ClassCastException rather
      // than a null.
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.contactPersonLogo;
      ImageView contactPersonLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerLabelNew;
      TextView headerLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelNew == null) {
        break missingId;
      }

      id = R.id.highSold;
      TextView highSold = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listingsTable;
      RecyclerView listingsTable = ViewBindings.findChildViewById(rootView, id);
      if (listingsTable == null) {
        break missingId;
      }

      id = R.id.lowSold;
      TextView lowSold = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stats;
      VPComparableStats stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.tvAddSubject;
      TextView tvAddSubject = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewAllButton;
      Button viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews, so swapping two of them would still compile and would silently bind the wrong
      // views to fields.
      return new ActivityVpComparablesChartBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, avgDaysOnMarket, avgListToSale, avgSold, chart,
          contactPersonLogo, headerLabelNew, highSold, listingsTable, lowSold, stats, tvAddSubject,
          viewAllButton);
    }
    // Reached only through a break from a required check. getResourceName turns the last assigned
    // ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
