/*
 * Binds the add-open layout: cancel and done buttons, a header text and container, a RecyclerView
 * named tbl and an included progress bar. Both inflate overloads load
 * R.layout.fragment_vp_oh_add_open and finish in bind. bind resolves the children in a fixed
 * order, reuses the root as mainContainer and throws a NullPointerException naming the first
 * missing id.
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

public final class FragmentVpOhAddOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  /**
   * A nested binding for the included progress bar, created by ProgressBarBinding.bind during
   * bind.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpOhAddOpenProgressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Same object as rootView; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView tbl;

  /**
   * Instances come only from bind, which passes no null arguments.
   */
  private FragmentVpOhAddOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton,
      @NonNull ProgressBarBinding fragmentVpOhAddOpenProgressBar, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout mainContainer,
      @NonNull RecyclerView tbl) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.fragmentVpOhAddOpenProgressBar = fragmentVpOhAddOpenProgressBar;
    this.header = header;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.tbl = tbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpOhAddOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpOhAddOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vp_oh_add_open, parent, false);
    // A non-null parent is required here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpOhAddOpenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when several views are missing: a layout
    // lacking both cancelButton and tbl reports cancelButton.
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

      id = R.id.fragment_vp_oh_add_open_progress_bar;
      View fragmentVpOhAddOpenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpOhAddOpenProgressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_fragmentVpOhAddOpenProgressBar = ProgressBarBinding.bind(fragmentVpOhAddOpenProgressBar);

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

      // This is the root, not a child, so no id is set and no null check is needed as long as
      // rootView is non-null.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.tbl;
      RecyclerView tbl = ViewBindings.findChildViewById(rootView, id);
      if (tbl == null) {
        break missingId;
      }

      // The same RelativeLayout is passed twice, once as rootView and once as mainContainer.
      return new FragmentVpOhAddOpenBinding((RelativeLayout) rootView, cancelButton, doneButton,
          binding_fragmentVpOhAddOpenProgressBar, header, headerContainer, mainContainer, tbl);
    }
    // getResourceName gives the readable name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
