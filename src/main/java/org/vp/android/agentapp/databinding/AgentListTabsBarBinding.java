/*
 * Binds the agent_list_tabs_bar layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the view tree and hands its root to bind, which finds the gallery, list and map buttons
 * and the toggle group among the root's descendants and stores them with the root. A caller can
 * also pass an already inflated root straight to bind. A missing view aborts with a
 * NullPointerException, so every field of a returned instance holds a view.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.vp.android.agentapp.R;

public final class AgentListTabsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final MaterialButton btnList;

  @NonNull
  public final MaterialButton btnMap;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroupTabs;

  private AgentListTabsBarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGallery, @NonNull MaterialButton btnList,
      @NonNull MaterialButton btnMap, @NonNull MaterialButtonToggleGroup toggleGroupTabs) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.toggleGroupTabs = toggleGroupTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentListTabsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentListTabsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the parent only supplies layout params. With true,
    // inflate would return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.agent_list_tabs_bar, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentListTabsBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnGallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnList;
      MaterialButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      MaterialButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.toggleGroupTabs;
      MaterialButtonToggleGroup toggleGroupTabs = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroupTabs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException, but
      // only after all four lookups succeed.
      return new AgentListTabsBarBinding((LinearLayout) rootView, btnGallery, btnList, btnMap,
          toggleGroupTabs);
    }
    // Only a break reaches this line, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
