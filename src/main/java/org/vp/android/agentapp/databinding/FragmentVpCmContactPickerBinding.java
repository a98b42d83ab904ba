/*
 * Binds the views of the fragment_vp_cm_contact_picker layout: a cancel button, header and sort
 * texts, a search area with an appcompat SearchView, a RecyclerView and an included progress bar,
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind resolves
 * each child by id in field order, wraps the progress bar's root in a ProgressBarBinding, and
 * constructs the instance. A missing child makes bind throw a NullPointerException naming the
 * first absent id, so every field of a returned binding is set.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmContactPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    /**
     * Holds the nested binding for the included progress-bar layout rather than the plain view.
     */
    @NonNull
    public final ProgressBarBinding fragmentVpCmContactPickerProgressBar;

    @NonNull
    public final TextView header;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Refers to the root view itself rather than a separate child, so it equals what getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final RelativeLayout searchContainer;

    @NonNull
    public final SearchView searchView;

    /**
     * Typed as a TextView, so the sort element must be a TextView or a subclass of it in the
     * layout.
     */
    @NonNull
    public final TextView sort;

    @NonNull
    public final RecyclerView table;

    private FragmentVpCmContactPickerBinding(@NonNull RelativeLayout rootView,
            @NonNull Button cancelButton,
            @NonNull ProgressBarBinding fragmentVpCmContactPickerProgressBar,
            @NonNull TextView header, @NonNull RelativeLayout headerContainer,
            @NonNull RelativeLayout mainContainer, @NonNull RelativeLayout searchContainer,
            @NonNull SearchView searchView, @NonNull TextView sort, @NonNull RecyclerView table) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.fragmentVpCmContactPickerProgressBar = fragmentVpCmContactPickerProgressBar;
        this.header = header;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.sort = sort;
        this.table = table;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpCmContactPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is attached nowhere and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpCmContactPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False ensures inflate returns the layout's own root, which bind requires, instead of
        // parent. parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_vp_cm_contact_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpCmContactPickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup breaks out with id holding the failed id. Example: if cancelButton, the
        // progress bar, header and headerContainer are found but searchContainer is not, id is
        // R.id.searchContainer when control reaches the throw.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.fragment_vp_cm_contact_picker_progress_bar;
            View fragmentVpCmContactPickerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentVpCmContactPickerProgressBar == null) {
                break missingId;
            }
            // ProgressBarBinding.bind is called only after the included root has been found.
            ProgressBarBinding binding_fragmentVpCmContactPickerProgressBar = ProgressBarBinding.bind(fragmentVpCmContactPickerProgressBar);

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

            // This is the root itself rather than a looked-up child, so it cannot be missing. The
            // cast requires the root to be a RelativeLayout.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            id = R.id.searchContainer;
            RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.searchView;
            // The lookup's result is typed to the appcompat SearchView, so a different view class
            // under this id fails with ClassCastException.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.sort;
            TextView sort = ViewBindings.findChildViewById(rootView, id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.table;
            RecyclerView table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            return new FragmentVpCmContactPickerBinding((RelativeLayout) rootView, cancelButton,
                    binding_fragmentVpCmContactPickerProgressBar, header, headerContainer,
                    mainContainer, searchContainer, searchView, sort, table);
        }
        // The failed id is turned into its full resource name so the exception names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
