/*
 * Binds the views of the fragment_vp_chart layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate methods build the view tree from the layout and pass its
 * root to bind. bind looks up each required child by id, wraps the included progress bar in a
 * ProgressBarBinding, and then calls the private constructor. If any required child is absent,
 * bind throws a NullPointerException naming the first missing id, so an instance exists only with
 * every field set.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.vp.android.agentapp.R;

public final class FragmentVpChartBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind passes the same object for
     * mapConfigFragmentMainContainer, so both refer to one RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ImageButton doneCancelButton;

    /**
     * Holds the nested binding for the included progress-bar layout rather than the bare view, so
     * that layout's own views are reached through this object.
     */
    @NonNull
    public final ProgressBarBinding fragmentVpChartProgressBar;

    @NonNull
    public final LinearLayout globalFooter;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Never looked up by id. bind sets it to the root view itself, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout mapConfigFragmentMainContainer;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ImageButton shareButton;

    private FragmentVpChartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnNext, @NonNull ImageButton doneCancelButton,
            @NonNull ProgressBarBinding fragmentVpChartProgressBar,
            @NonNull LinearLayout globalFooter, @NonNull RelativeLayout headerContainer,
            @NonNull RelativeLayout mapConfigFragmentMainContainer, @NonNull ViewPager pager,
            @NonNull ImageButton shareButton) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.doneCancelButton = doneCancelButton;
        this.fragmentVpChartProgressBar = fragmentVpChartProgressBar;
        this.globalFooter = globalFooter;
        this.headerContainer = headerContainer;
        this.mapConfigFragmentMainContainer = mapConfigFragmentMainContainer;
        this.pager = pager;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVpChartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere; the caller must add it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVpChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params against it. Passing
        // false keeps inflate returning the layout's own root instead of parent, which bind needs.
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_vp_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVpChartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id being
        // searched, which skips the return and reaches the throw below. Example: if btnBack and
        // btnNext are found but doneCancelButton is not, id equals R.id.doneCancelButton at the
        // break, and the message names that id.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.doneCancelButton;
            ImageButton doneCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (doneCancelButton == null) {
                break missingId;
            }

            id = R.id.fragment_vp_chart_progress_bar;
            View fragmentVpChartProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentVpChartProgressBar == null) {
                break missingId;
            }
            // The included root is handed to ProgressBarBinding.bind only after the null check
            // passes, and the result becomes the nested binding field.
            ProgressBarBinding binding_fragmentVpChartProgressBar = ProgressBarBinding.bind(fragmentVpChartProgressBar);

            id = R.id.globalFooter;
            LinearLayout globalFooter = ViewBindings.findChildViewById(rootView, id);
            if (globalFooter == null) {
                break missingId;
            }

            id = R.id.header_container;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // This view is the root itself, so no child lookup is made and it cannot be missing.
            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout mapConfigFragmentMainContainer = (RelativeLayout) rootView;

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            return new FragmentVpChartBinding((RelativeLayout) rootView, btnBack, btnNext,
                    doneCancelButton, binding_fragmentVpChartProgressBar, globalFooter,
                    headerContainer, mapConfigFragmentMainContainer, pager, shareButton);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry,
        // so the message points at the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
