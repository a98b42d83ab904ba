/*
 * Shows one contact as a RecyclerView of cells described by server-supplied maps, with one cell
 * set for viewing and another for editing. The contact map reaches the fragment through the
 * VPCMDetailFragmentDataManager singleton: newInstance stores it and onCreate takes it and clears
 * it. onCreateView calls refreshCellArrays, which turns the sections of contactInfo into editCells
 * and viewCells, and reloadData, which flattens the active set into flattenedCells for
 * CellAdapter; picker lists are fetched once into detailLists. The public action methods call API
 * endpoints, change both the section data inside contactInfo and flattenedCells, and then notify
 * the adapter at the flat index. Leaving edit mode saves the contact, rebuilds the cells from the
 * server's reply and reports to OnFragmentInteractionListener; the large state survives recreation
 * through InstanceStateHelper.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.activities.VPCMSocialActivity;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMDetailFragmentDataManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPCMUtil;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Implements both picker listener interfaces, so the label picker and the category picker it opens
 * can hand results back through didSelectLabel and didUpdateCategories.
 */
public class VPCMDetailFragment extends Fragment implements
		VPCMLabelPickerFragment.OnFragmentInteractionListener,
		VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {
    // --- Static Final Class Variables --- //
    private static final String _TAG = VPCMDetailFragment.class.getName();
	private static final String ARG_CONTACT_INFO = "ARG_CONTACT_INFO";
    /**
     * Argument key for the initial edit flag. onCreateView replaces this value for a freshly
     * created view, so it only lasts when that override does not run.
     */
    private static final String ARG_EDIT_MODE = "ARG_EDIT_MODE";

    // --- Instance State Constants --- //
    private static final String INSTANCE_STATE_KEY = VPCMDetailFragment.class.getName() + "INSTANCE_STATE_KEY";

    // --- Instance Variables --- //
	private HashMap<String, Object> contactInfo;
    /**
     * Picker option lists, keyed by names such as LIST_CM_PHONE and LIST_CM_CATEGORY_USER. The
     * whole response map of contact/contactLists is stored here; it stays null until that request
     * succeeds, unless it was restored from saved state.
     */
    private HashMap<String, ArrayList<HashMap<String, Object>>> detailLists;
    /**
     * Chooses which cell set reloadData shows and which cell-type key the adapter reads: "EC" in
     * edit mode, "C" in view mode.
     */
    private boolean editMode;
    /**
     * Text colour for the section header cells, parsed from the app config each time
     * refreshContactAndInit runs, with Color.WHITE passed as the fallback argument.
     */
    private int primaryColor;
    private int secondaryColor;

    private View mView;
    private RecyclerView table;
    /**
     * Progress view handed to the API client's post calls for add, delete and save.
     */
    private View pb;

	/**
	 * Resolved in onAttach and cleared in onDetach; it stays null when neither the parent fragment
	 * nor the host implements the interface, and every use checks for null first.
	 */
	private OnFragmentInteractionListener mListener;

	/**
	 * One map per section of contactInfo, each holding a "CELLS" list of the cells that carry an
	 * EC key, plus an optional header and trailing line break.
	 */
	private ArrayList<HashMap<String, Object>> editCells;
	/**
	 * Same layout as editCells, one section per contactInfo section, but with the cells that carry
	 * a C key; a section that fails checkParametersForView keeps an empty list.
	 */
	private ArrayList<HashMap<String, Object>> viewCells;
	//convenience list for single index referencing
	private ArrayList<HashMap<String, Object>> flattenedCells;

	// state
	private boolean isDoneWithOnResume;

	/**
	 * Save notifications go in this order: willSaveContact before the request, then didSaveContact
	 * and addedContact after a successful reply that has no error code 310.
	 */
	public interface OnFragmentInteractionListener {
		void addedContact(Contact contact);
		void willSaveContact(HashMap<String, Object> contactInfo);
		void didSaveContact(HashMap<String, Object> contactInfo);
	}

	// --- Empty Constructor --- //
	public VPCMDetailFragment() {
		// Required empty public constructor
	}

	/**
	 * Creates a view-mode instance; a freshly created view may still switch to edit mode (see
	 * onCreateView).
	 */
	public static VPCMDetailFragment newInstance(HashMap<String, Object> contactInfo) {
		return VPCMDetailFragment.newInstance(contactInfo, false);
	}

	public static VPCMDetailFragment newInstance(HashMap<String, Object> contactInfo, boolean editMode) {
		VPCMDetailFragment fragment = new VPCMDetailFragment();
	    Bundle args = new Bundle();
		// The contact goes through the shared data manager rather than the Bundle, and only the
		// edit flag goes into the arguments. This instance's onCreate must run before any other
		// newInstance call, because that call would overwrite the shared slot.
		VPCMDetailFragmentDataManager.getInstance().setContactInfo(contactInfo);
        args.putBoolean(ARG_EDIT_MODE, editMode);
	    fragment.setArguments(args);
	    return fragment;
	}

    // --- View LifeCycle --- //
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.editMode = getArguments().getBoolean(ARG_EDIT_MODE);
        }
        // Takes the map stored by newInstance. On recreation from saved state this may be null;
        // restoreSavedInstanceState in onCreateView then supplies the saved map instead.
        contactInfo = VPCMDetailFragmentDataManager.getInstance().getContactInfo();
		// Clears the shared slot so that a later fragment cannot pick up this contact.
		VPCMDetailFragmentDataManager.getInstance().clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Runs before any cells are built, so that restored contactInfo, detailLists and cell
		// lists replace whatever onCreate left in place.
		this.restoreSavedInstanceState(savedInstanceState);

		mView = inflater.inflate(R.layout.fragment_vp_cm_detail, container,
				false);
		this.table = mView.findViewById(R.id.table);
		this.pb = mView.findViewById(R.id.vp_cm_detail_fragment_progress_bar);

		// A null bundle means a first creation, or a return from the back stack after
		// changeCategories replaced this fragment; in the second case the instance and its fields
		// are kept.
		if (savedInstanceState == null) {
            HashMap<String, Object> extras = HashMapHelper.getHashMap(this.contactInfo, "extras");
            // Only a first creation has null editCells, and then the mode follows the contact:
            // with no valid cd_Contact in extras the fragment opens in edit mode, otherwise in
            // view mode. On a back-stack return editCells already exists, so the current mode is
            // kept.
            if (this.editCells == null)
                this.editMode = !StringHelper.isStringValid(HashMapHelper.getString(extras, "cd_Contact"));
			// Both branches rebuild the cells from contactInfo against the newly inflated table,
			// which starts with no adapter, so reloadData creates a fresh CellAdapter.
			this.refreshForContactGrab();
		} else {
			this.refreshContactAndInit();
		}

		return mView;
	}

	/**
	 * Hides the keyboard each time the fragment resumes. The flag is set here and never reset, so
	 * isDoneWithOnResume reports whether onResume has run at least once.
	 */
	@Override
	public void onResume() {
		super.onResume();
        KeyboardHelper.hide(this.getActivity()); // hide keyboard

		// update state
		isDoneWithOnResume = true;
	}

	// --- Save/Restore Instance State --- //
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

        // A new key is generated for each save; restoreSavedInstanceState deletes the helper's
        // entries for it after reading them.
        String key = InstanceStateHelper.generateInstanceKey();
        state.putString(INSTANCE_STATE_KEY, key);

        // Each collection is stored only when it is non-null, while the edit flag and the two
        // colours go straight into the Bundle.
        if (this.contactInfo != null)
            InstanceStateHelper.saveHashMap(key, "contactInfo", this.contactInfo);
        state.putBoolean("editMode", this.editMode);
        state.putInt("primaryColor", this.primaryColor);
        state.putInt("secondaryColor", this.secondaryColor);

        if (this.detailLists != null)
            InstanceStateHelper.saveDetailLists(key, "detailLists", this.detailLists);

		if (this.editCells != null)
            InstanceStateHelper.saveArrayList(key, "editCells", this.editCells);

        if (this.viewCells != null)
            InstanceStateHelper.saveArrayList(key, "viewCells", this.viewCells);

        if (this.flattenedCells != null)
            InstanceStateHelper.saveArrayList(key, "flattenedCells", this.flattenedCells);
	}

	/**
	 * Restores the helper-held collections only when the key is present, then deletes that stored
	 * data and removes the key from the Bundle so the same data is not read twice. The primitive
	 * values are restored separately, each guarded by containsKey.
	 */
	@SuppressWarnings("unchecked")
	private void restoreSavedInstanceState(Bundle state) {
		VPLog.d(_TAG, "--- Start restoreSavedInstanceState ---");

		if (state != null) {
			VPLog.d(_TAG, "savedInstanceState is not null");
            if (state.containsKey(VPCMDetailFragment.INSTANCE_STATE_KEY)) {
                VPLog.d(_TAG, "restoring instance state from key " + VPCMDetailFragment.INSTANCE_STATE_KEY);
                String key = state.getString(VPCMDetailFragment.INSTANCE_STATE_KEY);
                this.contactInfo = InstanceStateHelper.restoreHashMap(key, "contactInfo");
                this.detailLists = InstanceStateHelper.restoreDetailLists(key, "detailLists");
                this.editCells = InstanceStateHelper.restoreArrayList(key, "editCells");
                this.viewCells = InstanceStateHelper.restoreArrayList(key, "viewCells");
                this.flattenedCells = InstanceStateHelper.restoreArrayList(key, "flattenedCells");
                InstanceStateHelper.deleteWithInstanceStateKey(key);
                state.remove(VPCMDetailFragment.INSTANCE_STATE_KEY);
            }
            // Primitive values are read even when the helper key is absent, since they live
            // directly in the Bundle.
            if (state.containsKey("editMode"))
                this.editMode = state.getBoolean("editMode");
            if (state.containsKey("primaryColor"))
                this.primaryColor = state.getInt("primaryColor");
            if (state.containsKey("secondaryColor"))
                this.secondaryColor = state.getInt("secondaryColor");
		}
	}

    // --- Activity LifeCycle --- //
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

        // Looks for the listener on the parent fragment first and falls back to the host context
        // when the cast fails. A failed cast is only logged, so mListener may stay null.
        if (this.getParentFragment() != null) {
            try {
                this.mListener = (OnFragmentInteractionListener) this
                        .getParentFragment();
            } catch (ClassCastException parentE) {
                VPLog.w(_TAG, "Parent fragment "
                        + this.getParentFragment().getClass().getName()
                        + " doesn't implement OnFragmentInteractionListener");
                try {
                    this.mListener = (OnFragmentInteractionListener) context;
                } catch (ClassCastException grandParentE) {
                    VPLog.w(_TAG, context.getClass().getName()
                            + " doesn't implement OnFragmentInteractionListener");
                }
            }
        } else {
            try {
                this.mListener = (OnFragmentInteractionListener) context;
            } catch (ClassCastException grandParentE) {
                VPLog.w(_TAG, context.getClass().getName()
                        + " doesn't implement OnFragmentInteractionListener");
            }
        }
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the listener here means replies to requests that arrive after detach cannot
		// reach the old host.
		this.mListener = null;
	}

	// --- Implementation of VPCMLabelPickerFragment.OnFragmentInteractionListener
	@Override
	public void didSelectLabel(HashMap<String, Object> vObj) {
		VPLog.d(_TAG, "--- Start didSelectLabel ---");

		// ArrayList.indexOf compares with HashMap.equals, so the first cell whose entries equal
		// vObj is matched. A result of -1 means no row is redrawn.
		int index = flattenedCells.indexOf(vObj);
		if (index > -1) {
            CellAdapter mAdapter = (CellAdapter)this.table.getAdapter();
            if (mAdapter != null)
                mAdapter.notifyItemChanged(index);
            else
                VPLog.w(_TAG, "mAdapter is null");
		}
	}

	// --- Implementation of VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener
	@Override
	public void didUpdateCategories(HashMap<String, Object> vObj) {
		VPLog.d(_TAG, "--- Start didUpdateCategories ---");

        // Uses the VPUtil lookup rather than indexOf; only a non-negative index redraws a row.
        int index = VPUtil.indexOfCellInFlattenedCells(vObj, this.flattenedCells);
        VPLog.d(_TAG, "index: " + index);
		if (index > -1) {
            CellAdapter mAdapter = (CellAdapter)this.table.getAdapter();
            if (mAdapter != null) {
                VPLog.d(_TAG, "notifyItemChanged");
                mAdapter.notifyItemChanged(index);
            } else
                VPLog.w(_TAG, "mAdapter is null");
		}
	}

	// --- Public Functions --- //
	public void setContactInfo(HashMap<String, Object> contactInfo) {
		// Only replaces the map; the cells are not rebuilt until refreshContactAndInit runs.
		this.contactInfo = contactInfo;
	}

    /**
     * Only sets the flag; the table reflects it after the next reloadData, for example through
     * refreshContactAndInit.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

	// resume
	public boolean isDoneWithOnResume() {
		return this.isDoneWithOnResume;
	}

	// --- Private Function --- //
	// refresh
    private void refreshForContactGrab() {
        VPLog.d(_TAG, "--- Start refreshForContactGrab ---");
        // Only logs and then performs the full refresh.
        this.refreshContactAndInit();
    }
	/**
	 * Needs table to be assigned first, because refreshCellArrays ends in reloadData, which
	 * configures table. Picker lists are requested only when detailLists is null or empty, so a
	 * restored copy is not fetched again.
	 */
	public void refreshContactAndInit() {
		VPLog.d(_TAG, "--- Start refreshContactAndInit ---");
        this.primaryColor = ColorHelper.parseColor(VPAppManager.getInstance()
                .getConfig().getPrimaryColor(), Color.WHITE);
        this.secondaryColor = ColorHelper.parseColor(VPAppManager.getInstance()
                .getConfig().getSecondaryColor(), Color.WHITE);
		this.refreshCellArrays();
        if (this.detailLists == null || this.detailLists.size() == 0)
            this.populateLists();
	}

	// cell creation/refreshing
	private void refreshCellArrays() {
		// Builds one edit section and one view section for every section of contactInfo, so index
		// i of editCells, viewCells and the contactInfo sections all refer to the same section.
		VPLog.d(_TAG, "--- Start refreshCellArrays ---");

        if (this.editCells == null)
            this.editCells = new ArrayList<>();
		else
            this.editCells.clear();
        if (this.viewCells == null)
            this.viewCells = new ArrayList<>();
        else
            this.viewCells.clear();
		// The sections are read from the "contactInfo" list nested inside the contactInfo map.
		ArrayList<HashMap<String, Object>> grabbedViews = HashMapHelper.getArrayList(this.contactInfo, "contactInfo");
        for (HashMap<String, Object> vObj : grabbedViews) {
			//empty arrays
			HashMap<String, Object> editSection = new HashMap<>();
			// This local list shadows the editCells field: inside the loop editCells and viewCells
			// mean the current section's cells, and this.editCells and this.viewCells mean the
			// section lists.
			ArrayList<HashMap<String, Object>> editCells = new ArrayList<>();
			this.editCells.add(editSection);
			editSection.put("CELLS", editCells);

			HashMap<String, Object> viewSection = new HashMap<>();
			ArrayList<HashMap<String, Object>> viewCells = new ArrayList<>();
            this.viewCells.add(viewSection);
			viewSection.put("CELLS", viewCells);

			//headers
			if (vObj.containsKey("ET")) {
                HashMap<String, Object> head = new HashMap<>();
				head.put("EC", "VPSimpleItemTableViewCell");
                head.put("V", HashMapHelper.getString(vObj, "ET"));
                head.put("TC", this.primaryColor);
                head.put("TS", 18);

                editCells.add(0, head);
			}
			// Computed once per section and applied to both the view header and the view cells, so
			// a failing section shows nothing in view mode but still shows its cells in edit mode.
			boolean isViewValid = this.checkParametersForView(vObj);
			if (vObj.containsKey("VT") && isViewValid) {
                HashMap<String, Object> head = new HashMap<>();
				head.put("C", "VPSimpleItemTableViewCell");
                head.put("V", HashMapHelper.getString(vObj, "VT"));
                head.put("TC", this.primaryColor);
                head.put("TS", 18);

                viewCells.add(0, head);
			}

			//cells
            ArrayList<HashMap<String, Object>> fields = HashMapHelper.getArrayList(vObj, "CELLS");
			// A cell that has both EC and C is added to both lists as the same map object, so a
			// change made in edit mode also shows in view mode.
			for (HashMap<String, Object> cObj : fields) {
				if (cObj.containsKey("EC"))
                    editCells.add(cObj);
				if (cObj.containsKey("C") && isViewValid)
					viewCells.add(cObj);
			}
			//tail
            if (editCells.size() > 0 && !vObj.containsKey("ET")) {
				HashMap<String, Object> lastCell = editCells.get(editCells.size() - 1);
				if (lastCell != null) {
					if (!HashMapHelper.getString(lastCell, "EC")
							.equals("VPLineBreakCell")){
                        HashMap<String, Object> line = new HashMap<>();
						line.put("EC", "VPLineBreakCell");
						line.put("C", "#d1d1d1");
                        editCells.add(line);
					}
				} else
					VPLog.w(_TAG, "lastCell is null");
			}
		}
		// load
		this.reloadData();
	}
    /**
     * Limits a section in view mode only, and only when its VSCK list is non-empty. The section is
     * kept when at least one listed key has a non-empty postback value. Example: VSCK [A, B] with
     * postback {A: empty list, B: "x"}; A fails the size test, B passes, so the section is valid.
     */
    private boolean checkParametersForView(HashMap<String, Object> view) {
		VPLog.d(_TAG, "--- Start checkParametersForView ---");

        boolean isValid = true;

		ArrayList<String> parameters = HashMapHelper.getArrayList(view, "VSCK"); //read parameters from view
		if (view.containsKey("VSCK") && parameters.size() > 0 && !this.editMode) {
            ArrayList<HashMap<String, Object>> viewContext = new ArrayList<>();
			viewContext.add(view);
            // The postback values come from this single section, with no extras passed.
            HashMap<String, Object> postBackParams = VPUtil.grabPostBackArgumentsFromSections(viewContext, null);

            //parse for requisite fields
            boolean hasParams = false;
            for (String key : parameters) {
                if (postBackParams.containsKey(key)) {
                    // A String must have length above zero and a HashMap or ArrayList must have
                    // size above zero; a value of any other type counts as present as soon as the
                    // key exists.
                    if ((!(postBackParams.get(key) instanceof String) || HashMapHelper.getString(postBackParams, key).length() > 0) &&
                            (!(postBackParams.get(key) instanceof HashMap) || HashMapHelper.getHashMap(postBackParams, key).size() > 0) &&
                            (!(postBackParams.get(key) instanceof ArrayList) || HashMapHelper.getArrayList(postBackParams, key).size() > 0)) {
                        hasParams = true;
                        break;
                    }
                }
            }

			if (!hasParams)
                isValid = false;
		}
        return isValid;
	}
	/**
	 * flattenedCells is cleared and refilled rather than replaced, so the list instance handed to
	 * CellAdapter when it was created stays the same one. Its positions are the adapter positions
	 * used by every notifyItem call in this class.
	 */
	private void reloadData() {
		VPLog.d(_TAG, "--- Start reloadData ---");

        if (this.flattenedCells == null)
            this.flattenedCells = new ArrayList<>();
		else
            this.flattenedCells.clear();
        ArrayList<HashMap<String, Object>> cellSetToUse = this.currentCellSet();
		for (HashMap<String, Object> section : cellSetToUse) {
			ArrayList<HashMap<String, Object>> cells;
			cells = HashMapHelper.getArrayList(section, "CELLS");
			for (HashMap<String, Object> cObj : cells) {
				// Writes the current mode into each cell map; these are the same maps held in the
				// contactInfo sections, so the entry also appears there.
				cObj.put("editMode", this.editMode);
                this.flattenedCells.add(cObj);
			}
		}
        this.table.setHasFixedSize(true);
        this.table.setLayoutManager(new LinearLayoutManager(this.getContext()));
        CellAdapter mAdapter = (CellAdapter)this.table.getAdapter();
		// The first reload creates the adapter; later reloads only switch the cell-type key and
		// redraw every row.
		if ( mAdapter == null ) {
			mAdapter = new CellAdapter(this.getActivity(), this, this.flattenedCells);
			if (editMode)
				mAdapter.setCellTypeKey("EC");
			else
				mAdapter.setCellTypeKey("C");
            this.table.setAdapter(mAdapter);
        } else {
			if (editMode)
				mAdapter.setCellTypeKey("EC");
			else
				mAdapter.setCellTypeKey("C");
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the field itself, not a copy.
	 */
	private ArrayList<HashMap<String, Object>> currentCellSet(){
		VPLog.d(_TAG, "--- Start currentCellSet ---");
		if (this.editMode)
			return this.editCells;
		else
			return this.viewCells;
	}

    // Populate Lists
    private void populateLists() {
        VPLog.d(_TAG, "--- Start populateLists ---");
        VPAgentApiClient.getInstance().get(this.getActivity(), "contact/contactLists", new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                if ( isAdded() ) {
                    HashMap<String, Object> rMap;
                    HashMap<String, Object> response = (HashMap<String, Object>) result;
                    boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                    if (isSuccessful) {
                        rMap = HashMapHelper.jsonObjectToHashMap((JSONObject)response.get("RESPONSE_JSON"));
                        int errorCode = HashMapHelper.getInt(rMap, "E");
                        if (rMap.containsKey("E") && errorCode == 310) {
                            DialogHelper.showAlert(getActivity(), "Error Getting Lists",
                                    HashMapHelper.getString(rMap, "M"), null, null, null);
                        } else {
                            VPCMDetailFragment.this.detailLists = (HashMap) rMap;
                        }
                    }
                }
            }
        });
    }

	// contact manipulations
    private void addCellWithCall(String endpoint, final HashMap<String, Object> cellObject) {
        VPLog.d(_TAG, "--- Start addCellWithCall ---");
        HashMap<String, Object> params = new HashMap<>();
        params.put("cd_Contact", HashMapHelper.getString(HashMapHelper.getHashMap(this.contactInfo, "extras"), "cd_Contact"));
        VPAgentApiClient.getInstance().post(this.getActivity(), endpoint,
                params, this.pb, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                HashMap<String, Object> newCellObj = null;
                HashMap<String, Object> response = (HashMap<String, Object>) result;
                boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                if (isSuccessful) {
                    JSONObject responseJSON = (JSONObject) response.get("RESPONSE_JSON");
                    newCellObj = HashMapHelper.jsonObjectToHashMap(responseJSON);
                    int index = VPUtil.indexOfCellInFlattenedCells(cellObject, VPCMDetailFragment.this.flattenedCells);
                    ArrayList<HashMap<String, Object>> contactInfoLst = HashMapHelper.getArrayList(VPCMDetailFragment.this.contactInfo, "contactInfo");
                    HashMap<String, Object> contactSectionObject = contactInfoLst.get(
                            VPUtil.indexOfCellValues(cellObject, contactInfoLst)[0]);
                    ArrayList<HashMap<String, Object>> cells = HashMapHelper
                            .getArrayList(contactSectionObject, "CELLS");
                    cells.add(cells.size() - 1, newCellObj);
                    VPCMDetailFragment.this.flattenedCells.add(index, newCellObj);

                    CellAdapter mAdapter = (CellAdapter)VPCMDetailFragment.this.table.getAdapter();
		    if (mAdapter != null)
                        mAdapter.notifyItemInserted(index);
                    else
                        VPLog.w(_TAG, "mAdapter is null");
                } else
                    DialogHelper.showAlert(getActivity(), "Error trying to add", null);
            }
        });
    }

    // creation
    public void addPhone(final HashMap<String, Object> cellObject) {
        VPLog.d(_TAG, "--- Start addPhone ---");
        this.addCellWithCall("contact/addPhoneCell", cellObject);
    }
    public void addEmail(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start addEmail ---");
        this.addCellWithCall("contact/addEmailCell", cellObject);
    }
    public void addAddress(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start addAddress ---");
        this.addCellWithCall("contact/addAddressCell", cellObject);
    }
    public void addNote(final HashMap<String, Object> cellObject) {
        VPLog.d(_TAG, "--- Start addNote ---");
        this.addCellWithCall("contact/addNotesCell", cellObject);
    }

    // updates
    public void changePhoneLabel(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start changePhoneLabel ---");

		KeyboardHelper.hide(this.getActivity());

        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(this.detailLists, "LIST_CM_PHONE"),
                "LV", "L", "Pick a Phone Label", cellObject);
        this.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom, R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment, VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null).commit();
	}
    /**
     * Same as changePhoneLabel, using the LIST_CM_EMAIL options.
     */
    public void changeEmailLabel(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start changeEmailLabel ---");

		KeyboardHelper.hide(this.getActivity());

        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(this.detailLists, "LIST_CM_EMAIL"),
                "LV", "L", "Pick an Email Label", cellObject);
        this.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom, R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment, VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null).commit();
	}
    /**
     * Same as changePhoneLabel, using the LIST_CM_ADDRESS_TYPES options.
     */
    public void changeAddressLabel(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start changeAddressLabel ---");

		KeyboardHelper.hide(this.getActivity());

        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(this.detailLists, "LIST_CM_ADDRESS_TYPES"),
                "LV", "L", "Pick an Address Label", cellObject);
        this.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom, R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment, VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null).commit();
	}

	// deletions
	public void deletePhone(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start deletePhone ---");

		this.deleteCellWithValues(cellObject);
	}
	/**
	 * A cell that carries CE_CD_EMAIL is deleted on the server first, and the row is removed only
	 * after a successful reply, so a failed request leaves it on screen. A cell without that key
	 * is removed locally at once. cd_Contact comes from the postback values of the whole contact
	 * plus extras.
	 */
	public void deleteEmail(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start deleteEmail ---");

        HashMap<String, Object> postBackParams =
				VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras"));

		if (cellObject.containsKey("CE_CD_EMAIL")) {
            HashMap<String, Object> params = new HashMap<>();
			params.put("cd_Contact", HashMapHelper.getString(postBackParams, "cd_Contact"));
			params.put("cd_Email", HashMapHelper.getString(cellObject, "CE_CD_EMAIL"));
			VPAgentApiClient.getInstance().post(this.getContext(), "contact/deleteEmail", params, this.pb, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    if ( isAdded() ) {
                        HashMap<String, Object> rMap;
                        HashMap<String, Object> response = (HashMap<String, Object>) result;
                        boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                        if (isSuccessful) {
                            JSONObject responseJSON = (JSONObject) response.get("RESPONSE_JSON");
                            rMap = HashMapHelper.jsonObjectToHashMap(responseJSON);
                            VPCMDetailFragment.this.deleteCellWithValues(cellObject);
                        }
                    }
                }
            });
		} else {
			this.deleteCellWithValues(cellObject);
		}
	}
	/**
	 * Same flow as deleteEmail, keyed on CADDR_CD_ADDRESS and posting to contact/deleteAddress.
	 */
	public void deleteAddress(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start deleteAddress ---");

        HashMap<String, Object> postBackParams =
				VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras"));

		if (cellObject.containsKey("CADDR_CD_ADDRESS")) {
            HashMap<String, Object> params = new HashMap<>();
			params.put("cd_Contact", HashMapHelper.getString(postBackParams, "cd_Contact"));
			params.put("cd_Address", HashMapHelper.getString(cellObject, "CADDR_CD_ADDRESS"));
			VPAgentApiClient.getInstance().post(this.getContext(), "contact/deleteAddress", params, this.pb, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    if ( isAdded() ) {
                        HashMap<String, Object> rMap;
                        HashMap<String, Object> response = (HashMap<String, Object>) result;
                        boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                        if (isSuccessful) {
                            JSONObject responseJSON = (JSONObject) response.get("RESPONSE_JSON");
                            rMap = HashMapHelper.jsonObjectToHashMap(responseJSON);
                            VPCMDetailFragment.this.deleteCellWithValues(cellObject);
                        }
                    }
                }
            });
		} else {
			this.deleteCellWithValues(cellObject);
		}
	}

	/**
	 * Same flow as deleteEmail, keyed on CN_CD_NOTES and posting to contact/deleteNote.
	 */
	public void deleteNote(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start deleteNote ---");

        HashMap<String, Object> postBackParams =
				VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras"));

		if (cellObject.containsKey("CN_CD_NOTES")) {
            HashMap<String, Object> params = new HashMap<>();
			params.put("cd_Contact", HashMapHelper.getString(postBackParams, "cd_Contact"));
			params.put("cd_Notes", HashMapHelper.getString(cellObject, "CN_CD_NOTES"));
			VPAgentApiClient.getInstance().post(this.getContext(), "contact/deleteNote", params, this.pb, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    if ( isAdded() ) {
                        HashMap<String, Object> rMap;
                        HashMap<String, Object> response = (HashMap<String, Object>) result;
                        boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                        if (isSuccessful) {
                            JSONObject responseJSON = (JSONObject) response.get("RESPONSE_JSON");
                            rMap = HashMapHelper.jsonObjectToHashMap(responseJSON);
                            VPCMDetailFragment.this.deleteCellWithValues(cellObject);
                        }
                    }
                }
            });
		} else {
			this.deleteCellWithValues(cellObject);
		}
	}
	/**
	 * Removes the cell at its [section, row] position in contactInfo and at its flat index in
	 * flattenedCells, then animates the removal. The cell must be found in both places, because
	 * ArrayList.remove with an index of -1 throws IndexOutOfBoundsException.
	 */
	private void deleteCellWithValues(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start deleteCellWithValues ---");

		int index = VPUtil.indexOfCellInFlattenedCells(cellObject, this.flattenedCells);
		ArrayList<HashMap<String, Object>> contactInfoLst = HashMapHelper.getArrayList(this.contactInfo, "contactInfo");
		int[] sectionAndRow = VPUtil.indexOfCellValues(cellObject, contactInfoLst);
        HashMap<String, Object> contactSectionObject =
                contactInfoLst.get(sectionAndRow[0]);
        ArrayList<HashMap<String, Object>> cells = HashMapHelper
                .getArrayList(contactSectionObject, "CELLS");
		cells.remove(sectionAndRow[1]);
        this.flattenedCells.remove(index);
        CellAdapter mAdapter = (CellAdapter)this.table.getAdapter();
        if (mAdapter != null)
            mAdapter.notifyItemRemoved(index);
        else
            VPLog.w(_TAG, "mAdapter is null");
	}

	// special
	public void changeCategories(HashMap<String, Object> parentObject) {
		VPLog.d(_TAG, "--- Start changeCategories ---");

		KeyboardHelper.hide(this.getActivity());

        VPCMCategoriesMultiSelectionFragment fragment = VPCMCategoriesMultiSelectionFragment.newInstance(
                HashMapHelper.getArrayList(this.detailLists, "LIST_CM_CATEGORY_USER"),
                HashMapHelper.getArrayList(this.detailLists, "LIST_CM_CATEGORY_GLOBAL"),
                HashMapHelper.getString(this.detailLists, "CUSTOM_CATEGORY_LABEL"),
                HashMapHelper.getString(this.detailLists, "GLOBAL_CATEGORY_LABEL"),
                parentObject);
        this.getActivity().getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.slide_up_from_bottom, R.anim.slide_down_to_bottom,
			R.anim.slide_up_from_bottom, R.anim.slide_down_to_bottom)
			.replace(R.id.activity_main_container, fragment, VPCMCategoriesMultiSelectionFragment.class.getName())
			.addToBackStack(null).commit();
	}

	public void dateEditToggled(final HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start dateEditToggled ---");

        // The pattern is used both to read the current V value and to write the picked one.
        // SimpleDateFormat built this way uses the default locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
		Calendar c = Calendar.getInstance(Locale.getDefault());
        String value = HashMapHelper.getString(cellObject, "V");
        // A missing or unparseable value leaves the calendar at the current moment, so the picker
        // opens on today.
        if (cellObject.containsKey("V") && StringHelper.isStringValid(value))
            try {
                Date date = sdf.parse(value);
                c.setTime(date);
            } catch (ParseException e) {
                VPLog.w(_TAG, "Could not parse date: " + e.toString());
            }

        DatePickerDialog dialog = new DatePickerDialog(this.getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Starts from the current time and replaces only year, month and day, so the time
                // part of the written value is the time of picking. The picker's month is
                // zero-based like Calendar.MONTH, so it passes straight through.
                Calendar newDate = Calendar.getInstance();
			    newDate.set(Calendar.YEAR, year);
			    newDate.set(Calendar.MONTH, monthOfYear);
			    newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			    cellObject.put("V", sdf.format(newDate.getTime()));

                int index = VPUtil.indexOfCellInFlattenedCells(cellObject, VPCMDetailFragment.this.flattenedCells);
                CellAdapter mAdapter = (CellAdapter)VPCMDetailFragment.this.table.getAdapter();
                if (mAdapter != null)
                    mAdapter.notifyItemChanged(index);
                else
                    VPLog.w(_TAG, "mAdapter is null");
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
	}

	/**
	 * Defaults to saving when leaving edit mode.
	 */
	public void editProfileToggled() {
		this.editProfileToggled(true);
	}
	/**
	 * Flips the mode. Leaving edit mode with save true posts the postback values of all sections
	 * merged with extras. reloadData runs straight away on local data, before the save replies;
	 * the save's reply rebuilds the cells again through refreshCellArrays.
	 */
	public void editProfileToggled(boolean save) {
		VPLog.d(_TAG, "--- Start editProfileToggled ---");

		KeyboardHelper.hide(this.getActivity());

        this.editMode = !this.editMode;
		if (!this.editMode) {
			if (save) {
                HashMap<String, Object> contactObject =
						VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras"));
				this.saveContactWithCallback(contactObject, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                    }
                });
			}
		}

		this.reloadData();
	}

	/**
	 * Sends the contact as one JSON string under the context parameter. On a good reply the
	 * returned cd_Contact is written into extras, the sections are replaced with the reply's
	 * contactInfo and the cells are rebuilt. Error 310 shows an alert and returns before any
	 * listener call. A failed request shows a generic alert, and a detached fragment ignores the
	 * reply.
	 */
	private void saveContactWithCallback(HashMap<String, Object> contact, final VPCallback callback) {
		VPLog.d(_TAG, "--- Start saveContactWithCallback ---");

        JSONObject json = new JSONObject(contact);
        if (this.mListener != null)
			this.mListener.willSaveContact(contact);
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", json.toString());
        VPAgentApiClient.getInstance().post(this.getActivity(), "contact/saveContactV2", params, this.pb, "Saving", new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                if ( isAdded() ) {
                    HashMap<String, Object> rMap;
                    HashMap<String, Object> response = (HashMap<String, Object>) result;
                    boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                    if (isSuccessful) {
                        JSONObject responseJSON = (JSONObject) response.get("RESPONSE_JSON");
                        rMap = HashMapHelper.jsonObjectToHashMap(responseJSON);
                        int errorCode = HashMapHelper.getInt(rMap, "E");
                        if (rMap.containsKey("E") && errorCode == 310) {
                            DialogHelper.showAlert(getActivity(), "Error Saving Contact",
                                    HashMapHelper.getString(rMap, "M"), "OK", null, null, null);
                            return;
                        } else {
                            HashMap<String, Object> extras = HashMapHelper.getHashMap(VPCMDetailFragment.this.contactInfo, "extras");
                            // Once a new contact is first saved, extras has a cd_Contact, so later
                            // add and delete calls post it and a freshly created view opens in
                            // view mode.
                            extras.put("cd_Contact", HashMapHelper.getString(rMap, "cd_Contact"));
                            extras.put("CC_CD_CONTACT", HashMapHelper.getString(rMap, "cd_Contact"));
                            VPCMDetailFragment.this.contactInfo.put("contactInfo", HashMapHelper.getArrayList(rMap, "contactInfo"));
                            VPCMDetailFragment.this.refreshCellArrays();
                            // if callback...
                            if (callback != null)
                                callback.onPostExecute(null);
                        }

                        //listener
                        if (VPCMDetailFragment.this.mListener != null) {
                            // didSaveContact gets the map that was sent, while addedContact gets a
                            // Contact built from the refreshed sections.
                            VPCMDetailFragment.this.mListener.didSaveContact(contact);
                            Contact c = Contact.initWithFullDetailsMap(VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(VPCMDetailFragment.this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(VPCMDetailFragment.this.contactInfo, "extras")));
                            VPCMDetailFragment.this.mListener.addedContact(c);
                        } else
                            VPLog.w(_TAG, "mListener is null");
                    } else
                        DialogHelper.showAlert(getActivity(), "Error saving contact.", null);
                }
            }
        });
	}

	// getters
	public HashMap<String, Object> getContactInfo(){
		return this.contactInfo;
	}
	public boolean isEditMode() {
		return this.editMode;
	}

	// --- Contact calls --- //
	private VPContactManager contactManager;

	/**
	 * Must be called before callOrText, which dereferences contactManager without a null check.
	 */
	public void setContactManager(VPContactManager cManager) {
		this.contactManager = cManager;
	}

	public void callOrText(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start callOrText ---");

        // Passes the cell's V value as the number to call or text.
        this.contactManager.callOrTextContact(this.getContext(),
				HashMapHelper.getString(cellObject, "V"));
	}

    public void didPressEmailButton(HashMap<String, Object> cellObject) {
		VPLog.d(_TAG, "--- Start didPressEmailButton ---");
        // Opens an email chooser addressed to the cell's V value.
        ShareHelper.createEmailChooser(this.getContext(), new String[]{HashMapHelper.getString(cellObject, "V")}, "", "");
    }

	public void directionsRequested(HashMap<String, Object> _o) {
		VPLog.d(_TAG, "--- Start directionsRequested ---");

        // Newlines in ADDRESS become ", ", and the city with its trailing comma is included only
        // when valid. Example: ADDRESS "A\nB", CITY "C", STATE "S", ZIP "Z" gives "A, B C, S Z",
        // which is then URI-encoded into a driving-mode navigation query.
        String addr = HashMapHelper.getString(_o, "ADDRESS").replaceAll("\n", ", ");
        String state = HashMapHelper.getString(_o, "STATE");
        String zip = HashMapHelper.getString(_o, "ZIP");
        String city = HashMapHelper.getString(_o, "CITY");

        Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:mode=d&q=" + Uri.encode(addr + " " +
                        (StringHelper.isStringValid(city) ? city + ", " : "") + state + " " + zip)));
        // Restricts the intent to the Google Maps app package.
        mapIntent.setPackage("com.google.android.apps.maps");
        this.startActivity(mapIntent);
	}

	public void requestSocialGInfo(final HashMap<String, Object> fullCMObject) {
		VPLog.d(_TAG, "--- Start requestSocialGInfo ---");

        JSONArray phones = new JSONArray();
        JSONArray emails = new JSONArray();

        int totalParams = 0;

        HashMap<String, Object> postBackParams = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras"));

        // Collects CE_EMAIL from each CM_EMAIL_VIEW entry in the postback values; totalParams
        // counts those entries, and the request is sent only when it is above zero.
        for (HashMap<String, Object> emailDict : (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(postBackParams, "CM_EMAIL_VIEW"))
        {
            emails.put(HashMapHelper.getString(emailDict, "CE_EMAIL"));
            totalParams++;
        }

        if (totalParams > 0)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cd_Contact", HashMapHelper.getString(postBackParams, "cd_Contact"));
            params.put("phones", phones.toString());
            params.put("emails", emails.toString());

            VPAgentApiClient.getInstance().post(this.getContext(), "contact/requestFullContactInfo", params, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    HashMap<String, Object> rMap;
                    HashMap<String, Object> response = (HashMap<String, Object>) result;
                    boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
                    if (isSuccessful)
                    {
                        JSONObject responseJSON = (JSONObject)response.get("RESPONSE_JSON");
                        rMap = HashMapHelper.jsonObjectToHashMap(responseJSON);
                        // After a successful request the cell is marked as processing and its VA
                        // entry is dropped; only then is its row redrawn.
                        fullCMObject.put("FULLCONTACTINFO_STATUS", VPCMUtil.FULLCONTACT_STATUS_PROCESSING);
                        if (fullCMObject.containsKey("VA")) {
                            fullCMObject.remove("VA");
                        }

                        // indexOf matches by HashMap.equals, as in didSelectLabel.
                        int index = flattenedCells.indexOf(fullCMObject);
                        CellAdapter mAdapter = (CellAdapter)table.getAdapter();
                        if (mAdapter != null)
                            mAdapter.notifyItemChanged(index);
                        else
                            VPLog.w(_TAG, "mAdapter is null");
                    }
                }
            });
        } else
            DialogHelper.showAlert(this.getContext(), "Contact needs one or more emails to request socialG info.", null);
    }

    public void didRequestAddToCalendar(HashMap<String, Object> _o) {
		VPLog.d(_TAG, "--- Start didRequestAddToCalendar ---");

        Calendar cal = Calendar.getInstance();

        // Begin time is now, and the end is one hour later: cal.add(HOUR, 1) moves it forward by
        // 3,600,000 ms. These extras use the CalendarContract begin-time and end-time keys.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra("beginTime", cal.getTimeInMillis());
        cal.add(Calendar.HOUR, 1);
        intent.putExtra("endTime", cal.getTimeInMillis());
        // With no app able to take the chooser, the exception is logged and an alert is shown
        // instead.
        try {
            this.startActivity(Intent.createChooser(intent, "Add to Calendar"));
        } catch (Exception e) {
            Log.w(_TAG, "Warn: could not create intent chooser: " + e.toString());
            DialogHelper.showAlert(this.getContext(), "No calendar applications found.", null);
        }
    }

    public void viewSocialGInfo(HashMap<String, Object> _o) {
		VPLog.d(_TAG, "--- Start viewSocialGInfo ---");

        // The name comes from a Contact built from the current postback values, and the
        // FULLCONTACTINFO list is read from the top level of contactInfo, not from the tapped
        // cell.
        Contact c = Contact.initWithFullDetailsMap(VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactInfo, "contactInfo"), HashMapHelper.getHashMap(this.contactInfo, "extras")));

        Intent intent = new Intent(this.getContext(), VPCMSocialActivity.class);
        intent.putExtra("ARG_CONTACT_NAME", c.getCompositeName());
        intent.putExtra("ARG_SOCIAL_G_INFO", HashMapHelper.getArrayList(this.contactInfo, "FULLCONTACTINFO"));
        // Opens the social activity with a right-to-left slide animation.
        this.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this.getContext(), R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
    }

}
