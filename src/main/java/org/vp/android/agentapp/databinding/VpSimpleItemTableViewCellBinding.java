/*
 * Binds the vp_simple_item_table_view_cell layout, whose whole tree is a single TextView. The
 * binding exposes that view both as the root and as text1, so no child lookup is done.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.vp.android.agentapp.R;

public final class VpSimpleItemTableViewCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private VpSimpleItemTableViewCellBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VpSimpleItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpSimpleItemTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_simple_item_table_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpSimpleItemTableViewCellBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since casting null succeeds and would otherwise yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, so a root of any other type fails with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new VpSimpleItemTableViewCellBinding((TextView) rootView, text1);
  }
}
