/*
 * Gives typed access to the five child views of the folder cell layout. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up each required child in a fixed
 * order and only then calls the private constructor. bind can also be used on its own with a view
 * inflated elsewhere. The fields are references into that one view tree, so a binding stays tied
 * to the tree it was built from.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

/**
 * Every field is final and is set once by the constructor, and bind reaches the constructor only
 * after all five lookups have returned a view.
 */
public final class VpCmDocumentFolderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentCountLabel;

  @NonNull
  public final TextView folderDescriptionLabel;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderNameLabel;

  @NonNull
  public final ImageView rowIndicatorIcon;

  private VpCmDocumentFolderCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentCountLabel, @NonNull TextView folderDescriptionLabel,
      @NonNull ImageView folderIcon, @NonNull TextView folderNameLabel,
      @NonNull ImageView rowIndicatorIcon) {
    this.rootView = rootView;
    this.documentCountLabel = documentCountLabel;
    this.folderDescriptionLabel = folderDescriptionLabel;
    this.folderIcon = folderIcon;
    this.folderNameLabel = folderNameLabel;
    this.rowIndicatorIcon = rowIndicatorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpCmDocumentFolderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout params for the root, so the root's own
    // XML width and height attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpCmDocumentFolderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping false lets the parent generate layout params for the root
    // without adding it; adding happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vp_cm_document_folder_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpCmDocumentFolderCellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.documentCountLabel;
      TextView documentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentCountLabel == null) {
        break missingId;
      }

      id = R.id.folderDescriptionLabel;
      TextView folderDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (folderDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.folderIcon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folderNameLabel;
      TextView folderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (folderNameLabel == null) {
        break missingId;
      }

      id = R.id.rowIndicatorIcon;
      ImageView rowIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIndicatorIcon == null) {
        break missingId;
      }

      return new VpCmDocumentFolderCellBinding((LinearLayout) rootView, documentCountLabel,
          folderDescriptionLabel, folderIcon, folderNameLabel, rowIndicatorIcon);
    }
    // Example: if only folderIcon is absent, the first three lookups succeed, id still holds
    // R.id.folderIcon, and the message ends with a name of the form package:id/folderIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
