/*
 * Binds the editable label-value cell layout: a delete button, a label and a label container, a
 * section label and an editable value field. Inflation feeds the root into bind, which resolves
 * the five children in order and throws at the first one it cannot find. Callers therefore either
 * get every view or an exception that names the missing one. Each static factory returns a new
 * binding, and nothing is cached between calls.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmLabelValueEditCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final EditText value;

  private VpCmLabelValueEditCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView label,
      @NonNull RelativeLayout labelContainer, @NonNull TextView sectionLabel,
      @NonNull EditText value) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.label = label;
    this.labelContainer = labelContainer;
    this.sectionLabel = sectionLabel;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmLabelValueEditCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root is not yet in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmLabelValueEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but with a parent lets the parent build the root's layout params;
    // attaching is left to the addView that follows.
    View root = inflater.inflate(R.layout.vp_cm_label_value_edit_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmLabelValueEditCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_container;
      // The generic lookup result is cast to the local's type, so a view with this id that is not
      // a RelativeLayout makes this line throw ClassCastException instead of the missing-view
      // exception.
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new VpCmLabelValueEditCellBinding((LinearLayout) rootView, deleteButton, label,
          labelContainer, sectionLabel, value);
    }
    // Ids such as label_container keep their underscore form in the resolved name, so a failure at
    // that lookup yields a name ending in id/label_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
