/*
 * Exposes the fragment_vp_saved_search layout, rooted at a RelativeLayout, through typed final
 * fields: cancel and done buttons, a progress bar, a header, a header container and a RecyclerView
 * named table. Inflation always ends in bind. bind resolves each child in a fixed sequence and
 * converts the included progress bar to a ProgressBarBinding. It builds the binding only when all
 * children are found. If any is absent, bind stops at that one and throws with its resource name.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpSavedSearchBinding implements ViewBinding {
  /**
   * Identical to mainContainer; the root view fills both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ProgressBarBinding fragmentVpSavedSearchProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Never searched for, because it is the cast root view of the layout.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView table;

  /**
   * Construction is limited to bind so that no field can be null.
   */
  private FragmentVpSavedSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpSavedSearchProgressBar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RecyclerView table) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.fragmentVpSavedSearchProgressBar = fragmentVpSavedSearchProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so layout params are left unset until the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with a parent lets the parent shape layout params. inflate then returns
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_vp_saved_search, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpSavedSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups set id first and then search, in the order cancel, done, progress bar, header,
    // headerContainer, table. If the header view and table are both absent, id stops at
    // R.id.header and table is never looked up.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragment_vp_saved_search_progress_bar;
      View fragmentVpSavedSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpSavedSearchProgressBar == null) {
        break missingId;
      }
      // Bound as its own included layout so its inner views are reachable.
      ProgressBarBinding binding_fragmentVpSavedSearchProgressBar = ProgressBarBinding.bind(fragmentVpSavedSearchProgressBar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new FragmentVpSavedSearchBinding((RelativeLayout) rootView, cancelButton, doneButton,
          binding_fragmentVpSavedSearchProgressBar, header, headerContainer, mainContainer, table);
    }
    // The reported text is the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
