/*
 * Binds the comparable stats layout, which arranges ten rows of label views from the listing
 * search package under a LinearLayout root. These are three three-label rows for sold data, a
 * divider, five seven-label rows for summary data and a final two-label row. inflate turns the
 * layout into views and passes the root to bind, which looks up all ten children in a fixed order.
 * bind builds the holder only when every child is present. The fields are final and public, so
 * callers reach the rows directly through them after binding.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.listingsearch.views.SevenLabelEqualView;
import org.vp.android.agentapp.listingsearch.views.ThreeLabelEqualView;
import org.vp.android.agentapp.listingsearch.views.TwoLabelEqualView;

public final class VpComparableStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThreeLabelEqualView soldDataDOM;

  @NonNull
  public final ThreeLabelEqualView soldDataHeader;

  @NonNull
  public final ThreeLabelEqualView soldDataPrices;

  @NonNull
  public final View soldDivider;

  @NonNull
  public final SevenLabelEqualView summaryDataHeader;

  @NonNull
  public final SevenLabelEqualView summaryDataRow1;

  @NonNull
  public final SevenLabelEqualView summaryDataRow2;

  @NonNull
  public final SevenLabelEqualView summaryDataRow3;

  @NonNull
  public final SevenLabelEqualView summaryDataRow4;

  /**
   * The last summary row is a TwoLabelEqualView, unlike the header and four rows above it, so code
   * that loops over the summary rows cannot treat it as a SevenLabelEqualView.
   */
  @NonNull
  public final TwoLabelEqualView summaryDataRow5;

  private VpComparableStatsBinding(@NonNull LinearLayout rootView,
      @NonNull ThreeLabelEqualView soldDataDOM, @NonNull ThreeLabelEqualView soldDataHeader,
      @NonNull ThreeLabelEqualView soldDataPrices, @NonNull View soldDivider,
      @NonNull SevenLabelEqualView summaryDataHeader, @NonNull SevenLabelEqualView summaryDataRow1,
      @NonNull SevenLabelEqualView summaryDataRow2, @NonNull SevenLabelEqualView summaryDataRow3,
      @NonNull SevenLabelEqualView summaryDataRow4, @NonNull TwoLabelEqualView summaryDataRow5) {
    this.rootView = rootView;
    this.soldDataDOM = soldDataDOM;
    this.soldDataHeader = soldDataHeader;
    this.soldDataPrices = soldDataPrices;
    this.soldDivider = soldDivider;
    this.summaryDataHeader = summaryDataHeader;
    this.summaryDataRow1 = summaryDataRow1;
    this.summaryDataRow2 = summaryDataRow2;
    this.summaryDataRow3 = summaryDataRow3;
    this.summaryDataRow4 = summaryDataRow4;
    this.summaryDataRow5 = summaryDataRow5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpComparableStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must attach getRoot() itself before the stats appear
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpComparableStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the returned view is the layout root,
    // which bind needs; the optional addView follows.
    View root = inflater.inflate(R.layout.vp_comparable_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpComparableStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.soldDataDOM;
      // Each lookup is typed by its assignment, so a child of a different class under this id
      // throws ClassCastException instead of breaking out.
      ThreeLabelEqualView soldDataDOM = ViewBindings.findChildViewById(rootView, id);
      if (soldDataDOM == null) {
        break missingId;
      }

      id = R.id.soldDataHeader;
      ThreeLabelEqualView soldDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (soldDataHeader == null) {
        break missingId;
      }

      id = R.id.soldDataPrices;
      ThreeLabelEqualView soldDataPrices = ViewBindings.findChildViewById(rootView, id);
      if (soldDataPrices == null) {
        break missingId;
      }

      id = R.id.soldDivider;
      View soldDivider = ViewBindings.findChildViewById(rootView, id);
      if (soldDivider == null) {
        break missingId;
      }

      id = R.id.summaryDataHeader;
      SevenLabelEqualView summaryDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataHeader == null) {
        break missingId;
      }

      id = R.id.summaryDataRow1;
      SevenLabelEqualView summaryDataRow1 = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataRow1 == null) {
        break missingId;
      }

      id = R.id.summaryDataRow2;
      SevenLabelEqualView summaryDataRow2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataRow2 == null) {
        break missingId;
      }

      id = R.id.summaryDataRow3;
      SevenLabelEqualView summaryDataRow3 = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataRow3 == null) {
        break missingId;
      }

      id = R.id.summaryDataRow4;
      SevenLabelEqualView summaryDataRow4 = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataRow4 == null) {
        break missingId;
      }

      id = R.id.summaryDataRow5;
      // This lookup is typed as TwoLabelEqualView; a layout that used a seven-label view for this
      // id would fail with ClassCastException here.
      TwoLabelEqualView summaryDataRow5 = ViewBindings.findChildViewById(rootView, id);
      if (summaryDataRow5 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must also be a LinearLayout for this
      // cast.
      return new VpComparableStatsBinding((LinearLayout) rootView, soldDataDOM, soldDataHeader,
          soldDataPrices, soldDivider, summaryDataHeader, summaryDataRow1, summaryDataRow2,
          summaryDataRow3, summaryDataRow4, summaryDataRow5);
    }
    // The checks run in alphabetical order of id name, so with soldDivider and summaryDataRow3
    // both missing, the message names soldDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
