/*
 * Binds the two required children of the fragment_vp_cm_activities layout, a RecyclerView and a
 * TextView, under a FrameLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id and either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class FragmentVpCmActivitiesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contactTable;

    @NonNull
    public final TextView noActivitiesLabel;

    private FragmentVpCmActivitiesBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView contactTable, @NonNull TextView noActivitiesLabel) {
        this.rootView = rootView;
        this.contactTable = contactTable;
        this.noActivitiesLabel = noActivitiesLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpCmActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpCmActivitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate returning the layout root rather than parent, which is the view bind
        // expects. parent must be non-null when attachToParent is true, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.fragment_vp_cm_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpCmActivitiesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id holding the id being searched. Example:
        // if contactTable is found but noActivitiesLabel is not, id is R.id.noActivitiesLabel at
        // the break, and the exception names it.
        missingId: {
            id = R.id.contactTable;
            RecyclerView contactTable = ViewBindings.findChildViewById(rootView, id);
            if (contactTable == null) {
                break missingId;
            }

            id = R.id.noActivitiesLabel;
            TextView noActivitiesLabel = ViewBindings.findChildViewById(rootView, id);
            if (noActivitiesLabel == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type fails
            // here with ClassCastException.
            return new FragmentVpCmActivitiesBinding((FrameLayout) rootView, contactTable,
                    noActivitiesLabel);
        }
        // The id left by the failed lookup is converted to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
