/*
 * Holds the single NumberPicker of the mortgage_calculator_one_column_picker_dialog layout and its
 * LinearLayout root. inflate builds the tree and calls bind. bind finds the picker by the
 * column_one_picker ID beneath the root and throws, naming that ID, when it is absent.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class MortgageCalculatorOneColumnPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker columnOnePicker;

  private MortgageCalculatorOneColumnPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker columnOnePicker) {
    this.rootView = rootView;
    this.columnOnePicker = columnOnePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgageCalculatorOneColumnPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MortgageCalculatorOneColumnPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; the parent only supplies
    // layout params, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.mortgage_calculator_one_column_picker_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageCalculatorOneColumnPickerDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID leaves the block.
    int id;
    missingId: {
      id = R.id.column_one_picker;
      NumberPicker columnOnePicker = ViewBindings.findChildViewById(rootView, id);
      if (columnOnePicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new MortgageCalculatorOneColumnPickerDialogBinding((LinearLayout) rootView,
          columnOnePicker);
    }
    // id here can only be R.id.column_one_picker, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
