/*
 * Binds a tabbed agent listing screen with a LinearLayout root. It holds a close button, a header
 * label, a toolbar, a DrawerLayout with a FrameLayout drawer container, an included tab bar and a
 * FragmentContainerView. inflate creates the tree and calls bind, which looks up the seven
 * children by id in a fixed order and wraps the tab bar in AgentListTabsBarBinding. It returns the
 * binding only when all are found; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentTabAgentListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout drawerFragmentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView header;

  /**
   * Nested binding of the included tab bar layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final AgentListTabsBarBinding tabBar;

  @NonNull
  public final FragmentContainerView tabsFragmentContainer;

  /**
   * This is the androidx.appcompat Toolbar rather than the platform class, which matters when
   * passing it to setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentTabAgentListingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout drawerFragmentContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView header,
      @NonNull AgentListTabsBarBinding tabBar,
      @NonNull FragmentContainerView tabsFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.drawerFragmentContainer = drawerFragmentContainer;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.tabBar = tabBar;
    this.tabsFragmentContainer = tabsFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabAgentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabAgentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it is done below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_agent_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabAgentListingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path after it can still read which id was last
    // tried.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.drawerFragmentContainer;
      FrameLayout drawerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      // Found by id beneath the root like the other views, not assumed to be the root. Each result
      // is cast to its declared type, so a view of another class under this id throws
      // ClassCastException.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tabBar;
      // Fetched as a plain View because only the included layout's root is needed before wrapping
      // it.
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      AgentListTabsBarBinding binding_tabBar = AgentListTabsBarBinding.bind(tabBar);

      id = R.id.tabsFragmentContainer;
      FragmentContainerView tabsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTabAgentListingBinding((LinearLayout) rootView, closeButton,
          drawerFragmentContainer, drawerLayout, header, binding_tabBar, tabsFragmentContainer,
          toolbar);
    }
    // For example, if tabBar is absent, id still equals R.id.tabBar here and the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
