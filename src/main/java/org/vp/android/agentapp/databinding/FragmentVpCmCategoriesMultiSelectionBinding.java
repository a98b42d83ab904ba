/*
 * Binds the views of the fragment_vp_cm_categories_multi_selection layout: two buttons, a header
 * text, a header container, a RecyclerView and an included progress bar, all under a
 * RelativeLayout root. inflate builds the tree and hands its root to bind. bind resolves each
 * child by id in field order and wraps the progress bar's root in a ProgressBarBinding. A missing
 * child makes bind throw a NullPointerException naming that id, so no binding is built with an
 * absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmCategoriesMultiSelectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final TextView header;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final RecyclerView table;

    /**
     * Holds the nested binding for the included progress-bar layout, not the raw view. It is
     * resolved last in bind.
     */
    @NonNull
    public final ProgressBarBinding vpCmCategoriesMultiSelectionFragmentProgressBar;

    private FragmentVpCmCategoriesMultiSelectionBinding(@NonNull RelativeLayout rootView,
            @NonNull Button cancelButton, @NonNull Button doneButton, @NonNull TextView header,
            @NonNull RelativeLayout headerContainer, @NonNull RecyclerView table,
            @NonNull ProgressBarBinding vpCmCategoriesMultiSelectionFragmentProgressBar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.header = header;
        this.headerContainer = headerContainer;
        this.table = table;
        this.vpCmCategoriesMultiSelectionFragmentProgressBar = vpCmCategoriesMultiSelectionFragmentProgressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpCmCategoriesMultiSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container supplies the root's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpCmCategoriesMultiSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root itself rather than parent, and bind needs
        // that root. parent must be non-null when attachToParent is true, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_vp_cm_categories_multi_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpCmCategoriesMultiSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a null lookup, control breaks out with id holding the failed id. Example: if
        // cancelButton and doneButton are found but header is not, id is R.id.header and the
        // exception names it.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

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

            id = R.id.table;
            RecyclerView table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            id = R.id.vp_cm_categories_multi_selection_fragment_progress_bar;
            View vpCmCategoriesMultiSelectionFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (vpCmCategoriesMultiSelectionFragmentProgressBar == null) {
                break missingId;
            }
            // ProgressBarBinding.bind runs only after the included root is confirmed non-null.
            ProgressBarBinding binding_vpCmCategoriesMultiSelectionFragmentProgressBar = ProgressBarBinding.bind(vpCmCategoriesMultiSelectionFragmentProgressBar);

            // The cast requires the layout root to be a RelativeLayout; otherwise a
            // ClassCastException occurs here.
            return new FragmentVpCmCategoriesMultiSelectionBinding((RelativeLayout) rootView,
                    cancelButton, doneButton, header, headerContainer, table,
                    binding_vpCmCategoriesMultiSelectionFragmentProgressBar);
        }
        // The failed id is turned into its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
