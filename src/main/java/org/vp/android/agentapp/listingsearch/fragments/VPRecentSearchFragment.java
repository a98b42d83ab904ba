/*
 * Lists the app's stored recent searches and offers actions on each one. Each time the fragment
 * resumes, refreshRecentSearches reads the searches from VPAppManager and parses each stored JSON
 * search into a row map with added display keys. reloadData then hands these maps to a
 * CellAdapter; the row maps carry the names searchCounts and didSelectRow under "CC" and "VA",
 * matching the public methods here. Listing counts are fetched after a short delay and cached in
 * the row map under "counts". Selecting a row opens a menu that either reopens VPDefaultActivity
 * with the search or asks the server for changes over 1, 7 or 30 days and shows them in a
 * VPUpdatesFragment.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPDefaultActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPTableViewDataSourceDelegate;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.models.RecentSearch;
import org.vp.android.agentapp.common.tasks.SleepTask;
import org.vp.android.agentapp.common.views.VPSavedSearchesCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Fragment for show {@link RecentSearch}
 */
public class VPRecentSearchFragment extends Fragment {
    /**
     * Log tag built from the full class name.
     */
    private static final String _TAG = VPRecentSearchFragment.class.getName();

    /** Default getString key for saving and restoring instance state.
     * @see android.app.Activity#onSaveInstanceState(Bundle)
     */
    private static final String INSTANCE_STATE_KEY = VPRecentSearchFragment.class.getName() + "INSTANCE_STATE_KEY";

    /** Key marking whether an update group is collapsed. */
    private static final String COLLAPSED = "COLLAPSED";

    /**
     * Root view inflated in onCreateView; table and pb are looked up inside it.
     */
    private View mView;
    /**
     * RecyclerView whose layout manager and adapter are replaced on every reloadData call.
     */
    private RecyclerView table;
    /**
     * Progress view handed to the change requests in didSelectRow, so those calls can show it
     * while they run; the count requests do not get it.
     */
    private View pb;

    /**
     * Searches read from VPAppManager; its size is what the header reports.
     */
    private ArrayList<RecentSearch> recentSearches;
    /**
     * One map per entry of recentSearches, in the same order, so positions in the two lists line
     * up. Rows whose search is missing or unparseable get an empty map rather than being dropped.
     */
    private ArrayList<HashMap<String, Object>> searchList;

