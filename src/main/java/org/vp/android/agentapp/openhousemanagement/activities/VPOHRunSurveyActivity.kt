/*
 * Runs an open-house sign-in survey: it shows the agent, the listing's gallery and detail cells,
 * and a question form built from the open-house event, then posts a visitor's answers. On a fresh
 * start the agent and listing are fetched, and a successful listing fetch splits the listing cells
 * into two tables and then fetches the event. The first event returned feeds mapQuestionsFromEvent
 * and then reloadQuestionTbl. questions, questionColumns, questionTypes and answers are parallel
 * lists sharing one index, and each question cell carries that index plus one as ITEM_COUNT so the
 * handlers can write answers back. State survives recreation through InstanceStateHelper under a
 * generated key, plus plain Bundle entries.
 */
package org.vp.android.agentapp.openhousemanagement.activities

import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHShowEventFragment

class VPOHRunSurveyActivity : VPUniversalActivity() {

    private var listing: HashMap<String, Any>? = null
    private var openHouse: HashMap<String, Any>? = null
    /**
     * Stays 0 when the intent has no ARG_CD_OPEN_HOUSE_EVENT_ID extra; it is only passed on, as a
     * string, to the fragment opened by addNote.
     */
    private var cd_OpenHouseEventID: Int = 0
    /**
     * Non-null so reloadAgentTbl can always add it as the table's single row, even before the
     * agent fetch has succeeded.
     */
    private var agentData: HashMap<String, Any> = hashMapOf()
    private var listingData: HashMap<String, Any>? = null
    /**
     * Every cell from the listing response, gallery cells included; reloadListingTbl picks the
     * gallery cells out of this list.
     */
    private var listingCells: ArrayList<HashMap<String, Any>> = arrayListOf()
    /**
     * The non-gallery listing cells; the list object present at the first reloadListingDataTbl
     * call is the one handed to that table's adapter.
     */
    private var listingDataCells: ArrayList<HashMap<String, Any>> = arrayListOf()
    private var openHouseEvent: HashMap<String, Any>? = null
    private var galleryCell: HashMap<String, Any>? = null
    /**
     * questions, questionColumns, questionTypes and answers are filled together, so index i in
     * each refers to the same question; types "0" render as yes/no cells and any other value as
     * text cells.
     */
    private var questions: ArrayList<String>? = null
    private var questionColumns: ArrayList<String>? = null
    private var questionTypes: ArrayList<String>? = null
    private var answers: ArrayList<String>? = null
    /**
     * The cd_Contact returned by the latest successful submission, kept across recreation.
     */
    private var last_cd_Contact: String? = null
    /**
     * One header row, one row per question, then the Complete button row; cleared and refilled in
     * place because the question adapter holds this same list.
     */
    private var questionTableCells: ArrayList<HashMap<String, Any>> = arrayListOf()

    private var headerLabel: TextView? = null
    private var headerAccent: View? = null
    private var questionTbl: RecyclerView? = null
    private var listingTbl: RecyclerView? = null
    private var listingDataTbl: RecyclerView? = null
    private var agentTbl: RecyclerView? = null
    private var pb: View? = null

    companion object {
        private val _TAG = VPOHRunSurveyActivity::class.java.name
        /**
         * Bundle key under which the generated InstanceStateHelper key is stored, so a restore can
         * find the maps and lists saved under it.
         */
        private val INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY"

        const val ARG_LISTING = "ARG_LISTING"
        const val ARG_OPEN_HOUSE = "ARG_OPEN_HOUSE"
        const val ARG_CD_OPEN_HOUSE_EVENT_ID = "ARG_CD_OPEN_HOUSE_EVENT_ID"
    }

