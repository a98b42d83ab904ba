/*
 * Binds the agent_table_view_cell layout, whose root is a RelativeLayout, to an agent image, its
 * drop-shadow container and four text views. inflate creates the tree and passes its root to bind,
 * which resolves each child by id in declaration order and builds the holder only when all six are
 * found. Callers then write content through the public final fields. The binding keeps no other
 * state and changes no view.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class AgentTableViewCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final LinearLayout agentImageDropShadow;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView officeName;

  @NonNull
  public final TextView primaryPhone;

  @NonNull
  public final TextView profileLabel;

  /**
   * Private, so bind is the only way to build an instance. Several neighbouring parameters are
   * TextViews, so their order must match the arguments at the call in bind: a swap would still
   * compile and silently cross the fields.
   */
  private AgentTableViewCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agentImage, @NonNull LinearLayout agentImageDropShadow,
      @NonNull TextView agentName, @NonNull TextView officeName, @NonNull TextView primaryPhone,
      @NonNull TextView profileLabel) {
    this.rootView = rootView;
    this.agentImage = agentImage;
    this.agentImageDropShadow = agentImageDropShadow;
    this.agentName = agentName;
    this.officeName = officeName;
    this.primaryPhone = primaryPhone;
    this.profileLabel = profileLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTableViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, so the caller must add getRoot() to a parent itself, or use
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentTableViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps bind working on the cell's own
    // RelativeLayout root, not on the parent.
    View root = inflater.inflate(R.layout.agent_table_view_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentTableViewCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Example: if agentImage and agentImageDropShadow are found but agentName is not, id is left
    // at R.id.agentName when the block breaks. officeName, primaryPhone and profileLabel are then
    // never searched.
    missingId: {
      id = R.id.agentImage;
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentImageDropShadow;
      LinearLayout agentImageDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (agentImageDropShadow == null) {
        break missingId;
      }

      id = R.id.agentName;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.officeName;
      TextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.primaryPhone;
      TextView primaryPhone = ViewBindings.findChildViewById(rootView, id);
      if (primaryPhone == null) {
        break missingId;
      }

      id = R.id.profileLabel;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the root has another type.
      return new AgentTableViewCellBinding((RelativeLayout) rootView, agentImage,
          agentImageDropShadow, agentName, officeName, primaryPhone, profileLabel);
    }
    // getResourceName gives the name in package:type/entry form, so the message names the failing
    // entry, such as id/agentName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