    /**
     * Host activity as a VPTableViewDataSourceDelegate, or null when the host does not implement
     * it or the fragment is detached. It is only used to set header text.
     */
    private VPTableViewDataSourceDelegate mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment
     */
    public static VPRecentSearchFragment newInstance() {
        return new VPRecentSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restoring happens before the view exists, but onResume rebuilds both lists, so restored
        // values only last until then.
        restoreSavedInstanceState(savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_vp_recent_search, container, false);

        table = mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_recent_search_progress_bar);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRecentSearches();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The lists are not put into the Bundle; only a freshly generated key is, and
        // InstanceStateHelper holds the lists under that key until restoreSavedInstanceState reads
        // and deletes them.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();

        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        // Instance items
        if(recentSearches != null) {
            // recentSearches is stored as serializable items so it can be restored as RecentSearch
            // objects; searchList is stored as a plain list of maps.
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceStateKey, "recentSearches", recentSearches);
        }

        if(searchList != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "searchList", searchList);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // A bundle without the key, such as on first creation, skips the restore and leaves both
        // lists null.
        if(savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

            // Restore instance items
            recentSearches = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(RecentSearch.class, instanceKey, "recentSearches");
            // After both lists are read, the helper's entry is deleted and the key removed from
            // the bundle, so the same saved state is not restored twice.
            searchList = InstanceStateHelper.restoreArrayList(instanceKey, "searchList");

            // Delete instance state
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

            // Remove instance key
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }
    }

    /**
     * Method that is called when the Fragment is attached
     * its parent Activity.
     *
     * @param context   to which the Fragment is attached
     */
    @Override
    public void onAttach(Context context) {
        VPLog.d(_TAG,"--- Start onAttach ---");
        super.onAttach(context);

        try {
            // If the cast fails the warning is logged and mListener stays null; header updates are
            // then skipped with a warning rather than failing.
            mListener = (VPTableViewDataSourceDelegate) context;
        } catch (ClassCastException castException){
            /** The activity does not implement the listener. */
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        VPLog.d(_TAG,"--- Start onDetach ---");
        super.onDetach();
        // Cleared so later refreshes and callbacks do not reach an activity the fragment has left.
        mListener = null;
    }

    private void refreshRecentSearches(){
        VPLog.d(_TAG, "--- Start refreshRecentSearches ---");

        if (mListener != null){
            // Interim header text shown while the rows are built; it is replaced by the count at
            // the end of this method.
            mListener.updateHeaderText("Retrieving Recent Searches...");
        } else{
            VPLog.w(_TAG, "mListener is null");
        }

        // The searches are read afresh on every resume and searchList is rebuilt from new maps, so
        // counts cached in the old maps are discarded and fetched again.
        recentSearches = VPAppManager.getInstance().getRecentSearches();
        searchList = new ArrayList<>();

        // Month number, day, four-digit year, then 12-hour time with seconds and an AM/PM marker;
        // used only as the title of unnamed searches.
        String formatString = "MM dd, yyyy hh:mm:ss aa";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString, Locale.getDefault());

        for (RecentSearch recentSearch : recentSearches){
            if (recentSearch.getSearch() != null){
                try {
                    // Each stored search is a JSON string; its fields become the row map, so every
                    // search field travels with the row.
                    JSONObject json = new JSONObject(recentSearch.getSearch());

                    HashMap<String, Object> result = HashMapHelper.jsonObjectToHashMap(json);
                    // "S" copies the criteria value, "N" holds the name or the formatted date, and
                    // "CC" and "VA" hold method names. These four display keys are exactly the
                    // ones cleanSearchMap removes before the map is sent to the server.
                    result.put("S",  HashMapHelper.getString(result, "criteria"));
                    result.put("N", StringHelper.isStringValid(recentSearch.getName())
                                                        ? recentSearch.getName()
                                                        : simpleDateFormat.format(recentSearch.getDate()));
                    result.put("CC", "searchCounts");
                    result.put("VA", "didSelectRow");
                    searchList.add(result);
                } catch (JSONException e) {
                    VPLog.w(_TAG, "Could not parse JSON: " + e.toString());
                    // An empty map keeps the row's position aligned with recentSearches even when
                    // parsing fails.
                    searchList.add(new HashMap<String, Object>());
                }
            }else{
                searchList.add(new HashMap<String, Object>());
            }
        }

        if (mListener != null){
            // The count includes rows shown as empty maps, so three stored searches with one
            // unparseable still report 3.
            mListener.updateHeaderText(recentSearches.size() + " Recent Searches");
        } else{
            VPLog.w(_TAG, "mListener is null");
        }

        reloadData();
    }

    private void reloadData(){
        VPLog.d(_TAG, "--- Start reloadData ---");

        // A new layout manager and adapter are set on each call, so the list restarts from the top
        // after every resume.
        table.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        table.setLayoutManager(linearLayoutManager);

        // The fragment is passed to the adapter alongside the row maps, and the cell type is fixed
        // to VPSavedSearchesCell for every row.
        CellAdapter cellAdapter = new CellAdapter(getActivity(), VPRecentSearchFragment.this, searchList);
        cellAdapter.setExplicitCellType("VPSavedSearchesCell");
        table.setAdapter(cellAdapter);
    }

    /**
     * Fills a row's count area: cached counts are drawn at once; otherwise the stats are blanked
     * and, after a 100 ms SleepTask, fetched only if the cell still shows this row.
     */
    public void searchCounts(VPTableViewCell tableViewCell, HashMap<String, Object> search){
        // Mark which row the cell's view now shows, so late results for an earlier row are skipped.
        if (tableViewCell.getView() != null) {
            tableViewCell.getView().setTag(R.id.table, search);
        }
        // A "counts" entry is present only after an earlier successful fetch for this same map.
        if (search.containsKey("counts")){
            updateCountsForSearch(tableViewCell, search);
        }else{
            final VPTableViewCell cell = tableViewCell;
            final HashMap<String, Object> searchFinal = search;

            // Blanking first stops a recycled cell from briefly showing the counts of the row it
            // displayed before.
            VPSavedSearchesCell.blankStatsCell(cell);

            // The 100 ms pause lets fast scrolling pass; after it, counts are fetched only if the
            // cell's view is still attached to a parent and still shows this row.
            SleepTask sleepTask = new SleepTask(100L, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    // The tag check compares map identity with ==, not contents, so two rows with
                    // equal search fields are still told apart.
                    if (cell.getView() != null && cell.getView().getParent() != null
                            && cell.getView().getTag(R.id.table) == searchFinal){
                        updateCountsForSearch(cell, searchFinal);
                    }else{
                        /** We got here if the user moved away from the fragment or the cell was rebound to another row */
                        VPLog.w(_TAG, "cell view is not visible, skipping updateCountsForSearch");
                    }
                }
            });
            sleepTask.execute();
        }
    }

    /**
     * Fetches counts for a search from the server, caches them in the row map and draws them if
     * the cell still shows that row; with counts already cached, it draws them directly.
     */
    private void updateCountsForSearch(VPTableViewCell tableViewCell, HashMap<String, Object> search){
        if (!search.containsKey("counts")){
            final HashMap<String, Object> finalSearch = search;
            final VPTableViewCell currentCell = tableViewCell;

            // The display keys are removed from a copy, so the row's own map in searchList keeps them.
            HashMap<String, Object> params = new HashMap<>(search);
            // Only the copy loses the display keys; finalSearch still has them for later binds.
            cleanSearchMap(params);
            VPCallback callback = new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    // A response arriving after the fragment is removed is ignored, since
                    // getActivity() would no longer give a usable context.
                    if (!isAdded()) {
                        return;
                    }

                    HashMap<String, Object> aResult = (HashMap<String, Object>) result;

                    // On failure nothing is cached, so the next bind of this row tries the request
                    // again.
                    if (HashMapHelper.getBoolean(aResult, "IS_SUCCESSFUL")) {
                        JSONObject json = (JSONObject) aResult.get("RESPONSE_JSON");
                        HashMap<String, Object> stats = HashMapHelper.jsonObjectToHashMap(json);
                        // The counts are cached before the cell check, so a row whose cell was
                        // rebound still gets its counts and draws them without a request when
                        // shown again.
                        finalSearch.put("counts", stats);

                        // A cell rebound to another row meanwhile is left showing its new row.
                        if (currentCell.getView() == null || currentCell.getView().getTag(R.id.table) != finalSearch) {
                            return;
                        }

                        try {
                            // updateStatsCell can throw ClassCastException when the cell is not a
                            // VPSavedSearchesCell; it is logged and the counts stay cached.
                            VPSavedSearchesCell.updateStatsCell(getActivity(), currentCell, stats);
                        } catch (ClassCastException castException){
                            VPLog.w(_TAG, "cell is not a VPSavedSearchesCell: " + castException.toString());
                        }
                    }
                }
            };

            // The count request is sent without the progress view, unlike the change requests
            // below.
            VPAgentApiClient.getInstance().post(getActivity(), "searchListings/getCountsForSearch", params,  callback);
        }else{
            VPLog.d(_TAG, "Used previosuly downloaded stats");

            // Reuses the counts cached by the success path above.
            HashMap<String, Object> stats = HashMapHelper.getHashMap(search, "counts");
            VPSavedSearchesCell.updateStatsCell(getActivity(), tableViewCell, stats);
        }
    }

    /**
     * Shows the action menu for a selected row; the chosen entry either reopens the search or
     * requests its changes over a number of days.
     */
    public void didSelectRow(final HashMap<String, Object> row){
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        // The row keeps its display keys, so they are left out of the search handed on.
        final HashMap<String, Object> search = new HashMap<>(row);
        cleanSearchMap(search);

        List<String> actions = new ArrayList<>();
        actions.add("Run Search");
        actions.add("24 Hour Changes");
        actions.add("7 Day Changes");
        actions.add("30 Day Changes");

        // The entries' order fixes the index passed to onClick: 0 runs the search, 1, 2 and 3
        // request 24-hour, 7-day and 30-day changes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, actions);

        DialogHelper.showAlert(getContext(),
                adapter,
                "Action Menu",
                null,
                null,
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A new map per click, so one choice's parameters never carry into
                        // another.
                        HashMap<String, Object> params = new HashMap<>();

                        switch (i){
                            case 0:
                                // The whole search map is handed over as the search to preload, and
                                // CLEAR_TOP brings back an existing VPDefaultActivity instead of
                                // stacking another one.
                                Intent intent = new Intent(getContext(), VPDefaultActivity.class);
                                // The cleaned search map, a HashMap and so Serializable, travels
                                // as an extra; it has no display keys because it was copied and
                                // cleaned above.
                                intent.putExtra(getString(R.string.kVPSearchToPreload), search);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getContext().startActivity(intent);

                                break;
                            case 1:
                                params.putAll(search);
                                // daysBack is sent as a string; the 7- and 30-day cases differ
                                // from this one only in this value and in the empty-result
                                // message.
                                params.put("daysBack", "1");

                                // pb is passed here, unlike the count request, so this request can
                                // show the fragment's progress view.
                                VPAgentApiClient.getInstance().post(getContext(),
                                                                    "savedSearch/recentSearchChangesSinceDaysBack",
                                                                    params,
                                                                    pb, new VPCallback() {
                                                                        @Override
                                                                        public void onPostExecute(Object result) {
                                                                            if (!isAdded()) {
                                                                                return;
                                                                            }

                                                                            HashMap<String, Object> aResult = (HashMap<String, Object>) result;

                                                                            if (HashMapHelper.getBoolean(aResult, "IS_SUCCESSFUL")) {
                                                                                JSONObject json = (JSONObject) aResult.get("RESPONSE_JSON");
                                                                                HashMap<String, Object> updates = HashMapHelper.jsonObjectToHashMap(json);

                                                                                // The message is shown only when the response lists
                                                                                // no update groups.
                                                                                showChanges(updates, "No changes in the last 24 hours.");
                                                                            }
                                                                        }
                                                                    });

                                break;
                            case 2:
                                params.putAll(search);
                                params.put("daysBack", "7");

                                VPAgentApiClient.getInstance().post(getContext(),
                                                                    "savedSearch/recentSearchChangesSinceDaysBack",
                                                                    params, pb, new VPCallback() {
                                                                        @Override
                                                                        public void onPostExecute(Object result) {
                                                                            if (!isAdded()) {
                                                                                return;
                                                                            }

                                                                            HashMap<String, Object> aResult = (HashMap<String, Object>) result;

                                                                            if (HashMapHelper.getBoolean(aResult, "IS_SUCCESSFUL")) {
                                                                                JSONObject json = (JSONObject) aResult.get("RESPONSE_JSON");
                                                                                HashMap<String, Object> updates = HashMapHelper.jsonObjectToHashMap(json);

                                                                                showChanges(updates, "No changes in the last 7 days.");
                                                                            }
                                                                        }
                                                                    });

                                break;
                            case 3:
                                params.putAll(search);
                                params.put("daysBack", "30");

                                // Same request as the 24-hour case, with daysBack "30".
                                VPAgentApiClient.getInstance().post(getContext(),"savedSearch/recentSearchChangesSinceDaysBack", params, pb, new VPCallback() {
                                    @Override
                                    public void onPostExecute(Object result) {
                                        if (!isAdded()) {
                                            return;
                                        }

                                        HashMap<String, Object> aResult = (HashMap<String, Object>) result;

                                        if (HashMapHelper.getBoolean(aResult, "IS_SUCCESSFUL")) {
                                            JSONObject json = (JSONObject) aResult.get("RESPONSE_JSON");
                                            HashMap<String, Object> updates = HashMapHelper.jsonObjectToHashMap(json);

                                            showChanges(updates, "No changes in the last 30 days.");
                                        }
                                    }
                                });

                                break;
                        }
                    }
                },
                null
        );
    }

    /**
     * Changes the given map in place, so callers pass a copy whenever the row map must keep its
     * display keys.
     */
    private static void cleanSearchMap(HashMap<String, Object> search){
        /** Remove stuff that's bad to send up to the server */
        search.remove("S");
        search.remove("N");
        search.remove("CC");
        search.remove("VA");
    }

    private void showChanges(HashMap<String, Object> updates, String noUpdatesMessage){
        VPLog.d(_TAG, "--- Start showChanges ---");

        // Each entry of "listingUpdates" is an update group that holds its own "listings" list.
        ArrayList<HashMap<String, Object>> updatesList = HashMapHelper.getArrayList(updates, "listingUpdates");
        ArrayList<HashMap<String, Object>> allListings = new ArrayList<>();
        for (HashMap<String, Object> update : updatesList){
            // allListings flattens every group's listings into one list, e.g. groups with 2 and 3
            // listings give 5.
            allListings.addAll(HashMapHelper.getArrayList(update, "listings"));
        }
        for (HashMap<String, Object> update : updatesList){
            // Each group starts expanded, marked with "NO" under COLLAPSED.
            update.put(COLLAPSED, "NO");
        }
        // With no groups, no fragment is pushed and only the alert appears.
        if (updatesList.size() > 0){
            VPUpdatesFragment updatesFragment = VPUpdatesFragment.newInstance( updatesList, allListings, HashMapHelper.getString(updates, "title"));

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left_slow, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            // The updates fragment replaces the host's main container and goes on the back stack,
            // so Back returns here. commitAllowingStateLoss lets the commit proceed even if the
            // response arrives after the activity saved its state.
            fragmentTransaction.replace(R.id.activity_main_container, updatesFragment, VPUpdatesFragment.class.getName()).addToBackStack(null).commitAllowingStateLoss();
        }else{
            DialogHelper.showAlert(getContext(), noUpdatesMessage, null);
        }
    }
}
