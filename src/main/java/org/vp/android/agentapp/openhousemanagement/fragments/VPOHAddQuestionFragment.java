/*
 * Lets the user type a new survey question, pick one of two segments as its type, and post it to
 * the openHouse/addUserQuestion endpoint. onAttach requires the host activity to implement
 * OnFragmentInteractionListener and reads the tint colour from the app config. onCreateView
 * restores saved state, wires the buttons and paints the selected segment. Done hides the
 * keyboard, rejects empty text, and posts the question with the segment index and a position one
 * past currentQuestionCount. On success the listener is told, and the fragment pops itself off the
 * back stack.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPOHAddQuestionFragment extends Fragment {
    private static final String _TAG = VPOHAddQuestionFragment.class.getName();

    private EditText question;
    private Button segBtn1;
    private Button segBtn2;
    private View pb;

    private int searchBarTintColor;
    /**
     * Only selectSegment sets this, always to 0 or 1. It starts at 0, so the first segment is
     * selected the first time the view is shown. It is sent as OHSQ_TP_QUESTION.
     */
    private int selectedSegmentIndex;
    /**
     * Set by newInstance as a plain field, not in the arguments Bundle, so only
     * onSaveInstanceState carries it across recreation.
     */
    private int currentQuestionCount;

    private OnFragmentInteractionListener mListener;

    /**
     * Callers pass the number of questions that already exist, so the new one is positioned after
     * them.
     */
    public static VPOHAddQuestionFragment newInstance(int currentQuestionCount) {
        VPOHAddQuestionFragment fragment = new VPOHAddQuestionFragment();
        fragment.currentQuestionCount = currentQuestionCount;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restore saved instance state before building the views.
        this.restoreSavedInstanceState(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_vp_oh_add_question, container, false);

        Button backButton = rootView.findViewById(R.id.backButton);
        Button doneButton = rootView.findViewById(R.id.doneButton);
        question = rootView.findViewById(R.id.question);

        View segBtnContainer = rootView.findViewById(R.id.segBtnContainer);
        segBtn1 = rootView.findViewById(R.id.segBtn1);
        View segDivider1 = rootView.findViewById(R.id.segDivider1);
        segBtn2 = rootView.findViewById(R.id.segBtn2);

        pb = rootView.findViewById(R.id.fragment_vp_oh_add_question_progress_bar);

        // The next line casts the background to GradientDrawable, so this drawable must be a
        // shape. Filling it with the tint and then padding the container by 1dp leaves a tinted
        // edge showing around the buttons.
        segBtnContainer.setBackgroundResource(R.drawable.rectangle_border);
        ((GradientDrawable) segBtnContainer.getBackground()).setColor(searchBarTintColor);
        int padding = VPUtil.dpToPx(1, getResources());
        segBtnContainer.setPadding(padding, padding, padding, padding);

        segDivider1.setBackgroundColor(searchBarTintColor);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneClicked();
            }
        });

        segBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSegment(0);
            }
        });

        segBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSegment(1);
            }
        });

        // Repaints both buttons for the restored or default index, so their colours match the
        // state before the first draw.
        selectSegment(selectedSegmentIndex);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Plain ints are enough here because every field this fragment saves is a primitive.
        outState.putInt("searchBarTintColor", searchBarTintColor);
        outState.putInt("selectedSegmentIndex", selectedSegmentIndex);
        outState.putInt("currentQuestionCount", currentQuestionCount);
    }

    /**
     * Each key is checked on its own, and a missing key leaves the field as it was. onAttach runs
     * before onCreateView, so a saved tint replaces the one just read from config.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("searchBarTintColor")) {
                searchBarTintColor = savedInstanceState.getInt("searchBarTintColor");
            }

            if (savedInstanceState.containsKey("selectedSegmentIndex")) {
                selectedSegmentIndex = savedInstanceState.getInt("selectedSegmentIndex");
            }

            if (savedInstanceState.containsKey("currentQuestionCount")) {
                currentQuestionCount = savedInstanceState.getInt("currentQuestionCount");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // Read on every attach. When saved state exists, restoreSavedInstanceState later
        // overwrites this value.
        searchBarTintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSearchBarTintColor());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The selected button gets a tinted background with white text, and the other gets the
     * reverse. For example, index 1 makes segBtn1 white with tinted text and segBtn2 tinted with
     * white text.
     */
    private void selectSegment(int index) {
        selectedSegmentIndex = index;

        segBtn1.setBackgroundColor(selectedSegmentIndex == 0 ? searchBarTintColor : Color.WHITE);
        segBtn1.setTextColor(selectedSegmentIndex == 0 ? Color.WHITE : searchBarTintColor);

        segBtn2.setBackgroundColor(selectedSegmentIndex == 1 ? searchBarTintColor : Color.WHITE);
        segBtn2.setTextColor(selectedSegmentIndex == 1 ? Color.WHITE : searchBarTintColor);
    }

    private void doneClicked() {
        KeyboardHelper.hide(getActivity());

        // Only a zero-length string is rejected, so text made only of spaces still gets posted.
        if (question.getText().toString().length() > 0) {
            addUserQuestion();
        } else {
            DialogHelper.showAlert(getContext(), "You must enter a question.", null);
        }
    }

    private void addUserQuestion() {
        // Any earlier request on the same path is cancelled before a new one starts, so repeated
        // Done taps do not stack up posts.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/addUserQuestion");
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("OHSQ_QUESTION", question.getText().toString());
        postParams.put("OHSQ_TP_QUESTION", selectedSegmentIndex);
        // The position is one-based and goes after the existing questions. For example, a count of
        // 4 sends 5.
        postParams.put("OHSQ_CD_QUESTIONPOS", currentQuestionCount + 1);

        VPAgentApiClient.getInstance().post(getContext(), "openHouse/addUserQuestion", postParams, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                HashMap<String, Object> map = (HashMap<String, Object>) obj;
                // The response can arrive after the fragment has left its activity. isAdded keeps
                // mListener (nulled in onDetach) and the fragment manager from being used then.
                if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL") && isAdded()) {
                    JSONObject jsonObject = (JSONObject) map.get("RESPONSE_JSON");
                    HashMapHelper.jsonObjectToHashMap(jsonObject);

                    mListener.didAddQuestion();
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * The host activity implements this to learn that a question was saved, before this fragment
     * pops itself.
     */
    public interface OnFragmentInteractionListener {
        void didAddQuestion();
    }
}
