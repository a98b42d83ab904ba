/*
 * Shows a searchable list of agents from the directory/loadAgents endpoint, optionally narrowed to
 * an office code set through setCdOffice. Each search-text change, submit or toggle of the
 * all-listings switch calls loadAgents. On a successful response, loadAgents refills the shared
 * agents list in place and reloadData refreshes the RecyclerView. The public viewAgentProfile and
 * callOrText methods act on one agent record: one opens a detail fragment, the other offers call
 * or text. Across recreation, cd_Office and nonPrefAgent are kept in the Bundle, while agents is
 * kept in InstanceStateHelper under a generated key.
 */
package org.vp.android.agentapp.agentsoffices.fragments;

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
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class PAAgentsFragment extends Fragment {
	private static final String _TAG = PAAgentsFragment.class.getName();

    private RecyclerView agentTable;
    private SearchView searchBar;
    private Switch allListingsSwitch;
    private TextView searchLabel;
    /**
     * The same list instance is handed to CellAdapter in reloadData, so responses clear and refill
     * it rather than assigning a new list; otherwise the adapter would keep showing the old rows.
     */
    private ArrayList<HashMap<String, Object>> agents;
    /**
     * Appended to every agents request through StringHelper.strSafe, so a null office code doesn't
     * throw during URL building.
     */
    private String cd_Office;
	/**
	 * Agent code of the last profile opened; it is only written to and read from the saved state.
	 */
	private String nonPrefAgent;
    private View pb;
	
    public PAAgentsFragment() {}

	public static PAAgentsFragment newInstance() {
		return new PAAgentsFragment();
	}
	
	/**
	 * Bundle key that holds the generated InstanceStateHelper key; the agent list itself is not
	 * written to the Bundle.
	 */
	private static final String INSTANCE_STATE_KEY = PAAgentsFragment.class.getName() + "INSTANCE_STATE_KEY";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restoring before the first loadAgents call at the end of this method means a restored
		// cd_Office is already in place for the initial request.
		restoreSavedInstanceState(savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_pa_agents, container, false);
		agentTable = v.findViewById(R.id.agentTable);
		allListingsSwitch = v.findViewById(R.id.allListingsSwitch);
		searchBar = v.findViewById(R.id.searchBar);
		View searchContainer = v.findViewById(R.id.searchContainer);
		pb = v.findViewById(R.id.fragment_pa_agents_progress_bar);
		searchLabel = v.findViewById(R.id.searchLabel);
		
		searchContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping anywhere in the surrounding container toggles the search view between
				// collapsed and expanded.
				searchBar.setIconified(!searchBar.isIconified());
			}
		});
		
		allListingsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	// The label wording matches the three-character minimum that loadAgents enforces
            	// only while this switch is on.
            	if (isChecked) {
					searchLabel.setText("3 or more letters of First or Last Name");
				}
				else {
					searchLabel.setText("First or Last Name");
				}

				loadAgents();
            }
        });
		
		searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				KeyboardHelper.hide(getActivity());

				// The label acts as a hint: it is hidden while there is query text and shown again
				// when the field is empty.
				if(StringHelper.isStringValid(query)){
					searchLabel.setVisibility(View.GONE);
				}
				else{
					searchLabel.setVisibility(View.VISIBLE);
				}

				loadAgents();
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

				// Fires on every keystroke; loadAgents first cancels requests on the same path, so
				// only the newest query's response is meant to land.
				loadAgents();
				return true;
			}
		});

		// Initial load runs with the search view's current query, which is empty on a fresh view,
		// so the unswitched branch sends an empty searchString.
		loadAgents();
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A fresh key is generated on each save; only this key goes into the Bundle, and the list
		// is stored in InstanceStateHelper under it.
		String instanceStateKey = InstanceStateHelper.generateInstanceKey();
		outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

		if(cd_Office != null){ outState.putString("cd_Office", cd_Office); }
		if (agents != null) { InstanceStateHelper.saveArrayList(instanceStateKey, "agents", agents); }
		if(nonPrefAgent != null){ outState.putString("nonPrefAgent", nonPrefAgent); }
	}

	private void restoreSavedInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
			String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

			agents = InstanceStateHelper.restoreArrayList(instanceStateKey, "agents");

			// The stored entry is deleted and the key removed right after reading, so the same
			// saved data is not restored a second time.
			InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
			savedInstanceState.remove(INSTANCE_STATE_KEY);
		}

		if(savedInstanceState != null){
			if(savedInstanceState.containsKey("cd_Office")){ cd_Office = savedInstanceState.getString("cd_Office"); }
			if(savedInstanceState.containsKey("agents")){ agents = (ArrayList) savedInstanceState.getSerializable("agents"); }
			if(savedInstanceState.containsKey("nonPrefAgent")){ nonPrefAgent = savedInstanceState.getString("nonPrefAgent"); }
		}
	}

	public void setCdOffice(String cd_Office){
        VPLog.d(_TAG, "--- Start setCdOffice ---");
		this.cd_Office = cd_Office;
	}

	/**
	 * With the switch on, a request goes out only when the query has at least 3 characters: "Jo"
	 * sends nothing and leaves the current rows, while "Joh" sends all=Y&searchString=Joh. With
	 * the switch off, every query is sent, including an empty one. The query is passed through
	 * Uri.encode, so "Mary Ann" becomes Mary%20Ann.
	 */
	public void loadAgents(){
        VPLog.d(_TAG, "--- Start loadAgents ---");

		// The cancel happens before the branch, so even a too-short query with the switch on still
		// cancels an older in-flight request.
		VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("directory/loadAgents");
		if (allListingsSwitch.isChecked()) {
			if(searchBar.getQuery() != null && searchBar.getQuery().length() >= 3){
				VPAgentApiClient.getInstance().get(getContext(), "directory/loadAgents?all=Y&searchString=" + Uri.encode(searchBar.getQuery().toString()) + "&cd_Office=" + StringHelper.strSafe(cd_Office), pb, new VPCallback() {
					@Override
					public void onPostExecute(Object response) {
						// The response can arrive after the fragment is detached; returning early
						// avoids touching its views or context.
						if(!isAdded()){ return; }
						HashMap<String, Object> results = (HashMap<String, Object>) response;

						// On a failed result the callback does nothing, and the previous rows stay
						// on screen.
						if (HashMapHelper.getBoolean(results, "IS_SUCCESSFUL")) {
							JSONObject jsonResponse = (JSONObject) results.get("RESPONSE_JSON");
							HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

							if (agents == null) {
								agents = new ArrayList<>();
							}
							else {
								agents.clear();
							}

							agents.addAll(HashMapHelper.getArrayList(responseMap, "agents"));
							reloadData();
						}
					}
				});
			}
		}
		else {
			VPAgentApiClient.getInstance().get(getContext(), "directory/loadAgents?searchString=" + Uri.encode(searchBar.getQuery().toString()) + "&cd_Office=" + StringHelper.strSafe(cd_Office), pb, new VPCallback() {
				@Override
				public void onPostExecute(Object response) {
					if(!isAdded()){ return; }
					HashMap<String, Object> results = (HashMap<String, Object>) response;

					if (HashMapHelper.getBoolean(results, "IS_SUCCESSFUL")) {
						JSONObject jsonResponse = (JSONObject) results.get("RESPONSE_JSON");
						HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

						if (agents == null) {
							agents = new ArrayList<>();
						}
						else {
							agents.clear();
						}

						agents.addAll(HashMapHelper.getArrayList(responseMap, "agents"));
						reloadData();
					}
				}
			});
		}
	}

	/**
	 * The first call configures the layout manager and creates the adapter over agents. Later
	 * calls only notify it, which works because loadAgents refills that same list object.
	 */
	private void reloadData(){
		VPLog.d(_TAG, "--- Start reloadData ---");

        CellAdapter adapter = (CellAdapter) agentTable.getAdapter();

        if (adapter == null) {
            agentTable.setHasFixedSize(true);
            agentTable.setLayoutManager(new LinearLayoutManager(getContext()));

            adapter = new CellAdapter(getContext(), this, agents);
            adapter.setExplicitCellType("AgentTableViewCell");

            agentTable.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
	}

    public void viewAgentProfile(HashMap<String, Object> rec) {
        VPLog.d(_TAG, "--- Start viewAgentProfile ---");

		KeyboardHelper.hide(getActivity());

		nonPrefAgent = HashMapHelper.getString(rec, "A_CD_AGENT");

		// The detail fragment is added on top rather than replacing this one, and the back stack
		// entry lets Back pop it. The four animation arguments are enter, exit, popEnter and
		// popExit, so only entering and popping out slide.
		getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
				.add(R.id.activity_main_container, PAAgentDetailFragment.newInstance(nonPrefAgent),  PAAgentDetailFragment.class.getName())
				.addToBackStack(null)
				.commit();
    }

	public void callOrText(final HashMap<String, Object> selectedAgent){
		VPLog.d(_TAG, "--- Start callOrText ---");

		KeyboardHelper.hide(getActivity());
		ArrayList<String> sheetItems = new ArrayList<String>();
		sheetItems.add("Call");
		sheetItems.add("Text Message");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, sheetItems);
		// The dialog's item indices follow the order of sheetItems: 0 is Call and 1 is Text
		// Message.
		DialogHelper.showAlert(getContext(), arrayAdapter, "Contact " + HashMapHelper.getString(selectedAgent, "A_FULLNAME"), null, null, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						phoneProc(selectedAgent);
						break;
					case 1:
						txtProc(selectedAgent);
						break;
				}
			}
		}, null);
	}

	private void phoneProc(HashMap<String, Object> agentRec){
        VPLog.d(_TAG, "--- Start phoneProc ---");

		// Keeps digits and the listed punctuation only, so "(555) 123 4567" becomes
		// "(555)1234567". ACTION_DIAL opens the dialer with the number filled in but does not
		// place the call.
		String finalStr = HashMapHelper.getString(agentRec, "A_PRIMARYPHONE").replaceAll("[^0-9-+()]","");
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

	private void txtProc(HashMap<String, Object> agentRec){
        VPLog.d(_TAG, "--- Start txtProc ---");

		// Unlike phoneProc, the number is passed to the SMS helper without stripping.
		String finalStr = HashMapHelper.getString(agentRec, "A_PRIMARYPHONE");
		ShareHelper.sendSMS(getContext(), null, finalStr, null);
	}

	public void setSearchBarQuery(CharSequence query){
        VPLog.d(_TAG, "--- Start setSearchBarQuery ---");

		if(searchBar != null){
			// Passing true submits the query, so the listener's submit path runs and reloads the
			// list. Before onCreateView, searchBar is null and the query is only logged and
			// dropped.
			searchBar.setQuery(query, true);
		}
		else{
			VPLog.w(_TAG, "searchBar is null");
		}
	}
}
