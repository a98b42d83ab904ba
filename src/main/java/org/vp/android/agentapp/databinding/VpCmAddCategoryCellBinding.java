/*
 * Binds the vp_cm_add_category_cell layout, exposing its LinearLayout root, a TextView applyButton
 * and an EditText textField. Construction goes only through bind, which the inflate overloads call
 * after inflating. It succeeds only when both children are present.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmAddCategoryCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final EditText textField;

  private VpCmAddCategoryCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyButton, @NonNull EditText textField) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmAddCategoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmAddCategoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. addView then
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.vp_cm_add_category_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmAddCategoryCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // There are only two lookups. If applyButton is found but textField is not, id is
    // R.id.textField at the break and the exception names that resource.
    missingId: {
      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VpCmAddCategoryCellBinding((LinearLayout) rootView, applyButton, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
