/*
 * Shows one property listing from a list of search results as a scrolling list of cells, and
 * handles the actions those cells trigger. The listing list arrives through a data-manager
 * singleton, and the selected entry's detail map is restored from saved state or fetched from the
 * server. The map's "TABLE" sections are then flattened into the flattenedCells rows that
 * CellAdapter renders. Cell callbacks (collapse, favorite, price tracker, map, calendar, share)
 * edit those same section and cell maps in place and notify the adapter by position, so the
 * section data and flattenedCells must stay in step. The lifecycle order is onAttach, onCreate,
 * onCreateView (restore, then doListingPull) and onResume (doPreGetListing).
 */
package org.vp.android.agentapp.listingsearch.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat

import jp.wasabeef.picasso.transformations.BlurTransformation
import jp.wasabeef.picasso.transformations.CropCircleTransformation

import org.json.JSONObject
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.adapters.CellAdapter
import org.vp.android.agentapp.common.helpers.AnimationHelper
import org.vp.android.agentapp.common.helpers.AppDelegate
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.ShareHelper
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.listeners.RecyclerSwipeTouchListener
import org.vp.android.agentapp.common.views.VPTableViewCell
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel
import org.vp.android.agentapp.listingsearch.activities.VPGalleryActivity
import org.vp.android.agentapp.listingsearch.activities.VPPresentedMapActivity
import org.vp.android.agentapp.listingsearch.datamanagers.ListingDetailFragmentDataManager
import org.vp.android.agentapp.listingsearch.helpers.MortgageCalculator
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
import org.vp.android.agentapp.listingsearch.models.DataManager
import org.vp.android.agentapp.ui.fb_share.ShareBottomSheetDialog

import timber.log.Timber

class ListingDetailFragment : Fragment(), MavericksView, VPCMAPickerFragment.OnFragmentInteractionListener {

    /**
     * Callbacks to the host context. onAttach casts the context to this interface; if the cast
     * fails, mListener stays null and the tablet close path and favorite notifications do nothing.
     */
    interface OnFragmentInteractionListener {
        fun didCloseListingDetail()
        fun didToggleAFavorite()
    }

    /**
     * Only when the host activity implements this interface does onCreateView attach a swipe
     * listener, mapping left swipes to nextProperty and right swipes to previousProperty.
     */
    interface OnNextBackSwipeListener {
        fun nextProperty()
        fun previousProperty()
    }

    /**
     * Used only in shareURL, to read the agent code appended to the shared detail link.
     */
    private val documentsViewModel: DocumentsScreenViewModel by fragmentViewModel()

    //    data structures
    private var listings: ArrayList<HashMap<String, Any?>>? = null
    /**
     * Agent records kept across recreation through InstanceStateHelper alongside listings and
     * listingInfo.
     */
    private var agents: ArrayList<HashMap<String, Any?>>? = null
    /**
     * Detail map for the selected listing. Its "TABLE" value is a list of section maps, each
     * holding a "CELLS" list. doPostGetListing, reloadData and every cell callback cast that list
     * without checking, so they assume it is present.
     */
    private var listingInfo: HashMap<String, Any?>? =
        null // this depends on internet whether or not it's populated
    /**
     * Position in listings of the listing being shown; it comes from the arguments or the saved
     * state, and every listings lookup indexes with it.
     */
    private var listingIndex = 0
    /**
     * Row to scroll back to on the next reloadData. onPause, share and viewMapTap record it, and
     * it is saved and restored with the instance state.
     */
    private var firstVisiblePosition = 0


    //    ui
    private var mAdapter: CellAdapter? = null
    /**
     * Background holder for the list. Its view tag doubles as the marker that the blurred
     * background load was already started, and it holds a strong reference to that load's Picasso
     * target.
     */
    private var cellListContainer: View? = null
    private var cellList: RecyclerView? = null
    private var contactContainer: View? = null
    private var contactLabel: TextView? = null
    private var smallBrandedImage: ImageView? = null
    private var pb: View? = null
    private var mView: View? = null
    /**
     * Created only when the host activity implements OnNextBackSwipeListener; otherwise it stays
     * null.
     */
    private var recyclerSwipeTouchListener: RecyclerSwipeTouchListener? = null
    /**
     * Keeps the share image target reachable while Picasso loads it, because Picasso holds targets
     * only weakly and an unreferenced target can be collected before its callback runs.
     */
    private var shareTarget: Target? = null


    /**
     * minimized data structure for list layout
     */
    private var flattenedCells: ArrayList<HashMap<String, Any?>>? = ArrayList()
    private val poiSelectedCells = ArrayList<HashMap<String, Any?>>()


    // pre-computed constants
    private var tintColor = 0
    /**
     * Pixel size that VPUtil.dpToPx returns for 1 dp, set in onAttach. Multiplied by
     * listingPhotoHeightDp, it gives the height passed to the swipe listener.
     */
    private var dp1 = 0
    private var listingPhotoHeightDp = 0


    /**
     * URL of the listing's "PHOTO" entry, which is loaded blurred as the list background.
     */
    private var initialImageURL: String? = null
    /**
     * Saved and restored with the instance state; nothing in this class reads it otherwise.
     */
    private var detailPageLogin = false
    /**
     * Mavericks requires this override. Nothing in this class renders from view-model state, so it
     * stays empty.
     */
    override fun invalidate() {}


    /**
     * Host callbacks, set in onAttach and cleared in onDetach, so any use must check for null.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * MLS code and address captured by addToCMA and read later by pickedCMA. They are saved in the
     * instance state so the picker's answer still finds them after recreation.
     */
    private var cdMLSSelected: String? = null
    private var addressSelected: String? = null

