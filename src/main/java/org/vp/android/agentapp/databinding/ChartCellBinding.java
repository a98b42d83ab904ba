/*
 * Binds the chart_cell layout, a LinearLayout root, to 29 typed child views. These are a
 * CombinedChart from MPAndroidChart with a title text, three LinearLayout containers, and four
 * groups (average, high, low, thisMonth). Each group holds an indicator image, a label and a value
 * text in variants 1 and 2. inflate creates the tree and passes its root to bind, which finds
 * every child in a fixed order and builds the holder only if all are present. Callers fill the
 * views through the public final fields; the binding itself sets no text, image or chart data.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import org.vp.android.agentapp.R;

public final class ChartCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the six average fields: indicator, label and value, each with a 1 and a 2 variant.
   * The high, low and thisMonth groups below repeat this six-field shape, so a new variant needs a
   * field, a constructor parameter, an assignment and a lookup in each group.
   */
  @NonNull
  public final ImageView averageIndicator1;

  @NonNull
  public final ImageView averageIndicator2;

  @NonNull
  public final TextView averageLabel1;

  @NonNull
  public final TextView averageLabel2;

  @NonNull
  public final TextView averageValue1;

  @NonNull
  public final TextView averageValue2;

  /**
   * The chart is found by the same descendant lookup as the plain widgets. The id must therefore
   * sit on a CombinedChart, or a subclass of it, for the assignment in bind to succeed.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final ImageView highIndicator1;

  @NonNull
  public final ImageView highIndicator2;

  @NonNull
  public final TextView highLabel1;

  @NonNull
  public final TextView highLabel2;

  @NonNull
  public final TextView highValue1;

  @NonNull
  public final TextView highValue2;

  @NonNull
  public final ImageView lowIndicator1;

  @NonNull
  public final ImageView lowIndicator2;

  @NonNull
  public final TextView lowLabel1;

  @NonNull
  public final TextView lowLabel2;

  @NonNull
  public final TextView lowValue1;

  @NonNull
  public final TextView lowValue2;

  /**
   * The three containers are looked up from the root independently. summaryView1 and summaryView2
   * therefore need not be direct children of summaryContainer for bind to succeed.
   */
  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final LinearLayout summaryView1;

  @NonNull
  public final LinearLayout summaryView2;

  @NonNull
  public final ImageView thisMonthIndicator1;

  @NonNull
  public final ImageView thisMonthIndicator2;

  @NonNull
  public final TextView thisMonthLabel1;

  @NonNull
  public final TextView thisMonthLabel2;

  @NonNull
  public final TextView thisMonthValue1;

  @NonNull
  public final TextView thisMonthValue2;

  /**
   * Private and called only from bind, once all 29 lookups have returned views. Many neighbouring
   * parameters share a type, for example highLabel1, highLabel2, highValue1 and highValue2 are all
   * TextViews. The argument order at the call in bind must therefore track this list exactly, or
   * fields cross without a compile error.
   */
  private ChartCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView averageIndicator1,
      @NonNull ImageView averageIndicator2, @NonNull TextView averageLabel1,
      @NonNull TextView averageLabel2, @NonNull TextView averageValue1,
      @NonNull TextView averageValue2, @NonNull CombinedChart chart,
      @NonNull TextView chartTitle, @NonNull ImageView highIndicator1,
      @NonNull ImageView highIndicator2, @NonNull TextView highLabel1,
      @NonNull TextView highLabel2, @NonNull TextView highValue1, @NonNull TextView highValue2,
      @NonNull ImageView lowIndicator1, @NonNull ImageView lowIndicator2,
      @NonNull TextView lowLabel1, @NonNull TextView lowLabel2, @NonNull TextView lowValue1,
      @NonNull TextView lowValue2, @NonNull LinearLayout summaryContainer,
      @NonNull LinearLayout summaryView1, @NonNull LinearLayout summaryView2,
      @NonNull ImageView thisMonthIndicator1, @NonNull ImageView thisMonthIndicator2,
      @NonNull TextView thisMonthLabel1, @NonNull TextView thisMonthLabel2,
      @NonNull TextView thisMonthValue1, @NonNull TextView thisMonthValue2) {
    this.rootView = rootView;
    this.averageIndicator1 = averageIndicator1;
    this.averageIndicator2 = averageIndicator2;
    this.averageLabel1 = averageLabel1;
    this.averageLabel2 = averageLabel2;
    this.averageValue1 = averageValue1;
    this.averageValue2 = averageValue2;
    this.chart = chart;
    this.chartTitle = chartTitle;
    this.highIndicator1 = highIndicator1;
    this.highIndicator2 = highIndicator2;
    this.highLabel1 = highLabel1;
    this.highLabel2 = highLabel2;
    this.highValue1 = highValue1;
    this.highValue2 = highValue2;
    this.lowIndicator1 = lowIndicator1;
    this.lowIndicator2 = lowIndicator2;
    this.lowLabel1 = lowLabel1;
    this.lowLabel2 = lowLabel2;
    this.lowValue1 = lowValue1;
    this.lowValue2 = lowValue2;
    this.summaryContainer = summaryContainer;
    this.summaryView1 = summaryView1;
    this.summaryView2 = summaryView2;
    this.thisMonthIndicator1 = thisMonthIndicator1;
    this.thisMonthIndicator2 = thisMonthIndicator2;
    this.thisMonthLabel1 = thisMonthLabel1;
    this.thisMonthLabel2 = thisMonthLabel2;
    this.thisMonthValue1 = thisMonthValue1;
    this.thisMonthValue2 = thisMonthValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller must attach getRoot() itself or use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root that bind needs. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.chart_cell, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true; otherwise this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run from averageIndicator1 to thisMonthValue2. Example: with highLabel1 missing, the
    // first ten lookups succeed, up to highIndicator2. id is left at R.id.highLabel1 when the
    // block breaks, and the remaining eighteen views are never searched.
    missingId: {
      id = R.id.averageIndicator1;
      ImageView averageIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (averageIndicator1 == null) {
        break missingId;
      }

      id = R.id.averageIndicator2;
      ImageView averageIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (averageIndicator2 == null) {
        break missingId;
      }

      id = R.id.averageLabel1;
      TextView averageLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel1 == null) {
        break missingId;
      }

      id = R.id.averageLabel2;
      TextView averageLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel2 == null) {
        break missingId;
      }

      id = R.id.averageValue1;
      TextView averageValue1 = ViewBindings.findChildViewById(rootView, id);
      if (averageValue1 == null) {
        break missingId;
      }

      id = R.id.averageValue2;
      TextView averageValue2 = ViewBindings.findChildViewById(rootView, id);
      if (averageValue2 == null) {
        break missingId;
      }

      // A view with this id that is not a CombinedChart fails here with ClassCastException, not
      // with the missing-view exception below.
      id = R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.highIndicator1;
      ImageView highIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (highIndicator1 == null) {
        break missingId;
      }

      id = R.id.highIndicator2;
      ImageView highIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (highIndicator2 == null) {
        break missingId;
      }

      id = R.id.highLabel1;
      TextView highLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (highLabel1 == null) {
        break missingId;
      }

      id = R.id.highLabel2;
      TextView highLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (highLabel2 == null) {
        break missingId;
      }

      id = R.id.highValue1;
      TextView highValue1 = ViewBindings.findChildViewById(rootView, id);
      if (highValue1 == null) {
        break missingId;
      }

      id = R.id.highValue2;
      TextView highValue2 = ViewBindings.findChildViewById(rootView, id);
      if (highValue2 == null) {
        break missingId;
      }

      id = R.id.lowIndicator1;
      ImageView lowIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (lowIndicator1 == null) {
        break missingId;
      }

      id = R.id.lowIndicator2;
      ImageView lowIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (lowIndicator2 == null) {
        break missingId;
      }

      id = R.id.lowLabel1;
      TextView lowLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel1 == null) {
        break missingId;
      }

      id = R.id.lowLabel2;
      TextView lowLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel2 == null) {
        break missingId;
      }

      id = R.id.lowValue1;
      TextView lowValue1 = ViewBindings.findChildViewById(rootView, id);
      if (lowValue1 == null) {
        break missingId;
      }

      id = R.id.lowValue2;
      TextView lowValue2 = ViewBindings.findChildViewById(rootView, id);
      if (lowValue2 == null) {
        break missingId;
      }

      // Layout containers are checked like any leaf widget; the binding does not check how they
      // nest.
      id = R.id.summaryContainer;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryView1;
      LinearLayout summaryView1 = ViewBindings.findChildViewById(rootView, id);
      if (summaryView1 == null) {
        break missingId;
      }

      id = R.id.summaryView2;
      LinearLayout summaryView2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryView2 == null) {
        break missingId;
      }

      id = R.id.thisMonthIndicator1;
      ImageView thisMonthIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthIndicator1 == null) {
        break missingId;
      }

      id = R.id.thisMonthIndicator2;
      ImageView thisMonthIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthIndicator2 == null) {
        break missingId;
      }

      id = R.id.thisMonthLabel1;
      TextView thisMonthLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthLabel1 == null) {
        break missingId;
      }

      id = R.id.thisMonthLabel2;
      TextView thisMonthLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthLabel2 == null) {
        break missingId;
      }

      id = R.id.thisMonthValue1;
      TextView thisMonthValue1 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthValue1 == null) {
        break missingId;
      }

      id = R.id.thisMonthValue2;
      TextView thisMonthValue2 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthValue2 == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast still requires the root itself to be a
      // LinearLayout.
      return new ChartCellBinding((LinearLayout) rootView, averageIndicator1, averageIndicator2,
          averageLabel1, averageLabel2, averageValue1, averageValue2, chart, chartTitle,
          highIndicator1, highIndicator2, highLabel1, highLabel2, highValue1, highValue2,
          lowIndicator1, lowIndicator2, lowLabel1, lowLabel2, lowValue1, lowValue2, summaryContainer,
          summaryView1, summaryView2, thisMonthIndicator1, thisMonthIndicator2, thisMonthLabel1,
          thisMonthLabel2, thisMonthValue1, thisMonthValue2);
    }
    // Only a break reaches this line, so id names the first failing lookup. getResourceName
    // returns it in package:type/entry form, so the message ends with an entry such as
    // id/highLabel1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
