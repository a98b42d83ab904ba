/*
 * Shows a searchable list of offices from the directory/loadOffices endpoint, using the same
 * switch and three-character rule as the agents list. Each search or toggle calls loadOffices,
 * which refills the shared offices list and calls reloadData. Choosing an office opens a menu
 * whose items depend on whether the office has a longitude. Viewing an office's agents stores
 * selectedOffice and passes its O_CD_OFFICE code to the host activity through
 * OnFragmentInteractionListener, which onAttach requires the host to implement. The inflated view
 * is cached in mView, and offices and selectedOffice survive recreation through
 * InstanceStateHelper.
 */
package org.vp.android.agentapp.agentsoffices.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class PAOfficesFragment extends Fragment {
	private static final String _TAG = PAOfficesFragment.class.getName();

	public PAOfficesFragment() {
        // Required empty public constructor
    }

	public static PAOfficesFragment newInstance() {
		return new PAOfficesFragment();
	}
	
	private static final String INSTANCE_STATE_KEY = PAOfficesFragment.class.getName() + "INSTANCE_STATE_KEY";
    /**
     * Set in onAttach and cleared in onDetach, so viewOurAgentsAction can only reach the host
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Inflated once per fragment instance and returned again on later onCreateView calls, so the
     * RecyclerView keeps its adapter and reloadData takes the notify path.
     */
    private View mView;
	private RecyclerView officeTable;
	private View pb;
	private SearchView searchBar;
	private Switch allOfficesSwitch;
	private TextView searchLabel;
	private ArrayList<HashMap<String, Object>> offices;
	/**
	 * The office whose agents were last opened; it is only saved and restored here.
	 */
	private HashMap<String, Object> selectedOffice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		restoreSavedInstanceState(savedInstanceState);
		// Only inflation is skipped on repeat calls; the view lookups and listener setup below run
		// every time, replacing the earlier listeners.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_pa_offices, container, false);
		}
		officeTable = mView.findViewById(R.id.officeTable);
		searchBar = mView.findViewById(R.id.searchBar);
		allOfficesSwitch = mView.findViewById(R.id.allOfficesSwitch);
		View searchContainer = mView.findViewById(R.id.searchContainer);
		searchLabel = mView.findViewById(R.id.searchLabel);
		pb = mView.findViewById(R.id.fragment_pa_offices_progress_bar);
		
		searchContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBar.setIconified(!searchBar.isIconified());
			}
		});
		
		allOfficesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	if (isChecked) {
					searchLabel.setText("3 or more letters of Office Name");
				}
				else {
					searchLabel.setText("Office Name");
				}

				loadOffices();
            }
        });
		
		searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				KeyboardHelper.hide(getActivity());

				if(StringHelper.isStringValid(query)){
					searchLabel.setVisibility(View.GONE);
				}
				else{
					searchLabel.setVisibility(View.VISIBLE);
				}

				loadOffices();
				return true;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				if(StringHelper.isStringValid(newText)){
					searchLabel.setVisibility(View.GONE);
				}
				else{
					searchLabel.setVisibility(View.VISIBLE);
				}

				loadOffices();
				return true;
			}
		});

		// Restored offices are not shown by themselves, because reloadData only runs from a
		// successful response callback.
		loadOffices();
		return mView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		String instanceStateKey = InstanceStateHelper.generateInstanceKey();
		outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

		if (offices != null) { InstanceStateHelper.saveArrayList(instanceStateKey, "offices", offices); }
		// Both the list and the selected record go to InstanceStateHelper under one generated key,
		// and the Bundle holds just that key.
		if (selectedOffice != null) { InstanceStateHelper.saveHashMap(instanceStateKey, "selectedOffice", selectedOffice); }
	}

	private void restoreSavedInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
			String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

			offices = InstanceStateHelper.restoreArrayList(instanceStateKey, "offices");
			selectedOffice = InstanceStateHelper.restoreHashMap(instanceStateKey, "selectedOffice");

			// The entry is removed once read, so the stored data can't be restored twice.
			InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
			savedInstanceState.remove(INSTANCE_STATE_KEY);
		}
	}

    @Override
    public void onAttach(Context context) {
		super.onAttach(context);
		// A host that doesn't implement the listener fails right away at attach, rather than with
		// a null listener when "View Our Agents" is chosen.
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
		mListener = null;
    }
    

    /**
     * Same rules as loadAgents but with no office filter. With the switch on, "Ma" sends nothing
     * and keeps the current rows, while "Mai" sends all=Y&searchString=Mai. With the switch off,
     * any query is sent, including an empty one.
     */
    private void loadOffices(){
        VPLog.d(_TAG, "--- Start loadOffices ---");

		VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("directory/loadOffices");
		if (allOfficesSwitch.isChecked()) {
			if(searchBar.getQuery() != null && searchBar.getQuery().length() >= 3){
				VPAgentApiClient.getInstance().get(getContext(), "directory/loadOffices?all=Y&searchString=" + Uri.encode(searchBar.getQuery().toString()), pb, new VPCallback() {
					@Override
					public void onPostExecute(Object response) {
						// The callback may run after detach; returning early avoids using a
						// context or views that are gone.
						if(!isAdded()){ return; }
						HashMap<String, Object> results = (HashMap<String, Object>) response;

						if (HashMapHelper.getBoolean(results, "IS_SUCCESSFUL")) {
							JSONObject jsonResponse = (JSONObject) results.get("RESPONSE_JSON");
							HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

							// The offices list is refilled in place so the adapter created in
							// reloadData, which holds this list, sees the new rows.
							if (offices == null) {
								offices = new ArrayList<>();
							}
							else {
								offices.clear();
							}

							offices.addAll(HashMapHelper.getArrayList(responseMap, "offices"));
							reloadData();
						}
					}
				});
			}
		}
		else {
			VPAgentApiClient.getInstance().get(getContext(), "directory/loadOffices?searchString=" + Uri.encode(searchBar.getQuery().toString()), pb, new VPCallback() {
				@Override
				public void onPostExecute(Object response) {
					if(!isAdded()){ return; }
					HashMap<String, Object> results = (HashMap<String, Object>) response;

					if (HashMapHelper.getBoolean(results, "IS_SUCCESSFUL")) {
						JSONObject jsonResponse = (JSONObject) results.get("RESPONSE_JSON");
						HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

						if (offices == null) {
							offices = new ArrayList<>();
						}
						else {
							offices.clear();
						}

						offices.addAll(HashMapHelper.getArrayList(responseMap, "offices"));
						reloadData();
					}
				}
			});
		}
	}

	private void reloadData(){
		VPLog.d(_TAG, "--- Start reloadData ---");

		CellAdapter adapter = (CellAdapter) officeTable.getAdapter();
		
		if (adapter == null) {
			
			officeTable.setHasFixedSize(true);
			officeTable.setLayoutManager(new LinearLayoutManager(getContext()));
			// The divider is added only during first setup; adding it on each reload would stack
			// another decoration every time.
			officeTable.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
			
			adapter = new CellAdapter(getContext(), this, offices);
			adapter.setExplicitCellType("OfficeTableViewCell");

			officeTable.setAdapter(adapter);
		}
		else {
			adapter.notifyDataSetChanged();
		}
	}

    public void didSelectMenuItem(final HashMap<String, Object> rec) {
        VPLog.d(_TAG, "--- Start didSelectMenuItem ---");

		ArrayList<String> sheetItems = new ArrayList<String>();
		sheetItems.add("Call");

		// A longitude of exactly 0.0 is taken to mean no coordinates, and only the longitude is
		// checked. For example, a record with 0.0 gets [Call, View Our Agents], while -74.0 gets
		// [Call, Get Directions, View Our Agents].
		if(HashMapHelper.getDouble(rec, "O_RES_LONG") != 0.0){
			sheetItems.add("Get Directions");
		}

		sheetItems.add("View Our Agents");

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, sheetItems);
		DialogHelper.showAlert(getContext(), arrayAdapter, "Contact " + HashMapHelper.getString(rec, "A_FULLNAME"), null, null, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						phoneClickedAction(rec);
						break;
					case 1:
						// Without coordinates there is no "Get Directions" item, so index 1 is "View Our Agents"
						if (HashMapHelper.getDouble(rec, "O_RES_LONG") != 0.0) {
							mapclickedAction(rec);
						} else {
							viewOurAgents(rec);
						}
						break;
					// Index 2 exists only when the directions item was added, so here it is always
					// "View Our Agents".
					case 2:
						viewOurAgents(rec);
						break;
				}
			}
		}, null);
	}

	private void phoneClickedAction(HashMap<String, Object> rec){
        VPLog.d(_TAG, "--- Start phoneClickedAction ---");

		String tStr = HashMapHelper.getString(rec, "O_TELEPHONE1");
		// Strips everything except digits and the listed punctuation before dialing, so "(555) 555
		// 0100" dials "(555)5550100".
		String finalStr = tStr.replaceAll("[^0-9-+()]","");
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + finalStr));
			startActivity(intent);
		}
		catch (Exception ex){
            VPLog.d(_TAG, "Could not call: " + ex.toString());
			DialogHelper.showAlert(getContext(), "Device cannot make calls.", null);
		}
	}
	
	private void mapclickedAction(HashMap<String, Object> rec){
        VPLog.d(_TAG, "--- Start mapclickedAction ---");

		// Builds a driving navigation request whose destination is "lat,long" encoded as one
		// value, so lat 40.7 and long -74.0 give q=40.7%2C-74.0. setPackage limits the intent to
		// the Google Maps app.
		Uri gmmIntentUri = Uri.parse("google.navigation:mode=d&q=" + Uri.encode(HashMapHelper.getString(rec, "O_RES_LAT") + "," + HashMapHelper.getString(rec, "O_RES_LONG")));
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		mapIntent.setPackage("com.google.android.apps.maps");
		startActivity(mapIntent);
	}

	/**
	 * Records the chosen office before handing its O_CD_OFFICE code to the host, which decides how
	 * to show that office's agents.
	 */
	public void viewOurAgentsAction(HashMap<String, Object> rec) {
        VPLog.d(_TAG, "--- Start viewOurAgentsAction ---");

		selectedOffice = rec;
		mListener.moveToOfficeAgents(HashMapHelper.getString(rec, "O_CD_OFFICE"));
    }

	/**
	 * Private path used by the menu; it only logs and delegates to the public action.
	 */
	private void viewOurAgents(HashMap<String, Object> rec){
        VPLog.d(_TAG, "--- Start viewOurAgents ---");

		viewOurAgentsAction(rec);
	}

	/**
	 * Public wrapper that lets callers holding this fragment reach the private dial action.
	 */
	public void phoneClicked(HashMap<String, Object> rec){
        VPLog.d(_TAG, "--- Start phoneClicked ---");

		phoneClickedAction(rec);
	}

	/**
	 * Public wrapper that lets callers reach the private navigation action.
	 */
	public void mapClicked(HashMap<String, Object> rec){
        VPLog.d(_TAG, "--- Start mapClicked ---");

		mapclickedAction(rec);
	}

    // Container Activity must implement this interface
    public interface OnFragmentInteractionListener {
        /**
         * Receives the O_CD_OFFICE value of the chosen office record.
         */
        public void moveToOfficeAgents(String cdOffice);
    }
}
