/*
 * Binds a RelativeLayout-rooted screen holding all, categories and lead buttons, a search row, a
 * count label, an alpha container, three RecyclerViews and an included progress bar. bind looks
 * each child up once, in a fixed order, and returns an immutable binding holding them all, while
 * the two inflate overloads only inflate the layout and then call bind. A missing child, a root
 * that is not a RelativeLayout or a child of the wrong class makes binding fail with an exception
 * instead of returning a partial object.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allButton;

  @NonNull
  public final LinearLayout alphaContainer;

  @NonNull
  public final Button categoriesButton;

  @NonNull
  public final RecyclerView categoryTable;

  @NonNull
  public final RecyclerView contactsTableView;

  @NonNull
  public final TextView countLabel;

  /**
   * Nested binding built from the included progress bar's root view, not a View itself.
   */
  @NonNull
  public final ProgressBarBinding fragmentVpCmSummaryProgressBar;

  @NonNull
  public final Button leadButton;

  @NonNull
  public final RecyclerView leadTable;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * The lookup result is cast to the androidx.appcompat SearchView, so the layout must use that
   * class for this id.
   */
  @NonNull
  public final SearchView searchView;

  private FragmentVpCmSummaryBinding(@NonNull RelativeLayout rootView, @NonNull Button allButton,
      @NonNull LinearLayout alphaContainer, @NonNull Button categoriesButton,
      @NonNull RecyclerView categoryTable, @NonNull RecyclerView contactsTableView,
      @NonNull TextView countLabel, @NonNull ProgressBarBinding fragmentVpCmSummaryProgressBar,
      @NonNull Button leadButton, @NonNull RecyclerView leadTable,
      @NonNull RelativeLayout searchContainer, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.alphaContainer = alphaContainer;
    this.categoriesButton = categoriesButton;
    this.categoryTable = categoryTable;
    this.contactsTableView = contactsTableView;
    this.countLabel = countLabel;
    this.fragmentVpCmSummaryProgressBar = fragmentVpCmSummaryProgressBar;
    this.leadButton = leadButton;
    this.leadTable = leadTable;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpCmSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's XML layout params are dropped, so whoever adds it to a container
    // must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpCmSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below does it once, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vp_cm_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpCmSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven lookups run in field order from allButton to searchView; each stores its id first, so
    // the break leaves id on the first missing one. With countLabel absent, the five earlier views
    // are found and the message names the countLabel id.
    missingId: {
      id = R.id.allButton;
      Button allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.alphaContainer;
      LinearLayout alphaContainer = ViewBindings.findChildViewById(rootView, id);
      if (alphaContainer == null) {
        break missingId;
      }

      id = R.id.categoriesButton;
      Button categoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesButton == null) {
        break missingId;
      }

      id = R.id.categoryTable;
      RecyclerView categoryTable = ViewBindings.findChildViewById(rootView, id);
      if (categoryTable == null) {
        break missingId;
      }

      id = R.id.contactsTableView;
      RecyclerView contactsTableView = ViewBindings.findChildViewById(rootView, id);
      if (contactsTableView == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.fragment_vp_cm_summary_progress_bar;
      View fragmentVpCmSummaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVpCmSummaryProgressBar == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; if a later lookup such as leadTable fails, this nested
      // binding is discarded by the throw.
      ProgressBarBinding binding_fragmentVpCmSummaryProgressBar = ProgressBarBinding.bind(fragmentVpCmSummaryProgressBar);

      id = R.id.leadButton;
      Button leadButton = ViewBindings.findChildViewById(rootView, id);
      if (leadButton == null) {
        break missingId;
      }

      id = R.id.leadTable;
      RecyclerView leadTable = ViewBindings.findChildViewById(rootView, id);
      if (leadTable == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast happens only after all eleven children were found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new FragmentVpCmSummaryBinding((RelativeLayout) rootView, allButton, alphaContainer,
          categoriesButton, categoryTable, contactsTableView, countLabel,
          binding_fragmentVpCmSummaryProgressBar, leadButton, leadTable, searchContainer,
          searchView);
    }
    // getResourceName returns the package:id/entry form of the stored id, which becomes the tail
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
