/*
 * Hosts the Compose screen for saving a CMA and connects its callbacks to Android services: the
 * camera records a video tied to args.cdCMA, the contacts picker or provider connects a contact,
 * and the view models send the save request. A recorded video comes back through
 * requestRecordVideo. saveFile copies it to <external storage>/<_SITE string>/Videos/<cdCMA>.mp4
 * and registers it with MediaStore. initVideoThumbAndUri then points videoUri at that file and
 * sends one of its frames to saveCMAScreenViewModel as the thumbnail. The cma and contact fields
 * feed saveCMA's request, and the result launchers are property initializers, so they are
 * registered before the fragment is created, as registerForActivityResult requires.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMAConstants
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestEmail
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestPhone
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.ui.base.BaseFragment

class SaveCMAFragment : BaseFragment(), MavericksView {

    /**
     * The three fragmentViewModel delegates are scoped to this fragment, while cmaDataViewModel is
     * activity-scoped and so shares its state with other fragments of the same activity.
     */
    val saveCMAScreenViewModel: SaveCMAScreenViewModel by fragmentViewModel()
    /**
     * args.cdCMA is the file name of this CMA's video, so each CMA has at most one video path.
     */
    val args: SaveCMAFragmentArgs by navArgs()
    val cmaContactDetailsScreenViewModel : CMAContactDetailScreenViewModel by fragmentViewModel()
    val cmaDataViewModel: CMADataViewModel by activityViewModel()
    val cmaMainScreenViewModel : CMAMainScreenViewModel by fragmentViewModel()

    private val ACTION_TAKE_VIDEO = 123
    /**
     * Read only by saveCMA; when null the request goes out with an empty cdCMA, an empty name and
     * an empty MLS list.
     */
    var cma: CMAPropertiesResponse? = null
    /**
     * Holds the camera's result URI until initVideoThumbAndUri replaces it with a FileProvider URI
     * for the saved file; saveFile reads from it.
     */
    var videoUri: Uri? = null
    /**
     * saveCMA falls back to this contact's cd_Contact when no cdContact is passed, and sends "0"
     * if this is null too.
     */
    var contact: CONTACTS? = null

    /**
     * Mavericks calls this on state changes; it does nothing here because the Compose screen reads
     * the view models passed to it directly.
     */
    override fun invalidate() {

    }

    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; the fragment's view is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                val fsm = saveCMAScreenViewModel
                val mainfsm = cmaMainScreenViewModel
                val propertyFsm = cmaDataViewModel
                // Each UI action is routed back into this fragment: back pops the navigation
                // stack, done runs SaveCmaAndPopAction with this fragment, and play is handled by
                // ShowSavedVideoHandler with the ComposeView and fragment.
                SaveCMAScreen(
                    onBackClick = {
                        findNavController().popBackStack()
                    },
                    onDoneClick = {
                        SaveCmaAndPopAction(this@SaveCMAFragment)()
                    },
                    saveCMAScreenViewModel = fsm,
                    onConnectContactClick = {
                        tappedContact()
                    },
                    onRecordVideoClick = {
                        if (SystemClock.elapsedRealtime() - CMAConstants.lastClickTime < 500){
                            // Debounce: with the last accepted tap at 10,000 ms, a tap at 10,300
                            // ms (300 < 500) is ignored and one at 10,600 ms is accepted and
                            // becomes the new timestamp, which lives in CMAConstants rather than
                            // in this fragment.
                            return@SaveCMAScreen
                        }
                        CMAConstants.lastClickTime = SystemClock.elapsedRealtime()
                        val mediaStoragePath = Environment.getExternalStorageDirectory().path

                        GlobalScope.launch(MyDispatchers.main) {
                            // The same path is built again in initVideoThumbAndUri and saveFile,
                            // so all three must agree for the thumbnail and copy to find the
                            // video.
                            val videoFile = File(
                                mediaStoragePath + "/" + resources.getString(R.string._SITE) + "/Videos/" + args.cdCMA + ".mp4"
                            )
                            if (videoFile.exists()) {
                                // An existing video is replaced only after the user confirms; "No"
                                // leaves the file and records nothing.
                                AlertDialog.Builder(requireContext())
                                    .setTitle("EXISTING VIDEO")
                                    .setMessage("Would you like to delete and record new video?")
                                    .setPositiveButton(R.string.yes) { _, _ ->
                                        videoFile.delete()
                                        // This intent carries no EXTRA_OUTPUT, so the camera
                                        // chooses where to write and saveFile later copies the
                                        // returned URI to videoFile.
                                        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                        requestRecordVideo.launch(intent)
                                    }
                                    .setNegativeButton(R.string.no, null)
                                    .show()
                            } else {
                                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                // Assigning flags replaces any flags set before, leaving only the
                                // read grant.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                }

                                val file = File(videoFile.absolutePath)
                                // The camera writes to EXTRA_OUTPUT, so its folder must be there.
                                file.parentFile?.mkdirs()
                                // This local shadows the field, so the field videoUri stays
                                // unchanged until the camera result arrives.
                                var videoUri: Uri? = null

                                // The authority must match a FileProvider declared for this
                                // package, and the file must lie under a path that provider
                                // exposes, or getUriForFile throws.
                                videoUri = FileProvider.getUriForFile(requireContext(),
                                    requireContext().applicationContext.packageName + ".provider",
                                    file)
                                // The camera writes the recording straight into videoFile through
                                // this URI.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                                requestRecordVideo.launch(intent)
                            }
                        }

                    },
                    cmaMainScreenViewModel = mainfsm,
                    cmaDataViewModel = propertyFsm,
                    onPlayVideoClick = ShowSavedVideoHandler(this@apply, this@SaveCMAFragment)

                )
            }
        }
    }

    /**
     * Runs on every resume and after each recording, and does nothing unless the video file
     * exists. Any failure, such as a null frame hitting the !! or an unreadable source, is
     * swallowed, so the thumbnail simply stays as it was.
     */
    fun initVideoThumbAndUri() {
        try {
            val mediaStoragePath = Environment.getExternalStorageDirectory().path
            val videoFile = File(
                mediaStoragePath + "/" + resources.getString(R.string._SITE) + "/Videos/" + args.cdCMA + ".mp4"
            )

            if (videoFile.exists()) {
                // Replaces the camera's URI with one for the saved file, so later playback and
                // saves use the copy on disk.
                videoUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().applicationContext.packageName + ".provider",
                    videoFile)

                val mediaMetadataRetriever = MediaMetadataRetriever()
                // release runs in finally, so the retriever is freed even when setDataSource
                // throws.
                val frame = try {
                    mediaMetadataRetriever.setDataSource(requireContext(), videoUri)
                    mediaMetadataRetriever.frameAtTime  // This will give you the thumbnail of the video
                } finally {
                    mediaMetadataRetriever.release()
                }
                saveCMAScreenViewModel.updateVideoThumb(frame!!)
            }

        } catch (ex: Exception) {
        }
    }


    /**
     * Builds the save request from cma and the chosen contact, then hands each result emitted by
     * the view model's flow to onSaveResult.
     */
    fun saveCMA(cdContact: String?, onSaveComplete: () -> Unit = {}){
        // lifecycleScope belongs to the fragment, so the save and its collection are cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(MyDispatchers.io) {
            // MLS codes of every non-header cell
            val cellCodes = cma?.SECTIONS?.flatMap { sections ->
                sections.CELLS?.filter { it.n != "VPCMAPropertyHeaderTableViewCell" }
                    ?.map { it.cd_MLS ?: "" } ?: emptyList<String>()
            } ?: emptyList()

            // Example: cells with cd_MLS "A1", a header cell, and a cell with null cd_MLS give
            // cdMLSList "A1," because the header is skipped and null becomes an empty entry.
            val flow = cmaMainScreenViewModel.saveCMA(request = SaveCMARequest(
                cdCMA = cma?.cd_CMA ?: "",
                cd_Contact = cdContact ?: (contact?.cd_Contact ?: "0"),
                cdMLSList = ""+ cellCodes.joinToString(","),
                CMAC_NM_CMA = cma?.CMAC_NM_CMA ?: ""
            ))

            // onSaveComplete runs once, for the result, on the main thread (onSaveResult).
            flow.collectLatest {
                // collectLatest cancels an unfinished onSaveResult call if the flow emits again
                // before it returns.
                VPLog.d("", "--- Save CMA Result: $it")
                onSaveResult(it, onSaveComplete)
            }
        }

    }

    /**
     * A denied READ_CONTACTS request does nothing further; only a grant opens the picker.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showPeoplePickerFragment()
            }
        }

    /**
     * Only a successful recording with a returned data URI is handled. The URI is copied to disk
     * first, and the thumbnail and videoUri are refreshed afterwards from the saved file.
     */
    val requestRecordVideo: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result?.data?.data?.let {
                    videoUri = it
                    saveFile()
                    lifecycleScope.launch(MyDispatchers.main) {
                        initVideoThumbAndUri()
                    }
                }
            }
        }

    /**
     * The picked URI, or null if the user cancelled, is passed to collectPickedContact on the IO
     * dispatcher.
     */
    val pickContact =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri: Uri? ->

                lifecycleScope.launch(Dispatchers.IO) {
                    collectPickedContact(uri)
                }
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeOnResume runs in the view's lifecycle scope, so it stops when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            observeOnResume()
        }
        // The video is read and written by plain paths under the external storage root, which on
        // Android 11 and later needs all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if (!Environment.isExternalStorageManager()) {
                MaterialDialog(requireContext()).show {

                    message(R.string.app_name_bold)
                    positiveButton(text = "Allow") {
                        val intent = Intent()
                        // Opens the system settings page where the user can grant all-files access
                        // to this package; nothing is rechecked here afterwards.
                        intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)

                    }
                    negativeButton(text = "Don't Allow") {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    // Tapping outside cannot close the dialog, so the user must choose one of the
                    // two buttons.
                    cancelOnTouchOutside(false)
                }
            }
        }
    }

    /**
     * Refreshing here picks up a video saved while the fragment was in the background, such as
     * after returning from the camera or the settings page.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            initVideoThumbAndUri()
        }
    }

    /**
     * Copies the video at videoUri into the CMA's file, adds a MediaStore entry for it and updates
     * the thumbnail. Any exception, including a null videoUri at the !!, is swallowed, and steps
     * already done, such as creating the folder and the empty file, are not undone.
     */
    fun saveFile() {
        try {
            val mediaStoragePath = Environment.getExternalStorageDirectory().path
            var videoFileFolder = File(
                mediaStoragePath + "/" + resources.getString(R.string._SITE) + "/Videos/"
            )

            val videoFile = File(videoFileFolder.absolutePath+"/"+args.cdCMA+".mp4")

            val isFileExists = videoFile.exists()
            val isFolderExists = videoFileFolder.exists()

            if (!isFolderExists){
                videoFileFolder.mkdirs()
            }
            if (!isFileExists) {
                videoFile.createNewFile()
            }

            // Copied through a temporary file first: the camera may have written to this very file.
            val tempFile = File(videoFile.absolutePath + ".tmp")
            val input = requireActivity().contentResolver?.openInputStream(videoUri!!)
            input.use { source ->
                val os: OutputStream = FileOutputStream(tempFile)
                os.use { out -> source?.copyTo(out) }
            }
            // The copy replaces the original file only after the whole stream has been written to
            // the temporary file.
            tempFile.renameTo(videoFile)

            val values = ContentValues().apply {
                this.put(MediaStore.Video.Media.DISPLAY_NAME, args.cdCMA + ".mp4")
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // MediaStore expects seconds here, so 5,999 ms since the epoch is stored as 5.
                put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Video.Media.DATA, videoFile.absolutePath)
            }

            // Each successful call inserts a new MediaStore row, and no earlier row is removed
            // here.
            requireContext().contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )



            val mediaMetadataRetriever = MediaMetadataRetriever()
            val frame = try {
                // The thumbnail comes from the camera's URI, not from the copied file.
                mediaMetadataRetriever.setDataSource(requireContext(), this.videoUri)
                mediaMetadataRetriever.frameAtTime // This will give you the thumbnail of the video
            } finally {
                mediaMetadataRetriever.release()
            }
            saveCMAScreenViewModel.updateVideoThumb(frame!!)
        } catch (ex: Exception) {

        }
    }

    /**
     * The click handler matches the tapped entry by its label, so each string in the list must
     * equal a branch of the when below.
     */
    internal fun tappedContact() {
        VPLog.d("TAG", "--- Start tappedContact ---")
        val arrayAdapter = ArrayList<String>()
        arrayAdapter.add("Import from Device")
        arrayAdapter.add("Add New")
        arrayAdapter.add("Select Existing")

        DialogHelper.showAlert(
            requireActivity(),
            ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_list_item_1,
                arrayAdapter
            ),
            "Connect Contact",
            null,
            null,
            "Cancel",
            { _, index ->
                when(arrayAdapter[index]){
                    "Import from Device" -> {
                        // Opens the picker at once if READ_CONTACTS is already granted; otherwise
                        // requestPermissionLauncher opens it after a grant.
                        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_CONTACTS) ==
                            PackageManager.PERMISSION_GRANTED) {
                            showPeoplePickerFragment()
                        } else {
                            requestPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
                        }
                    }
                    "Add New" -> {
                        // loadContactFlow runs on the IO dispatcher.
                        lifecycleScope.launch(Dispatchers.IO) {
                            loadContactFlow()
                        }

                    }
                    "Select Existing" -> {

                        findNavController().navigate(R.id.actionToSelectExistingContactFragment)

                    }
                }
            },
            null
            )
    }

    /**
     * The picked contact arrives in the pickContact callback.
     */
    fun showPeoplePickerFragment() {
        VPLog.d("", "--- Start showPeoplePickerFragment ---")
        pickContact.launch()
    }

    /**
     * Reads only the first row of the picked contact. Phones and emails are looked up by that
     * contact's _ID. The display name's first word is the first name and the rest the last name,
     * and every phone is labelled "Mobile". If there is no row, the result has an empty name and
     * empty lists.
     */
    suspend fun getValuesFromUri(
        contactUri: Uri?,
    ): StateFlow<Async<SaveContactRequestContext>>{

        // withContext returns only after the block has run, so callers always get a flow that
        // already holds Success. If the block throws, the exception propagates instead of being
        // stored in the flow.
        val empListLocal = MutableStateFlow<Async<SaveContactRequestContext>>(Uninitialized)
        withContext(MyDispatchers.io){
            val phoneIdList = ArrayList<String>()
            val emailList = ArrayList<String>()
            val cursor = requireActivity().contentResolver.query(contactUri, null, null, null, null)
            var name = ""
            // With a null cursor or no rows, the name stays empty and both lists stay empty.
            if (cursor?.moveToFirst() == true) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)).orEmpty()
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).orEmpty()
                var phoneNo: String
                val hasPhoneNumberIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                val hasPhoneNumber = cursor.getInt(hasPhoneNumberIndex)
                // Phones are queried only when the contact reports having a phone number, but
                // emails are queried in every case.
                if (hasPhoneNumber > 0) {
                    //This is to read multiple phone numbers associated with the same contact
                    val phoneCursor: Cursor? = requireActivity().contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
                    )
                    while (phoneCursor?.moveToNext() == true) {
                        phoneNo = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        phoneIdList.add(phoneNo)
                    }
                    phoneCursor?.close()
                }
                    //This is to read multiple email addresses associated with the same contact
                    val emailCursor: Cursor? = requireActivity().contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(id), null
                    )
                    while (emailCursor?.moveToNext() == true) {
                        // phoneNo is reused here to hold each email address.
                        phoneNo = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        emailList.add(phoneNo)
                    }
                    emailCursor?.close()
            }
            cursor?.close()

            // Name split example: "Ana Maria Lopez" gives first name "Ana" and last name "Maria
            // Lopez", while "Ana" gives "Ana" and an empty last name.
            empListLocal.value = Success(SaveContactRequestContext(
                CM_PHONE_MAP = phoneIdList.map { SaveContactRequestPhone("Mobile", it, "Mobile") }.toMutableList(),
                CC_FIRSTNAME = name.substringBefore(" "),
                CC_LASTNAME = name.substringAfter(" ", ""),
                CM_EMAIL_VIEW = emailList.map { SaveContactRequestEmail(it, "Email","Email") }.toMutableList()
            ))
        }
        return empListLocal


    }

}
