/*
 * Binds a layout that repeats one icon, label and container group four times, numbered 1 to 4. The
 * root is a LinearLayout. bind checks all four icons first, then the four containers, then the
 * four labels. Any absent view aborts the whole binding with a NullPointerException naming it. The
 * two inflate overloads differ only in whether a parent is supplied, and both finish in bind.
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

public final class PoiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each numbered group shares its digit across icon, label and container; all twelve views are
   * required.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout item1Container;

  @NonNull
  public final LinearLayout item2Container;

  @NonNull
  public final LinearLayout item3Container;

  @NonNull
  public final LinearLayout item4Container;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Private; only bind constructs instances, after every lookup has returned a view.
   */
  private PoiViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull LinearLayout item1Container, @NonNull LinearLayout item2Container,
      @NonNull LinearLayout item3Container, @NonNull LinearLayout item4Container,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.item1Container = item1Container;
    this.item2Container = item2Container;
    this.item3Container = item3Container;
    this.item4Container = item4Container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as this layout's
    // root, which bind needs; attaching happens just below when asked.
    View root = inflater.inflate(R.layout.poi_view, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups follow the order icons, containers, labels, and id is updated before each one. If
    // label2 is missing, the four icons, four containers and label1 all succeed (nine lookups),
    // then the break reports label2.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.item1Container;
      LinearLayout item1Container = ViewBindings.findChildViewById(rootView, id);
      if (item1Container == null) {
        break missingId;
      }

      id = R.id.item2Container;
      LinearLayout item2Container = ViewBindings.findChildViewById(rootView, id);
      if (item2Container == null) {
        break missingId;
      }

      id = R.id.item3Container;
      LinearLayout item3Container = ViewBindings.findChildViewById(rootView, id);
      if (item3Container == null) {
        break missingId;
      }

      id = R.id.item4Container;
      LinearLayout item4Container = ViewBindings.findChildViewById(rootView, id);
      if (item4Container == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view message, if the layout root is not a
      // LinearLayout.
      return new PoiViewBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4,
          item1Container, item2Container, item3Container, item4Container, label1, label2, label3,
          label4);
    }
    // The resource name turns the failing numeric id into text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
