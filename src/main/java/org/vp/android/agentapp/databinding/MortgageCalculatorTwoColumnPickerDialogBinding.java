/*
 * Holds the two NumberPickers of the mortgage_calculator_two_column_picker_dialog layout and its
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds
 * column_one_picker, then column_two_picker, and constructs the binding only when both exist. The
 * first picker uses the same ID name as in the one-column dialog, so both bindings expose a
 * columnOnePicker field, each bound within its own layout.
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

public final class MortgageCalculatorTwoColumnPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker columnOnePicker;

  @NonNull
  public final NumberPicker columnTwoPicker;

  private MortgageCalculatorTwoColumnPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker columnOnePicker, @NonNull NumberPicker columnTwoPicker) {
    this.rootView = rootView;
    this.columnOnePicker = columnOnePicker;
    this.columnTwoPicker = columnTwoPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgageCalculatorTwoColumnPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MortgageCalculatorTwoColumnPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.mortgage_calculator_two_column_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageCalculatorTwoColumnPickerDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID leaves the block.
    int id;
    missingId: {
      // If both pickers are missing, the exception names column_one_picker, since it is checked
      // first.
      id = R.id.column_one_picker;
      NumberPicker columnOnePicker = ViewBindings.findChildViewById(rootView, id);
      if (columnOnePicker == null) {
        break missingId;
      }

      id = R.id.column_two_picker;
      NumberPicker columnTwoPicker = ViewBindings.findChildViewById(rootView, id);
      if (columnTwoPicker == null) {
        break missingId;
      }

      // Cast to LinearLayout; another root type throws ClassCastException.
      return new MortgageCalculatorTwoColumnPickerDialogBinding((LinearLayout) rootView,
          columnOnePicker, columnTwoPicker);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
