/*
 * Wraps an inflated stats layout whose root is a LinearLayout and keeps direct references to its
 * 34 required TextViews, so callers can set text without repeated lookups. Callers get an instance
 * from either inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind on a view that already holds this layout. bind looks up each required id in a fixed
 * order and builds the object only once all 34 are found; otherwise it throws, naming the first
 * absent id. Every field is final and set once in the constructor, so an instance never changes
 * after it is built.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Only the static factories below create instances, because the constructor is private, and every
 * reference passed to it has already been checked non-null by bind.
 */
public final class VpComparablesStatsPortraitBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; getRoot hands it back so the caller can add
   * it to a hierarchy or set it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six bare ...Label fields (avg, dom, high, homes, low, median) have no group prefix; the
   * four prefixed groups that follow (offMarket, onMarket, pending, sold) each have their own
   * Label plus Avg, DOM, High, Homes, Low and Median fields.
   */
  @NonNull
  public final TextView avgLabel;

  @NonNull
  public final TextView domLabel;

  @NonNull
  public final TextView highLabel;

  @NonNull
  public final TextView homesLabel;

  @NonNull
  public final TextView lowLabel;

  @NonNull
  public final TextView medianLabel;

  @NonNull
  public final TextView offMarketAvg;

  @NonNull
  public final TextView offMarketDOM;

  @NonNull
  public final TextView offMarketHigh;

  @NonNull
  public final TextView offMarketHomes;

  @NonNull
  public final TextView offMarketLabel;

  @NonNull
  public final TextView offMarketLow;

  @NonNull
  public final TextView offMarketMedian;

  @NonNull
  public final TextView onMarketAvg;

  @NonNull
  public final TextView onMarketDOM;

  @NonNull
  public final TextView onMarketHigh;

  @NonNull
  public final TextView onMarketHomes;

  @NonNull
  public final TextView onMarketLabel;

  @NonNull
  public final TextView onMarketLow;

  @NonNull
  public final TextView onMarketMedian;

  @NonNull
  public final TextView pendingAvg;

  @NonNull
  public final TextView pendingDOM;

  @NonNull
  public final TextView pendingHigh;

  @NonNull
  public final TextView pendingHomes;

  @NonNull
  public final TextView pendingLabel;

  @NonNull
  public final TextView pendingLow;

  @NonNull
  public final TextView pendingMedian;

  @NonNull
  public final TextView soldAvg;

  @NonNull
  public final TextView soldDOM;

  @NonNull
  public final TextView soldHigh;

  @NonNull
  public final TextView soldHomes;

  @NonNull
  public final TextView soldLabel;

  @NonNull
  public final TextView soldLow;

  @NonNull
  public final TextView soldMedian;

  /**
   * Every parameter after rootView is a TextView, so the compiler can't catch two arguments
   * swapped in the call inside bind; keep that call's order in step with this signature, or text
   * will land in the wrong view.
   */
  private VpComparablesStatsPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgLabel, @NonNull TextView domLabel, @NonNull TextView highLabel,
      @NonNull TextView homesLabel, @NonNull TextView lowLabel, @NonNull TextView medianLabel,
      @NonNull TextView offMarketAvg, @NonNull TextView offMarketDOM,
      @NonNull TextView offMarketHigh, @NonNull TextView offMarketHomes,
      @NonNull TextView offMarketLabel, @NonNull TextView offMarketLow,
      @NonNull TextView offMarketMedian, @NonNull TextView onMarketAvg, @NonNull TextView onMarketDOM,
      @NonNull TextView onMarketHigh, @NonNull TextView onMarketHomes,
      @NonNull TextView onMarketLabel, @NonNull TextView onMarketLow,
      @NonNull TextView onMarketMedian, @NonNull TextView pendingAvg, @NonNull TextView pendingDOM,
      @NonNull TextView pendingHigh, @NonNull TextView pendingHomes,
      @NonNull TextView pendingLabel, @NonNull TextView pendingLow,
      @NonNull TextView pendingMedian, @NonNull TextView soldAvg, @NonNull TextView soldDOM,
      @NonNull TextView soldHigh, @NonNull TextView soldHomes, @NonNull TextView soldLabel,
      @NonNull TextView soldLow, @NonNull TextView soldMedian) {
    // Plain assignments with no checks; the fields are non-null because bind calls this
    // constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.avgLabel = avgLabel;
    this.domLabel = domLabel;
    this.highLabel = highLabel;
    this.homesLabel = homesLabel;
    this.lowLabel = lowLabel;
    this.medianLabel = medianLabel;
    this.offMarketAvg = offMarketAvg;
    this.offMarketDOM = offMarketDOM;
    this.offMarketHigh = offMarketHigh;
    this.offMarketHomes = offMarketHomes;
    this.offMarketLabel = offMarketLabel;
    this.offMarketLow = offMarketLow;
    this.offMarketMedian = offMarketMedian;
    this.onMarketAvg = onMarketAvg;
    this.onMarketDOM = onMarketDOM;
    this.onMarketHigh = onMarketHigh;
    this.onMarketHomes = onMarketHomes;
    this.onMarketLabel = onMarketLabel;
    this.onMarketLow = onMarketLow;
    this.onMarketMedian = onMarketMedian;
    this.pendingAvg = pendingAvg;
    this.pendingDOM = pendingDOM;
    this.pendingHigh = pendingHigh;
    this.pendingHomes = pendingHomes;
    this.pendingLabel = pendingLabel;
    this.pendingLow = pendingLow;
    this.pendingMedian = pendingMedian;
    this.soldAvg = soldAvg;
    this.soldDOM = soldDOM;
    this.soldHigh = soldHigh;
    this.soldHomes = soldHomes;
    this.soldLabel = soldLabel;
    this.soldLow = soldLow;
    this.soldMedian = soldMedian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, never null, with no inflation or lookup on each call.
    return rootView;
  }

  @NonNull
  public static VpComparablesStatsPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout params
    // against, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpComparablesStatsPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, and attachToRoot is always
    // false; attaching is done by addView below, so the value handed to bind is the inflated root
    // itself and not the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.vp_comparables_stats_portrait, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a layout missing any required id fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static VpComparablesStatsPortraitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was absent, which
    // is why it is assigned before each lookup and not after.
    int id;
    // Labeled block used as a single failure exit: each failed lookup breaks out to the error path
    // after the block, while the success path returns from inside, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.avgLabel;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here instead of breaking
      // to the error path.
      TextView avgLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgLabel == null) {
        break missingId;
      }

      id = R.id.domLabel;
      TextView domLabel = ViewBindings.findChildViewById(rootView, id);
      if (domLabel == null) {
        break missingId;
      }

      id = R.id.highLabel;
      TextView highLabel = ViewBindings.findChildViewById(rootView, id);
      if (highLabel == null) {
        break missingId;
      }

      id = R.id.homesLabel;
      TextView homesLabel = ViewBindings.findChildViewById(rootView, id);
      if (homesLabel == null) {
        break missingId;
      }

      id = R.id.lowLabel;
      TextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
        break missingId;
      }

      id = R.id.medianLabel;
      TextView medianLabel = ViewBindings.findChildViewById(rootView, id);
      if (medianLabel == null) {
        break missingId;
      }

      id = R.id.offMarketAvg;
      TextView offMarketAvg = ViewBindings.findChildViewById(rootView, id);
      if (offMarketAvg == null) {
        break missingId;
      }

      id = R.id.offMarketDOM;
      TextView offMarketDOM = ViewBindings.findChildViewById(rootView, id);
      if (offMarketDOM == null) {
        break missingId;
      }

      id = R.id.offMarketHigh;
      TextView offMarketHigh = ViewBindings.findChildViewById(rootView, id);
      if (offMarketHigh == null) {
        break missingId;
      }

      id = R.id.offMarketHomes;
      TextView offMarketHomes = ViewBindings.findChildViewById(rootView, id);
      if (offMarketHomes == null) {
        break missingId;
      }

      id = R.id.offMarketLabel;
      TextView offMarketLabel = ViewBindings.findChildViewById(rootView, id);
      if (offMarketLabel == null) {
        break missingId;
      }

      id = R.id.offMarketLow;
      TextView offMarketLow = ViewBindings.findChildViewById(rootView, id);
      if (offMarketLow == null) {
        break missingId;
      }

      id = R.id.offMarketMedian;
      TextView offMarketMedian = ViewBindings.findChildViewById(rootView, id);
      if (offMarketMedian == null) {
        break missingId;
      }

      id = R.id.onMarketAvg;
      TextView onMarketAvg = ViewBindings.findChildViewById(rootView, id);
      if (onMarketAvg == null) {
        break missingId;
      }

      id = R.id.onMarketDOM;
      TextView onMarketDOM = ViewBindings.findChildViewById(rootView, id);
      if (onMarketDOM == null) {
        break missingId;
      }

      id = R.id.onMarketHigh;
      TextView onMarketHigh = ViewBindings.findChildViewById(rootView, id);
      if (onMarketHigh == null) {
        break missingId;
      }

      id = R.id.onMarketHomes;
      TextView onMarketHomes = ViewBindings.findChildViewById(rootView, id);
      if (onMarketHomes == null) {
        break missingId;
      }

      id = R.id.onMarketLabel;
      TextView onMarketLabel = ViewBindings.findChildViewById(rootView, id);
      if (onMarketLabel == null) {
        break missingId;
      }

      id = R.id.onMarketLow;
      TextView onMarketLow = ViewBindings.findChildViewById(rootView, id);
      if (onMarketLow == null) {
        break missingId;
      }

      id = R.id.onMarketMedian;
      TextView onMarketMedian = ViewBindings.findChildViewById(rootView, id);
      if (onMarketMedian == null) {
        break missingId;
      }

      id = R.id.pendingAvg;
      TextView pendingAvg = ViewBindings.findChildViewById(rootView, id);
      if (pendingAvg == null) {
        break missingId;
      }

      id = R.id.pendingDOM;
      TextView pendingDOM = ViewBindings.findChildViewById(rootView, id);
      if (pendingDOM == null) {
        break missingId;
      }

      id = R.id.pendingHigh;
      TextView pendingHigh = ViewBindings.findChildViewById(rootView, id);
      if (pendingHigh == null) {
        break missingId;
      }

      id = R.id.pendingHomes;
      TextView pendingHomes = ViewBindings.findChildViewById(rootView, id);
      if (pendingHomes == null) {
        break missingId;
      }

      id = R.id.pendingLabel;
      TextView pendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingLabel == null) {
        break missingId;
      }

      id = R.id.pendingLow;
      TextView pendingLow = ViewBindings.findChildViewById(rootView, id);
      if (pendingLow == null) {
        break missingId;
      }

      id = R.id.pendingMedian;
      TextView pendingMedian = ViewBindings.findChildViewById(rootView, id);
      if (pendingMedian == null) {
        break missingId;
      }

      id = R.id.soldAvg;
      TextView soldAvg = ViewBindings.findChildViewById(rootView, id);
      if (soldAvg == null) {
        break missingId;
      }

      id = R.id.soldDOM;
      TextView soldDOM = ViewBindings.findChildViewById(rootView, id);
      if (soldDOM == null) {
        break missingId;
      }

      id = R.id.soldHigh;
      TextView soldHigh = ViewBindings.findChildViewById(rootView, id);
      if (soldHigh == null) {
        break missingId;
      }

      id = R.id.soldHomes;
      TextView soldHomes = ViewBindings.findChildViewById(rootView, id);
      if (soldHomes == null) {
        break missingId;
      }

      id = R.id.soldLabel;
      TextView soldLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldLabel == null) {
        break missingId;
      }

      id = R.id.soldLow;
      TextView soldLow = ViewBindings.findChildViewById(rootView, id);
      if (soldLow == null) {
        break missingId;
      }

      id = R.id.soldMedian;
      TextView soldMedian = ViewBindings.findChildViewById(rootView, id);
      if (soldMedian == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, even after all 34 lookups have passed.
      return new VpComparablesStatsPortraitBinding((LinearLayout) rootView, avgLabel, domLabel,
          highLabel, homesLabel, lowLabel, medianLabel, offMarketAvg, offMarketDOM, offMarketHigh,
          offMarketHomes, offMarketLabel, offMarketLow, offMarketMedian, onMarketAvg, onMarketDOM,
          onMarketHigh, onMarketHomes, onMarketLabel, onMarketLow, onMarketMedian, pendingAvg,
          pendingDOM, pendingHigh, pendingHomes, pendingLabel, pendingLow, pendingMedian, soldAvg,
          soldDOM, soldHigh, soldHomes, soldLabel, soldLow, soldMedian);
    }
    // Turns the numeric id into its full resource name for the message. Example: if every view up
    // to soldHigh is found but soldHomes is absent, id still equals R.id.soldHomes, and the
    // message ends with its name in package:id/soldHomes form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups are checked in declaration order, so only the first absent id is reported even when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