    //    lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the index and the optional first action from the arguments. It then takes listings
        // from the singleton that newInstance filled, and clears the singleton so the hand-off is
        // used only once. On recreation, restoreSavedInstanceState in onCreateView replaces these
        // values.
        VPLog.d(_TAG, "--- Start onCreate ---")
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            listingIndex = requireArguments().getInt(ARG_LISTING_INDEX)
            firstAction = requireArguments().getString(ARG_FIRST_ACTION)
        }
        //        for fresh scenario, check if listings is passed in
        listings = ListingDetailFragmentDataManager.getInstance().listings

        // After this call, the singleton no longer serves as the source of listings; a recreated
        // fragment relies on its saved instance state instead.
        ListingDetailFragmentDataManager.getInstance().clear()
    }

    /**
     * Restores saved state first, so that doListingPull at the end of this method can reuse a
     * restored listingInfo. Then it inflates the layout, wires the buttons and installs the swipe
     * handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        VPLog.d(_TAG, "--- Start onCreateView ---")
        //        setup mainframe
        restoreSavedInstanceState(savedInstanceState)
        mView = inflater.inflate(R.layout.fragment_listing_detail, container, false)
        cellListContainer = mView?.findViewById(R.id.cellListContainer)
        cellList = mView!!.findViewById<View>(R.id.cell_list) as RecyclerView
        pb = mView?.findViewById(R.id.fragment_listing_detail_progress_bar)
        // Starts the list with an empty adapter; reloadData replaces it with one backed by
        // flattenedCells once listing data exists.
        cellList!!.setHasFixedSize(true)
        cellList!!.setLayoutManager(LinearLayoutManager(activity))
        // Passes this fragment to the adapter together with an empty list; reloadData later swaps
        // in an adapter built from flattenedCells.
        cellList!!.adapter = CellAdapter(activity, this, ArrayList<HashMap<String, Any>>())
        contactContainer = mView?.findViewById(R.id.contactContainer)
        if (contactContainer != null) {
            contactContainer!!.setOnClickListener { jumpToContactForm() }
        }
        val shareButton = mView!!.findViewById<ImageButton>(R.id.shareButton)
        val closeButton = mView!!.findViewById<ImageButton>(R.id.closeButton)
        shareButton.setOnClickListener { share() }
        shareButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        closeButton.setOnClickListener { dismiss() }
        closeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        contactLabel = mView?.findViewById(R.id.contactLabel)
        smallBrandedImage = mView?.findViewById(R.id.smallBrandedImage)
        // The swipe handler is attached only for hosts that can move to the next or previous
        // listing; other hosts get no swipe paging.
        if (activity is OnNextBackSwipeListener) {
            // The last argument is dp1 times 200 (listingPhotoHeightDp), both set in onAttach,
            // which always runs before onCreateView.
            recyclerSwipeTouchListener = object : RecyclerSwipeTouchListener(
                context,
                100,
                3500,
                dp1 * listingPhotoHeightDp
            ) {
                // The activity was checked against OnNextBackSwipeListener just above, so this
                // cast matches the check and the non-null calls below rely on it.
                var mListener = this@ListingDetailFragment.activity as OnNextBackSwipeListener?

                override fun onSwipeLeft() {
                    mListener!!.nextProperty()
                }

                override fun onSwipeRight() {
                    mListener!!.previousProperty()
                }
            }
            // Attached as an item touch listener so swipes over the rows reach the handler before
            // the rows handle them.
            cellList!!.addOnItemTouchListener(recyclerSwipeTouchListener!!)
        }
        // Sets the blurred background. If listingInfo and listings were restored, it also rebuilds
        // the rows right away; otherwise onResume fetches the data.
        doListingPull()
        return (mView)
    }

    // pull new info if this view has changed
    override fun onResume() {
        // Runs on every return to the fragment. doPreGetListing either rebuilds from the data
        // already held or requests it from the server.
        VPLog.d(_TAG, "--- Start onResume ---")
        super.onResume()
        // After a restore, this call rebuilds the rows a second time, following the rebuild done
        // by doListingPull in onCreateView.
        doPreGetListing()
    }

    /**
     * Remembers the first visible row so the reload in onResume scrolls back to it; it falls back
     * to 0 when the layout manager reports nothing.
     */
    override fun onPause() {
        super.onPause()
        if (cellList != null) {
            if (cellList!!.layoutManager != null) {
                firstVisiblePosition =
                    (this.cellList!!.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                        ?: 0
            }
        }
    }

    /**
     * Large lists and maps go into InstanceStateHelper under a freshly generated key, and only
     * that key is put into the Bundle. Scalar values go into the Bundle directly, each under its
     * own string key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        VPLog.d(_TAG, "--- Start onSavedInstanceState ---")
        super.onSaveInstanceState(outState)
        // Each save uses a new key, so an older saved copy cannot be confused with this one.
        val uuid = InstanceStateHelper.generateInstanceKey()
        outState.putString(INSTANCE_STATE_KEY, uuid)
        if (listings != null) {
            InstanceStateHelper.saveArrayList(uuid, "listings", listings!!)
        }
        if (agents != null) {
            InstanceStateHelper.saveArrayList(uuid, "agents", agents!!)
        }
        if (listingInfo != null) {
            InstanceStateHelper.saveHashMap(uuid, "listingInfo", listingInfo!!)
        }
        outState.putInt(ARG_LISTING_INDEX, listingIndex)
        outState.putInt("tintColor", tintColor)
        outState.putString("initialImageURL", initialImageURL)
        // Saves the first completely visible row here, unlike onPause, which uses the first partly
        // visible row.
        cellList?.let {
            if (it.layoutManager != null) {
                outState.putInt(
                    "firstVisiblePosition",
                    ((cellList?.layoutManager) as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
                        ?: 0
                )
            }
        }
        // flattenedCells is saved as built, so a restore shows the same rows, including expanded
        // sections and inserted expandable cells.
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(uuid, "flattenedCells", flattenedCells!!)
        }
        outState.putBoolean("detailPageLogin", detailPageLogin)
        if (cdMLSSelected != null) {
            outState.putString("cdMLSSelected", cdMLSSelected)
        }
        if (addressSelected != null) {
            outState.putString("addressSelected", addressSelected)
        }
        outState.putInt("dp1", dp1)
        outState.putInt("listingPhotoHeightDp", listingPhotoHeightDp)
    }

    /**
     * Reads back everything onSaveInstanceState wrote. Keys that are missing keep the current
     * values, except firstVisiblePosition and detailPageLogin, which default to 0 and false.
     */
    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        VPLog.d(_TAG, "--- Start restoreSavedInstanceState ---")
        if (savedInstanceState != null) {
            // Only present when this fragment saved state itself; the stored lists are looked up
            // with the key and then deleted.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                val uuid = savedInstanceState.getString(INSTANCE_STATE_KEY)
                listings = InstanceStateHelper.restoreArrayList(uuid, "listings") as ArrayList<HashMap<String, Any?>>?
                agents = InstanceStateHelper.restoreArrayList(uuid, "agents") as ArrayList<HashMap<String, Any?>>?
                listingInfo = InstanceStateHelper.restoreHashMap(uuid, "listingInfo") as HashMap<String, Any?>?
                flattenedCells = InstanceStateHelper.restoreArrayList(
                    uuid,
                    "flattenedCells"
                ) as? ArrayList<HashMap<String, Any?>>
                if (flattenedCells == null) {
                    flattenedCells = ArrayList()
                }
                // Deleting the stored entries and removing the key means a second restore from the
                // same Bundle finds nothing and keeps the values already in the fields.
                InstanceStateHelper.deleteWithInstanceStateKey(uuid)
                savedInstanceState.remove(INSTANCE_STATE_KEY)
            }
            if (savedInstanceState.containsKey(ARG_LISTING_INDEX)) {
                listingIndex = savedInstanceState.getInt(ARG_LISTING_INDEX)
            }
            if (savedInstanceState.containsKey("tintColor")) {
                tintColor = savedInstanceState.getInt("tintColor")
            }
            if (savedInstanceState.containsKey("initialImageURL")) {
                initialImageURL = savedInstanceState.getString("initialImageURL")
            }
            // Read without a containsKey check, so a missing key resets the scroll position to 0.
            firstVisiblePosition = savedInstanceState.getInt("firstVisiblePosition")
            detailPageLogin = savedInstanceState.getBoolean("detailPageLogin")
            if (savedInstanceState.containsKey("cdMLSSelected")) {
                cdMLSSelected = savedInstanceState.getString("cdMLSSelected")
            }
            if (savedInstanceState.containsKey("addressSelected")) {
                addressSelected = savedInstanceState.getString("addressSelected")
            }
            if (savedInstanceState.containsKey("dp1")) {
                dp1 = savedInstanceState.getInt("dp1")
            }
            if (savedInstanceState.containsKey("listingPhotoHeightDp")) {
                listingPhotoHeightDp = savedInstanceState.getInt("listingPhotoHeightDp")
            }
        }
    }

    /**
     * Sets the host listener and the values computed once per attach. Both must be set before
     * onCreateView, which uses dp1 and listingPhotoHeightDp for the swipe listener.
     */
    override fun onAttach(context: Context) {
        VPLog.d(_TAG, "--- Start onAttach ---")
        super.onAttach(context)
        // A host that does not implement the interface throws ClassCastException here. The
        // exception is caught and logged, so the fragment still works without host callbacks.
        try {
            mListener = context as OnFragmentInteractionListener?
        } catch (e: ClassCastException) {
            VPLog.w(
                _TAG,
                "$context doesn't implement OnFragmentInteractionListener"
            )
        }

        // pre-computed
        tintColor = ColorHelper.parseColor(
            VPAppManager.getInstance().config.accentColor, Color.WHITE
        )
        // Stored as an int so it can be multiplied by dp counts, such as listingPhotoHeightDp, to
        // get pixels.
        dp1 = VPUtil.dpToPx(1, resources)
        // Fixed at 200; together with dp1, it sets the height value handed to the swipe listener.
        listingPhotoHeightDp = 200
    }

    override fun onDetach() {
        VPLog.d(_TAG, "--- Start onDetach ---")
        super.onDetach()
        // Cleared so no callback reaches a detached host.
        mListener = null
    }

    // share methods
    private fun shareURL(): String {
        // Builds the link used by share and by calendar events. For the "PRUDHI" site string, it
        // embeds the selected listing's L_CD_MLS in a fixed link form. For every other site, it
        // appends "?pres_agent=" and the agent code to UNIVERSAL_DETAIL_LINK, so a detail link D
        // and agent A give "D?pres_agent=A".
        VPLog.d(_TAG, "--- Start shareURL ---")
        StringHelper.isStringValid(AppDelegate.getInstance().testVSProductionDisplay)
        HashMapHelper.getString(listingInfo, "urlScheme")
        val MLS =
            HashMapHelper.getString(listings?.get(listingIndex), "L_CD_MLS")
        val detailPageResponse =
            HashMapHelper.getString(
                listingInfo,
                "UNIVERSAL_DETAIL_LINK"
            )
        // The R.string._SITE resource decides which of the two link forms is returned.
        val packageName = resources.getString(R.string._SITE)
        return if (packageName == "PRUDHI") {
            " https://listings.example/PRUDHI/PUB:$MLS"
        } else {
            // An empty UNIVERSAL_DETAIL_LINK still yields "?pres_agent=..." here, so callers
            // always receive a non-empty string on this branch.
            val url = detailPageResponse + "?pres_agent=" + documentsViewModel.prefs.cd_Agent
            Timber.tag("ListingDetailFragment").v("shareUrl: $url")
            url
        }
    }

    /**
     * Records the scroll position, then shares the listing. It attaches the first photo when one
     * exists and the site is not "PRUDHI"; otherwise it opens a text-only share chooser with
     * SHARE_TXT and the link.
     */
    private fun share() {
        VPLog.d(_TAG, "--- Start share ---")
        // Saved so the rows return to the same place when the fragment is reloaded after the share
        // screen.
        if (cellList != null) {
            if (cellList!!.layoutManager != null) {
                firstVisiblePosition =
                    (cellList!!.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                        ?: 0
            }
        }

        //        get info
        val textToShare = HashMapHelper.getString(listingInfo, "SHARE_TXT")
        val myWebsite = shareURL()
        val photos =
            HashMapHelper.getArrayList(listingInfo, "IMAGES") as ArrayList<String?>?

        //        have photo, can add photo to share
        if (photos != null && photos.size > 0 && StringHelper.isStringValid(photos[0]) && resources.getString(R.string._SITE) != "PRUDHI") {
            // On load, the bitmap is written to the external cache as "share-<cd_MLS>.jpg" at JPEG
            // quality 100. It is then offered through FileProvider, so other apps receive a
            // content URI instead of a file path.
            val bmpTarget: Target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    var fPhoto: File? = null
                    // Each listing overwrites its own cache file, since the name depends only on
                    // cd_MLS.
                    fPhoto = File(
                        context?.externalCacheDir,
                        "share-" + HashMapHelper.getString(listingInfo, "cd_MLS") + ".jpg"
                    )
                    try {
                        val out: OutputStream = FileOutputStream(fPhoto)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                        out.close()
                    } catch (e: IOException) {
                        VPLog.e(_TAG, "error saving photo for share - $e")
                    }
                    // The authority is the app package name plus ".provider", so it must match a
                    // FileProvider declared under that authority in the app manifest.
                    ShareBottomSheetDialog(
                        myWebsite,
                        textToShare,
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".provider",
                            fPhoto
                        ),
                        "image/jpg"
                    ).show(childFragmentManager, "share")
                }

                // If the photo cannot be loaded, the share falls back to the text-only chooser
                // instead of failing.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    VPLog.w(_TAG, "Failed to download bitmap for share")
                    ShareHelper.createShareChooser(context, myWebsite, textToShare)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }
            // Holds the target in a field so Picasso's weak reference does not let it be collected
            // before a callback runs.
            shareTarget = bmpTarget
            Picasso.get().load(StringHelper.strSafe(photos[0])).into(bmpTarget)
        } else {
            // Used when there is no usable first photo or the site is "PRUDHI": the link and
            // SHARE_TXT are shared without an image.
            ShareHelper.createShareChooser(context, myWebsite, textToShare)
        }
    }

    /**
     * Hides the list, scrolls to the "CONTACT" section while hidden, and fades the list back in,
     * so the jump is not seen as a scroll.
     */
    private fun jumpToContactForm() {
        VPLog.d(_TAG, "--- Start jumpToContactForm ---")
        AnimationHelper.fadeViewOut(activity, cellList) {
            moveToSectionWithID("CONTACT")
            AnimationHelper.fadeViewIn(activity, cellList)
        }
    }

    /**
     * Scrolls to the "MORTGAGE" section and first expands that section when its header cell is
     * marked collapsed. The values argument is not used.
     */
    fun jumpToFinanceForm(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start jumpToFinanceForm ---")
        // Counts sections until the one whose ID is "MORTGAGE"; i ends as that section's index in
        // TABLE.
        val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>
        // find this in a more specific way?
        var i = 0
        for (section in sections) {
            //            should ascertain if the section has cells or not.
            if (section.containsKey("ID") && HashMapHelper.getString(section, "ID") == "MORTGAGE") {
                break
            }
            i++
        }
        // Expansion is attempted only when the index is above zero.
        if (i > 0) {
            val section = HashMapHelper.getHashMap(sections, i)
            val cells = HashMapHelper.getArrayList(section, "CELLS") as ArrayList<HashMap<String, Any?>>
            if (cells.size > 0) {
                val cell = cells[0]
                // Only a collapsed header is toggled; toggleSectionCollapse flips both the section
                // flag and the header's flag.
                if (cell.containsKey("COLLAPSED") && HashMapHelper.getBoolean(cell, "COLLAPSED")) {
                    toggleSectionCollapse(cell)
                }
            } else {
                VPLog.d(_TAG, "CELLS.size() is zero")
            }
        }
        // The scroll runs after the fade-out completes, so it uses the rows as updated by any
        // expansion above.
        AnimationHelper.fadeViewOut(activity, cellList) {
            moveToSectionWithID("MORTGAGE")
            AnimationHelper.fadeViewIn(activity, cellList)
        }
    }

    /**
     * Converts a section ID into a flattened row position by adding the rows shown for each
     * earlier section. A collapsed section counts 1 for its header; an expanded one counts all its
     * cells. For example, an expanded section of 4 cells followed by a collapsed section puts the
     * third section at row 5.
     */
    private fun moveToSectionWithID(idOfSection: String) {
        VPLog.d(_TAG, "--- Start moveToSectionWithID ---")
        val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>
        // If no section matches, i becomes the total row count of all sections and the list
        // scrolls to that position.
        var i = 0
        for (section in sections) {
            if (HashMapHelper.getString(section, "ID") == idOfSection) {
                break
            }
            val cells = HashMapHelper.getArrayList(section, "CELLS") as ArrayList<HashMap<String, Any?>>
            i += if (HashMapHelper.getBoolean(section, "COLLAPSED")) {
                // 1 for the section header
                1
            } else {
                cells.size
            }
        }
        // An offset of 0 puts the section's first row at the top of the list.
        val mLayoutManager = cellList?.layoutManager as LinearLayoutManager?
        mLayoutManager?.scrollToPositionWithOffset(i, 0)
    }

    // close
    private fun dismiss() {
        // On tablets, the host closes the detail through the listener; on phones, the activity's
        // back handling pops this screen. Nothing happens once the fragment is detached.
        VPLog.d(_TAG, "--- Start dismiss ---")
        if (isAdded) {
            if (resources.getBoolean(R.bool.is_tablet)) {
                if (mListener != null) {
                    mListener!!.didCloseListingDetail()
                }
            } else {
                activity?.onBackPressed()
            }
        }
    }

    // data
    fun doListingPull() {
        // Starts the blurred background load once per view, then rebuilds rows only when both
        // listingInfo and listings are already present, as after a restore. A fresh fragment gets
        // its rows from the server call made in onResume.
        VPLog.d(_TAG, "--- Start doListingPull ---")
        // The container's tag is null only for a new view, so the background is requested once per
        // inflated layout.
        if (cellListContainer?.tag == null) {
            //            use the default image for the page as the background;
            initialImageURL = HashMapHelper.getString(listings?.get(listingIndex), "PHOTO")

//            set background
            val bitmapTarget: Target = object : Target {
                // The isAdded check keeps a late bitmap from reading resources after the fragment
                // has left its activity.
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    if (isAdded) {
                        if (cellListContainer != null) {
                            cellListContainer!!.background = BitmapDrawable(resources, bitmap)
                        }
                    }
                }

                // The download_error drawable replaces the background when the image cannot be
                // loaded.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    if (cellListContainer != null) {
                        cellListContainer!!.setBackgroundResource(R.drawable.download_error)
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }
            // Storing the target in the view tag keeps it reachable for Picasso and also marks the
            // background as requested.
            cellListContainer?.setTag(
                bitmapTarget
            )
            // An empty or invalid PHOTO URL leaves the default background and skips the load.
            if (StringHelper.isStringValid(initialImageURL)) {
                // Posting waits for layout, because resize and centerCrop need the container's
                // measured size, which is 0 before the first layout pass.
                cellListContainer?.post {
                    // The load runs only if at least one dimension is positive; otherwise the
                    // sizes are only logged and no background is set.
                    if ((cellListContainer?.width
                            ?: 0) > 0 || (cellListContainer?.height ?: 0) > 0
                    ) {
                        // Loads the photo scaled and center-cropped to the container, then blurs
                        // it with radius 25 and sampling 1 before it reaches the target.
                        Picasso.get()
                            .load(initialImageURL)
                            .resize(
                                if (cellListContainer?.width != null) cellListContainer!!.width else 1,
                                if (cellListContainer?.height != null) cellListContainer!!.height else 1
                            )
                            .centerCrop()
                            .placeholder(R.drawable.listing_detail_contact_border)
                            .error(R.drawable.nophotoapp)
                            .transform(BlurTransformation(context, 25, 1))
                            .into(bitmapTarget)
                    } else {
                        VPLog.d(
                            _TAG,
                            "width is: " + cellListContainer?.width + " height is: " + cellListContainer?.height
                        )
                    }
                }
            }
        }
        VPLog.d(_TAG, "done setting cell list background")
        // Both the detail map and the listing list must be non-empty, because doPostGetListing
        // casts TABLE without checking and later steps index listings.
        if (listingInfo != null && listingInfo!!.size > 0) {
            if (listings != null && listings!!.size > 0) {
                VPLog.d(_TAG, "reloading data")
                doPostGetListing()
                reloadData(firstVisiblePosition, 0f)
            }
        }
        VPLog.d(_TAG, "done doListingPull")
    }

    /**
     * Called on resume: reuses listingInfo when it is already present,
     * otherwise fetches it from the server.
     */
    fun doPreGetListing() {
        // With data already in memory, it reapplies the post-load steps and rebuilds rows at the
        // saved scroll position; otherwise it asks the server.
        VPLog.d(_TAG, "--- Start doPreGetListing ---")
        // The same non-empty checks as in doListingPull guard the reuse path.
        if (listingInfo != null && listingInfo!!.size > 0) {
            if (listings != null && listings!!.size > 0) {
                doPostGetListing()
                reloadData(firstVisiblePosition, 0f)
                return
            }
        }
        // Returns immediately inside getListing when the view or listings is missing.
        getListing()
    }

    // setters
    fun setListingInfo(listingInfo: HashMap<String, Any?>?) {
        // Only stores the map; callers must call reloadData or doPreGetListing for the rows to
        // reflect it.
        VPLog.d(_TAG, "--- Start setListingInfo ---")
        this.listingInfo = listingInfo
    }

    /**
     * Hits server to get listingInfo
     */
    private fun getListing() {
        // Posts to "searchListings/detail" for the selected listing's MLS code. On success, it
        // replaces listingInfo with the response JSON, then runs doPostGetListing and reloadData
        // in that order.
        VPLog.d(_TAG, "--- Start getListing ---")
        // Without a view or a non-empty listing list, there is nothing to show and no index to
        // look up, so no request is made.
        if (mView == null || listings == null || !(listings!!.size > 0)) {
            return
        } else {
            //        set up
            val qmap = HashMap<String, Any>()
            val selectedListing = listings?.get(listingIndex)
            val MLS = HashMapHelper.getString(selectedListing, "L_CD_MLS")
            qmap["cd_MLS"] = MLS
            if (StringHelper.isStringValid(DataManager.getClientId())) {
                val contactId =
                    StringHelper.strSafe(DataManager.getClientId())
                qmap["cd_Contact"] = contactId
            }
            if (StringHelper.isStringValid(DataManager.getClientAgent())) {
                val agentId =
                    StringHelper.strSafe(DataManager.getClientAgent())
                qmap["cd_Agent"] = agentId
            }

//        hit server
            VPAgentApiClient.getInstance().post(
                activity,
                "searchListings/detail", qmap, pb
            ) { response ->
                if (isAdded) {
                    // The client delivers a map whose IS_SUCCESSFUL flag and RESPONSE_JSON entry
                    // decide the outcome.
                    val returnMap = response as HashMap<String, Any?>
                    if (HashMapHelper.getBoolean(returnMap, "IS_SUCCESSFUL")) {
                        // Replacing listingInfo changes its identity, which makes async section
                        // callbacks from an earlier load ignore their results.
                        listingInfo = HashMapHelper.jsonObjectToHashMap(
                            returnMap["RESPONSE_JSON"] as JSONObject?
                        )
                        // Post-processing runs before reloadData so that mortgage placeholders are
                        // already replaced when the rows are built.
                        doPostGetListing()
                        reloadData()
                    } else {
                        // The failure message includes the listing's L_CD_MLS so the user can
                        // identify which listing failed to load.
                        DialogHelper.showAlert(
                            activity,
                            "Apologies, we're having some issues retrieving that listing. (ID: " + HashMapHelper.getString(
                                listings?.get(listingIndex),
                                "L_CD_MLS"
                            ) + ")",
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Name of a public no-argument method to run once listing data is loaded, set from
     * ARG_FIRST_ACTION. It is cleared only after a successful invocation, so a failed lookup
     * leaves it for the next call.
     */
    private var firstAction: String? = null

    /**
     * Processes listingInfo once it is available: runs the pending first action,
     * fills in mortgage values, loads async sections and styles the contact bar.
     */
    private fun doPostGetListing() {
        // Runs after listingInfo is available and before rows are rebuilt. It runs the pending
        // first action, starts loads for async sections, fills mortgage placeholders and styles
        // the contact bar and branded image. Both load paths call it, so each step must tolerate
        // repeated runs.
        VPLog.d(_TAG, "--- Start doPostGetListing ---")
        if (StringHelper.isStringValid(firstAction)) {
            // Removes one trailing colon, so "viewMapTap:" becomes "viewMapTap".
            val functionCall = firstAction!!.replace(":$".toRegex(), "")
            try {
                // getMethod with no parameter types finds only public methods that take no
                // arguments. viewMapTap qualifies through its @JvmOverloads no-argument form, and
                // so does fixMLSDocsError.
                val mMethod = this.javaClass.getMethod(functionCall)
                mMethod.invoke(this@ListingDetailFragment)
                // Cleared only on success, so the action runs once and is not repeated on later
                // resumes.
                firstAction = null
            } catch (e: NoSuchMethodException) {
                VPLog.w(
                    _TAG,
                    "Method $functionCall not found in class ${this.javaClass.name}: $e"
                )
            } catch (e: IllegalAccessException) {
                VPLog.w(
                    _TAG,
                    "Method $functionCall in class ${this.javaClass.name}: $e"
                )
            } catch (e: IllegalArgumentException) {
                VPLog.w(
                    _TAG,
                    "Method $functionCall in class ${this.javaClass.name}: $e"
                )
            } catch (e: InvocationTargetException) {
                VPLog.w(
                    _TAG,
                    "Method $functionCall in class ${this.javaClass.name}: $e"
                )
            }
        }

        // The calculator is fed TAXES and PRICE from the detail map; its totalPaymentString fills
        // every placeholder below.
        val calculator = MortgageCalculator()
        calculator.setPropertyTaxesString(
            HashMapHelper.getString(listingInfo, "TAXES"))
        calculator.setPurchasePriceString(
            HashMapHelper.getString(listingInfo, "PRICE"))

        // Assumed non-null: the loop below dereferences it with !!.
        val sections =
            HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>?
        val listingInfo_ = listingInfo
        for (section in sections!!) {
            // Sections flagged ASYNC with a URL are fetched separately. Since a successful merge
            // removes the flag, later runs of this method do not fetch them again.
            if (HashMapHelper.getBoolean(section, "ASYNC")) {
                if (StringHelper.isStringValid(HashMapHelper.getString(section, "URL"))) {
                    // The section map is changed in place by the callback, so the TABLE data used
                    // for later rebuilds already contains the fetched cells.
                    VPAgentApiClient.getInstance().get(
                        activity,
                        HashMapHelper.getString(section, "URL")
                    ) { response ->
                        response as HashMap<String, Any?>
                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                            val newSection = HashMapHelper.jsonObjectToHashMap(
                                response["RESPONSE_JSON"] as JSONObject?
                            )
                            //                                reconnect back to presented listing
                            if (listingInfo_ === listingInfo) {
                                // Merges the fetched fields into the section map itself, so its
                                // CELLS value is the newly fetched list from here on.
                                section.putAll(newSection)
                                val cells = HashMapHelper.getArrayList(newSection, "CELLS") as ArrayList<HashMap<String, Any?>>?
                                for (i in flattenedCells!!.indices) {
                                    val cell = flattenedCells!![i]
                                    // Applies the same ReplyCode and ReplyText rewrite as
                                    // fixMLSDocsError to the "Documents" row, since a fetched
                                    // section can bring that text after the rebuild that ran
                                    // fixMLSDocsError.
                                    if (HashMapHelper.getString(cell, "N") == "VPOneColumnTableViewCell" && HashMapHelper.getString(
                                            cell,
                                            "AMT"
                                        ) == "Documents"
                                    ) {
                                        if (HashMapHelper.getString(cell, "V1")
                                                .contains("ReplyCode=")
                                        ) {
                                            cell.put(
                                                "V1",
                                                HashMapHelper.getString(cell, "V1")
                                                    .replace(
                                                        "ReplyText=(.*?)-".toRegex(),
                                                        "Document Not Available via MLS - "
                                                    )
                                                    .replace("ReplyCode=\"(.*?)\"".toRegex(), "")
                                            )
                                            flattenedCells!![i] = cell
                                            if (mAdapter != null) {
                                                mAdapter!!.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                    // The row whose ID matches the section ID is the placeholder
                                    // that reloadData inserted for the async section. That
                                    // placeholder is the section map itself, so the IDs match.
                                    if (HashMapHelper.getString(cell, "ID") == HashMapHelper.getString(
                                            section,
                                            "ID"
                                        )
                                    ) {

//                                            remove the fact that it's async
                                        section.remove("ASYNC")
                                        // update rows and adding new rows
                                        flattenedCells?.removeAt(i)
                                        // The placeholder row is replaced in place by the new
                                        // cells, starting at the same position i.
                                        mAdapter?.notifyItemRemoved(i)
                                        // Counts the rows actually inserted, so the range
                                        // notification matches the list change: the header alone
                                        // when collapsed, all cells otherwise. For 4 cells in a
                                        // collapsed section, numAdded is 1.
                                        var numAdded = 0
                                        val collapse =
                                            HashMapHelper.getBoolean(
                                                newSection,
                                                "COLLAPSED"
                                            )
                                        // The header at j == 0 is always inserted, matching the
                                        // rule reloadData uses for collapsed sections.
                                        for (j in cells!!.indices) {

//                                                        add cell if not collapsed or if header
                                            if (j == 0 || !collapse) {
                                                flattenedCells?.add(i + j, cells[j])
                                                ++numAdded
                                            }
                                        }
                                        // With no adapter yet, the list change has no notification
                                        // to go with it; only the warning is logged.
                                        if (mAdapter != null) {
                                            mAdapter!!.notifyItemRangeInserted(i, numAdded)
                                        } else {
                                            VPLog.w(_TAG, "mAdapter is null")
                                        }
                                        // Stops at the first matching placeholder, because the
                                        // indices after i have shifted.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each cell flagged HAS_MORTGAGE has the "<MORT_REPLACEME>" token in V1 through V6
            // replaced with the calculated payment. After the first replacement the token is gone,
            // so later runs change nothing.
            val cells =
                HashMapHelper.getArrayList(section, "CELLS") as ArrayList<HashMap<String, Any?>?>?
            for (cell in cells!!) {
                // Only flagged cells are scanned; other cells keep any token text unchanged.
                if (HashMapHelper.getBoolean(cell, "HAS_MORTGAGE")) {
                    if (cell!!.containsKey("V1")) {
                        cell.put(
                            "V1", HashMapHelper.getString(
                                cell,
                                "V1"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                    if (cell.containsKey("V2")) {
                        cell.put(
                            "V2", HashMapHelper.getString(
                                cell,
                                "V2"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                    if (cell.containsKey("V3")) {
                        cell.put(
                            "V3", HashMapHelper.getString(
                                cell,
                                "V3"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                    if (cell.containsKey("V4")) {
                        cell.put(
                            "V4", HashMapHelper.getString(
                                cell,
                                "V4"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                    if (cell.containsKey("V5")) {
                        cell.put(
                            "V5", HashMapHelper.getString(
                                cell,
                                "V5"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                    if (cell.containsKey("V6")) {
                        cell.put(
                            "V6", HashMapHelper.getString(
                                cell,
                                "V6"
                            ).replace("<MORT_REPLACEME>", calculator.totalPaymentString())
                        )
                    }
                }
            }
        }

        //        mainframe
        val textColorString = HashMapHelper.getString(listingInfo, "CBFC")
        // Uses the CBFC colour for the contact label when it is valid; otherwise the label is
        // white.
        val foregroundColor = if (StringHelper.isStringValid(textColorString)) ColorHelper.parseColor(
            textColorString
        ) else Color.WHITE
        contactLabel?.setTextColor(foregroundColor)
        contactLabel?.text = HashMapHelper.getString(listingInfo, "CONTACT")
        // Setting the resource before reading the background keeps the cast below to
        // GradientDrawable tied to this drawable.
        contactContainer?.setBackgroundResource(R.drawable.listing_detail_contact_border)
        // Posted so the container has its laid-out height. A corner radius equal to the height
        // fully rounds both ends, and tintColor fills the shape.
        contactContainer?.post {
            val shape =
                contactContainer?.background as GradientDrawable
            shape.setCornerRadius((contactContainer?.height ?: 0).toFloat())
            shape.setColor(tintColor)
        }
        // A HEADER_PHOTO value is loaded cropped to a circle; without one, the small branded image
        // is hidden.
        if (listingInfo != null && listingInfo!!.containsKey("HEADER_PHOTO")) {
            Picasso.get()
                .load(HashMapHelper.getString(listingInfo, "HEADER_PHOTO"))
                .transform(CropCircleTransformation())
                .into(smallBrandedImage)
        } else {
            smallBrandedImage?.visibility = View.GONE
        }
    }

    /**
     * Rewrites the V1 text of every "Documents" row in flattenedCells that contains "ReplyCode=".
     * The text up to the first "-" after "ReplyText=" becomes "Document Not Available via MLS - ",
     * and each ReplyCode="..." part is removed. For example, `ReplyCode="X" ReplyText=Y- rest`
     * becomes ` Document Not Available via MLS -  rest`.
     */
    fun fixMLSDocsError() {
        for (c in flattenedCells!!.indices) {
            val cell = flattenedCells!![c]
            if (HashMapHelper.getString(cell, "N") == "VPOneColumnTableViewCell" && HashMapHelper.getString(
                    cell,
                    "AMT"
                ) == "Documents"
            ) {
                // Rows without "ReplyCode=" are left unchanged, so calling this again after a
                // rewrite has no effect.
                if (HashMapHelper.getString(cell, "V1").contains("ReplyCode=")) {
                    cell.put(
                        "V1",
                        HashMapHelper.getString(cell, "V1")
                            .replace(
                                "ReplyText=(.*?)-".toRegex(),
                                "Document Not Available via MLS - "
                            ).replace("ReplyCode=\"(.*?)\"".toRegex(), "")
                    )
                    flattenedCells!![c] = cell
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    // rendering
    private fun reloadSections(prevIndex: Int, i: Int) {
        // Tells the adapter that a row moved from prevIndex to i; the list data itself is not
        // changed here.
        VPLog.d(_TAG, "--- Start reloadSections ---")
        if (cellList != null) {
            cellList!!.adapter?.notifyItemMoved(prevIndex, i)
        }
    }

    /**
     * Rebuilds flattenedCells from the TABLE sections, installs a new adapter over it and scrolls
     * to scrollTo. The default scroll target of 0 is used after a fresh server load.
     */
    private fun reloadData(scrollTo: Int = 0, offset: Float = 0f) {
        VPLog.d(_TAG, "--- Start reloadData ---")
        // Without listing data, the existing rows and adapter are left as they are.
        if (listingInfo == null || listingInfo!!.size <= 0) {
            VPLog.d(_TAG, "listingInfo is null or empty")
            return
        }
        // The list is cleared and reused rather than replaced, so async callbacks that reach it
        // through the field still see the current rows.
        if (flattenedCells == null) {
            flattenedCells = ArrayList()
        } else {
            flattenedCells!!.clear()
        }
        // Assumed non-null, as in doPostGetListing; it is dereferenced with !! below.
        val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>?
        for (section in sections!!) {
            // Read once per section; it decides which of its cells become rows.
            val isCollapsed =
                HashMapHelper.getBoolean(section, "COLLAPSED")
            // An async section contributes a placeholder row holding the section map itself; the
            // async callback later swaps it for the fetched cells.
            if (section.containsKey("ASYNC")) {
                flattenedCells!!.add(section)
            }
            // Cast without a null check, so every section must carry a CELLS list.
            val cells = HashMapHelper.getArrayList(section, "CELLS") as ArrayList<HashMap<String, Any?>>
            var i = 0
            val begin = 0
            val end = cells.size
            while (i < end - begin) {
                val cell = cells[i + begin]
                val type = HashMapHelper.getString(cell, "N")
                // Each cell records the flattened size at its turn. For a shown cell, that is its
                // own row; for a hidden cell, it is the row the next shown cell takes. In an
                // expanded section of 3 cells starting at row 5, the cells get 5, 6 and 7.
                cell["CELL_INDEX"] = flattenedCells!!.size
                // the header is always shown, the rest only when the section is expanded
                if (i == 0 || !isCollapsed) {
                    flattenedCells!!.add(cell)
                }
                i++
            }
        }
        // A new adapter is created each time, so earlier row notifications never need to be
        // reconciled with the rebuilt list.
        mAdapter = CellAdapter(activity, this, flattenedCells as ArrayList<HashMap<String, Any>>)
        cellList?.adapter = mAdapter
        // The offset value is converted to whole pixels before scrolling.
        val mLayoutManager = cellList?.layoutManager as LinearLayoutManager?
        mLayoutManager?.scrollToPositionWithOffset(scrollTo, offset.toInt())
        // Runs after the adapter is set so the rewritten Documents text shows in the new rows.
        fixMLSDocsError()
    }

    /**
     * Builds a calendar insert intent from START, FINISH, TITLE, NOTES and LOCATION, and adds the
     * share link to the description. It shows a chooser and falls back to an alert when no app can
     * take the event.
     */
    fun didRequestAddToCalendar(values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start didRequestAddToCalendar ---")
        // Dates must be month/day/four-digit year followed by a 12-hour time and an AM/PM marker,
        // parsed in the device's default locale and time zone.
        val dft = SimpleDateFormat("MM/dd/yyyy h:mm a")
        val intent = Intent(
            Intent.ACTION_INSERT,
            CalendarContract.Events.CONTENT_URI
        )
        // An unparsable or missing time only logs a warning, and the event is created without that
        // time.
        if (values.containsKey("START")) {
            try {
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    dft.parse(HashMapHelper.getString(values, "START")).time
                )
            } catch (e: Exception) {
                VPLog.w(_TAG, "Could not parse START: $e")
            }
        }
        if (values.containsKey("FINISH")) {
            try {
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    dft.parse(HashMapHelper.getString(values, "FINISH")).time
                )
            } catch (e: Exception) {
                VPLog.w(_TAG, "Could not parse FINISH: $e")
            }
        }
        // shareURL always returns text here, so the link is appended to the event description.
        val url = shareURL()
        // trimIndent reduces the literal to two line breaks followed by the link, so the notes and
        // the link are separated by one blank line.
        intent
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.Events.TITLE,
                HashMapHelper.getString(values, "TITLE")
            )
            .putExtra(
                CalendarContract.Events.DESCRIPTION,
                HashMapHelper.getString(values, "NOTES") + if (StringHelper.isStringValid(url)) "\n     \n     \n     $url\n     ".trimIndent() else ""
            )
            .putExtra(
                CalendarContract.Events.EVENT_LOCATION,
                HashMapHelper.getString(values, "LOCATION")
            )
        // Any failure to start the chooser shows the "no applications" alert.
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    "Add to Calendar"
                )
            )
        } catch (e: Exception) {
            VPLog.w(_TAG, "Warn: could not create intent chooser: $e")
            DialogHelper.showAlert(
                activity,
                "There are no applications found to add to calendar.",
                null
            )
        }
    }


    // subsections
    fun toggleSectionCollapse(values: HashMap<String, Any?>?) {
        // Expands or collapses the section whose header is values. The section's COLLAPSED flag
        // and its header's flag are flipped to match, and the non-header rows after the header are
        // inserted or removed.
        VPLog.d(_TAG, "--- Start toggleSectionCollapse ---")
        val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>?

        //        The section might have moved in the meantime.
        val path = VPUtil.indexOfCellValues(values, sections)
        // The header's row position is found in flattenedCells; all inserts and removals below are
        // made relative to it.
        val indxInFlattenedCells = VPUtil.indexOfCellInFlattenedCells(values, flattenedCells)
        // With no matching section, nothing changes apart from the logged warning.
        if (path != null) {
            val parent = sections!![path[0]]
            // The flags are stored as the strings "YES" and "NO", the same form written elsewhere
            // in this class.
            if (HashMapHelper.getBoolean(parent, "COLLAPSED")) {
                parent.put("COLLAPSED", "NO")
                val cells = HashMapHelper.getArrayList(parent, "CELLS") as ArrayList<HashMap<String, Any?>>
                if (cells.size > 0) {
                    //                    re-insert section header.
                    val child = cells[0]
                    child!!.put("COLLAPSED", "NO")
                    // Inserts cells 1 to n-1 directly after the header. With the header at row 5
                    // and 3 cells, cells 1 and 2 go to rows 6 and 7, matching the range notified
                    // below.
                    for (i in 1 until cells.size) {
                        flattenedCells?.add(indxInFlattenedCells + i, cells[i])
                    }
                    // Notifies the inserted range, then the header itself, so its collapsed look
                    // redraws.
                    mAdapter?.notifyItemRangeInserted(indxInFlattenedCells + 1, cells.size - 1)
                    mAdapter?.notifyItemChanged(indxInFlattenedCells)
                }
            } else {
                // Collapsing removes the rows after the header in the same count that expanding
                // inserts.
                parent.put("COLLAPSED", "YES")
                val cells = HashMapHelper.getArrayList(parent, "CELLS") as ArrayList<HashMap<String, Any?>>
                //                remember children are cells + section header
                if (cells.size > 0) {
                    //                    make section header cell collapsed too
                    val child = cells[0]
                    child!!.put("COLLAPSED", "YES")
                    // Removes at the same index each pass, because each removal shifts the next
                    // child up. With the header at 5 and 3 cells, row 6 is removed twice.
                    for (i in indxInFlattenedCells + 1 until indxInFlattenedCells + cells.size) {
                        flattenedCells?.removeAt(indxInFlattenedCells + 1)
                    }
                    // Notifies cells.size - 1 removed rows, then the header change, so the adapter
                    // matches flattenedCells.
                    mAdapter?.notifyItemRangeRemoved(indxInFlattenedCells + 1, cells.size - 1)
                    mAdapter?.notifyItemChanged(indxInFlattenedCells)
                }
            }
        } else {
            VPLog.w(_TAG, "path is null")
        }
    }

    // list item interaction
    fun didTapCollapsableSubSectionCell(
        values: HashMap<String, Any?>?,
        selectedPoi: HashMap<String, Any?>?
    ) {
        // Shows the EXPANDABLE_CELLS of a tapped point of interest beneath the tapped row. Rows
        // added by an earlier tap in the same section are first removed from both the section's
        // CELLS and flattenedCells. NUM_EXPANDABLE_CELLS_ADDED on the section records how many
        // rows to remove next time.
        VPLog.d(_TAG, "--- Start didTapCollapsableSubSectionCell ---")
        val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>?
        // The section might have moved in the meantime.
        val path = VPUtil.indexOfCellValues(values, sections)
        if (path != null) {
            val parent = sections!![path[0]]
            val cells = HashMapHelper.getArrayList(parent, "CELLS") as ArrayList<HashMap<String, Any?>>
            // Read before the key is checked; the removal loop below uses it only when the key
            // exists.
            val numExpandableCellsAdded =
                HashMapHelper.getInt(parent, "NUM_EXPANDABLE_CELLS_ADDED")
            // The insert point is the row just after the tapped cell. The cell is matched by
            // identity, so a copy of its map would not match.
            val indexOfFlattenedCellToPost =
                VPUtil.indexOfCellInFlattenedCellsUsingIdentity(values, flattenedCells) + 1
            // The selected point's EXPANDABLE_CELLS must be a list; the cast has no null check.
            val expandableCells = HashMapHelper.getArrayList(
                selectedPoi,
                "EXPANDABLE_CELLS"
            ) as ArrayList<HashMap<String, Any?>>

            //            Handling removing
            if (parent.containsKey("NUM_EXPANDABLE_CELLS_ADDED")) {
                // Previously added cells are taken from the end of the section's CELLS and from
                // the rows right after the tapped cell. For example, 2 added cells with the tapped
                // row at 4 means rows 5 and 5 are removed, in that order.
                for (i in 0 until numExpandableCellsAdded) {
                    cells.removeAt(cells.size - 1)
                    flattenedCells?.removeAt(indexOfFlattenedCellToPost)
                }
                mAdapter?.notifyItemRangeRemoved(indexOfFlattenedCellToPost, numExpandableCellsAdded)
                parent.remove("NUM_EXPANDABLE_CELLS_ADDED")
            }


//            Handling adding
            cells.addAll(expandableCells)
            // Recorded so the next tap knows how many rows to remove.
            parent["NUM_EXPANDABLE_CELLS_ADDED"] = expandableCells.size
            VPLog.d(
                _TAG,
                "Adding EXPANDABLE_CELLS at $indexOfFlattenedCellToPost"
            )
            // Inserted directly after the tapped row, at the same position the removal step used.
            flattenedCells?.addAll(indexOfFlattenedCellToPost, expandableCells)
            mAdapter?.notifyItemRangeInserted(indexOfFlattenedCellToPost, expandableCells.size)
            // Scrolls the tapped row to the top so the new rows appear beneath it.
            val mLayoutManager = cellList?.layoutManager as LinearLayoutManager?
            mLayoutManager?.scrollToPositionWithOffset(indexOfFlattenedCellToPost - 1, 0)
        } else {
            VPLog.w(_TAG, "path is null")
        }
    }

    /**
     * Opens values["url"] in a browser chooser. When external storage write permission is not
     * granted, the URL is stored and the permission is requested; onRequestPermissionsResult then
     * opens the stored URL once the user grants it.
     */
    fun openURL(values: HashMap<String, Any?>) {
        val permissionStatus = ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE);

        val url =
            HashMapHelper.getString(values, "url")
        // Without the permission, the link is opened later by the permission callback rather than
        // here.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            selectedURL = url
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 110);
        }
        else if (values.containsKey("url")) {
            ShareHelper.createBrowserChooser(context, url)
        }
    }

    /**
     * Holds the URL between the permission request and its result; it is cleared once opened.
     */
    private var selectedURL: String? = null

    /**
     * Opens the held URL when the first requested permission is granted; a denial leaves the URL
     * held and opens nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            selectedURL != null) {
            ShareHelper.createBrowserChooser(context, selectedURL)
            selectedURL = null
        }
    }

    /**
     * Fetches place details for values["place_id"] and offers a menu built from what the place
     * provides: directions, website and call. Without a place_id, nothing happens.
     */
    fun rowMenu(values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start rowMenu ---")
        VPLog.d(_TAG, "values: $values")
        val placeId = HashMapHelper.getString(values, "place_id")

        //        if place ID is present, fetch the place details to offer directions, website and call
        if (values.containsKey("place_id")) {
            // The URL and the API key come from string resources; the request adds placeid and key
            // as query parameters.
            VPAgentApiClient.getInstance().get(
                activity,
                resources.getString(R.string.google_places_details_url) + "?placeid=" + placeId + "&key=" + resources.getString(
                    R.string.google_places_api_key
                ), pb, null
            ) { response ->
                response as HashMap<String, Any?>
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    val detailsResponse = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                    val details = HashMapHelper.getHashMap(detailsResponse, "result")
                    val geometry = HashMapHelper.getHashMap(details, "geometry")
                    val location = HashMapHelper.getHashMap(geometry, "location")
                    val displayName = HashMapHelper.getString(details!!, "name")
                    val address =
                        HashMapHelper.getString(details, "formatted_address")
                    // Each option is added only when its data is present, so the menu may have 0
                    // to 3 entries in this order.
                    val strList = ArrayList<String>()
                    if (location!!.containsKey("lat") && location.containsKey("lng")) {
                        strList.add("Directions")
                    }
                    val strWebsite = HashMapHelper.getString(details, "website")
                    if (details.containsKey("website")) {
                        strList.add("View Website")
                    }
                    val strPhoneNumber =
                        HashMapHelper.getString(details, "formatted_phone_number")
                    if (details.containsKey("formatted_phone_number")) {
                        strList.add("Call")
                    }
                    val actionsAdapter = ArrayAdapter<String>(
                        requireContext(), android.R.layout.simple_list_item_1, strList
                    )
                    // The list adapter supplies the rows, displayName the title and "Cancel" the
                    // dismiss button.
                    DialogHelper.showAlert(
                        activity,
                        actionsAdapter,
                        displayName,
                        null,
                        null,
                        "Cancel",
                        { di, choice ->
                            when (strList.getOrNull(choice)) {
                                "Directions" -> {
                                    // Starts driving directions to the formatted address, sent to
                                    // the Maps app by package name.
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("google.navigation:mode=d&q=" + Uri.encode(address))
                                    )
                                    intent.setPackage("com.google.android.apps.maps")
                                    startActivity(intent)
                                }
                                "View Website" -> {
                                    ShareHelper.createBrowserChooser(
                                        context,
                                        strWebsite
                                    )
                                }
                                "Call" -> {
                                    val callIntent = Intent(Intent.ACTION_DIAL)
                                    callIntent.data = Uri.parse("tel:$strPhoneNumber")
                                    startActivity(callIntent)
                                }
                            }
                            // The chosen position is mapped back to the label through getOrNull,
                            // so a code outside the list, such as a button code, matches no branch
                            // and does nothing.
                            null
                        },
                        null
                    )
                }
            }
        }
    }

    /**
     * Removes or adds the listing as a favorite according to IS_FAVORITE. On success it flips the
     * icon, then updates the cell's flag and its "I" icon value to INF or IF and redraws the row.
     * The host is notified right after the request is sent, before its result arrives.
     */
    fun didTapFavorite(cell: VPTableViewCell, values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start didTapFavorite ---")
        // The flag decides the direction: a favorite is removed, anything else is added.
        if (HashMapHelper.getBoolean(values, "IS_FAVORITE")) {
            VPAgentApiClient.getInstance().get(
                activity,
                "favorites/remove?cdMLS=" + HashMapHelper.getString(
                    listingInfo,
                    "cd_MLS"
                )
            ) { response ->
                response as HashMap<String, Any?>
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    val responseMap = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                    val imageView = cell.view.findViewById<ImageView>(R.id.imgView)
                    AnimationHelper.flipImageViewResource(
                        activity,
                        imageView,
                        R.drawable.favorite_icon
                    ) {

//                        set no
                        values["IS_FAVORITE"] = "NO"
                        // INF and IF hold the two icon values; copying one into "I" makes the
                        // redrawn row match the flipped icon.
                        values["I"] = values["INF"]
                        val cellIndex = VPUtil.indexOfCellInFlattenedCells(
                            values,
                            flattenedCells
                        )
                        // The row is found by matching the cell values in flattenedCells, which
                        // keeps this correct after rows have shifted.
                        mAdapter?.notifyItemChanged(cellIndex)
                    }
                }
            }
        } else {
            VPAgentApiClient.getInstance().get(
                activity,
                "favorites/add?cdMLS=" + HashMapHelper.getString(
                    listingInfo,
                    "cd_MLS"
                )
            ) { response ->
                response as HashMap<String, Any?>
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    val responseMap = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                    val imageView = cell.view.findViewById<ImageView>(R.id.imgView)
                    AnimationHelper.flipImageViewResource(
                        activity,
                        imageView,
                        R.drawable.favorite_icon_sel
                    ) {

//                        set yes
                        values["IS_FAVORITE"] = "YES"
                        // The add branch mirrors the remove branch, using IF and "YES".
                        values["I"] = values["IF"]
                        val cellIndex = VPUtil.indexOfCellInFlattenedCells(
                            values,
                            flattenedCells
                        )
                        mAdapter?.notifyItemChanged(cellIndex)
                    }
                }
            }
        }
        // This call runs on the same tap and does not wait for the request above.
        if (mListener != null) {
            mListener!!.didToggleAFavorite()
        }
    }

    /**
     * Prompts for a target price and sends it for the listing's cd_MLS and the current client. An
     * existing PT value gives an edit dialog; otherwise an add dialog is shown. It does nothing
     * when DataManager has no valid client ID.
     */
    fun setPriceTracker(values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start setPriceTracker ---")
        if (StringHelper.isStringValid(DataManager.getClientId())) {
            val input = EditText(context)
            val dp10 =
                VPUtil.dpToPx(10, resources)
            // Restricts input to digits; the text is appended to the request URL as the price
            // value.
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setPadding(dp10, dp10, dp10, dp10)
            // A non-empty PT means a tracker exists, so the dialog shows the current price and
            // offers removal.
            if (values.containsKey("PT") && StringHelper.isStringValid(
                    HashMapHelper.getString(
                        values,
                        "PT"
                    )
                )
            ) {
                input.hint = "Price"
                input.setText(HashMapHelper.getString(values, "PT"))
                DialogHelper.showAlert(
                    activity,
                    input,
                    "Price Tracker",
                    "Your current target price:",
                    "Remove",
                    "Cancel",
                    "Update"
                ) { di, choice ->
                    when (choice) {
                        // The positive button sends removePriceTracker with the tracker key
                        // LT_CD_KEY and the typed price. A success merges the response into the
                        // cell and redraws its row.
                        DialogInterface.BUTTON_POSITIVE -> VPAgentApiClient.getInstance().get(
                            activity,
                            "search/removePriceTracker?cd_MLS=" + HashMapHelper.getString(
                                listingInfo,
                                "cd_MLS"
                            ) + "&ltCdKey=" + HashMapHelper.getString(
                                values,
                                "LT_CD_KEY"
                            ) + "&price=" + input.text + "&cd_Contact=" + DataManager.getClientId()
                        ) { response ->
                            if (isAdded) {
                                response as HashMap<String, Any?>
                                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                                    val responseMap = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                                    val cellIndex = VPUtil.indexOfCellInFlattenedCells(values, flattenedCells)
                                    // maybe have some sort of dialog indicating the price was set
                                    values.putAll(responseMap)
                                    mAdapter?.notifyItemChanged(cellIndex)
                                } else {
                                    DialogHelper.showAlert(
                                        activity,
                                        "There was an issue setting the price tracker, please try again.",
                                        null
                                    )
                                }
                            }
                        }

                        // The negative button sends setPriceTracker with the same key and the
                        // typed price, updating the tracker. Other buttons send nothing.
                        DialogInterface.BUTTON_NEGATIVE -> {
                            VPAgentApiClient.getInstance().get(
                                activity, "search/setPriceTracker?cd_MLS=" + HashMapHelper.getString(listingInfo, "cd_MLS") + "&ltCdKey=" + HashMapHelper.getString(
                                    values, "LT_CD_KEY"
                                ) + "&price=" + input.text + "&cd_Contact=" + DataManager.getClientId()
                            ) { response ->
                                if (isAdded) {
                                    response as HashMap<String, Any?>
                                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                                        val responseMap = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                                        val cellIndex = VPUtil.indexOfCellInFlattenedCells(values, flattenedCells)
                                        // maybe have some sort of dialog indicating the price was set
                                        values.putAll(responseMap)
                                        mAdapter?.notifyItemChanged(cellIndex)
                                    } else {
                                        DialogHelper.showAlert(
                                            activity,
                                            "There was an issue setting the price tracker, please try again.",
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The dialog callback returns null after handling any button.
                    null
                }
            } else {
                // Without an existing tracker, a positive answer creates one with the typed price
                // and no tracker key.
                DialogHelper.showAlert(
                    activity,
                    input,
                    "Price Watch",
                    "Set your target price:",
                    "Add",
                    null,
                    "Cancel"
                ) { di, choice ->
                    when (choice) {
                        // The keyboard is hidden when the response arrives, whether the call
                        // succeeded or failed.
                        DialogInterface.BUTTON_POSITIVE -> {
                            VPAgentApiClient.getInstance().get(activity, "search/setPriceTracker?cd_MLS=" + HashMapHelper.getString(listingInfo, "cd_MLS") + "&price=" + input.text + "&cd_Contact=" + DataManager.getClientId()) { response ->
                                if (isAdded) {
                                    KeyboardHelper.hide(activity)
                                    response as HashMap<String, Any?>
                                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                                        val responseMap = HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                                        val cellIndex = VPUtil.indexOfCellInFlattenedCells(values, flattenedCells)
                                        // maybe have some sort of dialog indicating the price was set
                                        values.putAll(responseMap)
                                        mAdapter?.notifyItemChanged(cellIndex)
                                    } else {
                                        DialogHelper.showAlert(
                                            activity,
                                            "There was an issue setting the price tracker, please try again.",
                                            null
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            // Every other button only hides the keyboard.
                            KeyboardHelper.hide(activity)
                        }
                    }
                    null
                }
            }
        }
    }

    /**
     * Starts walking navigation to the values' LL_RES_LAT and LL_RES_LONG coordinates. For
     * example, "1.5" and "-2.5" are encoded as "1.5%2C-2.5" in the query.
     */
    fun walkDirectionsTap(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start walkDirectionsTap ---")
        val strLatitude =
            HashMapHelper.getString(values, "LL_RES_LAT")
        val strLongitude =
            HashMapHelper.getString(values, "LL_RES_LONG")
        // mode=w selects walking; driveDirectionsTap builds the same intent with mode=d.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:mode=w&q=" + Uri.encode("$strLatitude,$strLongitude"))
        )
        // The intent is limited to the Maps app package.
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }

    /**
     * Same intent as walkDirectionsTap, with mode=d for driving.
     */
    fun driveDirectionsTap(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start driveDirectionsTap ---")
        val strLatitude =
            HashMapHelper.getString(values, "LL_RES_LAT")
        val strLongitude =
            HashMapHelper.getString(values, "LL_RES_LONG")
        // Coordinates are sent as "lat,long", percent-encoded.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:mode=d&q=" + Uri.encode("$strLatitude,$strLongitude"))
        )
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }

    /**
     * JvmOverloads adds a no-argument overload, which lets firstAction start this method by
     * reflection.
     */
    @JvmOverloads
    fun viewMapTap(values: HashMap<String, Any?>? = null) {
        VPLog.d(_TAG, "--- Start viewMapTap ---")
        // Without values, all sections are scanned and the last VPMapTableViewCell found is used,
        // since the loop does not stop at the first match.
        var mapLocationCell = values
        if (mapLocationCell == null) {
            val sections = HashMapHelper.getArrayList(listingInfo, "TABLE") as ArrayList<HashMap<String, Any?>>?
            for (section in sections!!) {
                val cells = HashMapHelper.getArrayList(section, "CELLS") as ArrayList<HashMap<String, Any?>>
                for (cell in cells) {
                    if (HashMapHelper.getString(cell, "N") == "VPMapTableViewCell") {
                        mapLocationCell = cell
                    }
                }
            }
        }
        // Records the scroll position so the rows return to it when this screen is reloaded after
        // the map.
        if (cellList != null) {
            if (cellList!!.layoutManager != null) {
                firstVisiblePosition =
                    (cellList!!.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
                        ?: 0
            }
        }
        // The map type is 1 by default and 2 when the cell's SELECTED value is 1.
        var mapType = 1
        val cells = ArrayList<HashMap<String, Any?>?>()
        cells.add(mapLocationCell)
        // Checking for null first keeps the SELECTED test off a missing cell; the list passed on
        // may still hold a null entry.
        if (mapLocationCell != null && mapLocationCell.containsKey("SELECTED") && HashMapHelper.getInt(
                mapLocationCell,
                "SELECTED"
            ) == 1
        ) {
            mapType = 2
        }
        // Passes a one-element list of the cell plus the map type, and makes the map screen slide
        // up from the bottom.
        val intent = Intent(context, VPPresentedMapActivity::class.java)
        intent.putExtra("ARG_OBJECTS", cells)
        intent.putExtra("ARG_MAP_TYPE", mapType)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
    }

    /**
     * Toggles the CHECKED flag of the given cell between "YES" and "NO"; a missing flag becomes
     * "YES". The row is redrawn at its current position in flattenedCells.
     */
    fun toggleShowing(values: HashMap<String, Any?>) {
        VPLog.d(_TAG, "--- Start toggleShowing ---")
        values["CHECKED"] = if (values.containsKey("CHECKED") && HashMapHelper.getBoolean(
                values,
                "CHECKED"
            )
        ) "NO" else "YES"
        mAdapter?.notifyItemChanged(VPUtil.indexOfCellInFlattenedCells(values, flattenedCells))
    }

    /**
     * Opens the photo gallery with the IMAGES list and the HEADER text as the address. The current
     * blurred background bitmap is handed over through SearchDataManager instead of the intent.
     * The values argument is not used.
     */
    fun proceedToNextViewController(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start proceedToNextViewController ---")

        //        setup
        val photos = HashMapHelper.getArrayList(
            listingInfo,
            "IMAGES"
        ) as ArrayList<String>?

        //        pass the current background image along to the gallery
        val background = cellListContainer!!.background as? BitmapDrawable
        // Null when the background is not a bitmap, as before the image loads or after the error
        // drawable is set.
        val bitmap = background?.bitmap
        val intent = Intent(context, VPGalleryActivity::class.java)
        intent.putExtra(
            "address",
            HashMapHelper.getString(listingInfo, "HEADER")
        )
        // Set before the gallery starts so it can read the bitmap from the singleton.
        SearchDataManager.getInstance().backgroundImage = bitmap
        intent.putExtra("photos", photos)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
    }

    /**
     * Captures the listing's MLS code and address, then shows the CMA picker over
     * activity_main_container with slide animations. Adding it to the back stack means back
     * dismisses the picker. The choice comes back through pickedCMA.
     */
    fun addToCMA(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start addToCMA ---")
        // Stored in fields that are saved with the instance state, so pickedCMA still has them if
        // the fragment is recreated while the picker is open.
        cdMLSSelected = HashMapHelper.getString(listingInfo, "cd_MLS")
        addressSelected =
            HashMapHelper.getString(listingInfo, "L_LISTINGADDR1")
        requireFragmentManager().beginTransaction().setCustomAnimations(
            R.anim.slide_in_from_bottom,
            R.anim.slide_out_to_bottom,
            R.anim.slide_in_from_bottom,
            R.anim.slide_out_to_bottom
        ).add(
            R.id.activity_main_container,
            VPCMAPickerFragment.newInstance(),
            VPCMAPickerFragment::class.java.name
        ).addToBackStack(null).commit()
    }

    /**
     * Callback from the CMA picker. It adds the MLS code captured by addToCMA to the chosen CMA
     * and confirms with "<address> added to <name>" when the request succeeds; a failure shows
     * nothing.
     */
    override fun pickedCMA(cdCMA: String, nmCMA: String) {
        VPLog.d(_TAG, "--- Start pickedCMA ---")
        // Sends the single MLS code as cdMLSList.
        VPAgentApiClient.getInstance().get(
            activity,
            "comparables/addListingsToCMA?cdCMA=$cdCMA&cdMLSList=$cdMLSSelected",
            pb
        ) { response ->
            if (isAdded) {
                response as HashMap<String, Any?>
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    HashMapHelper.jsonObjectToHashMap(response["RESPONSE_JSON"] as JSONObject?)
                    // Shown only while the fragment is still added, as checked above.
                    DialogHelper.showAlert(
                        activity,
                        "$addressSelected added to $nmCMA",
                        null
                    )
                }
            }
        }
    }

    /**
     * Delegates dialing of values["PHONE"] to the host activity's call method; with no activity,
     * nothing happens.
     */
    fun call(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start call ---")
        val activity = activity as VPUniversalActivity?
        activity?.call(HashMapHelper.getString(values, "PHONE"))
    }

    /**
     * Prepares an email intent from the TO, CC, BCC and SUBJECT values and shows a chooser. Each
     * recipient field is a one-element array.
     */
    fun email(values: HashMap<String, Any?>?) {
        VPLog.d(_TAG, "--- Start email ---")
        // The text/html type limits the chooser to apps that accept that type for ACTION_SEND.
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/html"
        i.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(HashMapHelper.getString(values, "TO"))
        )
        i.putExtra(
            Intent.EXTRA_CC,
            arrayOf(HashMapHelper.getString(values, "CC"))
        )
        i.putExtra(
            Intent.EXTRA_BCC,
            arrayOf(HashMapHelper.getString(values, "BCC"))
        )
        i.putExtra(
            Intent.EXTRA_SUBJECT,
            HashMapHelper.getString(values, "SUBJECT")
        )
        startActivity(Intent.createChooser(i, "Send Email"))
    }

    /**
     * Argument keys, the log tag and the key under which InstanceStateHelper stores this
     * fragment's saved data.
     */
    companion object {
        private const val ARG_LISTINGS = "listings"
        private const val ARG_LISTING_INDEX = "listingIndex"
        private const val ARG_FIRST_ACTION = "ARG_FIRST_ACTION"
        private val _TAG = ListingDetailFragment::class.java.name
        /**
         * Built from the class name, so it does not clash with keys saved by other classes in the
         * same Bundle.
         */
        private val INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ListingDetailFragment.
         */
        fun newInstance(
            listings: ArrayList<HashMap<String, Any?>>,
            listingIndex: Int
        ): ListingDetailFragment {
            // Listings go to the data-manager singleton rather than the Bundle; onCreate reads
            // them and clears the singleton. This only works while the singleton still holds them
            // when onCreate runs.
            VPLog.d(_TAG, "--- Start init ---")
            val fragment = ListingDetailFragment()
            val args = Bundle()
            // Overwrites whatever listing list the singleton held before.
            ListingDetailFragmentDataManager.getInstance().listings = listings
            args.putInt(ARG_LISTING_INDEX, listingIndex)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the other newInstance, with an action name that doPostGetListing calls by
         * reflection after the data loads.
         */
        fun newInstance(
            listings: ArrayList<HashMap<String, Any?>>?,
            listingIndex: Int,
            firstAction: String?
        ): ListingDetailFragment {
            VPLog.d(_TAG, "--- Start init ---")
            val fragment = ListingDetailFragment()
            val args = Bundle()
            // A null firstAction is stored as null, and doPostGetListing skips it.
            args.putString(ARG_FIRST_ACTION, firstAction)
            ListingDetailFragmentDataManager.getInstance().listings = listings
            args.putInt(ARG_LISTING_INDEX, listingIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
