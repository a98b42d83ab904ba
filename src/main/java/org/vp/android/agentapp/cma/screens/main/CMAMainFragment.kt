/*
 * Hosts the Compose CMA main screen and passes each of its UI callbacks to a small action or
 * handler object built around this fragment. State moves between the fragment-scoped screen view
 * models and the activity-scoped CMADataViewModel in both directions. A CMA id from the shared
 * state triggers loadCmaProperties, and a successful properties response is copied back into the
 * activity and the shared state, along with a derived contact. Results from other screens arrive
 * through the back-stack entry's savedStateHandle under the keys "ListingSelectionListing" and
 * "ContactSelectionContact". Importing a device contact runs from the permission check to the
 * system picker, and then on to reading the contacts provider.
 */
package org.vp.android.agentapp.cma.screens.main

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.SelectedLabelEvent
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestEmail
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestPhone
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingEvent
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager

class CMAMainFragment : BaseCMAFragment(), MavericksView {

    /**
     * Mirrors the last id emitted by CMADataState::cdCMA, including null.
     */
    var cdCMA: String? = null

    /**
     * Assigned from the shared CMADataState response by the subscription registered in onResume.
     */
    var cma: CMAPropertiesResponse? = null

    /**
     * Mirrors CMADataState::contact, which is partly fed by the properties subscription in
     * onViewCreated.
     */
    var contact: CONTACTS? = null

    /**
     * fragmentViewModel scopes this instance to the fragment, so it is rebuilt when the fragment
     * is.
     */
    val cmaMainScreenViewModel : CMAMainScreenViewModel by fragmentViewModel()

    val cmaContactDetailsScreenViewModel: CMAContactDetailScreenViewModel by fragmentViewModel()

    /**
     * activityViewModel shares one instance with every fragment of the host activity, which is how
     * the CMA id, cells, contact and response reach other screens.
     */
    val cmaDataViewModel: CMADataViewModel by activityViewModel()


    /**
     * The latest cell list from the main screen state, also pushed into the shared state so both
     * stay in step.
     */
    var listCELLS : List<LightCELL> = ArrayList()

