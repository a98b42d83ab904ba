/*
 * Binds the seven child views of the activity_share_preview layout to typed fields under a
 * RelativeLayout root. inflate creates the layout, optionally attaches it to a parent, and then
 * defers to bind. bind looks up each child by ID and constructs the binding only after all of them
 * are found. A missing child aborts with an exception naming its ID.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.vp.android.agentapp.R;

public final class ActivitySharePreviewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, and only after all seven children have been found, so bind
   * needs a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCross;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchTitle;

  /**
   * Comes from the Material Components library. The generic lookup returns whatever view carries
   * this ID, so a view of another type here fails with a ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivitySharePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCross, @NonNull ImageButton btnShare, @NonNull ProgressBar progressBar,
      @NonNull TextView searchTitle, @NonNull TabLayout slidingTabs, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnShare = btnShare;
    this.progressBar = progressBar;
    this.searchTitle = searchTitle;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. attachToRoot stays false, so the returned
    // view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_share_preview, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btnCross;
      ImageButton btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Constructed only on the path where every lookup returned non-null.
      return new ActivitySharePreviewBinding((RelativeLayout) rootView, btnCross, btnShare,
          progressBar, searchTitle, slidingTabs, toolbar, viewPager2);
    }
    // Example: if only sliding_tabs is absent, btnCross through searchTitle are found and id is
    // R.id.sliding_tabs at the break. toolbar and viewPager2 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
