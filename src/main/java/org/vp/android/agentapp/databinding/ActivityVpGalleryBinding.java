/*
 * Holds typed references to the activity_vp_gallery layout: a ViewPager gallery, a RecyclerView
 * cell list, header and address labels, background and done images, and a progress bar include.
 * Unlike the sibling bindings, it has no activityMainContainer field; the root is reachable only
 * through getRoot(). Every child is required. bind checks them in a fixed order and throws on the
 * first one that is missing. The root is cast to RelativeLayout only at construction, after all
 * lookups have succeeded.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.vp.android.agentapp.R;

public final class ActivityVpGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarBinding activityProgressBar;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView cellList;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ViewPager gallery;

  @NonNull
  public final TextView headerLabel;

  private ActivityVpGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarBinding activityProgressBar, @NonNull TextView addressHeader,
      @NonNull ImageView backgroundImage, @NonNull RecyclerView cellList,
      @NonNull ImageView doneButton, @NonNull ViewPager gallery, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.activityProgressBar = activityProgressBar;
    this.addressHeader = addressHeader;
    this.backgroundImage = backgroundImage;
    this.cellList = cellList;
    this.doneButton = doneButton;
    this.gallery = gallery;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. The optional
    // attach through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vp_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize "R8" and desugared method invocations.
    // @formatter:off
    int id;
    // Lookups run in the order progress bar, addressHeader, backgroundImage, cell_list,
    // doneButton, gallery, headerLabel. If both addressHeader and gallery are absent, the message
    // names addressHeader, because the break happens before gallery is checked.
    missingId: {
      id = R.id.activity_progress_bar;
      View activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }
      // The include's root is wrapped as a nested ProgressBarBinding, giving callers typed access
      // to the progress bar.
      ProgressBarBinding binding_activityProgressBar = ProgressBarBinding.bind(activityProgressBar);

      id = R.id.addressHeader;
      TextView addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The layout ID cell_list becomes the field cellList: the underscore is dropped and the next
      // letter capitalised. activity_progress_bar maps to activityProgressBar the same way.
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPager gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // This is the only cast of the root in this method. A root that is not a RelativeLayout
      // passes every child lookup and then fails here with ClassCastException.
      return new ActivityVpGalleryBinding((RelativeLayout) rootView, binding_activityProgressBar,
          addressHeader, backgroundImage, cellList, doneButton, gallery, headerLabel);
    }
    // The numeric ID left by the failing check is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
