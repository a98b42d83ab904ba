/*
 * Shows the map search criteria as a scrolling list under a stats header, and asks the host to
 * rerun its search whenever the criteria change. newInstance hands its objects over through the
 * MapConfigFragmentDataManager singleton instead of arguments, and onCreate copies them into
 * fields and then clears the singleton. When the fragment is recreated, onSaveInstanceState stores
 * the objects in InstanceStateHelper under a generated key kept in the bundle.
 * restoreSavedInstanceState, called from onCreateView, reads them back and deletes them. While the
 * fragment is resumed, two local broadcasts are received: stats updates refresh the header, and
 * keyword selections go through menuValueChanged, which rebuilds the list without losing the
 * scroll position and then calls search.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.MapOptions;
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu;
import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;
import org.vp.android.agentapp.common.views.VPCriteriaCell;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.adapters.VPCriteriaCellAdapter;
import org.vp.android.agentapp.listingsearch.datamanagers.MapConfigFragmentDataManager;
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder;

public class MapConfigFragment extends Fragment implements VPCriteriaMenu.VPCriteriaMenuListener{

    private static final String _TAG = MapConfigFragment.class.getName();
    /**
     * Prefixed with the class name. The bundle holds only a lookup key; the objects themselves are
     * stored in InstanceStateHelper.
     */
    private static final String INSTANCE_STATE_KEY = MapConfigFragment.class.getName() + "INSTANCE_STATE_KEY";
    private static final String ARG_CRITERIA_MENU = "ARG_CRITERIA_MENU";
    private static final String ARG_MAP_OPTIONS = "ARG_MAP_OPTIONS";
    private static final String ARG_STATS_HEADER_HOLDER = "ARG_STATS_HEADER_HOLDER";

    private VPCriteriaMenu criteriaMenu;
    private MapOptions mapOptions;
    private VPStatsHeaderHolder statsHeaderHolder;

    private OnFragmentInteractionListener mListener;
    private View mView;

    private RecyclerView cellList;
    private TextView propCount;
    private TextView saleLabel;
    private TextView midStatLabel;
    private VPCriteriaMenuItem previouslyToggledMenuItem;

    /**
     * Registered in onResume and unregistered in onPause, so it only fires while the view exists.
     * It expects the holder as a serializable extra named after the VPStatsHeaderHolder class.
     */
    private BroadcastReceiver statsHolderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VPLog.d(_TAG, "--- Start onReceive ---");

            setStatsHeaderWithStatsHolder((VPStatsHeaderHolder) intent.getSerializableExtra(VPStatsHeaderHolder.class.getName()));
        }
    };

    /**
     * The intent content is not used; any keyword selection triggers the same reload-and-search
     * path as a menu change.
     */
    private BroadcastReceiver keywordSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VPLog.d(_TAG, "--- Start onReceive ---");

            menuValueChanged();
        }
    };

    /**
     * The three objects are put in the shared singleton, not in the fragment arguments, so
     * onCreate must run for this fragment before another newInstance call overwrites them.
     */
    public static MapConfigFragment newInstance(VPCriteriaMenu criteriaMenu, MapOptions mapOptions, VPStatsHeaderHolder statsHeaderHolder) {
        MapConfigFragment fragment = new MapConfigFragment();

        MapConfigFragmentDataManager.getInstance().setCriteriaMenu(criteriaMenu);
        MapConfigFragmentDataManager.getInstance().setMapOptions(mapOptions);
        MapConfigFragmentDataManager.getInstance().setStatsHeaderHolder(statsHeaderHolder);

        return fragment;
    }

    public MapConfigFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Copies the handed-over objects first and clears the singleton afterwards, so this
        // fragment uses up the handover.
        criteriaMenu = MapConfigFragmentDataManager.getInstance().getCriteriaMenu();
        mapOptions = MapConfigFragmentDataManager.getInstance().getMapOptions();
        statsHeaderHolder = MapConfigFragmentDataManager.getInstance().getStatsHeaderHolder();

        MapConfigFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On recreation, the objects saved in onSaveInstanceState replace the ones copied in
        // onCreate.
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_map_config, container, false);

        Button clearButton = mView.findViewById(R.id.clear_button);
        Button doneButton = mView.findViewById(R.id.done_button);

        cellList = mView.findViewById(R.id.cell_list);
        propCount = mView.findViewById(R.id.propCount);
        saleLabel = mView.findViewById(R.id.saleLabel);
        midStatLabel = mView.findViewById(R.id.middleStatLabel);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDefaults();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        // When re-initializing from a saved bundle, the latest stats are shown.
        setStatsHeaderWithStatsHolder(statsHeaderHolder);

        // On first creation this builds the adapter; if one already exists it refreshes it and
        // scrolls to the top.
        reloadData();

        // Searches on every view creation, including after recreation, so the map results match
        // the criteria being shown.
        if (mListener != null) {
            mListener.search();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }


        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // A fresh key is made on each save. Null fields are skipped, so restoring gets whatever
        // the helper returns for an item that was never stored.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        savedInstanceState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        if (criteriaMenu != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceStateKey, "criteriaMenu", criteriaMenu);
        }

        if (mapOptions != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceStateKey, "mapOptions", mapOptions);
        }

        if (statsHeaderHolder != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceStateKey, "statsHeaderHolder", statsHeaderHolder);
        }

        if (previouslyToggledMenuItem != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceStateKey, "previouslyToggledMenuItem", previouslyToggledMenuItem);
        }
    }

    private void restoreSavedInstanceState(Bundle bundle) {

        if (bundle != null && bundle.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = bundle.getString(INSTANCE_STATE_KEY);

            criteriaMenu = (VPCriteriaMenu) InstanceStateHelper.restoreSerializableInstanceStateItem(VPCriteriaMenu.class, instanceKey, "criteriaMenu");
            mapOptions = (MapOptions) InstanceStateHelper.restoreSerializableInstanceStateItem(MapOptions.class, instanceKey, "mapOptions");
            statsHeaderHolder = (VPStatsHeaderHolder) InstanceStateHelper.restoreSerializableInstanceStateItem(VPStatsHeaderHolder.class, instanceKey, "statsHeaderHolder");
            previouslyToggledMenuItem = (VPCriteriaMenuItem) InstanceStateHelper.restoreSerializableInstanceStateItem(VPCriteriaMenuItem.class, instanceKey, "previouslyToggledMenuItem");
            // The stored items are deleted once all four are read, and the key is removed from the
            // bundle. This way a later call with the same bundle skips restoring instead of
            // looking up deleted data.
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

            bundle.remove(INSTANCE_STATE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The action names come from string resources, so the senders must broadcast these same
        // resource strings.
        IntentFilter clientStatUpdateIntentFilter = new IntentFilter();
        clientStatUpdateIntentFilter.addAction(getString(R.string.kVPStatsHeaderHolderUpdateNotification));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(statsHolderReceiver, clientStatUpdateIntentFilter);

        IntentFilter keywordSearchIntentFilter = new IntentFilter();
        keywordSearchIntentFilter.addAction(getString(R.string.kVPKeywordSelected));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(keywordSelectedReceiver, keywordSearchIntentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume. Without it, the receivers would keep firing
        // after the view is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statsHolderReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(keywordSelectedReceiver);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();
        mListener = null;
    }

    @Override
    public void menuValueChanged() {
        VPLog.d(_TAG, "--- Start menuValueChanged ---");

        // Records the first visible row and its top position before reloading, because reloadData
        // installs a new LinearLayoutManager that would otherwise start at the top. For example,
        // row 5 with its top at -40 is restored with scrollToPositionWithOffset(5, -40).
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cellList.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();

        View view = linearLayoutManager.findViewByPosition(firstPosition);
        // If the row has no view, the offset falls back to 0 and the list aligns that row to the
        // top.
        int offset = view != null ? view.getTop() : 0;

        reloadData(firstPosition, offset);

        if (mListener != null) {
            mListener.search();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    /**
     * The keyword string is not used; this takes the same path as the keyword broadcast.
     */
    public void onKeywordSelected(String keywordString) {
        VPLog.d(_TAG, "--- Start onKeywordSelected ---");

        menuValueChanged();

    }

    public void didSelectMenuItem(VPCriteriaCell cell) {

        VPLog.d(_TAG, "--- Start didSelectMenuItem ---");

        // Entering a menu item needs the context and fragment manager, so it is skipped while the
        // fragment is not added.
        if (this.isAdded()) {

            criteriaMenu.doMenuItemEntryForItem(getContext(), this, getFragmentManager(), cell.getPosition());
        }
    }

    /**
     * Any picker change only triggers a new search; the list is not reloaded here.
     */
    public void pickerChanged(VPCriteriaCell cell) {
        VPLog.d(_TAG, "--- Start pickerChanged ---");

        if (mListener != null) {
            mListener.search();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    public void clearPicker(VPCriteriaCell cell) {
        VPLog.d(_TAG, "--- Start clearPicker ---");

        if (mListener != null) {
            mListener.search();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void clearDefaults() {
        VPLog.d(_TAG, "--- Start clearDefaults ---");

        // Sets every menu item back to its default value, then redraws the list from the top and
        // searches again.
        for (int i=0; i<criteriaMenu.getMenuItems().size(); i++) {

            VPCriteriaMenuItem menuItem = criteriaMenu.getMenuItems().get(i);
            menuItem.setCurrentValue(menuItem.getDefaultValue());
        }

        reloadData();

        if (mListener != null) {
            mListener.search();
        } else {
            VPLog.d(_TAG, "mListener is null");
        }
    }

    private void done() {
        VPLog.d(_TAG, "--- Start done ---");

        getActivity().onBackPressed();
    }

    private void reloadData() {
        reloadData(0, 0);
    }

    private void reloadData(int firstPosition, int offset) {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // A new layout manager is set on every call, which is why callers must pass the scroll
        // position explicitly. Later calls reuse the adapter and only call notifyDataSetChanged,
        // so they rely on it still holding the menu's items.
        cellList.setHasFixedSize(true);
        cellList.setLayoutManager(new LinearLayoutManager(getActivity()));
        VPCriteriaCellAdapter adapter = (VPCriteriaCellAdapter) cellList.getAdapter();

        if (adapter == null) {
            adapter = new VPCriteriaCellAdapter(getActivity(), this, criteriaMenu.getMenuItems());
            cellList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cellList.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(firstPosition, offset);
        }
    }

    /**
     * Builds the header text by concatenation. For example, count 12 gives "12 Found", and the
     * middle label reads "Avg x Min y Max z". The labels must already be bound, so this only works
     * after onCreateView has found them.
     */
    public void setStatsHeaderWithStatsHolder(VPStatsHeaderHolder statsHolderData) {
        VPLog.d(_TAG, "--- Start setStatsHeaderWithStatsHolder ---");

        propCount.setText(statsHolderData.getCount() + " Found");
        midStatLabel.setText("Avg " + statsHolderData.getAvg() +
                " Min " + statsHolderData.getMin() +
                " Max " + statsHolderData.getMax());

        saleLabel.setText("Avg Sale " + statsHolderData.getSale());
    }

    /**
     * Implemented by the host activity. search is called after view creation, after menu or
     * keyword changes, after picker changes and clears, and after resetting to defaults.
     */
    public interface OnFragmentInteractionListener {

        void search();
    }
}