    /**
     * Binds the views, sets the split between the question table and the listing, then either
     * rebuilds from saved state or starts the fetch chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vp_oh_run_survey)

        headerLabel = findViewById(R.id.headerLabel)
        headerAccent = findViewById(R.id.headerAccent)
        questionTbl = findViewById(R.id.questionTbl)
        listingTbl = findViewById(R.id.listingTbl)
        listingDataTbl = findViewById(R.id.listingDataTbl)
        agentTbl = findViewById(R.id.agentTbl)
        pb = findViewById(R.id.activity_progress_bar)

        // The !! means the layout must contain listingContainer; its weight and questionTbl's
        // weight sum to 1, so landscape gives 45% to questions and 55% to the listing.
        val listingContainer = findViewById<View>(R.id.listingContainer)!!

        // Set initial layout weights based on orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (questionTbl!!.layoutParams as LinearLayout.LayoutParams).weight = 0.45f
            (listingContainer.layoutParams as LinearLayout.LayoutParams).weight = 0.55f
        } else {
            (questionTbl!!.layoutParams as LinearLayout.LayoutParams).weight = 0.6f
            (listingContainer.layoutParams as LinearLayout.LayoutParams).weight = 0.4f
        }

        // A recreated activity rebuilds its tables from saved state and fetches again whichever of
        // the listing or the event had not arrived. A fresh start fetches the agent, the listing
        // and then the event.
        if (savedInstanceState != null) {
            // Restore must come first, because the reload calls below read the restored cell lists
            // and agentData.
            restoreSavedInstanceState(savedInstanceState)
            reloadAgentTbl()
            reloadListingTbl()
            reloadListingDataTbl()
            if (listingData.isNullOrEmpty()) {
                retrieveListing()
            } else if (openHouseEvent.isNullOrEmpty()) {
                fetchOpenHouseEvent()
            } else {
                // Both fetches had finished, so the question lists come from the Bundle and only
                // the cells are rebuilt, keeping answers already typed.
                reloadQuestionTbl()
            }
        } else {
            // Must run before retrieveListing: the listing URL is built from listing's L_CD_MLS,
            // and mapQuestionsFromEvent needs the non-null lists it creates.
            initFromIntent()
            fetchCurrentAgent()
            retrieveListing()
        }
    }

    override fun onResume() {
        super.onResume()
        // Header styling is reapplied on every resume, not just on creation.
        initializeGlobalLookAndMenu(headerAccent)
        setupHeaderLabelView()
    }

    /**
     * Large maps and cell lists go to InstanceStateHelper under a fresh key; ints and string lists
     * go straight into the Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A new key on every save, so each saved state has its own entries in the helper.
        val instanceStateKey = InstanceStateHelper.generateInstanceKey()
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey)

        listing?.let { InstanceStateHelper.saveHashMap(instanceStateKey, "listing", it) }
        openHouse?.let { InstanceStateHelper.saveHashMap(instanceStateKey, "openHouse", it) }
        outState.putInt("cd_OpenHouseEventID", cd_OpenHouseEventID)
        InstanceStateHelper.saveHashMap(instanceStateKey, "agentData", agentData)
        listingData?.let { InstanceStateHelper.saveHashMap(instanceStateKey, "listingData", it) }
        InstanceStateHelper.saveArrayList(instanceStateKey, "listingCells", listingCells)
        InstanceStateHelper.saveArrayList(instanceStateKey, "listingDataCells", listingDataCells)
        openHouseEvent?.let { InstanceStateHelper.saveHashMap(instanceStateKey, "openHouseEvent", it) }
        galleryCell?.let { InstanceStateHelper.saveHashMap(instanceStateKey, "galleryCell", it) }

        questions?.let { outState.putStringArrayList("questions", it) }
        questionColumns?.let { outState.putStringArrayList("questionColumns", it) }
        questionTypes?.let { outState.putStringArrayList("questionTypes", it) }
        answers?.let { outState.putStringArrayList("answers", it) }
        // The header text is built from listingData only when the fetch succeeds. A restore does
        // not refetch a listing it already has, so the text itself is saved.
        outState.putString("headerLabelText", headerLabel!!.text.toString())
        last_cd_Contact?.let { outState.putString("last_cd_Contact", it) }

        InstanceStateHelper.saveArrayList(instanceStateKey, "questionTableCells", questionTableCells)
    }

    /**
     * Reads the helper key from the Bundle, restores the maps and lists stored under it, then
     * restores the plain Bundle entries; lists missing from the helper fall back to empty lists.
     */
    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val key = INSTANCE_STATE_KEY
            if (savedInstanceState.containsKey(key)) {
                val instanceStateKey = savedInstanceState.getString(key)
                listing = InstanceStateHelper.restoreHashMap(instanceStateKey, "listing") as HashMap<String, Any>?
                openHouse = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouse") as HashMap<String, Any>?
                agentData = (InstanceStateHelper.restoreHashMap(instanceStateKey, "agentData") as HashMap<String, Any>?) ?: hashMapOf()
                listingData = InstanceStateHelper.restoreHashMap(instanceStateKey, "listingData") as HashMap<String, Any>?
                listingCells = (InstanceStateHelper.restoreArrayList(instanceStateKey, "listingCells") as? ArrayList<HashMap<String, Any>>) ?: arrayListOf()
                listingDataCells = (InstanceStateHelper.restoreArrayList(instanceStateKey, "listingDataCells") as? ArrayList<HashMap<String, Any>>) ?: arrayListOf()
                openHouseEvent = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouseEvent") as HashMap<String, Any>?
                galleryCell = InstanceStateHelper.restoreHashMap(instanceStateKey, "galleryCell") as HashMap<String, Any>?

                questionTableCells = (InstanceStateHelper.restoreArrayList(instanceStateKey, "questionTableCells") as? ArrayList<HashMap<String, Any>>) ?: arrayListOf()

                // The helper entries are dropped once read, and the key is removed from the
                // Bundle, so a second restore from this Bundle only gets the plain entries.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey)
                savedInstanceState.remove(key)
            }

