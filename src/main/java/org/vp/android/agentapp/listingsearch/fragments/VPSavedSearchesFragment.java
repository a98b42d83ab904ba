/*
 * Shows the saved listing searches of one kind, either contact searches or the user's own, in a
 * RecyclerView, and lets the user run, edit, share or delete each one or view its recent changes.
 * The search type comes from the factory arguments. onResume may first post a one-time changes
 * request, then always calls retrieveData. retrieveData fetches both lists, copies the selected
 * one into currentlySelectedSearches and calls reloadData to bind it through CellAdapter. Per-row
 * counts load lazily through searchCounts and are cached in each row map. Change results go
 * through showChanges, which either pushes VPUpdatesFragment or shows an alert. Header text goes
 * to the host activity through mListener.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPDefaultActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AppDelegate;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPTableViewDataSourceDelegate;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.tasks.SleepTask;
import org.vp.android.agentapp.common.views.VPSavedSearchesCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPSavedSearchesFragment extends Fragment {
    private static final String _TAG = VPSavedSearchesFragment.class.getName();

    /**
     * retrieveData treats any value other than USER_SEARCH_TYPE as contact searches, so an unknown
     * type shows the contact list.
     */
    public static final int CONTACT_SEARCH_TYPE = 0;
    public static final int USER_SEARCH_TYPE = 1;

    /**
     * The Bundle holds only a key generated per save under this name; the search lists are stored
     * in InstanceStateHelper under that key rather than in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPSavedSearchesFragment.class.getName() + "INSTANCE_STATE_KEY";

    public static final String ARG_SELECTED_SEARCH_TYPE = "ARG_SELECTED_SEARCH_TYPE";
    /**
     * This key and ARG_DAYS_BACK are set only by the three-argument newInstance, and together they
     * request a changes lookup on the next onResume.
     */
    private static final String ARG_SEARCH = "ARG_SEARCH";
    private static final String ARG_DAYS_BACK = "ARG_DAYS_BACK";
    /**
     * showChanges sets this key to "NO" on every listing update before passing the updates to
     * VPUpdatesFragment.
     */
    private static final String COLLAPSED = "COLLAPSED";

    private int selectedSearchType;
    /**
     * search and daysBack form a pending one-shot changes request; onResume nulls both as soon as
     * it posts the request.
     */
    private String search;
    private String daysBack;
    private ArrayList<HashMap<String, Object>> userSearches;
    private ArrayList<HashMap<String, Object>> contactSearches;
    /**
     * This is the list the adapter is bound to. retrieveData refills the same instance, and
     * didDeleteSearch removes rows from it by index, so it must stay in step with the adapter's
     * rows.
     */
    private ArrayList<HashMap<String, Object>> currentlySelectedSearches;
    /**
     * This holds the host activity when it implements VPTableViewDataSourceDelegate, and is null
     * otherwise or after onDetach; every use checks for null.
     */
    private VPTableViewDataSourceDelegate mListener;
    private View mView;
    private View pb;
    private RecyclerView table;

    public VPSavedSearchesFragment() {
    }

    /**
     * Fragments built this way carry no pending changes request, so onResume only loads the list.
     */
    public static VPSavedSearchesFragment newInstance(int selectedSearchType) {
        VPSavedSearchesFragment fragment = new VPSavedSearchesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_SEARCH_TYPE, selectedSearchType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onResume acts on search and daysBack only when both are non-null and daysBack gives an int
     * above zero; for example, "7" triggers a seven-day lookup, while "0" does not.
     */
    public static VPSavedSearchesFragment newInstance(int selectedSearchType, String search, String daysBack) {
        VPSavedSearchesFragment fragment = new VPSavedSearchesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_SEARCH_TYPE, selectedSearchType);
        args.putString(ARG_SEARCH, search);
        args.putString(ARG_DAYS_BACK, daysBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey checks leave search and daysBack null when the one-argument factory was
        // used.
        if (getArguments() != null) {
            selectedSearchType = getArguments().getInt(ARG_SELECTED_SEARCH_TYPE);
            if (getArguments().containsKey(ARG_SEARCH)) {
                search = getArguments().getString(ARG_SEARCH);
            }
            if (getArguments().containsKey(ARG_DAYS_BACK)) {
                daysBack = getArguments().getString(ARG_DAYS_BACK);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs in onCreateView, after onCreate has read the arguments, so saved values take
        // precedence over the arguments when the fragment is recreated.
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_vp_saved_searches, container, false);

        pb = mView.findViewById(R.id.fragment_vp_saved_searches_progress_bar);

        table = mView.findViewById(R.id.table);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (search != null && daysBack != null && Integer.valueOf(StringHelper.intValue(daysBack)) > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cdSearchID", search);
            params.put("daysBack", daysBack);
            // The days value is copied for the "no changes" message because the fields are nulled
            // next. Nulling them before the post means a later onResume, such as returning from
            // VPUpdatesFragment through the back stack, does not repeat the request, and
            // onSaveInstanceState no longer stores it.
            final String fDaysBack = daysBack;
            search = null;
            daysBack = null;

            VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", params, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object response) {
                    // The response can arrive after the fragment has left its activity; in that
                    // case the results are dropped instead of driving fragment transactions or
                    // dialogs.
                    if (!isAdded()) {
                        return;
                    }
                    HashMap<String, Object> results = (HashMap<String, Object>) response;
                    boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                    if (successfulResponse) {
                        JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                        HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);
                        showChanges(response2, "No changes in the last " + fDaysBack + " days");
                    }
                }
            });
        }
        // This runs on every resume, so the list and header are fetched again each time the
        // fragment returns to the foreground.
        retrieveData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh key is generated for each save, so a newer save never reuses the stored entries
        // of an earlier one.
        String instanceKey = InstanceStateHelper.generateInstanceKey();

        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        outState.putInt("selectedSearchType", selectedSearchType);
        if (currentlySelectedSearches != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "currentlySelectedSearches", currentlySelectedSearches);
        }
        if (userSearches != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "userSearches", userSearches);
        }
        if (contactSearches != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "contactSearches", contactSearches);
        }

        if (search != null) {
            outState.putString("search", search);
        }
        if (daysBack != null) {
            outState.putString("daysBack", daysBack);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                currentlySelectedSearches = InstanceStateHelper.restoreArrayList(instanceKey, "currentlySelectedSearches");
                userSearches = InstanceStateHelper.restoreArrayList(instanceKey, "userSearches");
                contactSearches = InstanceStateHelper.restoreArrayList(instanceKey, "contactSearches");

                // The stored entries are deleted and the key is removed once the lists are read
                // back, so the same saved state is not restored a second time.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("selectedSearchType")) {
                selectedSearchType = savedInstanceState.getInt("selectedSearchType");
            }
            if (savedInstanceState.containsKey("search")) {
                search = savedInstanceState.getString("search");
            }

            if (savedInstanceState.containsKey("daysBack")) {
                daysBack = savedInstanceState.getString("daysBack");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        VPLog.d(_TAG, "--- Start onAttach ---");
        super.onAttach(context);
        try {
            // If the host does not implement the delegate, the ClassCastException is logged and
            // mListener stays null; header updates are then skipped.
            mListener = (VPTableViewDataSourceDelegate) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        VPLog.d(_TAG, "--- Start onDetach ---");
        super.onDetach();
        mListener = null;
    }

    private void retrieveData() {
        VPLog.d(_TAG, "--- Start retrieveData ---");

        if (mListener != null) {
            // A placeholder header is shown while the request runs; the success callback replaces
            // it with the count.
            if (selectedSearchType != USER_SEARCH_TYPE) {
                mListener.updateHeaderText("Looking for Contact Searches");
            } else {
                mListener.updateHeaderText("Looking for Your Searches");
            }
        } else {
            VPLog.w(_TAG, "mListener is null");
        }

        // The request sends no parameters. On a failed response nothing changes, and the list and
        // header keep their previous state.
        VPAgentApiClient.getInstance().post(getActivity(), "savedSearch/listSavedSearches", new HashMap<String, Object>(), new VPCallback() {
            @Override
            public void onPostExecute(Object response) {
                if (!isAdded()) {
                    return;
                }
                HashMap<String, Object> results = (HashMap<String, Object>) response;
                boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");

                if (successfulResponse) {
                    JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                    HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);

                    // The existing list instance is cleared, not replaced, so repeated resumes
                    // don't pile up duplicate rows.
                    if (currentlySelectedSearches == null) {
                        currentlySelectedSearches = new ArrayList<>();
                    } else {
                        currentlySelectedSearches.clear();
                    }

                    // Both lists are replaced from every response, but only the selected one is
                    // copied into the displayed list.
                    contactSearches = HashMapHelper.getArrayList(response2, "contactSearches");
                    userSearches = HashMapHelper.getArrayList(response2, "userSearches");

                    if (selectedSearchType != USER_SEARCH_TYPE) {
                        currentlySelectedSearches.addAll(contactSearches);
                        if (mListener != null) {
                            mListener.updateHeaderText(contactSearches.size() + " Searches for Contacts");
                        } else {
                            VPLog.w(_TAG, "mListener is null");
                        }
                    } else {
                        currentlySelectedSearches.addAll(userSearches);
                        if (mListener != null) {
                            mListener.updateHeaderText(userSearches.size() + " Searches for You");
                        } else {
                            VPLog.w(_TAG, "mListener is null");
                        }
                    }

                    reloadData();
                }
            }
        });
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // Set variables
        for (HashMap<String, Object> cell : currentlySelectedSearches) {
            // Each row map gets extra entries under "N", "S", "CC", "DA" and "VA". The first two
            // copy nm_Search and contactName. The last three hold strings matching this fragment's
            // public methods searchCounts, didDeleteSearch and didSelectSearch, and CellAdapter
            // receives the fragment itself alongside these maps.
            cell.put("N", HashMapHelper.getString(cell, "nm_Search"));
            cell.put("S", HashMapHelper.getString(cell, "contactName"));
            cell.put("CC", "searchCounts");
            cell.put("DA", "didDeleteSearch");
            cell.put("VA", "didSelectSearch");
        }

        // The layout manager is set again on each reload, which is harmless since a new adapter is
        // bound below anyway.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        // reloadData runs after every resume, so without this check another divider decoration
        // would be stacked on each reload.
        if (table.getItemDecorationCount() == 0) {
            table.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        }
        // A new adapter is created on every reload over the live currentlySelectedSearches list.
        // Deletions must therefore remove from that list and then notify this adapter.
        CellAdapter mAdapter = new CellAdapter(getActivity(), this, currentlySelectedSearches);
        mAdapter.setExplicitCellType("VPSavedSearchesCell");
        table.setAdapter(mAdapter);
    }

    public void searchCounts(final VPTableViewCell cell, final HashMap<String, Object> cellData) {
        // Mark which row the cell's view now shows, so late results for an earlier row are skipped.
        if (cell.getView() != null) {
            cell.getView().setTag(R.id.table, cellData);
        }
        // Cached counts are shown at once. Otherwise the stats are blanked and the fetch is
        // delayed by a SleepTask of 100, so rows scrolled past before the delay ends never start a
        // request.
        if (cellData.containsKey("counts")) {
            updateCountsForSearch(cell, cellData);
        } else {
            VPSavedSearchesCell.blankStatsCell(cell);
            SleepTask timer = new SleepTask(100, new VPCallback() {
                @Override
                public void onPostExecute(Object responseObject) {
                    // The tag is compared by reference to the exact row map. The fetch only goes
                    // ahead while the view is still attached and still shows this row, so two rows
                    // with equal contents are still told apart.
                    if (cell.getView() != null && cell.getView().getParent() != null
                            && cell.getView().getTag(R.id.table) == cellData) {
                        updateCountsForSearch(cell, cellData);
                    } else {
                        VPLog.w(_TAG, "cell view is not visible, skipping updateCountsForSearch");
                    }
                }
            });
            timer.execute();
        }
    }

    /**
     * Counts are fetched once per row map by a GET that puts cd_SearchID in the query string;
     * later binds of the same row read them from the "counts" entry.
     */
    private void updateCountsForSearch(final VPTableViewCell cell, final HashMap<String, Object> cellData) {
        if (!cellData.containsKey("counts")) {
            VPAgentApiClient.getInstance().get(getActivity(), "savedSearch/getCountsForSavedSearch?cdSearchID=" + HashMapHelper.getString(cellData, "cd_SearchID"), new VPCallback() {
                @Override
                public void onPostExecute(Object response) {
                    if(isAdded()) {
                        HashMap<String, Object> results = (HashMap<String, Object>) response;
                        boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                        if (successfulResponse) {
                            JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                            HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);

                            // The counts are cached before the rebind check, so the fetch still
                            // pays off when the row is next bound, even if this cell now shows
                            // another row.
                            cellData.put("counts", response2);

                            // A cell rebound to another row meanwhile is left showing its new row.
                            if (cell.getView() == null || cell.getView().getTag(R.id.table) != cellData) {
                                return;
                            }

                            // A cell that is not a VPSavedSearchesCell makes updateStatsCell throw
                            // ClassCastException, which is logged here; the cached path below has
                            // no such guard.
                            try {
                                VPSavedSearchesCell.updateStatsCell(getActivity(), cell, response2);
                            } catch (ClassCastException e) {
                                VPLog.w(_TAG, "cell is not a VPSavedSearchesCell: " + e.toString());
                            }
                        }
                    }
                }
            });
        } else {
            VPLog.d(_TAG, "Used previosuly downloaded stats");
            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, HashMapHelper.getHashMap(cellData, "counts"));
        }
    }

    public void didSelectSearch(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectSearch ---");

        // The order of these labels must match the switch cases 0 to 5 in onClick; inserting or
        // reordering an option shifts which action each tap runs.
        List<String> searchMenuOptioNames = new ArrayList<>();
        searchMenuOptioNames.add("Run Search");
        searchMenuOptioNames.add("Edit Search");
        searchMenuOptioNames.add("24 Hour Changes");
        searchMenuOptioNames.add("7 Day Changes");
        searchMenuOptioNames.add("30 Day Changes");
        searchMenuOptioNames.add("Share");

        ArrayAdapter<String> aa = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, searchMenuOptioNames);

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent is built for every choice but used only by Run and Edit; params is
                // used only by the three change lookups.
                Intent intent = new Intent(getContext(), VPDefaultActivity.class);

                HashMap<String, Object> params = new HashMap<>();
                params.put("cdSearchID", HashMapHelper.getString(values, "cd_SearchID"));

                switch (which) {
                    case 0:
                        // cd_SearchID is passed as an int extra here but sent as a string in
                        // params. FLAG_ACTIVITY_CLEAR_TOP brings an existing VPDefaultActivity in
                        // the task forward and closes the activities above it.
                        intent.putExtra(getString(R.string.kVPCdSearchID), HashMapHelper.getInt(values, "cd_SearchID"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra(getString(R.string.kVPCdSearchID), HashMapHelper.getInt(values, "cd_SearchID"));
                        // Edit differs from Run only by this extra flag; the target activity is
                        // the same.
                        intent.putExtra(getString(R.string.kVPShouldEditSearch), true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        // The daysBack strings "1", "7" and "30" match the menu labels, and each
                        // case passes its own empty-result message to showChanges.
                        params.put("daysBack", "1");
                        VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", params, pb, new VPCallback() {
                            @Override
                            public void onPostExecute(Object response) {
                                if(isAdded()) {
                                    HashMap<String, Object> results = (HashMap<String, Object>) response;
                                    boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                                    if (successfulResponse) {
                                        JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                                        HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);
                                        showChanges(response2, "No changes in the last 24 hours.");
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        params.put("daysBack", "7");
                        VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", params, pb, new VPCallback() {
                            @Override
                            public void onPostExecute(Object response) {
                                if(isAdded()) {
                                    HashMap<String, Object> results = (HashMap<String, Object>) response;
                                    boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                                    if (successfulResponse) {
                                        JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                                        HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);
                                        showChanges(response2, "No changes in the last 7 days.");
                                    }
                                }
                            }
                        });
                        break;
                    case 4:
                        params.put("daysBack", "30");
                        VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", params, pb, new VPCallback() {
                            @Override
                            public void onPostExecute(Object response) {
                                if(isAdded()) {
                                    HashMap<String, Object> results = (HashMap<String, Object>) response;
                                    boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                                    if (successfulResponse) {
                                        JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                                        HashMap<String, Object> response2 = HashMapHelper.jsonObjectToHashMap(json);
                                        showChanges(response2, "No changes in the last 30 days.");
                                    }
                                }
                            }
                        });
                        break;
                    case 5:
                        String t = StringHelper.isStringValid(AppDelegate.getInstance().getTestVSProductionDisplay()) ? "Y" : "";
                        String u = HashMapHelper.getString(values, "urlScheme");
                        // The share link uses the row's SHARE_ROOT_DOMAIN when the row has that
                        // key and a fixed default domain otherwise. Its query values come from the
                        // row map and from the session's SESS_U_CD_AGENT entry.
                        String rootUrl = values.containsKey("SHARE_ROOT_DOMAIN") ? HashMapHelper.getString(values, "SHARE_ROOT_DOMAIN") : "https://apps.listing-share.example";
                        String url = rootUrl + "/pa6/?s=" + HashMapHelper.getString(values, "enc_site")
                                + "&sid=" + HashMapHelper.getString(values, "enc_cd_SearchID")
                                + "&t=" + t
                                + "&u=" + u
                                + "&pa=" + HashMapHelper.getString(VPAppManager.getInstance().getSession(), "SESS_U_CD_AGENT")
                                + "&ms_link=1";
                        ShareHelper.createShareChooser(getContext(), url, "Shared property search via the " + getString(R.string.app_name) + " App");
                        break;
                }
            }
        };

        // The dialog shows the menu labels from the adapter above, with a Cancel button, and sends
        // taps to onClickListener by position.
        DialogHelper.showAlert(getContext(), aa, "Action Menu", null, null, "Cancel", onClickListener, null);
    }

    public void didDeleteSearch(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didDeleteSearch ---");

        HashMap<String, Object> params = new HashMap<>();
        params.put("cdSearchID", HashMapHelper.getString(values, "cd_SearchID"));

        // The row and header change only after a successful response; on failure the list stays as
        // it was.
        VPAgentApiClient.getInstance().post(getContext(), "savedSearch/deleteSearchForUser", params, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object response) {
                if(isAdded()) {
                    HashMap<String, Object> results = (HashMap<String, Object>) response;
                    boolean successfulResponse = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                    if (successfulResponse) {
                        JSONObject json = (JSONObject) results.get("RESPONSE_JSON");
                        HashMapHelper.jsonObjectToHashMap(json);
                        // The deleted row is found by its position in the displayed list, and that
                        // same index is removed from the list and reported to the adapter, keeping
                        // both aligned.
                        int index = VPUtil.indexOfCellInFlattenedCells(values, currentlySelectedSearches);
                        currentlySelectedSearches.remove(index);
                        CellAdapter adapter = (CellAdapter) table.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRemoved(index);
                            if (mListener != null) {
                                // The count is taken after removal, so five contact searches with
                                // one deleted gives "4 Searches for Contacts". "Contacts" is
                                // chosen only when selectedSearchType equals CONTACT_SEARCH_TYPE.
                                mListener.updateHeaderText(currentlySelectedSearches.size() + " Searches for " + (selectedSearchType == CONTACT_SEARCH_TYPE ? "Contacts" : "You"));
                            }
                        } else {
                            VPLog.w(_TAG, "mAdapter is null");
                        }
                    }
                }
            }
        });
    }

    /**
     * showChanges takes change results from onResume or from the menu's 24-hour, 7-day and 30-day
     * lookups; results is the parsed response map.
     */
    private void showChanges(HashMap<String, Object> results, String zeroChangesMessage) {
        VPLog.d(_TAG, "--- Start showChanges ---");

        ArrayList<HashMap<String, Object>> listingUpdates = HashMapHelper.getArrayList(results, "listingUpdates");
        ArrayList<HashMap<String, Object>> listings_AllClients = new ArrayList<HashMap<String, Object>>();

        // This gathers the listings of every update into one list; for example, updates holding 3
        // and 2 listings give listings_AllClients with 5 entries.
        for (HashMap<String, Object> listingUpdate : listingUpdates) {
            ArrayList<HashMap<String, Object>> listings = HashMapHelper.getArrayList(listingUpdate, "listings");
            listings_AllClients.addAll(listings);
        }

        for (HashMap<String, Object> listingUpdate : listingUpdates) {
            listingUpdate.put(COLLAPSED, "NO");
        }

        // Any update at all, even one with no listings, opens VPUpdatesFragment; the message alert
        // is shown only when listingUpdates is empty.
        if (listingUpdates.size() > 0) {
            // VPUpdatesFragment replaces the activity's main container and is added to the back
            // stack, so Back returns here and onResume reloads the list. commitAllowingStateLoss
            // lets the commit go through from a network callback that arrives after state was
            // saved, at the cost of the transaction possibly not surviving a restore.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left_slow,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.activity_main_container, VPUpdatesFragment.newInstance(listingUpdates, listings_AllClients, HashMapHelper.getString(results, "title")), VPUpdatesFragment.class.getName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            // The message is the one passed in, for example "No changes in the last 7 days." for
            // the menu's seven-day lookup.
            DialogHelper.showAlert(getContext(), zeroChangesMessage, null);
        }
    }
}
