/*
 * Gives typed access to the keyword field screen's views: cancel and done controls, a RecyclerView
 * list, an EditText for the keyword, a title and an included progress bar. inflate loads
 * R.layout.fragment_vp_ls_keyword_field and delegates to bind. bind looks up each child in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpLsKeywordFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although named like a button, this is a TextView; it and doneButton are found by the
   * underscore ids cancel_button and done_button.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final TextView doneButton;

  /**
   * Holds the included progress bar's binding, built in bind from the view with id
   * fragment_progress_bar.
   */
  @NonNull
  public final ProgressBarBinding fragmentProgressBar;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final EditText keywordSearchField;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view lookup has succeeded.
   */
  private FragmentVpLsKeywordFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull RecyclerView cellList, @NonNull TextView doneButton,
      @NonNull ProgressBarBinding fragmentProgressBar, @NonNull RelativeLayout headerContainer,
      @NonNull EditText keywordSearchField, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cellList = cellList;
    this.doneButton = doneButton;
    this.fragmentProgressBar = fragmentProgressBar;
    this.headerContainer = headerContainer;
    this.keywordSearchField = keywordSearchField;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpLsKeywordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpLsKeywordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when requested it is done by the explicit addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vp_ls_keyword_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpLsKeywordFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // No field here is the root itself, so every field comes from a child lookup; the first null
    // lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cellList;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_progress_bar;
      View fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }
      // Runs only after the null check, so ProgressBarBinding.bind always receives a found view.
      ProgressBarBinding binding_fragmentProgressBar = ProgressBarBinding.bind(fragmentProgressBar);

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.keywordSearchField;
      EditText keywordSearchField = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentVpLsKeywordFieldBinding((RelativeLayout) rootView, cancelButton, cellList,
          doneButton, binding_fragmentProgressBar, headerContainer, keywordSearchField, title);
    }
    // Turns the integer id into its resource name; if only the title lookup failed, this is the
    // name for R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