            if (savedInstanceState.containsKey("cd_OpenHouseEventID")) {
                cd_OpenHouseEventID = savedInstanceState.getInt("cd_OpenHouseEventID")
            }
            if (savedInstanceState.containsKey("questions")) {
                questions = savedInstanceState.getStringArrayList("questions")
            }
            if (savedInstanceState.containsKey("questionColumns")) {
                questionColumns = savedInstanceState.getStringArrayList("questionColumns")
            }
            if (savedInstanceState.containsKey("questionTypes")) {
                questionTypes = savedInstanceState.getStringArrayList("questionTypes")
            }
            if (savedInstanceState.containsKey("answers")) {
                answers = savedInstanceState.getStringArrayList("answers")
            }
            if (savedInstanceState.containsKey("headerLabelText")) {
                // Puts back the address header, which otherwise is only set when a listing fetch
                // succeeds.
                headerLabel!!.text = savedInstanceState.getString("headerLabelText")
            }
            if (savedInstanceState.containsKey("last_cd_Contact")) {
                last_cd_Contact = savedInstanceState.getString("last_cd_Contact")
            }
        }
    }

    /**
     * Reads the listing, open house and event id extras; any that are missing leave listing and
     * openHouse null and the id 0, and the four question lists always start empty.
     */
    private fun initFromIntent() {
        VPLog.d(_TAG, "--- Start initFromIntent ---")

        val args = intent
        if (args != null) {
            if (args.hasExtra(ARG_LISTING)) {
                listing = args.getSerializableExtra(ARG_LISTING) as? HashMap<String, Any>
            }
            if (args.hasExtra(ARG_OPEN_HOUSE)) {
                openHouse = args.getSerializableExtra(ARG_OPEN_HOUSE) as? HashMap<String, Any>
            }
            if (args.hasExtra(ARG_CD_OPEN_HOUSE_EVENT_ID)) {
                cd_OpenHouseEventID = args.getIntExtra(ARG_CD_OPEN_HOUSE_EVENT_ID, 0)
            }
        }
        questions = arrayListOf()
        questionColumns = arrayListOf()
        questionTypes = arrayListOf()
        answers = arrayListOf()
    }

    private fun fetchCurrentAgent() {
        VPLog.d(_TAG, "--- Start fetchCurrentAgent ---")

        // Cancels any pending request on this path first, so only the latest response updates
        // agentData.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("agent/fetchCurrentAgent")
        VPAgentApiClient.getInstance().get(this, "agent/fetchCurrentAgent", pb) { arg ->
            val args = arg as HashMap<String, Any>
            // On failure nothing changes; on success a missing agentCell yields an empty map, so
            // the agent table still gets one row.
            if (HashMapHelper.getBoolean(args, "IS_SUCCESSFUL")) {
                val response = HashMapHelper.jsonObjectToHashMap(args["RESPONSE_JSON"] as JSONObject)
                agentData = (HashMapHelper.getHashMap(response, "agentCell") as HashMap<String, Any>?) ?: hashMapOf()
                reloadAgentTbl()
            }
        }
    }

    private fun retrieveListing() {
        VPLog.d(_TAG, "--- Start retrieveListing ---")

        // The detail request uses the intent listing's L_CD_MLS; the header is built as "ADDR1
        // CITY, STATE ZIP" from the response fields.
        VPAgentApiClient.getInstance().get(this, "searchListings/getDetail?cd_MLS=${HashMapHelper.getString(listing, "L_CD_MLS")}&closureType=OpenHouseDetail", pb) { arg ->
            val args = arg as HashMap<String, Any>
            if (HashMapHelper.getBoolean(args, "IS_SUCCESSFUL")) {
                listingData = HashMapHelper.jsonObjectToHashMap(args["RESPONSE_JSON"] as JSONObject)
                headerLabel!!.text = "${HashMapHelper.getString(listingData, "L_LISTINGADDR1")} ${HashMapHelper.getString(listingData, "L_LISTINGCITY")}, ${HashMapHelper.getString(listingData, "L_LISTINGSTATE")} ${HashMapHelper.getString(listingData, "L_LISTINGZIP")}"
                listingCells = (HashMapHelper.getArrayList(listingData, "listingCells") as? ArrayList<HashMap<String, Any>>) ?: arrayListOf()
                listingDataCells = arrayListOf()
                // Splits the cells: gallery cells stay only in listingCells for the listing table,
                // and every other cell goes to the listing data table.
                for (cell in listingCells) {
                    if (HashMapHelper.getString(cell, "C") == "VPGalleryCell") {
                        // galleryCell ends up as the last gallery cell seen; PHOTOCOUNT is written
                        // into the same map object that listingCells holds, so reloadListingTbl
                        // shows it with that value.
                        galleryCell = cell
                        (cell as MutableMap<String, Any>).put("PHOTOCOUNT", "1")
                    } else {
                        listingDataCells.add(cell)
                    }
                }
                reloadListingTbl()
                reloadListingDataTbl()
                // The event fetch is chained here, so it only runs after a successful listing
                // fetch has filled both listing tables.
                fetchOpenHouseEvent()
            }
        }
    }

    /**
     * Posts the listing's MLS code and the open house code; only the first returned event is used,
     * and an empty or failed response leaves the current questions as they were.
     */
    private fun fetchOpenHouseEvent() {
        VPLog.d(_TAG, "--- Start fetchOpenHouseEvent ---")

        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/fetchOpenHouseEvent")
        val args = hashMapOf<String, Any>(
            "OHE_CD_MLS" to HashMapHelper.getString(listing, "L_CD_MLS"),
            "OHE_CD_OPENHOUSE" to HashMapHelper.getString(openHouse, "LOH_CD_OPENHOUSE")
        )
        VPAgentApiClient.getInstance().post(this, "openHouse/fetchOpenHouseEvent", args, pb) { arg ->
            val args = arg as HashMap<String, Any>
            if (HashMapHelper.getBoolean(args, "IS_SUCCESSFUL")) {
                val response = HashMapHelper.jsonObjectToHashMap(args["RESPONSE_JSON"] as JSONObject)
                val events = HashMapHelper.getArrayList(response, "events")
                if (!events.isNullOrEmpty()) {
                    openHouseEvent = events[0] as HashMap<String, Any>
                    mapQuestionsFromEvent()
                    reloadQuestionTbl()
                }
            }
        }
    }

    /**
     * Rebuilds the four parallel lists from openHouseEvent. Indices 0 to 2 are always first name,
     * last name and email, which reloadQuestionTbl and didTapCompleteButton rely on.
     */
    private fun mapQuestionsFromEvent() {
        VPLog.d(_TAG, "--- Start mapQuestionsFromEvent ---")

        questions!!.clear()
        questionColumns!!.clear()
        questionTypes!!.clear()
        answers!!.clear()

        questions!!.add("First Name")
        questionColumns!!.add("C_FIRSTNAME")
        questionTypes!!.add("1")
        answers!!.add("")
        questions!!.add("Last Name")
        questionColumns!!.add("C_LASTNAME")
        questionTypes!!.add("1")
        answers!!.add("")
        questions!!.add("Email")
        questionColumns!!.add("C_EMAIL")
        questionTypes!!.add("1")
        answers!!.add("")

        // Standard questions OHE_Q1 to OHE_Q11 are added only when their text is valid; the
        // market-update question is always given type "0" whatever its stored type.
        for (i in 1..11) {
            if (StringHelper.isStringValid(HashMapHelper.getString(openHouseEvent, "OHE_Q$i"))) {
                questions!!.add(HashMapHelper.getString(openHouseEvent, "OHE_Q$i"))
                questionColumns!!.add("OHA_Q${i}_RESPONSE")
                if (HashMapHelper.getString(openHouseEvent, "OHE_Q$i").contains("Would you like to receive housing market updates?")) {
                    questionTypes!!.add("0")
                } else {
                    questionTypes!!.add(openHouseEvent!!["OHE_Q${i}_TYPE"].toString())
                }
            }
        }

        // A second pass with the same filter appends the default answers in the same order,
        // keeping answers aligned with questions. If only Q1 (text) and Q3 (type "0") are set,
        // indices 3 and 4 get answers "" and "No".
        for (i in 1..11) {
            if (StringHelper.isStringValid(HashMapHelper.getString(openHouseEvent, "OHE_Q$i"))) {
                if (HashMapHelper.getString(openHouseEvent, "OHE_Q$i").contains("Would you like to receive housing market updates?")) {
                    answers!!.add("Yes")
                } else {
                    // Yes/no questions default to "No" and text questions to empty; the
                    // market-update question alone defaults to "Yes".
                    answers!!.add(if (HashMapHelper.getString(openHouseEvent, "OHE_Q${i}_TYPE") == "0") "No" else "")
                }
            }
        }

        // Custom questions OHE_QC1 to OHE_QC5 add question, column, type and default answer in one
        // pass, the default depending on the type just appended.
        for (i in 1..5) {
            if (StringHelper.isStringValid(HashMapHelper.getString(openHouseEvent, "OHE_QC$i"))) {
                questions!!.add(HashMapHelper.getString(openHouseEvent, "OHE_QC$i"))
                questionColumns!!.add("OHA_QC${i}_RESPONSE")
                questionTypes!!.add(HashMapHelper.getString(openHouseEvent, "OHE_QC${i}_TYPE"))
                if (questionTypes!![questionTypes!!.size - 1] == "0") {
                    answers!!.add("No")
                } else {
                    answers!!.add("")
                }
            }
        }
    }

    /**
     * Builds a one-row list from agentData. The first call creates the adapter with that list and
     * the fixed cell type VPOHAgentCell; later calls only notify the existing adapter.
     */
    private fun reloadAgentTbl() {
        VPLog.d(_TAG, "--- Start reloadAgentTbl ---")

        val dataSrc = arrayListOf<HashMap<String, Any>>()
        dataSrc.add(agentData)

        var adapter = agentTbl!!.adapter as CellAdapter?
        if (adapter == null) {
            agentTbl!!.setHasFixedSize(true)
            agentTbl!!.layoutManager = LinearLayoutManager(this)
            adapter = CellAdapter(this, this, dataSrc)
            adapter.setExplicitCellType("VPOHAgentCell")
            agentTbl!!.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Collects only the gallery cells and sets the two hide flags on the shared maps themselves,
     * so the same maps in listingCells carry the flags too.
     */
    private fun reloadListingTbl() {
        VPLog.d(_TAG, "--- Start reloadListingTbl ---")

        val dataSrc = arrayListOf<HashMap<String, Any>>()
        for (cell in listingCells) {
            if (HashMapHelper.getString(cell, "C") == "VPGalleryCell") {
                cell.apply {
                    put("HIDE_THUMBNAIL_TRIGGER", true)
                    put("HIDE_PHOTO_COUNT_LABEL", true)
                }
                dataSrc.add(cell)
            }
        }

        var adapter = listingTbl!!.adapter as CellAdapter?
        if (adapter == null) {
            listingTbl!!.setHasFixedSize(true)
            listingTbl!!.layoutManager = LinearLayoutManager(this)
            adapter = CellAdapter(this, this, dataSrc)
            listingTbl!!.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds every question row from the parallel lists. With the three fixed questions and one
     * yes/no question the table has 6 rows: header, 4 questions, Complete button.
     */
    private fun reloadQuestionTbl() {
        VPLog.d(_TAG, "--- Start reloadQuestionTbl ---")

        questionTableCells.clear()
        var newCell = hashMapOf<String, Any>()
        newCell["C"] = "VPSimpleItemTableViewCell"
        newCell["V"] = "Please Sign In (* indicates required)"
        questionTableCells.add(newCell)

        for (i in questions!!.indices) {
            newCell = hashMapOf()
            val question = questions!![i]
            val type = questionTypes!![i]
            val answer = answers!![i]
            if (type == "0") {
                newCell["C"] = "VPOHRequiredQAYesNoCell"
                newCell["STAR_HIDDEN"] = true
                // ITEM_COUNT is the list index plus one; the answer handlers subtract 1 to find
                // which answer to overwrite.
                newCell["ITEM_COUNT"] = i + 1
                newCell["QUESTION"] = question
                newCell["ANSWER"] = answer
                // Matches the name of the public handler didToggleAnswer below.
                newCell["A"] = "didToggleAnswer"
            } else {
                newCell["C"] = "VPOHRequiredQATextCell"
                // The first three questions (names and email) are the ones checked by
                // didTapCompleteButton, so only they get the asterisk.
                if (i < 3) {
                    newCell["QUESTION"] = "* $question"
                } else {
                    newCell["QUESTION"] = question
                }
                newCell["ITEM_COUNT"] = i + 1
                newCell["ANSWER"] = answer
                newCell["A"] = "answerTextDidChange"
                // Index 2 is always the email question, so it alone gets the email input type.
                if (i == 2) {
                    newCell["KTA"] = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                } else {
                    newCell["KTA"] = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
            }
            questionTableCells.add(newCell)
        }

        newCell = hashMapOf()
        newCell["C"] = "VPSimpleButtonItemTableViewCell"
        newCell["V"] = "Complete"
        // Matches the name of the public handler didTapCompleteButton below.
        newCell["BA"] = "didTapCompleteButton"
        newCell["G"] = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        questionTableCells.add(newCell)

        // The adapter holds questionTableCells itself, which was cleared and refilled above, so
        // notifying it is enough on later calls.
        var adapter = questionTbl!!.adapter as CellAdapter?
        if (adapter == null) {
            questionTbl!!.setHasFixedSize(true)
            questionTbl!!.layoutManager = LinearLayoutManager(this)
            questionTbl!!.addItemDecoration(SimpleDividerItemDecoration(this))
            adapter = CellAdapter(this, this, questionTableCells)
            questionTbl!!.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike the other tables there is no filtering here; the adapter is bound to listingDataCells
     * on its first call.
     */
    private fun reloadListingDataTbl() {
        VPLog.d(_TAG, "--- Start reloadListingDataTbl ---")

        var adapter = listingDataTbl!!.adapter as CellAdapter?
        if (adapter == null) {
            listingDataTbl!!.setHasFixedSize(true)
            listingDataTbl!!.layoutManager = LinearLayoutManager(this)
            adapter = CellAdapter(this, this, listingDataCells)
            listingDataTbl!!.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the toggled answer at ITEM_COUNT minus one; a cell with ITEM_COUNT 4 writes
     * answers[3].
     */
    fun didToggleAnswer(values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start didToggleAnswer ---")

        val key = HashMapHelper.getInt(values, "ITEM_COUNT") - 1
        answers!![key] = HashMapHelper.getString(values, "ANSWER")
    }

    /**
     * Same index rule as didToggleAnswer, applied on each text change, so answers always holds the
     * latest typed text.
     */
    fun answerTextDidChange(values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start answerTextDidChange ---")

        val key = HashMapHelper.getInt(values, "ITEM_COUNT") - 1
        answers!![key] = HashMapHelper.getString(values, "ANSWER")
    }

    @Suppress("UNUSED_PARAMETER")
    fun didTapCompleteButton(values: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start didTapCompleteButton ---")

        KeyboardHelper.hide(this)

        if (!StringHelper.isStringValid(answers!![0])) {
            DialogHelper.showAlert(this, "${questions!![0]} is required.", null)
        } else if (!StringHelper.isStringValid(answers!![1])) {
            DialogHelper.showAlert(this, "${questions!![1]} is required.", null)
        } else {
            val email = answers!![2]
            if (StringHelper.isStringValid(email)) {
                // The email check only requires both "@" and "." somewhere in the text, so "a.b@c"
                // passes.
                if (email.contains("@") && email.contains(".")) {
                    VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("/openHouse/addAttendeeSurvey")
                    val args = hashMapOf<String, Any>()
                    args["OHA_CD_OPENHOUSEEVENT"] = HashMapHelper.getString(openHouseEvent, "OHE_CD_OPENHOUSEEVENT")
                    args["cd_MLS"] = HashMapHelper.getString(listing, "L_CD_MLS")
                    // Every answer is added under its column name next to the event id and the MLS
                    // code.
                    mapQuestionsAndAnswers(args)
                    VPAgentApiClient.getInstance().post(this, "openHouse/addAttendeeSurvey", args, pb) { arg ->
                        val args = arg as HashMap<String, Any>
                        if (HashMapHelper.getBoolean(args, "IS_SUCCESSFUL")) {
                            val response = HashMapHelper.jsonObjectToHashMap(args["RESPONSE_JSON"] as JSONObject)
                            DialogHelper.showAlert(this, "Thank you for registering.", null)
                            last_cd_Contact = HashMapHelper.getString(response, "cd_Contact")
                            // Fetching the event again rebuilds the questions with their default
                            // answers, leaving an empty form for the next visitor.
                            fetchOpenHouseEvent()
                        }
                    }
                } else {
                    DialogHelper.showAlert(this, "${questions!![2]} is required, and must be a valid address.", null)
                }
            } else {
                DialogHelper.showAlert(this, "${questions!![2]} is required, and must be a valid address.", null)
            }
        }
    }

    /**
     * Writes each answer under its column name, e.g. C_FIRSTNAME gets answers[0] and
     * OHA_Q3_RESPONSE gets the answer to OHE_Q3; the lists must be aligned for this to pair
     * correctly.
     */
    private fun mapQuestionsAndAnswers(args: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start mapQuestionsAndAnswers ---")

        for (i in questionColumns!!.indices) {
            args[questionColumns!![i]] = answers!![i]
        }
    }

    /**
     * Adds the event fragment over activity_main_container with slide animations and puts it on
     * the back stack, so Back removes it; the event id is passed as "0" when none came with the
     * intent.
     */
    fun addNote() {
        VPLog.d(_TAG, "--- Start addNote ---")

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
            .add(R.id.activity_main_container, VPOHShowEventFragment.newInstance(listing, openHouse, cd_OpenHouseEventID.toString()))
            .addToBackStack(null)
            .commit()
    }
}
