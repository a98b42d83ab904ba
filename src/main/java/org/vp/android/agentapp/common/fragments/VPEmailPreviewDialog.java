/*
 * Shows a full-screen dialog whose WebView loads a URL given to newInstance, with back and
 * continue buttons below it. The URL travels in the fragment arguments and is read in onCreate.
 * onCreateView then lets a value saved under "url" by onSaveInstanceState replace it before the
 * page loads. The host context must implement OnFragmentInteractionListener, or onAttach throws.
 * Each button dismisses the dialog and then reports cancel or continue to that listener, which
 * onDetach clears.
 */
package org.vp.android.agentapp.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import org.vp.android.agentapp.R;

/**
 * A simple {@link DialogFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link org.vp.android.agentapp.common.fragments.VPEmailPreviewDialog.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link VPEmailPreviewDialog#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class VPEmailPreviewDialog extends DialogFragment {

    private static final String _TAG = VPEmailPreviewDialog.class.getName();

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_URL = "ARG_URL";
    /**
     * Stays null when neither the arguments nor the saved state supply a value.
     */
    private String url;//Holds the webpage address of the email preview

    private View mView;
    private OnFragmentInteractionListener mListener;

    /**
     * Keeping the URL in the arguments bundle lets the framework hand it back when it re-creates
     * the fragment through the empty constructor.
     */
    public static VPEmailPreviewDialog newInstance(String url) {
         VPEmailPreviewDialog fragment = new VPEmailPreviewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public VPEmailPreviewDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs before the WebView loads, so a URL from saved state takes precedence over the one
        // read from the arguments in onCreate.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_email_preview_dialog, container, false);

        Button backButton = (Button) mView.findViewById(R.id.backButton);
        Button continueButton = (Button) mView.findViewById(R.id.continueButton);
        WebView webView = (WebView)mView.findViewById(R.id.webView);

        //Back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and the host is told afterwards; the null check
                // covers a fragment that is already detached.
                dismiss();
                if (mListener != null) {
                    mListener.didCancelEmailPreview();
                }
            }
        });

        //Continue button
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.didContinueEmailPreview();
                }
            }
        });

        //Webpage
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        //Title
        getDialog().setTitle("E-Card Preview");

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog window exists, to stretch it to fill the screen in
        // both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under "url", the same key restoreSavedInstanceState checks for.
        if (url != null) {
            outState.putString("url", url);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("url")) {
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host doesn't implement the listener, so
        // mListener is set for as long as the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here is why both click handlers test mListener for null.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Sent after the continue button has dismissed the dialog.
         */
        void didContinueEmailPreview();

        /**
         * Sent after the back button has dismissed the dialog.
         */
        void didCancelEmailPreview();
    }


}
