/*
 * Holds typed references to the views of the activity_vp_oh_run_survey layout: four RecyclerViews,
 * a LinearLayout, a TextView, a plain View and an included progress bar wrapped in its own holder.
 * inflate builds the view tree and hands its root to bind, which can also be called on a root
 * built elsewhere. bind checks each required ID under the root in a fixed order and throws on the
 * first absent one, so a holder exists only when every field is set.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Fields are public and final and are set only by the private constructor, so a holder keeps the
 * views it found at bind time.
 */
public final class ActivityVpOhRunSurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself: bind casts rootView and passes it both as the root and as this
   * field.
   */
  @NonNull
  public final RelativeLayout activityMainContainer;

  /**
   * Holds a ProgressBarBinding built over the view found under R.id.activity_progress_bar, not the
   * View itself.
   */
  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final RecyclerView agentTbl;

  @NonNull
  public final View headerAccent;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayout listingContainer;

  @NonNull
  public final RecyclerView listingDataTbl;

  @NonNull
  public final RecyclerView listingTbl;

  @NonNull
  public final RecyclerView questionTbl;

  private ActivityVpOhRunSurveyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer, @NonNull ProgressBarBinding activityProgressBar,
      @NonNull RecyclerView agentTbl, @NonNull View headerAccent, @NonNull TextView headerLabel,
      @NonNull LinearLayout listingContainer, @NonNull RecyclerView listingDataTbl,
      @NonNull RecyclerView listingTbl, @NonNull RecyclerView questionTbl) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityProgressBar = activityProgressBar;
    this.agentTbl = agentTbl;
    this.headerAccent = headerAccent;
    this.headerLabel = headerLabel;
    this.listingContainer = listingContainer;
    this.listingDataTbl = listingDataTbl;
    this.listingTbl = listingTbl;
    this.questionTbl = questionTbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpOhRunSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpOhRunSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects;
    // attaching to the parent happens separately below.
    View root = inflater.inflate(R.layout.activity_vp_oh_run_survey, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpOhRunSurveyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first ID not found. The
    // block ends by returning the holder, so only a break reaches the code after it.
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any lookup.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // The nested holder is built before agentTbl and the later views are searched, so it is
      // created even for a root that fails a later lookup.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.agentTbl;
      RecyclerView agentTbl = ViewBindings.findChildViewById(rootView, id);
      if (agentTbl == null) {
        break missingId;
      }

      id = R.id.headerAccent;
      View headerAccent = ViewBindings.findChildViewById(rootView, id);
      if (headerAccent == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.listingContainer;
      LinearLayout listingContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingContainer == null) {
        break missingId;
      }

      id = R.id.listingDataTbl;
      RecyclerView listingDataTbl = ViewBindings.findChildViewById(rootView, id);
      if (listingDataTbl == null) {
        break missingId;
      }

      id = R.id.listingTbl;
      RecyclerView listingTbl = ViewBindings.findChildViewById(rootView, id);
      if (listingTbl == null) {
        break missingId;
      }

      id = R.id.questionTbl;
      RecyclerView questionTbl = ViewBindings.findChildViewById(rootView, id);
      if (questionTbl == null) {
        break missingId;
      }

      return new ActivityVpOhRunSurveyBinding((RelativeLayout) rootView, activityMainContainer,
          binding_activityProgressBar, agentTbl, headerAccent, headerLabel, listingContainer,
          listingDataTbl, listingTbl, questionTbl);
    }
    // Resolves the numeric ID into its resource name for the message. If only questionTbl is
    // absent, for example, the message ends with the name of R.id.questionTbl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
