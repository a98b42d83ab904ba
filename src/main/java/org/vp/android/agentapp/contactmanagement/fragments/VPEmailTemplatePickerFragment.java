/*
 * Lets the user pick an email template for a contact and turns it into a ready-to-send email. On
 * each resume, getList fetches the template categories and templates, drops categories with no
 * templates, and fills two RecyclerViews through CellAdapter: a horizontal category strip and a
 * template list. The template list shows either the selected category's templates or search
 * results, depending on whether the SearchView is expanded. Choosing a template either opens a
 * listing picker, which calls back into selectedListing, or posts directly to generateTemplate. A
 * successful response is stored and shown in a preview dialog, and didContinueEmailPreview then
 * opens an HTML email chooser for the stored addresses. Small values are saved in the Bundle,
 * while the lists and maps go through InstanceStateHelper under a key generated on each save.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.fragments.VPEmailPreviewDialog;
import org.vp.android.agentapp.common.fragments.VPListingPickerFragment;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Its public methods are entry points for code outside this class. The "VA" values put on cells
 * name didSelectCategory and didSelectTemplate, and the preview and listing flows use
 * didContinueEmailPreview, didCancelEmailPreview and selectedListing.
 */
public class VPEmailTemplatePickerFragment extends Fragment {
	private static final String _TAG = VPEmailTemplatePickerFragment.class.getName();

	/**
	 * Argument key for the recipient address list that newInstance stores and onCreate reads.
	 */
	private static final String ARG_EMAILS = "ARG_EMAILS";
	private static final String ARG_CONTACT = "ARG_CONTACT";

	//savedInstanceState keys
	private static final String INSTANCE_STATE_KEY = VPEmailTemplatePickerFragment.class.getName() + "INSTANCE_STATE_KEY";

	/**
	 * Recipient addresses, converted to an array when the email chooser opens.
	 */
	private ArrayList<String> emails;
	/**
	 * Contact value sent as cd_Contact when a template is generated.
	 */
	private String contact;

	private View mView;
	private SearchView searchBar;
	private RecyclerView categoriesCollection;
	private RecyclerView templatesCollection;
	/**
	 * Progress view passed to the generateTemplate request together with its loading message.
	 */
	private View pb;

	//int
	private int selectedCategory;
	/**
	 * Set from the app config in onAttach and used as the background of the root view and the
	 * category strip, and as the search text colour.
	 */
	private int searchBarTintColor;

	//ArrayList<HashMap<String,Object>>
	private ArrayList<HashMap<String, Object>> categories;
	/**
	 * Flat list of every template, used as the source when searching.
	 */
	private ArrayList<HashMap<String, Object>> allTemplates;
	/**
	 * Subset of allTemplates whose display name matches the current query; it is cleared and
	 * refilled in place.
	 */
	private ArrayList<HashMap<String, Object>> searchedTemplates;
	/**
	 * Cell maps for the category adapter. The adapter keeps this same list object, so it is
	 * refilled rather than reassigned.
	 */
	private ArrayList<HashMap<String, Object>> flattenedCategoryCells;
	private ArrayList<HashMap<String, Object>> flattenedTemplateCells;

	//HashMap<String,Object>
	private HashMap<String, Object> templates;
	/**
	 * Response of generateTemplate, kept for didContinueEmailPreview and cleared by
	 * didCancelEmailPreview.
	 */
	private HashMap<String, Object> generatedTemplateMap;

	//String
	private String templateSent;
	/**
	 * Listing value chosen in the listing picker, sent as cd_MLS.
	 */
	private String cdMLS;

	//boolean
	private boolean doOnceSinceOnResume;


	/**
	 * Android recreates fragments through this no-argument constructor, so setup data travels in
	 * the arguments Bundle.
	 */
	public VPEmailTemplatePickerFragment() {
	}

