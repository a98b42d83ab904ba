/*
 * Shows a small options menu over a map for picking the map type, asking for a one-time location
 * fix, or switching continuous locating on or off. The starting state comes in through the
 * newInstance arguments and is read in onCreate. In onCreateView, saved instance state can
 * override it, and onSaveInstanceState saves it again. Each option tap passes the choice to the
 * host activity through OnFragmentInteractionListener and then closes the menu by calling the
 * activity's onBackPressed. onAttach computes the accent tint, so it is ready when onCreateView
 * highlights the active choices.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class LocateMeOptionsFragment extends Fragment {

    private static final String _TAG = LocateMeOptionsFragment.class.getName();
    private static final String ARG_MAP_TYPE = "ARG_MAP_TYPE";
    private static final String ARG_CONTINUOUS_LOCATING = "ARG_CONTINUOUS_LOCATING";

    private OnFragmentInteractionListener mListener;

    private View mView;
    /**
     * Holds a GoogleMap MAP_TYPE_* value. Any value other than normal, satellite or hybrid is
     * shown as if it were normal.
     */
    private int mapType;
    /**
     * Set in onAttach from the configured accent colour, with white as the fallback. onAttach runs
     * before onCreateView, so the colour is always set when the labels are tinted.
     */
    private int tintColor;
    private boolean isContinuousLocating;

    private TextView lblTouring;
    private TextView lblMap;
    private TextView lblSatellite;
    private TextView lblHybrid;
    private TextView lblCurrentLocation;
    private TextView lblClose;

    /**
     * Puts the starting map type and continuous-locating flag in the fragment arguments, so the
     * framework can give them back when it recreates the fragment.
     */
    public static LocateMeOptionsFragment newInstance(int mapType, boolean isContinuousLocating) {
        LocateMeOptionsFragment fragment = new LocateMeOptionsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAP_TYPE, mapType);
        args.putBoolean(ARG_CONTINUOUS_LOCATING, isContinuousLocating);

        fragment.setArguments(args);
        return fragment;
    }

    public LocateMeOptionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With no arguments, mapType stays 0 and isContinuousLocating stays false. Since 0 is not
        // one of the three handled map types, the Map label is highlighted.
        if (getArguments() != null) {
            mapType = getArguments().getInt(ARG_MAP_TYPE);
            isContinuousLocating = getArguments().getBoolean(ARG_CONTINUOUS_LOCATING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before the labels are styled, so values saved on recreation take priority over the
        // arguments read in onCreate.
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_locate_me_options, container, false);

        lblTouring = mView.findViewById(R.id.lblTouring);
        lblMap = mView.findViewById(R.id.lblMap);
        lblSatellite = mView.findViewById(R.id.lblSatellite);
        lblHybrid = mView.findViewById(R.id.lblHybrid);
        lblCurrentLocation = mView.findViewById(R.id.lblCurrentLocation);
        lblClose = mView.findViewById(R.id.lblClose);

        lblClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTap();
            }
        });
        lblTouring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touringTap();
            }
        });
        lblMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapTap();
            }
        });
        lblSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satelliteTap();
            }
        });
        lblHybrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hybridTap();
            }
        });
        lblCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentLocationTap();
            }
        });

        // Tints only the label for the current map type. For example, MAP_TYPE_SATELLITE tints
        // lblSatellite, and the other two labels keep their layout colour.
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NORMAL:
                lblMap.setTextColor(tintColor);
                break;
            case GoogleMap.MAP_TYPE_SATELLITE:
                lblSatellite.setTextColor(tintColor);
                break;
            case GoogleMap.MAP_TYPE_HYBRID:
                lblHybrid.setTextColor(tintColor);
                break;
            default:
                lblMap.setTextColor(tintColor);
                break;
        }

        // The touring label shows whether continuous locating is on: tinted and pulsing with the
        // arguments 1000L and -1 when it is, otherwise its animation is cleared and its text set
        // to black.
        if (isContinuousLocating) {
            lblTouring.setTextColor(tintColor);
            AnimationHelper.pulseView(lblTouring, 1000L, -1);
        } else {
            lblTouring.clearAnimation();
            lblTouring.setTextColor(Color.BLACK);
        }

        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // These keys differ from the ARG_ keys. restoreSavedInstanceState reads exactly these
        // strings, so the two places must change together.
        savedInstanceState.putInt("mapType", mapType);
        savedInstanceState.putBoolean("isContinuousLocating", isContinuousLocating);
    }

    /**
     * Each value is replaced only if its key is present, so a missing key keeps the value taken
     * from the arguments.
     */
    private void restoreSavedInstanceState (Bundle savedInstanceState) {

        VPLog.d(_TAG, "--- Start restoreSavedInstanceState ---");

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mapType")) {
                mapType = savedInstanceState.getInt("mapType");
            }

            if (savedInstanceState.containsKey("isContinuousLocating")) {
                isContinuousLocating = savedInstanceState.getBoolean("isContinuousLocating");
            }
        }

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // If the cast fails it is only logged and mListener stays null. After that, every option
        // except Close just logs and leaves the menu open.
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }

        tintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Cleared so that a tap arriving after detach does not call into the old activity.
        mListener = null;
    }

    /**
     * Closes the menu without needing the listener.
     */
    private void closeTap() {

        VPLog.d(_TAG, "--- Start closeTap ---");

        getActivity().onBackPressed();
    }

    private void mapTap() {
        VPLog.d(_TAG, "--- Start mapTap ---");

        if (mListener != null) {
            mListener.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            getActivity().onBackPressed();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void touringTap() {

        VPLog.d(_TAG, "--- Start touringTap ---");

        if (mListener != null) {
            // Toggles based on the state the menu was opened with. The flag itself is not updated
            // here, because the menu closes right after.
            if (this.isContinuousLocating) {
                mListener.stopContinuousLocating();
                getActivity().onBackPressed();
            } else {
                mListener.startContinuousLocating();
                getActivity().onBackPressed();
            }
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void satelliteTap() {
        VPLog.d(_TAG, "--- Start satelliteTap ---");

        if (mListener != null) {
            mListener.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            getActivity().onBackPressed();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void hybridTap() {

        VPLog.d(_TAG, "--- Start hybridTap ---");

        if (mListener != null) {
            mListener.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            getActivity().onBackPressed();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void currentLocationTap() {

        VPLog.d(_TAG, "--- Start currentLocationTap ---");

        if (mListener != null) {
            mListener.locateMe();
            getActivity().onBackPressed();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    /**
     * Must be implemented by the host activity, since onAttach casts the attaching context to it.
     */
    public interface OnFragmentInteractionListener {

        void locateMe();
        void setMapType(int mapType);
        void startContinuousLocating();
        void stopContinuousLocating();
    }
}
