/*
 * Binds the vp_cm_calendar_view_cell layout, giving a LinearLayout root and two TextViews,
 * dayOfMonth and dayOfWeek. bind resolves both and throws if either is absent. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class VpCmCalendarViewCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  private VpCmCalendarViewCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayOfMonth, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmCalendarViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmCalendarViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vp_cm_calendar_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmCalendarViewCellBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If dayOfMonth is missing, the break happens before dayOfWeek is searched, so the exception
    // names R.id.dayOfMonth even when both are absent.
    missingId: {
      id = R.id.dayOfMonth;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // Both children are non-null here, matching the @NonNull fields set by the constructor.
      return new VpCmCalendarViewCellBinding((LinearLayout) rootView, dayOfMonth, dayOfWeek);
    }
    // The root view's Resources translate id into its full resource name, which concat appends to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
