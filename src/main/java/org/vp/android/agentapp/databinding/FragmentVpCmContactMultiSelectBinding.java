/*
 * Binds the views of the fragment_vp_cm_contact_multi_select layout: four buttons, a letter
 * container, a header, a search area with an appcompat SearchView, a RecyclerView and an included
 * progress bar, under a RelativeLayout root. The inflate methods build the tree and pass its root
 * to bind. bind finds each child by id in field order, wraps the progress bar's root in a
 * ProgressBarBinding, and calls the private constructor. If a required child is missing, bind
 * throws a NullPointerException naming the first absent id.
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

public final class FragmentVpCmContactMultiSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button allButton;

    @NonNull
    public final LinearLayout alphaContainer;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final Button cancelButton;

    /**
     * Holds the nested binding for the included progress-bar layout rather than the bare view.
     */
    @NonNull
    public final ProgressBarBinding fragmentVpCmContactMultiSelectProgressBar;

    @NonNull
    public final TextView header;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Not a separate view: bind passes the root itself here, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final Button noneButton;

    @NonNull
    public final RelativeLayout searchContainer;

    /**
     * Typed as the appcompat SearchView. The view in the layout must be that class, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView table;

    private FragmentVpCmContactMultiSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull Button allButton, @NonNull LinearLayout alphaContainer,
            @NonNull Button applyButton, @NonNull Button cancelButton,
            @NonNull ProgressBarBinding fragmentVpCmContactMultiSelectProgressBar,
            @NonNull TextView header, @NonNull RelativeLayout headerContainer,
            @NonNull RelativeLayout mainContainer, @NonNull Button noneButton,
            @NonNull RelativeLayout searchContainer, @NonNull SearchView searchView,
            @NonNull RecyclerView table) {
        this.rootView = rootView;
        this.allButton = allButton;
        this.alphaContainer = alphaContainer;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.fragmentVpCmContactMultiSelectProgressBar = fragmentVpCmContactMultiSelectProgressBar;
        this.header = header;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.noneButton = noneButton;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.table = table;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpCmContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no container supplies layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpCmContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate returning the layout root rather than parent, and bind needs that
        // root. parent must be non-null when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_vp_cm_contact_multi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpCmContactMultiSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out of this block with id set to the id that failed, skipping the
        // return. Example: if allButton, alphaContainer and applyButton are found but cancelButton
        // is missing, id is R.id.cancelButton at the break, and the exception names it.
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

            id = R.id.applyButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.fragment_vp_cm_contact_multi_select_progress_bar;
            View fragmentVpCmContactMultiSelectProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentVpCmContactMultiSelectProgressBar == null) {
                break missingId;
            }
            // The included root is passed to ProgressBarBinding.bind only after its null check
            // passes.
            ProgressBarBinding binding_fragmentVpCmContactMultiSelectProgressBar = ProgressBarBinding.bind(fragmentVpCmContactMultiSelectProgressBar);

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // Taken from the root itself with no lookup, so it cannot be missing. The cast fails
            // with ClassCastException if the root is not a RelativeLayout.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            id = R.id.noneButton;
            Button noneButton = ViewBindings.findChildViewById(rootView, id);
            if (noneButton == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.searchView;
            // findChildViewById returns its result typed to the target variable, so a view of
            // another class under this id causes a ClassCastException here rather than a null.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.table;
            RecyclerView table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            return new FragmentVpCmContactMultiSelectBinding((RelativeLayout) rootView, allButton,
                    alphaContainer, applyButton, cancelButton,
                    binding_fragmentVpCmContactMultiSelectProgressBar, header, headerContainer,
                    mainContainer, noneButton, searchContainer, searchView, table);
        }
        // getResourceName converts the failed id into a name of the form package:id/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
