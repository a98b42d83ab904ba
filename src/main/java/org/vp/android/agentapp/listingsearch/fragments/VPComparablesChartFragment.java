/*
 * Opens the comparables chart screen by inflating its layout, after collecting the inputs it was
 * created with. newInstance sends four collections (bucketed statuses, listings, stats data and
 * audio tour) through the VPComparablesChartFragmentDataManager singleton and five identifying
 * strings through the arguments Bundle. onCreate copies both sets into fields and then calls clear
 * on the data manager, so newInstance must run before this fragment's onCreate for the collections
 * to arrive. onCreateView inflates the layout and returns it without reading any of these fields.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.listingsearch.datamanagers.VPComparablesChartFragmentDataManager;

/**
 * Fragment for the comparables chart.
 */
public class VPComparablesChartFragment extends Fragment {

    /** The Constant _TAG. */
    private static final String _TAG = VPComparablesChartFragment.class.getName();

    // Fragment Parameters
    private static final String ARG_NM_CONTACT = "ARG_NM_CONTACT";
    private static final String ARG_CD_CONTACT = "ARG_CD_CONTACT";
    private static final String ARG_SEARCH_NAME = "ARG_SEARCH_NAME";
    private static final String ARG_NM_CMA = "ARG_NM_CMA";
    private static final String ARG_CD_CMA = "ARG_CD_CMA";
    private static final String ARG_BUCKEDTED_STATUSES = "ARG_BUCKETED_STATUSES";
    private static final String ARG_LISTINGS = "ARG_LISTINGS";
    private static final String ARG_STATS_DATA = "ARG_STATS_DATA";
    private static final String ARG_AUDIO_TOUR = "ARG_AUDIO_TOUR";

    /**
     * These collections are filled in onCreate from the data manager, not from the arguments.
     */
    private ArrayList<HashMap<String, Object>> bucketedStatuses;
    private ArrayList<HashMap<String, Object>> listings;
    private HashMap<String, Object> statsData;
    private ArrayList<HashMap<String, Object>> audioTour;

    /**
     * These five strings come from the arguments Bundle, which the framework keeps when it
     * recreates the fragment.
     */
    private String nmContact;
    private String cdContact;
    private String searchName;
    private String nmCMA;
    private String cdCMA;

    // References to views
    private View mView;


    /**
     * Instantiates a new comparables chart fragment.
     */
    public VPComparablesChartFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param bucketedStatuses
     * @param listings
     * @param statsData
     * @param audioTour
     * @param nmContact
     * @param cdContact
     * @param searchName
     * @param nmCMA
     * @param cdCMA
     *
     * @return A new instance of fragment VPComparablesChartFragment.
     */
    public static VPComparablesChartFragment newInstance(ArrayList<HashMap<String, Object>> bucketedStatuses,
                                                         ArrayList<HashMap<String, Object>> listings,
                                                         HashMap<String, Object> statsData,
                                                         ArrayList<HashMap<String, Object>> audioTour,
                                                         String nmContact, String cdContact, String searchName, String nmCMA, String cdCMA) {
        VPComparablesChartFragment fragment = new VPComparablesChartFragment();
        Bundle args = new Bundle();

        // Chart data is handed over through the data manager rather than the Bundle.
        VPComparablesChartFragmentDataManager.getInstance().setBucketedStatuses(bucketedStatuses);
        VPComparablesChartFragmentDataManager.getInstance().setListings(listings);
        VPComparablesChartFragmentDataManager.getInstance().setStatsData(statsData);
        VPComparablesChartFragmentDataManager.getInstance().setAudioTour(audioTour);

        // Null strings are stored as they are, and getString in onCreate then returns null for
        // them.
        args.putString(ARG_NM_CONTACT, nmContact);
        args.putString(ARG_CD_CONTACT, cdContact);
        args.putString(ARG_SEARCH_NAME, searchName);
        args.putString(ARG_NM_CMA, nmCMA);
        args.putString(ARG_CD_CMA, cdCMA);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was made without newInstance there are no arguments, and the five
        // strings stay null.
        if (getArguments() != null) {
            nmContact            = getArguments().getString(ARG_NM_CONTACT);
            cdContact            = getArguments().getString(ARG_CD_CONTACT);
            searchName           = getArguments().getString(ARG_SEARCH_NAME);
            nmCMA                = getArguments().getString(ARG_NM_CMA);
            cdCMA                = getArguments().getString(ARG_CD_CMA);
        }
        // All four reads must come before the clear call below, which ends the hand-over started
        // in newInstance.
        this.bucketedStatuses = VPComparablesChartFragmentDataManager.getInstance().getBucketedStatuses();
        this.listings = VPComparablesChartFragmentDataManager.getInstance().getListings();
        this.statsData = VPComparablesChartFragmentDataManager.getInstance().getStatsData();
        this.audioTour = VPComparablesChartFragmentDataManager.getInstance().getAudioTour();
        // A recreated fragment runs onCreate again and reads the data manager after this call has
        // already run.
        VPComparablesChartFragmentDataManager.getInstance().clear();
    }


    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_vp_comparables_chart, container, false);

        // Returns the inflated view as it is; no views inside it are looked up here.
        return mView;
    }

}