    /**
     * Started in the fragment's lifecycleScope, not the view's, so it outlives view recreation
     * until the fragment is destroyed.
     */
    private var resumeLabelJob: Job? = null

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started. A denial does nothing and shows no message.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            showPeoplePickerFragment()
        }
    }

    /**
     * The picker gives a null uri when the user backs out, and then nothing is read. Reading the
     * contact runs on the IO dispatcher.
     */
    val pickContact: ActivityResultLauncher<Void?> = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        lifecycleScope.launch(Dispatchers.IO) {
            if (uri != null) {
                collectContactValues(uri)
            }
        }
    }



    /**
     * Every callback builds a fresh action object per call. A null cmaProperties is replaced by an
     * empty CMAPropertiesResponse before it is passed on, and a null cell tap is dropped.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)


        return ComposeView(requireContext()).apply {
            setContent {
                CMAMainScreen(
                    cmaMainScreenViewModel,
                    { OpenGlobalMainMenuAction(this@CMAMainFragment)() },
                    { FinishActivityAction(this@CMAMainFragment)() },
                    { NavigateToMapAction(this@CMAMainFragment)() },
                    { OpenSharePreviewAction(this@CMAMainFragment)() },
                    { cmaProperties -> SetCmaAndNavigateAction(this@CMAMainFragment)(cmaProperties ?: CMAPropertiesResponse()) },
                    NavigateToSubjectLambda(this@CMAMainFragment),
                    { tappedContact() },
                    { cell -> cell?.let { CellTappedHandler(this@CMAMainFragment)(it) } },
                    ReloadFragmentLambda(this@CMAMainFragment),
                    { firstName, lastName, cmaProperties -> NavigateToSaveCmaAction(this@CMAMainFragment)(firstName, lastName, cmaProperties ?: CMAPropertiesResponse()) }
                )
            }
        }
    }


    /**
     * The listings reach ListingDetailActivity through the SearchDataManager singleton, not
     * through intent extras. They must therefore be set before startActivity. The index picks
     * which entry opens first, for example 2 opens the third listing.
     */
    fun openPropertyDetails(listings: List<HashMap<String, Any?>>, index: Int = 0) {
        val intent = Intent(requireContext(), ListingDetailActivity::class.java)

        intent.putExtra("ARG_LISTING_INDEX", index)

        SearchDataManager.getInstance().setListingsArray(ArrayList(listings))

        startActivity(intent)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load the CMA whenever its id changes, and again each time this view is made, so coming
        // back from the subject, save or add-comp screens shows the CMA as saved
        cmaDataViewModel.onEach(CMADataState::cdCMA) { id ->
            cdCMA = id
            // A null id still clears cdCMA but starts no load.
            if (id != null) {
                lifecycleScope.launch(MyDispatchers.IO) {
                    loadCmaProperties(id)
                }
            }
        }


        cmaMainScreenViewModel.onEach(CMAMainScreenState::listAllCELLS) { cells ->
            listCELLS = cells
            cmaDataViewModel.updateCells(cells)
        }


        // Only Success is handled. Loading and failure states leave the activity and the shared
        // state unchanged.
        cmaMainScreenViewModel.onEach(CMAMainScreenState::cmaPropertiesResponse) { async ->
            if (async is Success) {
                cmaActivity?.cmaPropertiesResponse = async()
                cmaDataViewModel.setCMAPropertiesResponse(async())

                // The connected contact's names win, and the prospect names are used only when
                // those are null or empty. For example, an empty CC_FIRSTNAME with
                // CMAC_PROSPECT_FIRSTNAME "Sam" gives "Sam".
                val firstNeme = if (!async().CC_FIRSTNAME.isNullOrEmpty()) async().CC_FIRSTNAME else async().CMAC_PROSPECT_FIRSTNAME
                val lastName =  if(!async().CC_LASTNAME.isNullOrEmpty()) async().CC_LASTNAME else async().CMAC_PROSPECT_LASTNAME

                // The shared contact carries only the id and the two names; other contact fields
                // are left at their defaults.
                cmaDataViewModel.updateContact(CONTACTS(cd_Contact = async().cd_Contact,
                    CC_FIRSTNAME = firstNeme,
                    CC_LASTNAME = lastName,
                ))
            }
        }

        cmaDataViewModel.onEach(CMADataState::contact) { contact ->
            this@CMAMainFragment.contact = contact
        }


            // The view has to be focusable in touch mode and hold focus to receive key events at
            // all.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                    requireActivity().finish()
                    true // Event handled
                } else false
            }

        // Both collectors run in the view's lifecycle scope and stop when the view is destroyed.
        // If navController or its current entry is null, neither one starts.
        viewLifecycleOwner.lifecycleScope.launch(MyDispatchers.Main) {
            val navController = navController

            launch {
                // collectLatest cancels a handler that is still running when a newer listing
                // selection arrives.
                navController?.currentBackStackEntry?.savedStateHandle?.getStateFlow("ListingSelectionListing", FindListingEvent(ArrayList()))?.collectLatest {  listingSelectionFlow ->
                    FindListingEventHandler(this@CMAMainFragment)(listingSelectionFlow)
                }
            }

            launch {
                // Only events whose consume() result is non-null and non-empty reach
                // SaveCompsLabelEventHandler.
                navController?.currentBackStackEntry?.savedStateHandle?.getStateFlow("ContactSelectionContact", SelectedLabelEvent("") )?.collectLatest {  signedLabelFlow ->
                    if (signedLabelFlow.consume().isNullOrEmpty().not()) SaveCompsLabelEventHandler(this@CMAMainFragment)(signedLabelFlow)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // One collector for the fragment's life; a later resume starts no other, and a save it is
        // handling goes on.
        if (resumeLabelJob == null) resumeLabelJob = lifecycleScope.launch(MyDispatchers.Main) {
            // Watches the same savedStateHandle key as the collector in onViewCreated, but passes
            // events to OnResumeLabelEventHandler.
            navController?.currentBackStackEntry?.savedStateHandle?.getStateFlow("ContactSelectionContact", SelectedLabelEvent("") )?.collectLatest {  signedLabelFlow ->
                if (signedLabelFlow.consume().isNullOrEmpty().not()) OnResumeLabelEventHandler(this@CMAMainFragment)(signedLabelFlow)
            }
        }

        cmaDataViewModel.onEach(CMADataState::cmaPropertiesResponse) { cmaResponse ->
            cma = cmaResponse
        }
    }

    /**
     * Does nothing unless the list has more than one element. Its first element is compared
     * against the cd_MLS of every non-header cell in the activity's current response. For example,
     * ["123", …] against existing ids ["123", "456"] shows the duplicate alert and saves nothing.
     * Otherwise the existing ids, the listing and a mutable string holder go to
     * SaveCompsCmaCoroutine.
     */
    suspend fun addListingToCMA(listing: List<String>) {
        if (listing.size > 1) {
            withContext(MyDispatchers.IO) {
                val newListing = Ref.ObjectRef<String>().apply { element = "" }
                val sections: List<SECTIONS>? = cmaActivity?.cmaPropertiesResponse?.SECTIONS
                val cdMlsIds: MutableList<String> = ArrayList()

                // Build a list of existing CD_MLS ids
                sections?.forEach { section ->
                    section.CELLS?.forEach { cell ->
                        if (cell.n != "VPCMAPropertyHeaderTableViewCell") {
                            cell.cd_MLS?.let { cdMlsIds.add(it) }
                        }
                    }
                }

                // Check if the first item in the listing already exists
                if (cdMlsIds.contains(listing.first())) {
                    // Dialogs must be shown on the main thread, so execution hops off IO just for
                    // the alert.
                    withContext(MyDispatchers.Main) {
                        DialogHelper.showAlert(requireActivity(), "This Listing is already added CMA.", null)
                    }
                    // Leaves only the IO block; the function then returns without saving.
                    return@withContext
                }

                // Add the listing to the CMA
                withContext(MyDispatchers.IO) {
                    SaveCompsCmaCoroutine(cdMlsIds, listing, newListing, this@CMAMainFragment)()
                }
            }
        }
    }


    /**
     * Nothing is rendered here; the ComposeView receives the screen view model directly.
     */
    override fun invalidate() = withState(cmaMainScreenViewModel) {

    }


    /**
     * Offers three ways to attach a contact. The tapped row is resolved through optionsList[which]
     * and matched by its text, so the labels in the list and in the when branches must stay
     * identical.
     */
    internal fun tappedContact() {
        VPLog.d("TAG", "--- Start tappedContact ---")
        val optionsList = ArrayList<String>().apply {
            add("Import from Device")
            add("Add New")
            add("Select Existing")
        }

        val adapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, optionsList)

        DialogHelper.showAlert(requireActivity(), adapter, "Connect Contact", null, null, "Cancel",
            DialogInterface.OnClickListener { _, which ->
                when(optionsList[which]) {
                    "Import from Device" -> {
                        // With READ_CONTACTS already granted the picker opens at once; otherwise
                        // it opens from the permission callback only after a grant.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            showPeoplePickerFragment()
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                        }
                    }
                    "Add New" -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            tappedContactFlow()
                        }
                    }
                    "Select Existing" -> {
                        findNavController().navigate(R.id.actionToSelectExistingContactFragment)
                    }
                }
            }, null
        )
    }

    // Launches the device contact picker
    fun showPeoplePickerFragment() {
        VPLog.d("", "--- Start showPeoplePickerFragment ---")
        pickContact.launch()
    }



    /**
     * All querying finishes inside withContext before the return, so a caller normally receives
     * the flow already holding Success, never Uninitialized. A uri that matches no row still
     * yields Success, with empty names and lists.
     */
    suspend fun getValuesFromUri(contactUri: Uri): StateFlow<Async<SaveContactRequestContext>> {
        val saveContactRequestContext = MutableStateFlow<Async<SaveContactRequestContext>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            var cursor: Cursor? = null
            var contactId = ""
            val contactPhones = ArrayList<String>()
            val contactEmails = ArrayList<String>()
            var name = ""
            cursor = requireActivity().contentResolver.query(contactUri, null, null, null, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    // The contact _ID is needed to look up the phone and email rows, which live in
                    // separate provider tables.
                    contactId = it.getString(it.getColumnIndex(ContactsContract.Contacts._ID)) ?: ""
                    name = (it.getString(it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))) ?: ""
                    val hasPhoneNumberIndex = it.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                    val hasPhoneNumber = it.getInt(hasPhoneNumberIndex)
                    // Phone rows are queried only when the contact reports having a number. Email
                    // rows are queried for any matched contact.
                    if (hasPhoneNumber > 0) {
                        // Fetching Phone numbers
                        val phoneCursor: Cursor? = requireActivity().contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null)
                        phoneCursor?.let { pCursor ->
                            while (pCursor.moveToNext()) {
                                val phoneNumber = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                contactPhones.add(phoneNumber)
                            }
                        }
                        phoneCursor?.close()
                    }

                        // Fetching Email addresses
                        val emailCursor: Cursor? = requireActivity().contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(contactId), null)
                        emailCursor?.let { eCursor ->
                            while (eCursor.moveToNext()) {
                                val emailAddress = eCursor.getString(eCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                                contactEmails.add(emailAddress)
                            }
                        }
                        emailCursor?.close()
                }
            }
            cursor?.close()

            // Every number is sent with type "Mobile" and every address with type "Email",
            // whatever type the device recorded.
            val saveContactRequestPhones: List<SaveContactRequestPhone> = contactPhones.map { SaveContactRequestPhone(CPHONE_CD_TYPE = "Mobile", CPHONE_PHONENUM =  it, CPHONE_DS_TYPE = "Mobile") }
            val saveContactRequestEmails: List<SaveContactRequestEmail> = contactEmails.map { SaveContactRequestEmail(CE_EMAIL = it, CE_CD_TYPE = "Email", CE_DS_TYPE = "Email") }
            saveContactRequestContext.value = Success(
                SaveContactRequestContext(
                    CM_PHONE_MAP =  saveContactRequestPhones.toMutableList(),
                    cd_Contact = "",
                    CC_FIRSTNAME =  name.substringBefore(" "),
                    CC_LASTNAME = name.substringAfter(" ", ""),
                    CM_EMAIL_VIEW =  saveContactRequestEmails.toMutableList()
                )
            )
        }
        return saveContactRequestContext
    }


    /**
     * The whole contact map is sent as one JSON string under the "context" key. A reply without
     * IS_SUCCESSFUL true shows the failure alert.
     */
    fun addNewContact(contactMap: HashMap<String,Any?>) {
        VPLog.d("", "--- Start addNewContact ---")

        val jsonContext = JSONObject(contactMap)
        val jsonString = jsonContext.toString()

        val data = hashMapOf<String,Any?>("context" to jsonString)

        VPAgentApiClient.getInstance().post(requireActivity(), "contact/contactDetailFromContextValues", data) {
            val result = it as HashMap<*, *>
            if (HashMapHelper.getBoolean(result, "IS_SUCCESSFUL")) {
                HashMapHelper.jsonObjectToHashMap(result["RESPONSE_JSON"] as JSONObject?)
            } else {
                DialogHelper.showAlert(requireActivity(), "Add Contact failed.", null)
            }
        }
    }


    /**
     * Returns the cell's cd_MLS under both "CD_MLS" and "L_CD_MLS", in the same shape as the maps
     * passed to openPropertyDetails. Null cell fields become null map values rather than missing
     * keys.
     */
    internal fun getListingAsMap(cell: LightCELL): HashMap<String, Any?> {
        return hashMapOf(
            "CD_MLS" to cell.cd_MLS,
            "LINE1" to cell.LINE1,
            "LINE2" to cell.LINE2,
            "LINE3" to cell.LINE3,
            "LINE4" to cell.LINE4,
            "L_CD_MLS" to cell.cd_MLS,
            "HEADER" to cell.HEADER,
            "PHOTO" to cell.PHOTO
        )
    }

    companion object {
        private const val REQUEST_CODE_CONTACT_PERMISSION = 124
    }

}
