/*
 * Shows the agent's contacts in one of three lists: all contacts, contacts grouped under
 * expandable category headers, or contacts flagged as leads. Three buttons switch between the
 * lists, and a search box and an alphabet strip sit alongside them. VPContactManager fetches and
 * filters the contacts. The fragment registers as its summary listener in onResume, and each
 * refresh result comes back through successAfterSummaryRefresh or failureAfterSummaryRefresh.
 * Those rebuild flat lists of cell maps that CellAdapter renders, and each cell stores under "VA"
 * the name of the public handler for it, didTapContact or didTapCategory. contactType drives the
 * button tints and which table is shown. catDrawerExpanded records which category headers are
 * open. Across recreation, the lists and maps are parked in InstanceStateHelper under a generated
 * key, and only scalars go into the Bundle.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity;
import org.vp.android.agentapp.contactmanagement.helpers.ContactDataManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMSummaryFragment extends Fragment implements VPContactManager.OnAddListener, VPContactManager.OnSummaryListener, VPPeoplePickerListener {

    private static final String _TAG = VPCMSummaryFragment.class.getName();

    /**
     * Bundle key that holds the generated InstanceStateHelper key; the large lists and the
     * selected contact are stored under that generated key rather than in the Bundle itself.
     */
    private static final String INSTANCE_STATE_KEY = VPCMSummaryFragment.class.getName() + "INSTANCE_STATE_KEY";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The three values of contactType. Each one picks which of the three RecyclerViews is visible
     * and which button gets selectedColor.
     */
    private static final int kVPAllContactsSelected = 0;
    private static final int kVPCategoryContactsSelected = 1;
    private static final int kVPLeadContactsSelected = 2;

    /**
     * Set in onAttach and cleared in onDetach; it is only called on tablets, in pushContactDetail.
     */
    private OnFragmentInteractionListener mListener;
    private View mView;

    private SearchView searchBar;
    private Button allButton;
    private Button categoriesButton;
    private Button leadButton;
    private RecyclerView contactsTableView;
    private RecyclerView leadTable;
    private RecyclerView categoryTable;
    private TextView countLabel;
    private ViewGroup alphaContainer;
    private View pb;
    /**
     * On a fresh start primaryColor and selectedColor come from the app config and unselectedColor
     * is fixed; all three are saved and restored across recreation.
     */
    private int selectedColor, unselectedColor, primaryColor;

    /**
     * Last contact tapped in any list; it is saved with the instance state.
     */
    private Contact selectedContact;
    /**
     * Created in onCreateView only if setContactManager has not already supplied one. The same
     * instance is also handed to the bulk import fragment and to ContactDataManager.
     */
    private VPContactManager contactManager;
    /**
     * Cell lists backing the three tables; each element maps "C" (cell type), "V" (text) and "VA"
     * (handler) plus extra data. The reload methods clear and refill the same list object and then
     * only notify an existing adapter, so they rely on the adapter built from this list still
     * reading it; assigning a new list would bypass that.
     */
    private ArrayList<HashMap<String, Object>> flattenedContactCells;
    private ArrayList<HashMap<String, Object>> flattenedCategoryCells;
    private ArrayList<HashMap<String, Object>> flattenedLeadCells;
    /**
     * Category name to Boolean "expanded". didTapCategory treats a missing key as collapsed.
     */
    private HashMap<String, Object> catDrawerExpanded;
    private int contactType;
    /**
     * Built in onCreateView, registered in onResume and unregistered in onPause, so broadcasts are
     * only handled while the fragment is resumed.
     */
    private BroadcastReceiver contactVCRefreshReciever;

    /**
     * Task returned by addContactFromBook; onPause cancels it if it has not finished.
     */
    private AsyncTask contactBuilderTask;

    public VPCMSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment VPCMSummaryFragment.
     */
    public static VPCMSummaryFragment newInstance() {
        return new VPCMSummaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.mView = inflater.inflate(R.layout.fragment_vp_cm_summary, container, false);

        // A new receiver is built each time the view is created; any broadcast it receives
        // triggers a full contact refetch through externalVCRefresh.
        contactVCRefreshReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                externalVCRefresh();
            }
        };

        // Restoring comes first so that contactType and the colors are in place before
        // updateButtons uses them below.
        if (savedInstanceState != null) {
            this.restoreSavedInstanceState(savedInstanceState);
        } else {
            this.primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor());
            this.selectedColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor());
            this.unselectedColor = Color.rgb(0, 122, 255);
        }

        View searchBarContainer = mView.findViewById(R.id.searchContainer);
        this.searchBar = (SearchView) mView.findViewById(R.id.searchView);
        this.allButton = (Button) mView.findViewById(R.id.allButton);
        this.categoriesButton = (Button) mView.findViewById(R.id.categoriesButton);
        this.leadButton = (Button) mView.findViewById(R.id.leadButton);
        this.contactsTableView = (RecyclerView) mView.findViewById(R.id.contactsTableView);

        this.leadTable = (RecyclerView) mView.findViewById(R.id.leadTable);
        this.categoryTable = (RecyclerView) mView.findViewById(R.id.categoryTable);
        this.countLabel = (TextView) mView.findViewById(R.id.countLabel);
        this.alphaContainer = (ViewGroup) mView.findViewById(R.id.alphaContainer);
        // Looked up in the host activity's layout, not the fragment's, so the activity must
        // contain activity_progress_bar; it is passed to every manager call that shows progress.
        this.pb = this.getActivity().findViewById(R.id.activity_progress_bar);

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allButtonTapped();
            }
        });

        categoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryButtonTapped();
            }
        });

        leadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leadButtonTapped();
            }
        });

        // Keeps a manager supplied through setContactManager before the view was created.
        if (this.contactManager == null) {
            this.contactManager = new VPContactManager();
        }

        // Fresh start: category mode, no drawers open, and a fetch from the server. When the fetch
        // completes, any query typed in the meantime is re-applied.
        if (savedInstanceState == null) {
            this.contactType = kVPCategoryContactsSelected;
            this.updateButtons();
            this.catDrawerExpanded = new HashMap<String, Object>();
            this.contactManager.refreshContactsWithEndPoint(
                    this.getContext(),
                    "contact/contactListWithCategories",
                    this.pb,
                    new VPCallback() {
                        @Override
                        public void onPostExecute(Object result) {
                            if (StringHelper.isStringValid(VPCMSummaryFragment.this.searchBar.getQuery())) {
                                VPCMSummaryFragment.this.contactManager.searchAddressBookOnString(VPCMSummaryFragment.this.searchBar.getQuery().toString());
                            }
                        }
                    });
        }

            // The strip is rebuilt each time the view is created; clearing it first avoids
            // duplicate letter buttons if a view is inflated again for the same fragment instance.
            alphaContainer.removeAllViews();
            // Each letter button is 20dp wide and 15.5dp tall.
            int height = VPUtil.dpToPx(15.5f, getResources());
            int width = VPUtil.dpToPx(20, getResources());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            for (final String letter: this.contactManager.getLetters()) {
                Button btn = new Button(getContext());
                btn.setLayoutParams(params);
                btn.setPadding(10, 0, 0, 0);

                btn.setBackgroundColor(Color.TRANSPARENT);
                btn.setText(letter);
                btn.setGravity(Gravity.CENTER);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                btn.setTextColor(Color.BLACK);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads flattenedContactCells at tap time, so the jump always uses the
                        // current list rather than the one that existed when the button was built.
                        VPUniversalActivity.didTapAlpha(VPCMSummaryFragment.this.contactsTableView, VPCMSummaryFragment.this.flattenedContactCells, letter);
                    }
                });

                alphaContainer.addView(btn);
            }
        // Restoration path: updateButtons applies the restored contactType, and the manager
        // rebuilds its data from the Bundle it wrote in onSaveInstanceState. Its callback calls
        // successAfterSummaryRefresh directly to rebuild the cell lists.
        if (savedInstanceState != null) {
            this.updateButtons();
            this.contactManager.refreshContactsWithSavedInstanceState(savedInstanceState, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    VPCMSummaryFragment.this.successAfterSummaryRefresh();
                }
            });
            this.contactManager.searchAddressBookOnString(this.searchBar.getQuery().toString());
        }

        // Any tap on the search area first switches to the all-contacts list if another list is
        // showing. It then toggles the search view between its icon and its expanded field.
        searchBarContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (contactType != kVPAllContactsSelected) {

                    contactType = kVPAllContactsSelected;

                    updateButtons();

                    if (VPCMSummaryFragment.this.leadTable.getVisibility() == View.VISIBLE) {
                        AnimationHelper.fadeViewOut(getContext(), VPCMSummaryFragment.this.leadTable);
                    }

                    if (VPCMSummaryFragment.this.categoryTable.getVisibility() == View.VISIBLE) {
                        AnimationHelper.fadeViewIn(getContext(), VPCMSummaryFragment.this.categoryTable);
                    }

                    if (contactsTableView.getVisibility() != View.VISIBLE) {
                        AnimationHelper.fadeViewIn(getContext(), contactsTableView);
                    }
                }

                searchBar.setIconified(! searchBar.isIconified());
            }
        });

        // Both a submit and each keystroke hide the count label while text is present, clear
        // tablet row highlights and filter the manager's contacts; a submit also hides the
        // keyboard. Returning true marks the event as handled.
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardHelper.hide(getActivity());
                VPCMSummaryFragment.this.updateCountsLabelVisibility();
                VPCMSummaryFragment.this.resetAdapterSelections();
                contactManager.searchAddressBookOnString(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                VPCMSummaryFragment.this.updateCountsLabelVisibility();
                VPCMSummaryFragment.this.resetAdapterSelections();
                contactManager.searchAddressBookOnString(newText);
                return true;
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause; the action string comes from the
        // kVPcontactVCRefreshNotification resource.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(
                contactVCRefreshReciever,
                new IntentFilter(getResources().getString(R.string.kVPcontactVCRefreshNotification)));

        // Clearing focus stops the search field from taking input focus as the fragment resumes.
        this.searchBar.clearFocus();
        // Only phones register for add-contact callbacks; the summary listener is registered on
        // every device.
        if (! this.getResources().getBoolean(R.bool.is_tablet)) {
            this.contactManager.addAddListener(this);
        }
        this.contactManager.addSummaryListener(this);

        // Looks up a bulk import fragment by the tag used in addContact and gives it this
        // fragment's current manager, which is a new instance if the fragment was recreated.
        VPCMBulkImportFragment frag = (VPCMBulkImportFragment)this.getFragmentManager().findFragmentByTag(VPCMBulkImportFragment.class.getName());
        if (frag != null) {
            frag.setContactManager(this.contactManager);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (contactVCRefreshReciever != null) {
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(contactVCRefreshReciever);
        }

        // Stops an add-from-book task that is still running when the fragment pauses; cancel(true)
        // allows the task's thread to be interrupted.
        if (this.contactBuilderTask != null && this.contactBuilderTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.contactBuilderTask.cancel(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new key is generated on every save. Lists that are null are not stored, but the
        // restore method reads all five entries anyway.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);
        outState.putInt("primaryColor", this.primaryColor);
        outState.putInt("contactType", this.contactType);
        outState.putInt("selectedColor", this.selectedColor);
        outState.putInt("unselectedColor", this.unselectedColor);

        if (this.catDrawerExpanded != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "catDrawerExpanded", this.catDrawerExpanded);
        }

        if (this.flattenedContactCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedContactCells", this.flattenedContactCells);
        }

        if (this.flattenedCategoryCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCategoryCells", this.flattenedCategoryCells);
        }

        if (this.flattenedLeadCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedLeadCells", this.flattenedLeadCells);
        }

        if (this.selectedContact != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceKey, "selectedContact", this.selectedContact);
        }

        // The manager writes its own state into the same Bundle, which
        // refreshContactsWithSavedInstanceState reads back in onCreateView.
        this.contactManager.onSaveInstanceState(outState);
    }

    /**
     * Reads back what onSaveInstanceState wrote. Any scalar missing from the Bundle leaves its
     * field at the Java default; for example, contactType stays 0, which is
     * kVPAllContactsSelected.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {

                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                this.catDrawerExpanded = InstanceStateHelper.restoreHashMap(instanceKey, "catDrawerExpanded");
                this.flattenedContactCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedContactCells");
                this.flattenedCategoryCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCategoryCells");
                this.flattenedLeadCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedLeadCells");
                this.selectedContact = (Contact)InstanceStateHelper.restoreSerializableInstanceStateItem(Contact.class, instanceKey, "selectedContact");
                // The helper entries are deleted after a single read and the key is removed from
                // the Bundle. If the same Bundle is restored again, containsKey fails and the
                // deleted entries are never looked up.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("primaryColor")) {
                this.primaryColor = savedInstanceState.getInt("primaryColor");
            }

            if (savedInstanceState.containsKey("contactType")) {
                this.contactType = savedInstanceState.getInt("contactType");
            }

            if (savedInstanceState.containsKey("selectedColor")) {
                this.selectedColor = savedInstanceState.getInt("selectedColor");
            }

            if (savedInstanceState.containsKey("unselectedColor")) {
                this.unselectedColor = savedInstanceState.getInt("unselectedColor");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            this.mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }


    public VPContactManager getContactManager() {
        return this.contactManager;
    }

    /**
     * The all-contacts button keeps the current query, so cancelSearch re-applies that filter. The
     * category and lead buttons clear the query and collapse the search view before doing the
     * same.
     */
    private void allButtonTapped() {

        VPLog.d(_TAG, "--- Start updateButtons ---");
        this.resetAdapterSelections();
        this.contactType = kVPAllContactsSelected;

        updateButtons();

        this.cancelSearch();
    }

    private void categoryButtonTapped() {

        VPLog.d(_TAG, "--- Start categoryButtonTapped ---");
        this.contactType = kVPCategoryContactsSelected;
        this.resetAdapterSelections();
        // setQuery with submit=false empties the field without firing onQueryTextSubmit, so
        // cancelSearch below searches on an empty string.
        this.searchBar.setQuery("", false);
        this.searchBar.setIconified(true);

        this.updateButtons();
        this.cancelSearch();
    }

    private void leadButtonTapped() {

        VPLog.d(_TAG, "--- Start leadButtonTapped ---");
        this.contactType = kVPLeadContactsSelected;
        this.resetAdapterSelections();
        this.searchBar.setQuery("", false);
        this.searchBar.setIconified(true);

        this.updateButtons();
        this.cancelSearch();
    }

    /**
     * Only tablets highlight a selected row (see didTapContact). Each adapter's selection is set
     * to -1 and its old row is redrawn so the highlight disappears.
     */
    private void resetAdapterSelections() {

        VPLog.d(_TAG, "--- Start resetAdapterSelections ---");

        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            int oldPosition;

            CellAdapter mAdapter = (CellAdapter)this.contactsTableView.getAdapter();
            if (mAdapter != null) {
                oldPosition = mAdapter.getSelectedItemPosition();
                mAdapter.setSelectedItemPosition(-1);
                mAdapter.notifyItemChanged(oldPosition);
            }

            mAdapter = (CellAdapter)this.categoryTable.getAdapter();
            if (mAdapter != null) {
                oldPosition = mAdapter.getSelectedItemPosition();
                mAdapter.setSelectedItemPosition(-1);
                mAdapter.notifyItemChanged(oldPosition);
            }

            mAdapter = (CellAdapter)this.leadTable.getAdapter();
            if (mAdapter != null) {
                oldPosition = mAdapter.getSelectedItemPosition();
                mAdapter.setSelectedItemPosition(-1);
                mAdapter.notifyItemChanged(oldPosition);
            }
        }
    }

    /**
     * For the current contactType, fades out whichever of the other two tables is visible and
     * fades in the chosen one if it is hidden. It then re-runs the search with whatever text the
     * search view holds.
     */
    private void cancelSearch() {

        VPLog.d(_TAG, "--- Start cancelSearch ---");

        if (this.contactType == kVPLeadContactsSelected) {
            if (this.contactsTableView.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.contactsTableView);
            }

            if (this.categoryTable.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.categoryTable);
            }

            if (this.leadTable.getVisibility() != View.VISIBLE) {
                AnimationHelper.fadeViewIn(getContext(), this.leadTable);
            }
        }

        if (this.contactType == kVPCategoryContactsSelected) {
            if (this.contactsTableView.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.contactsTableView);
            }

            if (this.leadTable.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.leadTable);
            }

            if (this.categoryTable.getVisibility() != View.VISIBLE) {
                AnimationHelper.fadeViewIn(getContext(), this.categoryTable);
            }
        }

        if (this.contactType == kVPAllContactsSelected) {
            if (this.leadTable.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.leadTable);
            }

            if (this.categoryTable.getVisibility() == View.VISIBLE) {
                AnimationHelper.fadeViewOut(getContext(), this.categoryTable);
            }

            if (this.contactsTableView.getVisibility() != View.VISIBLE) {
                AnimationHelper.fadeViewIn(getContext(), this.contactsTableView);
            }
        }

        this.contactManager.searchAddressBookOnString(this.searchBar.getQuery().toString());
    }

    /**
     * Tints the chosen button with selectedColor and the others with unselectedColor, then sets
     * table visibility immediately without animation.
     */
    private void updateButtons() {

        VPLog.d(_TAG, "--- Start updateButtons ---");

        this.allButton.setTextColor((this.contactType == kVPAllContactsSelected) ? this.selectedColor : this.unselectedColor);

        this.categoriesButton.setTextColor((this.contactType == kVPCategoryContactsSelected) ? selectedColor : unselectedColor);

        this.leadButton.setTextColor((this.contactType == kVPLeadContactsSelected) ? this.selectedColor : this.unselectedColor);

        this.updateTableViewVisibilities();
    }

    /**
     * The count label shows only while the query is empty, because during a search it would
     * describe the unfiltered list.
     */
    private void updateCountsLabelVisibility() {
        VPLog.d(_TAG, "--- Start updateCountsLabelVisibility ---");

        if (this.searchBar.getQuery().length() == 0) {
            this.countLabel.setVisibility(View.VISIBLE);
        } else {
            this.countLabel.setVisibility(View.GONE);
        }
    }

    private void updateTableViewVisibilities() {
        VPLog.d(_TAG, "--- Start updateTableViewVisibilities ---");

        this.contactsTableView.setVisibility((this.contactType == kVPAllContactsSelected) ? View.VISIBLE : View.GONE);
        this.categoryTable.setVisibility((this.contactType == kVPCategoryContactsSelected) ? View.VISIBLE : View.GONE);
        this.leadTable.setVisibility((this.contactType == kVPLeadContactsSelected) ? View.VISIBLE : View.GONE);

        // The alphabet strip is hidden in category mode and shown in all-contacts and lead modes.
        if (this.contactType == kVPCategoryContactsSelected) {
            this.alphaContainer.setVisibility(View.GONE);
        } else {
            this.alphaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the context values as one JSON string under "context". On success, the returned
     * contact is stored in the ContactDataManager singleton and VPCMContactActivity is started
     * with an intent that carries no extras. Unlike pushContactDetail, this path neither clears
     * ContactDataManager first nor attaches the manager to it.
     */
    @Override
    public void addNewContact(HashMap<String, Object> contextValues) {
        VPLog.d(_TAG, "--- Start addNewContact ---");

        JSONObject jsonObject = new JSONObject(contextValues);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("context", jsonObject.toString());

        VPAgentApiClient.getInstance().post(this.getContext(), "contact/contactDetailFromContextValues",
                params, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        // The response can arrive after the fragment is detached; isAdded stops it
                        // from touching a null context or activity.
                        if (VPCMSummaryFragment.this.isAdded()) {
                            HashMap<String, Object> response = (HashMap<String, Object>) result;
                            if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                                HashMap<String, Object> contactJSON = HashMapHelper.jsonObjectToHashMap((JSONObject)response.get("RESPONSE_JSON"));
                                ContactDataManager.getInstance().setContactDetails(contactJSON);

                                Intent intent = new Intent(VPCMSummaryFragment.this.getContext(), VPCMContactActivity.class);
                                VPCMSummaryFragment.this.startActivity(intent);
                            } else {
                                DialogHelper.showAlert(VPCMSummaryFragment.this.getActivity(), "Add Contact failed.", null);
                            }
                        }
                    }
                });
    }

    /**
     * Casts the host to VPUniversalActivity, so a host of any other type throws ClassCastException
     * here.
     */
    @Override
    public void showPeoplePickerFragment() {
        VPLog.d(_TAG, "--- Start addNewContact ---");
        ((VPUniversalActivity)this.getActivity()).showPeoplePickerFragment();
    }

    @Override
    public void failureAfterSummaryRefresh() {
        VPLog.d(_TAG, "--- Start failureAfterSummaryRefresh ---");

        // On failure only the all-contacts list is rebuilt from whatever the manager holds; the
        // category and lead lists keep their previous rows.
        this.reloadContactsTableView();
    }

    @Override
    public void successAfterSummaryRefresh() {

        VPLog.d(_TAG, "--- Start successAfterSummaryRefresh ---");

        // Rebuilds the all-contacts and category lists on every successful refresh.
        this.reloadContactsTableView();
        this.reloadCategoryTableView();

        CellAdapter mAdapter = (CellAdapter)this.leadTable.getAdapter();

        // In lead mode the count is the lead adapter's current row count, taken before the lead
        // rebuild below. Otherwise it is the manager's full contact count; for example, 42
        // contacts gives "42 Contacts Found".
        if (this.contactType == kVPLeadContactsSelected) {

            if (mAdapter != null) {
                this.countLabel.setText(mAdapter.getItemCount() + " Leads Found");
            } else {
                VPLog.w(_TAG, "leadTableAdapter is null");
            }

        } else {
            this.countLabel.setText(this.contactManager.getContacts().size() + " Contacts Found");
        }

        // The lead list is only built when it is null or empty, so once it has rows later
        // refreshes leave it unchanged.
        if (this.flattenedLeadCells == null || this.flattenedLeadCells.size() == 0) {
            this.reloadLeadTableView();
        }

    }

    /**
     * Triggered by the local broadcast and also callable as a summary-listener method. It repeats
     * the initial fetch and re-applies a non-empty query afterward.
     */
    @Override
    public void externalVCRefresh() {
        VPLog.d(_TAG, "--- Start externalVCRefresh ---");
        this.contactManager.refreshContactsWithEndPoint(
                this.getContext(),
                "contact/contactListWithCategories",
                this.pb,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        if (VPCMSummaryFragment.this.searchBar.getQuery() != null && VPCMSummaryFragment.this.searchBar.getQuery().length() > 0) {
                            VPCMSummaryFragment.this.contactManager.searchAddressBookOnString(VPCMSummaryFragment.this.searchBar.getQuery().toString());
                        }
                    }
                });
    }

    /**
     * Rebuilds one contact cell per sorted contact. When the manager returns null, the list is
     * left empty and no adapter is notified. The adapter is created once, on the first non-null
     * result, with this fragment as the target for cell handlers.
     */
    private void reloadContactsTableView() {

        VPLog.d(_TAG, "--- Start reloadContactsTableView ---");
        /*
         * Build flattened contact cells
         */

        if (flattenedContactCells == null) {
            this.flattenedContactCells = new ArrayList<HashMap<String, Object>>();
        } else {
            flattenedContactCells.clear();
        }

        ArrayList<Contact> contacts = this.contactManager.getSortedContacts();
        if (contacts != null) {

            for (Contact contact : contacts) {
                HashMap<String, Object> cellHashMap = this.buildContactCell(contact);
                this.flattenedContactCells.add(cellHashMap);
            }

            CellAdapter mAdapter = (CellAdapter)this.contactsTableView.getAdapter();
            if (mAdapter == null) {

                this.contactsTableView.setHasFixedSize(true);
                this.contactsTableView.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new CellAdapter(this.getContext(), this, this.flattenedContactCells);
                contactsTableView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            VPLog.w(_TAG, "contacts is null");
        }
    }

    /**
     * Each category becomes a header cell, followed by its contacts when its drawer is open.
     * Header text is the name, the count, then "-" when open or "+" when closed. For example,
     * "Buyers" with 3 contacts reads "Buyers 3 +" when closed, or "Buyers 3 -" followed by three
     * contact cells when open.
     */
    private void reloadCategoryTableView() {

        VPLog.d(_TAG, "--- Start reloadCategoryTableView ---");

        /*
         * Build flattened category cells
         */

        if (this.flattenedCategoryCells == null) {
            this.flattenedCategoryCells = new ArrayList<HashMap<String, Object>>();
        } else {
            this.flattenedCategoryCells.clear();
        }


        if (this.contactManager.getCategories() != null && this.contactManager.getCategories().size() > 0) {
            for (String category : this.contactManager.getCategories()) {

                HashMap<String, Object> categoryCell = new HashMap<String, Object>();
                categoryCell.put("C", "VPSimpleItemTableViewCell");
                // The header text color is parsed from a fixed hex value, with black as the
                // fallback if parsing fails.
                categoryCell.put("TC", ColorHelper.parseColor("#1994fb", Color.BLACK));
                categoryCell.put("VA", "didTapCategory");
                categoryCell.put("CATEGORY", category);

                this.flattenedCategoryCells.add(categoryCell);

                // A category with no contact list from the manager still gets a header, showing a
                // count of 0.
                if (this.contactManager.getCategoriesContacts(category) != null) {
                    if (HashMapHelper.getBoolean(this.catDrawerExpanded, category)) {
                        categoryCell.put("V", category + " " + this.contactManager.getCategoriesContacts(category).size() + " -");

                        for (Contact contact : this.contactManager.getCategoriesContacts(category)) {
                            HashMap<String, Object> cellHashMap = this.buildContactCell(contact);
                            this.flattenedCategoryCells.add(cellHashMap);
                        }
                    } else {
                        categoryCell.put("V", category + " " + this.contactManager.getCategoriesContacts(category).size() + " +");
                    }
                } else {

                    if (HashMapHelper.getBoolean(this.catDrawerExpanded, category)) {
                        categoryCell.put("V", category + " 0 -");
                    } else {
                        categoryCell.put("V", category + " 0 +");
                    }
                }
            }

        } else {

            // With no categories, a single "All" header is shown. Tapping it asks the manager for
            // the contacts of the category named "All".
            HashMap<String, Object> categoryItemCell = new HashMap<String, Object>();
            categoryItemCell.put("C", "VPSimpleItemTableViewCell");
            categoryItemCell.put("CATEGORY", "All");

            if (HashMapHelper.getBoolean(this.catDrawerExpanded, "All")) {
                categoryItemCell.put("V", "All -");
            } else {
                categoryItemCell.put("V", "All +");
            }
            categoryItemCell.put("TC", ColorHelper.parseColor("#1994fb", Color.BLACK));
            categoryItemCell.put("VA", "didTapCategory");
            this.flattenedCategoryCells.add(categoryItemCell);
        }

        VPLog.d(_TAG, "categoryTable is" + (this.categoryTable.getVisibility() == View.VISIBLE ? "" : " not") + " visible");
        // Unlike the contact and lead tables, the category adapter is created even when the list
        // holds only the fallback header.
        CellAdapter mAdapter = (CellAdapter)this.categoryTable.getAdapter();
        if (mAdapter == null) {
            this.categoryTable.setHasFixedSize(true);
            this.categoryTable.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new CellAdapter(this.getContext(), this, this.flattenedCategoryCells);
            this.categoryTable.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as reloadContactsTableView, but it keeps only contacts whose getIsLead is true,
     * in sorted order.
     */
    private void reloadLeadTableView() {

        VPLog.d(_TAG, "--- Start reloadLeadTableView ---");

        /*
         * Build flattened lead cells
         */

        if (this.flattenedLeadCells == null) {
            this.flattenedLeadCells = new ArrayList<HashMap<String, Object>>();
        } else {
            this.flattenedLeadCells.clear();
        }

        ArrayList<Contact> contacts = this.contactManager.getSortedContacts();
        if (contacts != null) {

            for (Contact contact : contacts) {
                if (contact.getIsLead()) {
                    HashMap<String, Object> cell = this.buildContactCell(contact);
                    this.flattenedLeadCells.add(cell);
                }
            }

            CellAdapter mAdapter = (CellAdapter)this.leadTable.getAdapter();
            if (mAdapter == null) {

                this.leadTable.setHasFixedSize(true);
                this.leadTable.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new CellAdapter(this.getContext(), this, this.flattenedLeadCells);
                leadTable.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            VPLog.w(_TAG, "contacts is null");
        }
    }

    public void didTapContact(HashMap<String, Object> cellHashMap) {

        VPLog.d(_TAG, "--- Start didTapContact ---");
        KeyboardHelper.hide(this.getActivity());
        this.resetAdapterSelections();

        // On tablets the tapped cell is highlighted in each of the three tables. indexOf uses
        // HashMap equality, so an equal cell in another list is highlighted too. When no match
        // exists, indexOf returns -1 and that adapter ends with no selection.
        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            int selectedRow;
            CellAdapter mAdapter;

            mAdapter = (CellAdapter)this.contactsTableView.getAdapter();
            if (mAdapter != null) {
                selectedRow = this.flattenedContactCells.indexOf(cellHashMap);
                mAdapter.setSelectedItemPosition(selectedRow);
                mAdapter.notifyItemChanged(selectedRow);
            }

            mAdapter = (CellAdapter)this.categoryTable.getAdapter();
            if (mAdapter != null) {
                selectedRow = this.flattenedCategoryCells.indexOf(cellHashMap);
                mAdapter.setSelectedItemPosition(selectedRow);
                mAdapter.notifyItemChanged(selectedRow);
            }

            mAdapter = (CellAdapter)this.leadTable.getAdapter();
            if (mAdapter != null) {
                selectedRow = this.flattenedLeadCells.indexOf(cellHashMap);
                mAdapter.setSelectedItemPosition(selectedRow);
                mAdapter.notifyItemChanged(selectedRow);
            }
        }

        // Contact cells from buildContactCell carry their Contact under "CONTACT"; category
        // headers route to didTapCategory instead.
        this.selectedContact = (Contact)cellHashMap.get("CONTACT");
        if (this.selectedContact != null) {
            this.pushContactDetail(this.selectedContact);
        } else {
            VPLog.w(_TAG, "selectedContact is null");
        }
    }

    /**
     * Opens or closes one category drawer in place, editing flattenedCategoryCells and notifying
     * only the changed rows instead of rebuilding the whole list.
     */
    public void didTapCategory(HashMap<String, Object> cellHashMap) {

        VPLog.d(_TAG, "--- Start didTapCategory ---");

        this.resetAdapterSelections();

        // The position right after the header, where the drawer's first contact row sits.
        int insertPosition = VPUtil.indexOfCellInFlattenedCells(cellHashMap, this.flattenedCategoryCells) + 1;
        String category = HashMapHelper.getString(cellHashMap, "CATEGORY");
        CellAdapter mAdapter = (CellAdapter)this.categoryTable.getAdapter();

        ArrayList<Contact> contactsList = this.contactManager.getCategoriesContacts(category);
        if (contactsList == null) {
            contactsList = new ArrayList<Contact>();
        }
        // A missing key counts as closed, so the first tap on any header opens it.
        if (this.catDrawerExpanded.containsKey(category) && HashMapHelper.getBoolean(this.catDrawerExpanded, category)) {
            // close drawer

            this.catDrawerExpanded.put(category, false);
            if (mAdapter != null) {
                cellHashMap.put("V", category + " " + contactsList.size() + " +");
                mAdapter.notifyItemChanged(insertPosition - 1);
                // Each remove at the same index shifts the next row into it. For example, with the
                // header at 4 and 3 contacts, three removes at 5 delete rows 5, 6 and 7. The count
                // comes from the manager's current list, so it matches the open drawer only if
                // that list has not changed size since the drawer was filled.
                for (int i = 0; i < contactsList.size(); i++) {
                    flattenedCategoryCells.remove(insertPosition);
                }
                mAdapter.notifyItemRangeRemoved(insertPosition, contactsList.size());
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }
        } else {
            // expand drawer

            this.catDrawerExpanded.put(category, true);
            if (mAdapter != null) {
                cellHashMap.put("V", category + " " + contactsList.size() + " -");
                mAdapter.notifyItemChanged(insertPosition - 1);
                // Contacts are inserted at consecutive positions after the header; for example,
                // positions 5, 6 and 7 for a header at 4 with three contacts.
                for (int i = 0; i < contactsList.size(); i++) {
                    Contact contact = contactsList.get(i);
                    HashMap<String, Object> contactCell = this.buildContactCell(contact);
                    flattenedCategoryCells.add(insertPosition + i, contactCell);
                }
                mAdapter.notifyItemRangeInserted(insertPosition, contactsList.size());
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }
        }
    }

    /**
     * "DTL" is "Account" when the contact has a VOW account and empty otherwise. "CONTACT" holds
     * the Contact object that didTapContact reads back.
     */
    private HashMap<String, Object> buildContactCell(Contact contact) {

        HashMap<String, Object> contactCell = new HashMap<String, Object>();
        contactCell.put("C", "VPSimpleContactTableViewCell");
        contactCell.put("V", contact.getCompositeName());
        contactCell.put("DTL", contact.getHasVOWAccount() ? "Account" : "");
        contactCell.put("VA", "didTapContact");
        contactCell.put("CONTACT", contact);

        return contactCell;
    }

    public void addContact() {

        VPLog.d(_TAG, "--- Start addContact ---");

        // The manager decides whether bulk import is needed. When it is, the fragment is added
        // over activity_main_container under its class-name tag, which onResume uses to find it,
        // and placed on the back stack so Back removes it.
        this.contactManager.addContact(this.getContext(), new VPContactManager.OnBulkImportListener() {
            @Override
            public void presentBulkImportFragment(VPCMBulkImportFragment bulkImportFragment) {
                VPCMSummaryFragment.this.getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                        .add(R.id.activity_main_container, bulkImportFragment, VPCMBulkImportFragment.class.getName())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    public void addPlan() {

        VPLog.d(_TAG, "--- Start addPlan ---");

        // Slides the plan selection fragment up over the main container; it is on the back stack,
        // so Back dismisses it.
        this.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                .add(R.id.activity_main_container, VPCMPlanSelectionFragment.newInstance(), VPCMPlanSelectionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void didSelectPerson(String selectedPlan) {

        VPLog.d(_TAG, "--- Start didSelectPerson ---");

        // Keeps the returned task so onPause can cancel it if it is still running.
        this.contactBuilderTask = this.contactManager.addContactFromBook(this.getActivity(), this.getFragmentManager(), selectedPlan, this.pb);
    }

    private void pushContactDetail(final Contact contact) {

        VPLog.d(_TAG, "--- Start pushContactDetail ---");

        // On a tablet with a listener, the host is told before the fetch starts and receives the
        // fetched map afterward. Otherwise the details go through ContactDataManager to
        // VPCMContactActivity.
        if (this.mListener != null && this.getResources().getBoolean(R.bool.is_tablet)) {
            this.mListener.willRetrieveContact(contact);
        }

        this.contactManager.fetchContact(this.getContext(), contact, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                if (VPCMSummaryFragment.this.isAdded()) {

                    HashMap<String, Object> contactMap = (HashMap<String, Object>) result;
                    if (VPCMSummaryFragment.this.mListener != null && VPCMSummaryFragment.this.getResources().getBoolean(R.bool.is_tablet)) {
                        VPCMSummaryFragment.this.mListener.didRetrieveContactWithMap(contactMap);
                    } else {

                        // Cleared first so nothing from a previously opened contact stays in the
                        // shared singleton; the manager is attached so the contact screen can use
                        // it.
                        ContactDataManager.getInstance().clear();
                        ContactDataManager.getInstance().setContactDetails(contactMap);
                        ContactDataManager.getInstance().setContactManager(VPCMSummaryFragment.this.contactManager);

                        Intent intent = new Intent(VPCMSummaryFragment.this.getContext(), VPCMContactActivity.class);
                        VPCMSummaryFragment.this.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(
                                VPCMSummaryFragment.this.getContext(), R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
                    }
                }
            }
        });
    }

    /**
     * When called before onCreateView, the given manager is kept instead of a new one being
     * created.
     */
    public void setContactManager(VPContactManager contactManager) {
        this.contactManager = contactManager;
    }

    /**
     * Implemented by activities that contain this fragment to be told
     * when a contact is about to be retrieved and when it has been retrieved.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called only on tablets, once before a contact is fetched and once with the fetched
         * contact map.
         */
        void willRetrieveContact(Contact contact);
        void didRetrieveContactWithMap(HashMap<String, Object> contactMap);
    }
}
