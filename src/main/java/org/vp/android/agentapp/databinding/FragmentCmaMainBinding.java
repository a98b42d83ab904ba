/*
 * Holds typed references to the three children of the fragment_cma_main layout, a RelativeLayout
 * holding a RecyclerView and two ComposeView bars. inflate builds the layout, and bind resolves
 * bottomBarComposeView, cell_list and topBarComposeView in that order, throwing a
 * NullPointerException that names the first one it cannot find.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentCmaMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomBarComposeView;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final ComposeView topBarComposeView;

  private FragmentCmaMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomBarComposeView, @NonNull RecyclerView cellList,
      @NonNull ComposeView topBarComposeView) {
    this.rootView = rootView;
    this.bottomBarComposeView = bottomBarComposeView;
    this.cellList = cellList;
    this.topBarComposeView = topBarComposeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent, while keeping
    // the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_cma_main, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmaMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Stops at the first absent view with id still set to it, so a layout missing both cell_list
    // and topBarComposeView reports only cell_list.
    missingId: {
      id = R.id.bottomBarComposeView;
      ComposeView bottomBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarComposeView == null) {
        break missingId;
      }

      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.topBarComposeView;
      ComposeView topBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (topBarComposeView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all three children were found.
      return new FragmentCmaMainBinding((RelativeLayout) rootView, bottomBarComposeView, cellList,
          topBarComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
