/*
 * Binds the notes edit cell layout: created and updated text lines, a delete button, a label and
 * its container, and an editable notes field. bind looks up the six children in order and builds
 * the binding only when all of them exist. Otherwise it throws a NullPointerException naming the
 * first absent id. The inflate overloads are thin wrappers that inflate the layout and call bind.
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

public final class VpCmNotesEditCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdLine;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout labelContainer;

  /**
   * An EditText, so callers read and change the typed notes through this field.
   */
  @NonNull
  public final EditText notesEditField;

  @NonNull
  public final TextView updatedLine;

  private VpCmNotesEditCellBinding(@NonNull LinearLayout rootView, @NonNull TextView createdLine,
      @NonNull ImageButton deleteButton, @NonNull TextView label,
      @NonNull RelativeLayout labelContainer, @NonNull EditText notesEditField,
      @NonNull TextView updatedLine) {
    this.rootView = rootView;
    this.createdLine = createdLine;
    this.deleteButton = deleteButton;
    this.label = label;
    this.labelContainer = labelContainer;
    this.notesEditField = notesEditField;
    this.updatedLine = updatedLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmNotesEditCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmNotesEditCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent forced to false during inflation, the manual addView below is the only
    // place the root joins parent, so it is never attached twice.
    View root = inflater.inflate(R.layout.vp_cm_notes_edit_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmNotesEditCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // A failed lookup ends this block immediately, so ids after the first missing one are never
    // checked.
    missingId: {
      id = R.id.createdLine;
      TextView createdLine = ViewBindings.findChildViewById(rootView, id);
      if (createdLine == null) {
        break missingId;
      }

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
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.notesEditField;
      EditText notesEditField = ViewBindings.findChildViewById(rootView, id);
      if (notesEditField == null) {
        break missingId;
      }

      id = R.id.updatedLine;
      TextView updatedLine = ViewBindings.findChildViewById(rootView, id);
      if (updatedLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException is thrown even though all six children were found.
      return new VpCmNotesEditCellBinding((LinearLayout) rootView, createdLine, deleteButton, label,
          labelContainer, notesEditField, updatedLine);
    }
    // getResourceName turns the int id into the package:type/entry form, so a failure at only the
    // last lookup gives a name ending in id/updatedLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
