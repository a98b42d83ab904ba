/*
 * Binds a LinearLayout-rooted popup with a header row, cancel and done buttons and a container,
 * resolving every child once into typed final fields. The inflate overloads and a direct bind call
 * on an already inflated view all share the lookup and failure handling in bind.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmDetailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final LinearLayout vpCMDatailFragmentContainer;

  private FragmentVpCmDetailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton, @NonNull TextView header,
      @NonNull RelativeLayout headerContainer,
      @NonNull LinearLayout vpCMDatailFragmentContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.header = header;
    this.headerContainer = headerContainer;
    this.vpCMDatailFragmentContainer = vpCMDatailFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout params from the XML, so code that
    // adds this root to a container later has to give it params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand below; when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_vp_cm_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmDetailPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cancelButton, doneButton, header, headerContainer,
    // vpCMDatailFragmentContainer and stop at the first null, leaving that id in id; with only
    // header absent, the first two succeed and the break fires with id equal to R.id.header.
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

      id = R.id.vpCMDatailFragmentContainer;
      LinearLayout vpCMDatailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpCMDatailFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVpCmDetailPopupBinding((LinearLayout) rootView, cancelButton, doneButton,
          header, headerContainer, vpCMDatailFragmentContainer);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing view,
    // for example one ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