	/**
	 * Puts emails and contact into the arguments so they survive recreation; onCreate reads them
	 * back.
	 */
	public static VPEmailTemplatePickerFragment newInstance(ArrayList<String> emails, String contact) {
		VPEmailTemplatePickerFragment fragment = new VPEmailTemplatePickerFragment();
		Bundle args = new Bundle();
		args.putStringArrayList(ARG_EMAILS, emails);
		args.putString(ARG_CONTACT, contact);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no arguments were set, emails and contact stay null unless restored from saved state.
		if (getArguments() != null) {
			emails = getArguments().getStringArrayList(ARG_EMAILS);
			contact = getArguments().getString(ARG_CONTACT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Restored values are applied before the views are built. The tint colour set in onAttach
		// is replaced by the saved one when a saved value exists.
		restoreSavedInstanceState(savedInstanceState);

			mView = inflater.inflate(R.layout.fragment_vp_email_template_picker, container, false);
			Button cancelBtn = (Button) mView.findViewById(R.id.cancelButton);
			View searchContainer = mView.findViewById(R.id.searchContainer);
			searchBar = (SearchView) mView.findViewById(R.id.searchView);
			categoriesCollection = (RecyclerView) mView.findViewById(R.id.categoriesCollection);
			templatesCollection = (RecyclerView) mView.findViewById(R.id.templatesCollection);
			pb = mView.findViewById(R.id.fragment_vp_vp_email_template_picker_progress_bar);


			searchContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping anywhere in the search container toggles the SearchView between
					// collapsed and expanded.
					searchBar.setIconified(!searchBar.isIconified());
				}
			});

			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});


			searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					KeyboardHelper.hide(getActivity());
					// A non-empty submitted query hides the category strip. An empty query leaves
					// it as it is, and only onClose shows it again.
					if (StringHelper.isStringValid(query))
						categoriesCollection.setVisibility(View.GONE);
					textDidChange(query);
					return true;
				}

				@Override
				public boolean onQueryTextChange(String query) {
					if (StringHelper.isStringValid(query))
						categoriesCollection.setVisibility(View.GONE);
					textDidChange(query);
					return true;
				}
			});

			searchBar.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// Closing the search returns to the selected category's templates. Returning
					// false lets the SearchView carry out its default clearing and collapsing.
					categoriesCollection.setVisibility(View.VISIBLE);
					buildFlattenedTemplateCellsFromSelectedCategory();
					CellAdapter templateAdapter = (CellAdapter) templatesCollection.getAdapter();
					if (templateAdapter != null)
						templateAdapter.notifyDataSetChanged();
					return false;
				}
			});

			mView.setBackgroundColor(searchBarTintColor);
			categoriesCollection.setBackgroundColor(searchBarTintColor);
			// This uses the appcompat search text view's id. The view may be missing, hence the
			// null check below.
			int id = androidx.appcompat.R.id.search_src_text;
			TextView textView = (TextView) searchBar.findViewById(id);
			if (textView != null) {
				textView.setTextColor(searchBarTintColor);
			}
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

			// On a fresh start the first category is selected; after a restore the saved index is
			// kept.
			if (savedInstanceState == null) selectedCategory = 0;
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Allows reloadCategoriesCollection to scroll to the restored selection once after each
		// resume.
		doOnceSinceOnResume = true;
		// The lists are fetched again on every resume, replacing any restored copies once the
		// response arrives.
		getList();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// A new key on each save links this Bundle to the lists and maps held by
		// InstanceStateHelper, keeping the large data out of the Bundle.
		String instanceStateKey = InstanceStateHelper.generateInstanceKey();
		outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

		if (this.emails != null) {
			outState.putStringArrayList("emails", this.emails);
		}
		if (this.contact != null) {
			outState.putString("contact", this.contact);
		}
		outState.putInt("searchBarTintColor", this.searchBarTintColor);
		outState.putInt("selectedCategory", this.selectedCategory);
		if (this.categories != null) {
			InstanceStateHelper.saveArrayList(instanceStateKey, "categories", this.categories);
		}
		if (this.templates != null) {
			InstanceStateHelper.saveHashMap(instanceStateKey, "templates", this.templates);
		}
		if (this.allTemplates != null) {
			InstanceStateHelper.saveArrayList(instanceStateKey, "allTemplates", this.allTemplates);
		}
		if (this.searchedTemplates != null) {
			InstanceStateHelper.saveArrayList(instanceStateKey, "searchedTemplates", this.searchedTemplates);
		}
		if (this.flattenedCategoryCells != null) {
			InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCategoryCells", this.flattenedCategoryCells);
		}
		if (this.flattenedTemplateCells != null) {
			InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedTemplateCells", this.flattenedTemplateCells);
		}
		if (this.templateSent != null) {
			outState.putString("templateSent", this.templateSent);
		}
		if (this.cdMLS != null) {
			outState.putString("cdMLS", this.cdMLS);
		}
		if(this.generatedTemplateMap!=null){
			InstanceStateHelper.saveHashMap(instanceStateKey,"generatedTemplateMap",this.generatedTemplateMap);
		}
	}

	private void restoreSavedInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After reading, the helper entries and the key are deleted. A second restore from the
			// same Bundle then finds no key and reads only the plain values.
			if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
				String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
				this.categories = InstanceStateHelper.restoreArrayList(instanceStateKey, "categories");
				this.templates = InstanceStateHelper.restoreHashMap(instanceStateKey, "templates");
				this.allTemplates = InstanceStateHelper.restoreArrayList(instanceStateKey, "allTemplates");
				this.searchedTemplates = InstanceStateHelper.restoreArrayList(instanceStateKey, "searchedTemplates");
				this.flattenedCategoryCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCategoryCells");
				this.flattenedTemplateCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedTemplateCells");
				this.generatedTemplateMap=InstanceStateHelper.restoreHashMap(instanceStateKey,"generatedTemplateMap");
				InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
				savedInstanceState.remove(INSTANCE_STATE_KEY);
			}
			if (savedInstanceState.containsKey("emails")) {
				this.emails = savedInstanceState.getStringArrayList("emails");
			}
			if (savedInstanceState.containsKey("contact")) {
				this.contact = savedInstanceState.getString("contact");
			}
			if (savedInstanceState.containsKey("searchBarTintColor")) {
				this.searchBarTintColor = savedInstanceState.getInt("searchBarTintColor");
			}
			if (savedInstanceState.containsKey("selectedCategory")) {
				this.selectedCategory = savedInstanceState.getInt("selectedCategory");
			}
			if (savedInstanceState.containsKey("templateSent")) {
				this.templateSent = savedInstanceState.getString("templateSent");
			}
			if (savedInstanceState.containsKey("cdMLS")) {
				this.cdMLS = savedInstanceState.getString("cdMLS");
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		String searchBarTintColorStr = VPAppManager.getInstance().getConfig().getSearchBarTintColor();
		// Converts the configured colour string into an int colour for the views set up in
		// onCreateView.
		searchBarTintColor = ColorHelper.parseColor(searchBarTintColorStr, 0);
	}

	private void textDidChange(String text) {
		// Nothing is filtered until getList or a state restore has filled allTemplates and
		// searchedTemplates.
		if (searchedTemplates == null || allTemplates == null) return;
		searchedTemplates.clear();
		if (StringHelper.isStringValid(text)) {
			for (HashMap<String, Object> map : allTemplates) {
				String templateName = HashMapHelper.getString(map, "ET_DS_DISPLAY");
				// search text is matched literally, case-insensitive
				if (templateName.matches("(?i:.*" + Pattern.quote(text) + ".*)")) {
					searchedTemplates.add(map);
				}
			}
		} else {
			// An empty query shows every template again.
			searchedTemplates.addAll(allTemplates);
		}
		// The rebuild reads searchedTemplates only while the SearchView is expanded.
		reloadTemplatesCollection();
	}

	private void cancel() {
	VPLog.d(_TAG,"--- Start cancel ---");
		FragmentManager fm = this.getFragmentManager();
		// Removes the top back-stack entry.
		fm.popBackStack();
	}

	private void getList() {
	VPLog.d(_TAG,"--- Start getList ---");
		// The request has no body. The callback may run after the user has left, hence the isAdded
		// check before any view or context is used.
		VPAgentApiClient.getInstance().post(getContext(), "contact/emailTemplateList", null, new VPCallback() {
			@Override
			public void onPostExecute(Object result) {
				if (!VPEmailTemplatePickerFragment.this.isAdded()) return;
				HashMap<String, Object> optionsResultMap = (HashMap<String, Object>) result;
				boolean isSuccessful = HashMapHelper.getBoolean(optionsResultMap, "IS_SUCCESSFUL");
				if (isSuccessful) {
					HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap((JSONObject) optionsResultMap.get("RESPONSE_JSON"));
					// A non-empty "E" in the response marks a server error, and its "M" text is
					// shown in an alert.
					if (StringHelper.isStringValid(HashMapHelper.getString(responseMap, "E"))) {
						DialogHelper.showAlert(VPEmailTemplatePickerFragment.this.getContext(), "Error", HashMapHelper.getString(responseMap, "M"), null, null, "OK", null);

					} else {
						categories = HashMapHelper.getArrayList(responseMap, "LIST_EMAIL_CATEGORY_TEMPLATES");
						templates = HashMapHelper.getHashMap(responseMap, "CM_EMAIL_TEMPLATE_CATEGORIES");

						// drop categories that have no templates
						for (int i=0; i < categories.size(); i++) {
							HashMap<String,Object> category = categories.get(i);
							String categoryName = HashMapHelper.getString(category, "LIST_NAME");
							// Templates are grouped in the map by the category's LIST_NAME.
							if (HashMapHelper.getArrayList(templates, categoryName).size() == 0) {
								categories.remove(category);
								i--;
							}
						}

						allTemplates = HashMapHelper.getArrayList(responseMap, "CM_EMAIL_TEMPLATE_ALL");
						// The existing list is reused so that earlier references to
						// searchedTemplates stay valid.
						if (searchedTemplates == null) {
							searchedTemplates = new ArrayList<HashMap<String, Object>>();
						} else {
							searchedTemplates.clear();
						}
						searchedTemplates.addAll(allTemplates);
						// Categories are rebuilt first, because the template rebuild reads
						// categories and selectedCategory.
						reloadCategoriesCollection();
						reloadTemplatesCollection();
					}
				}
			}
		});
	}

	private void reloadCategoriesCollection() {
	VPLog.d(_TAG,"--- Start reloadCategoriesCollection ---");
		if (flattenedCategoryCells == null) {
			flattenedCategoryCells = new ArrayList<>();
		} else {
			flattenedCategoryCells.clear();
		}
		for (int i=0; i < categories.size(); i++) {
			HashMap<String,Object> category = categories.get(i);
			HashMap<String, Object> collectionCell = new HashMap<>();
			// The cell is a copy of the category map, so the display keys added below never change
			// the entries in categories.
			collectionCell.putAll(category);
			collectionCell.put("C", "VPOptionsCollectionCell");
			// "S" marks the selected cell as YES and every other cell as NO. didSelectCategory
			// later flips these values in place.
			if (selectedCategory == i) {
				collectionCell.put("S", "YES");
			} else collectionCell.put("S", "NO");
			collectionCell.put("L", HashMapHelper.getString(category, "LIST_VALUE"));
			collectionCell.put("VA", "didSelectCategory");
			flattenedCategoryCells.add(collectionCell);
		}
		categoriesCollection.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		categoriesCollection.setLayoutManager(layoutManager);
		CellAdapter categoryAdapter = (CellAdapter) categoriesCollection.getAdapter();
		// The adapter is created once, on the same flattenedCategoryCells list. Later reloads
		// refill that list and only notify the adapter.
		if (categoryAdapter == null) {
			categoryAdapter = new CellAdapter(getActivity(), this, flattenedCategoryCells);
			categoriesCollection.setAdapter(categoryAdapter);
		} else categoryAdapter.notifyDataSetChanged();

		// scroll the restored selection towards the middle once after resume
		if (doOnceSinceOnResume && selectedCategory > 0) {
			doOnceSinceOnResume = false;
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			int dpToPx = VPUtil.dpToPx(75, getResources());
			LinearLayoutManager layoutManager1 = (LinearLayoutManager) categoriesCollection.getLayoutManager();
			layoutManager1.scrollToPositionWithOffset(selectedCategory, screenWidth / 2 - dpToPx);
		}
	}

	private void reloadTemplatesCollection() {
	VPLog.d(_TAG,"--- Start reloadTemplatesCollection ---");
		// An expanded SearchView (not iconified) means search results are shown instead of a
		// category.
		if (!searchBar.isIconified()) {
			buildFlattenedTemplateCellsFromSearch();
		} else {
			buildFlattenedTemplateCellsFromSelectedCategory();
		}
		templatesCollection.setHasFixedSize(true);
		templatesCollection.setLayoutManager(new LinearLayoutManager(getContext()));
		// The divider is added only once; otherwise each reload would add another divider.
		if (templatesCollection.getItemDecorationCount() == 0)
			templatesCollection.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		CellAdapter templateAdapter = (CellAdapter) templatesCollection.getAdapter();
		if (templateAdapter == null) {
			templateAdapter = new CellAdapter(getActivity(), this, flattenedTemplateCells);
			templatesCollection.setAdapter(templateAdapter);
		} else templateAdapter.notifyDataSetChanged();
	}

	private void buildFlattenedTemplateCellsFromSearch(){
		if(flattenedTemplateCells==null){
			flattenedTemplateCells=new ArrayList<>();
		}else flattenedTemplateCells.clear();

		// Each matching template becomes its own cell, in the order of searchedTemplates.
		for(int i=0;i<searchedTemplates.size();i++){
			HashMap<String,Object> map=searchedTemplates.get(i);
			HashMap<String,Object> templateCell=createTemplateCellWithTemplateValues(map);
			flattenedTemplateCells.add(templateCell);
		}
	}

	private void buildFlattenedTemplateCellsFromSelectedCategory(){
		if(flattenedTemplateCells==null){
			flattenedTemplateCells=new ArrayList<>();
		}else flattenedTemplateCells.clear();
		// This needs at least one category and selectedCategory within range. If every category
		// was dropped for having no templates, the list stays empty.
		if (selectedCategory >= categories.size()) return;
		HashMap<String,Object> category=categories.get(selectedCategory);
		String categoryName=HashMapHelper.getString(category,"LIST_NAME");
		ArrayList<HashMap<String,Object>> templateList=HashMapHelper.getArrayList(templates,categoryName);
		for(int i=0;i<templateList.size();i++){
			HashMap<String,Object> map=templateList.get(i);
			HashMap<String,Object> templateCell=createTemplateCellWithTemplateValues(map);
			flattenedTemplateCells.add(templateCell);
		}
	}

	private HashMap<String,Object> createTemplateCellWithTemplateValues(HashMap<String,Object> template){
	VPLog.d(_TAG,"--- Start createTemplateCellWithTemplateValues ---");
		HashMap<String,Object> templateCell=new HashMap<>();
		// The copy keeps the "C", "V" and "VA" display keys out of the template maps in
		// allTemplates and templates. "V" carries the ET_DS_DISPLAY name as the cell text.
		templateCell.putAll(template);
		templateCell.put("C","VPSimpleItemTableViewCell");
		templateCell.put("V",HashMapHelper.getString(template,"ET_DS_DISPLAY"));
		templateCell.put("VA","didSelectTemplate");
		return templateCell;
	}

	public void didSelectCategory(HashMap<String,Object> category){
	VPLog.d(_TAG,"--- Start didSelectCategory ---");
		// The previous cell is set to NO and redrawn before selectedCategory moves to the new
		// index.
		flattenedCategoryCells.get(selectedCategory).put("S","NO");
		CellAdapter adapter=(CellAdapter)categoriesCollection.getAdapter();
		if(adapter!=null) adapter.notifyItemChanged(selectedCategory);

		// The index is found by object identity, so the tapped cell map must be one of
		// flattenedCategoryCells.
		selectedCategory= VPUtil.indexOfCellInFlattenedCellsUsingIdentity(category,flattenedCategoryCells);

		category.put("S","YES");

		if(adapter!=null) adapter.notifyItemChanged(selectedCategory);
		reloadTemplatesCollection();
	}

	public void didSelectTemplate(HashMap<String,Object> template){
	VPLog.d(_TAG,"--- Start didSelectTemplate ---");
		KeyboardHelper.hide(getActivity());
		// The template id is kept so selectedListing can send it once the listing picker returns.
		templateSent=HashMapHelper.getString(template,"ET_TP_EMAIL");
		if(HashMapHelper.getBoolean(template,"ET_INCLUDE_LISTING")){
			// Templates flagged ET_INCLUDE_LISTING first need a listing. The picker is added on
			// top of the main container and pushed to the back stack, so back returns here.
			getFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_from_bottom,0,0,R.anim.slide_out_to_bottom)
					.add(R.id.activity_main_container, VPListingPickerFragment.newInstance(true), VPListingPickerFragment.class.getName())
					.addToBackStack(null)
					.commit();
		}else{
			sendEmailWithTemplate(templateSent);
		}
	}

	private void sendEmailWithTemplate(String template){
	VPLog.d(_TAG,"--- Start sendEmailWithTemplate ---");
		// Also set here, because selectedListing passes templateSent back in through this method.
		templateSent=template;
		HashMap<String, Object> postDataMap = new HashMap<>();
		postDataMap.put("cd_Contact", contact);
		postDataMap.put("templateName", template);
		// Wrapped in strSafe because cdMLS is only set after a listing has been picked.
		postDataMap.put("cd_MLS", StringHelper.strSafe(cdMLS));
		VPAgentApiClient.getInstance().post(getContext(), "contact/generateTemplate", postDataMap, pb, "Generating E-Card Preview...", new VPCallback() {
			@Override
			public void onPostExecute(Object result) {
				if (!VPEmailTemplatePickerFragment.this.isAdded()) return;
				HashMap<String, Object> responseMap = (HashMap<String, Object>) result;
				boolean isSuccessful = HashMapHelper.getBoolean(responseMap, "IS_SUCCESSFUL");
				if (isSuccessful) {
					HashMap<String, Object> contactMap = HashMapHelper.jsonObjectToHashMap((JSONObject) responseMap.get("RESPONSE_JSON"));
					if (HashMapHelper.getString(contactMap, "E").length() > 0) {
						DialogHelper.showAlert(VPEmailTemplatePickerFragment.this.getContext(), "Error", HashMapHelper.getString(contactMap, "M"), null, null, "OK", null);
					} else {
						// Stored before the dialog opens, so didContinueEmailPreview can read
						// EMAIL_SUBJECT and EMAIL_MSG from it.
						VPEmailTemplatePickerFragment.this.generatedTemplateMap=contactMap;
						VPEmailPreviewDialog.newInstance(HashMapHelper.getString(contactMap, "EMAIL_LINK_URL"))
								.show(getFragmentManager(), VPEmailPreviewDialog.class.getName());
					}
				}
			}
		});
	}

	public void didContinueEmailPreview(){
	VPLog.d(_TAG,"--- Start didContinueEmailPreview ---");
		// Needs generatedTemplateMap from a successful generateTemplate call and non-null emails.
		// The body gets two HTML line breaks in front of EMAIL_MSG.
		ShareHelper.createHtmlEmailChooser(getContext(),emails.toArray(new String[emails.size()]),HashMapHelper.getString(generatedTemplateMap,"EMAIL_SUBJECT"),"<br/><br/>"+HashMapHelper.getString(generatedTemplateMap,"EMAIL_MSG"));
	}

	public void didCancelEmailPreview(){
	VPLog.d(_TAG,"--- Start didCancelEmailPreview ---");
		// Dropping the map means a cancelled preview's subject and body are not kept in the
		// fragment or its saved state.
		generatedTemplateMap=null;
	}

	public void selectedListing(String cdMLS){
	VPLog.d(_TAG,"--- Start selectedListing ---");
		// Called with the listing picked in the listing picker; generation then goes ahead with
		// the template stored by didSelectTemplate.
		this.cdMLS=cdMLS;
		sendEmailWithTemplate(templateSent);
	}

	public void selectedMLS(String mls, String cdMLS){
	VPLog.d(_TAG,"--- Start selectedMLS ---");

	}
}
