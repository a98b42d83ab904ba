/*
 * Holds six ImageViews from the agent_detail_social_cell layout under a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind looks up all six by ID in a fixed order and
 * builds the holder, or throws a NullPointerException naming the first ID it could not find. Each
 * field is set once and never changes.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Instances come only from bind, so every field is non-null whenever a holder exists.
 */
public final class AgentDetailSocialCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView icInsta;

  @NonNull
  public final ImageView icTikTok;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final ImageView pinterestIcon;

  @NonNull
  public final ImageView twitterIcon;

  private AgentDetailSocialCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebookIcon, @NonNull ImageView icInsta, @NonNull ImageView icTikTok,
      @NonNull ImageView linkedinIcon, @NonNull ImageView pinterestIcon,
      @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.icInsta = icInsta;
    this.icTikTok = icTikTok;
    this.linkedinIcon = linkedinIcon;
    this.pinterestIcon = pinterestIcon;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentDetailSocialCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentDetailSocialCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.agent_detail_social_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentDetailSocialCellBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The order here decides which ID is reported. With both icTikTok and twitterIcon missing, id
    // is R.id.icTikTok when the break fires, and twitterIcon is never searched.
    missingId: {
      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.icInsta;
      ImageView icInsta = ViewBindings.findChildViewById(rootView, id);
      if (icInsta == null) {
        break missingId;
      }

      id = R.id.icTikTok;
      ImageView icTikTok = ViewBindings.findChildViewById(rootView, id);
      if (icTikTok == null) {
        break missingId;
      }

      id = R.id.linkedinIcon;
      ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.pinterestIcon;
      ImageView pinterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinterestIcon == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new AgentDetailSocialCellBinding((LinearLayout) rootView, facebookIcon, icInsta,
          icTikTok, linkedinIcon, pinterestIcon, twitterIcon);
    }
    // getResourceName turns the numeric ID held in id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
