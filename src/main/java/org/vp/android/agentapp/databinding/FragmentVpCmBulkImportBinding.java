/*
 * Binds the views of the fragment_vp_cm_bulk_import layout: a RelativeLayout root holding two
 * LinearLayout containers, seven buttons (four of them numbered date buttons), a label, a
 * RecyclerView and an included progress bar. The inflate methods build the tree and pass its root
 * to bind. bind finds the children by id in field order, wraps the progress bar's included root in
 * a ProgressBarBinding, and calls the private constructor. If any child is missing, bind throws a
 * NullPointerException naming the first absent id, so it never returns a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmBulkImportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout alphaContainer;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button categoriesButton;

    /**
     * The four date buttons are separate fields, each found by its own id. All four are required,
     * and a missing one aborts bind.
     */
    @NonNull
    public final Button dateButton1;

    @NonNull
    public final Button dateButton2;

    @NonNull
    public final Button dateButton3;

    @NonNull
    public final Button dateButton4;

    /**
     * Holds the nested binding for the included progress-bar layout rather than the bare view.
     */
    @NonNull
    public final ProgressBarBinding fragmentVpCmBuilImportProgressBar;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final Button importButton;

    @NonNull
    public final TextView importedLabel;

    @NonNull
    public final RecyclerView table;

    private FragmentVpCmBulkImportBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout alphaContainer, @NonNull Button cancelButton,
            @NonNull Button categoriesButton, @NonNull Button dateButton1,
            @NonNull Button dateButton2, @NonNull Button dateButton3, @NonNull Button dateButton4,
            @NonNull ProgressBarBinding fragmentVpCmBuilImportProgressBar,
            @NonNull LinearLayout headerContainer, @NonNull Button importButton,
            @NonNull TextView importedLabel, @NonNull RecyclerView table) {
        this.rootView = rootView;
        this.alphaContainer = alphaContainer;
        this.cancelButton = cancelButton;
        this.categoriesButton = categoriesButton;
        this.dateButton1 = dateButton1;
        this.dateButton2 = dateButton2;
        this.dateButton3 = dateButton3;
        this.dateButton4 = dateButton4;
        this.fragmentVpCmBuilImportProgressBar = fragmentVpCmBuilImportProgressBar;
        this.headerContainer = headerContainer;
        this.importButton = importButton;
        this.importedLabel = importedLabel;
        this.table = table;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpCmBulkImportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from a container and nothing is attached; the
        // caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpCmBulkImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, which bind requires, while parent
        // still supplies layout params. When attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_vp_cm_bulk_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpCmBulkImportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null result breaks out of this labeled block, skipping the return, with id set to
        // the lookup that failed. Example: if the first six lookups succeed and dateButton4 is
        // missing, id is R.id.dateButton4 at the break, and the exception names it.
        missingId: {
            id = R.id.alphaContainer;
            LinearLayout alphaContainer = ViewBindings.findChildViewById(rootView, id);
            if (alphaContainer == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.categoriesButton;
            Button categoriesButton = ViewBindings.findChildViewById(rootView, id);
            if (categoriesButton == null) {
                break missingId;
            }

            id = R.id.dateButton1;
            Button dateButton1 = ViewBindings.findChildViewById(rootView, id);
            if (dateButton1 == null) {
                break missingId;
            }

            id = R.id.dateButton2;
            Button dateButton2 = ViewBindings.findChildViewById(rootView, id);
            if (dateButton2 == null) {
                break missingId;
            }

            id = R.id.dateButton3;
            Button dateButton3 = ViewBindings.findChildViewById(rootView, id);
            if (dateButton3 == null) {
                break missingId;
            }

            id = R.id.dateButton4;
            Button dateButton4 = ViewBindings.findChildViewById(rootView, id);
            if (dateButton4 == null) {
                break missingId;
            }

            id = R.id.fragment_vp_cm_buil_import_progress_bar;
            // The included root is fetched as a plain View and passed to ProgressBarBinding.bind
            // only after the null check succeeds.
            View fragmentVpCmBuilImportProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentVpCmBuilImportProgressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_fragmentVpCmBuilImportProgressBar = ProgressBarBinding.bind(fragmentVpCmBuilImportProgressBar);

            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.importButton;
            Button importButton = ViewBindings.findChildViewById(rootView, id);
            if (importButton == null) {
                break missingId;
            }

            id = R.id.importedLabel;
            TextView importedLabel = ViewBindings.findChildViewById(rootView, id);
            if (importedLabel == null) {
                break missingId;
            }

            id = R.id.table;
            RecyclerView table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a layout whose root is another type fails here
            // with ClassCastException.
            return new FragmentVpCmBulkImportBinding((RelativeLayout) rootView, alphaContainer,
                    cancelButton, categoriesButton, dateButton1, dateButton2, dateButton3,
                    dateButton4, binding_fragmentVpCmBuilImportProgressBar, headerContainer,
                    importButton, importedLabel, table);
        }
        // getResourceName gives the full name of the failed id, of the form package:id/entry, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
