/*
 * Hosts the CMA subject-property screen, built in Compose, inside a Mavericks fragment and wires
 * the screen's callbacks to navigation and to a PDF share flow. onCreateView hands the CMA id from
 * the navigation args to the screen view model before composing. onViewCreated then either fetches
 * an existing listing, when an MLS id was passed, or opens the subject main dialog, doing so only
 * on a fresh start. Results from the listing search and tax record search destinations come back
 * as LiveData on the current back stack entry's saved state handle and become requests for a new
 * subject listing. Sharing loads the image with Glide, writes a JPEG and a one-page PDF under
 * external storage, and offers the PDF through a FileProvider URI.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.MavericksView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingEvent
import org.vp.android.agentapp.documentmanagement.screens.tax.TaxRecordEvent
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.extension.reObserve

class SubjectFragment : BaseFragment(), MavericksView {
    val subjectScreenViewModel: CMASubjectScreenViewModel by fragmentViewModel()
    val sharePreviewScreenViewModel: SharePreviewScreenViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity, unlike the two fragment-scoped view models above.
     */
    val cmaDataViewModel: CMADataViewModel by activityViewModel()
    val args: SubjectFragmentArgs by navArgs()
    /**
     * Mirrors the view model's showSubjectMainDialog state; false until the subscription in
     * onViewCreated delivers a value.
     */
    var showSubjectMainDialog = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent's returned view is discarded; this fragment's view is the ComposeView built
        // below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs before setContent, so the screen's first composition already sees the CMA id.
        subjectScreenViewModel.updateCMAResponse(args.cdCMA)

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                SubjectScreen(
                    subjectScreenViewModel = subjectScreenViewModel,
                    sharePreviewScreenViewModel = sharePreviewScreenViewModel,
                    onDoneClick = {
                        findNavController().popBackStack()
                    },
                    onDeleteClick = {
                        subjectScreenViewModel.showDeleteSubjectListingDialog(true)
                    },
                    onDeleteSuccess = {
                        // Pops this screen only once, however many times the delete result is
                        // reported.
                        findNavController().popBackStack(R.id.subjectFragment, true)
                    }, onSearchListingClick = {
                        findNavController().navigate(R.id.findListingInfoBottomSheetDialogFragment)
                    }, onSearchTaxRecordsClick = {
                        findNavController().navigate(R.id.searchTaxRecordsFragment)
                    }, onShareSuccess = { fileDirectory ->
                        // Saves the image as JPEG, wraps it in a PDF and opens the share sheet
                        val externalStorageDirectory = Environment.getExternalStorageDirectory()
                        val directory = File(
                            externalStorageDirectory.path + "/" + requireContext().resources.getString(
                                org.vp.android.agentapp.dataModule.R.string._SITE
                            ) + "/Files/"
                        )
                        val file = File(directory, "${args.cdCMA}.jpg")
                        Glide.with(this)
                            .asBitmap()
                            .load(fileDirectory)
                            .into(object : SimpleTarget<Bitmap>() {
                                // Glide calls this with the decoded bitmap; if the load fails it
                                // is not called, and no files are written and no share sheet
                                // opens.
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    try {
                                        // If the folder still can't be created, the
                                        // FileOutputStream below throws and the catch logs it.
                                        if (!directory.exists()) {
                                            directory.mkdirs()
                                        }
                                        // use closes the stream even when compress throws; quality
                                        // 100 is the highest JPEG quality.
                                        FileOutputStream(file).use { out ->
                                            resource.compress(
                                                Bitmap.CompressFormat.JPEG,
                                                100,
                                                out
                                            )
                                        }
                                        if (!file.exists()) {
                                            file.createNewFile()
                                        }
                                        val imageUri = FileProvider.getUriForFile(
                                            requireContext(),
                                            requireContext().packageName + ".provider",
                                            file
                                        )
                                        // The PDF is built from the JPEG just written, so that
                                        // write must finish first.
                                        val document = Document()
                                        val outputStream =
                                            FileOutputStream(directory.absolutePath + "/${args.cdCMA}.pdf")
                                        val writer = PdfWriter.getInstance(document, outputStream)
                                        // The document must be opened before add and closed
                                        // afterwards, or iText does not write the page to the
                                        // output stream.
                                        document.open()
                                        val image =
                                            Image.getInstance(directory.absolutePath + "/${args.cdCMA}.jpg")
                                        // Scales the image to fill the space between the margins:
                                        // a 523-point printable width and a 1046-pixel-wide image
                                        // give 50 percent.
                                        val scaler =
                                            ((document.pageSize.width - document.leftMargin() - document.rightMargin() - 0) / image.width) * 100
                                        image.scalePercent(scaler)
                                        image.alignment = 5
                                        document.add(image)
                                        document.close()
                                        val pdfFile = File(directory, "${args.cdCMA}.pdf")
                                        // The authority must match the FileProvider declared for
                                        // this package with the ".provider" suffix, or
                                        // getUriForFile throws and the catch below logs it.
                                        val pdfUri = FileProvider.getUriForFile(
                                            requireContext(),
                                            requireContext().packageName + ".provider",
                                            pdfFile
                                        )

                                        // ACTION_SEND with a single EXTRA_STREAM shares exactly
                                        // one file.
                                        val shareIntent = Intent(Intent.ACTION_SEND)
                                        shareIntent.type = "application/pdf"
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri)
                                        // Without this flag the receiving app cannot read the
                                        // content URI handed out by the FileProvider.
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        startActivity(Intent.createChooser(shareIntent, "Share PDF"))
                                    } catch (e: Exception) {
                                        // Errors while writing or sharing the PDF are logged
                                        Log.e("SubjectFragment", "Sharing the PDF failed", e)
                                    }
                                }
                            })
                    }, args = args
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses go through this delegate and pop this fragment off the stack.
        setBackDelegate {
            findNavController().popBackStack()
        }
        // Keeps the field in step with view model state so the check further down sees the latest
        // value delivered so far.
        subjectScreenViewModel.onEach(CMASubjectScreenState::showSubjectMainDialog) {
            showSubjectMainDialog = it
        }
        // savedInstanceState is null only on first creation, so a recreated fragment neither
        // fetches the listing again nor reopens the dialog.
        if (savedInstanceState == null) {
            if (!args.cdMLS.isNullOrEmpty()) {
                // Runs the request on the IO dispatcher within the fragment's lifecycle scope,
                // which cancels it when the fragment is destroyed.
                lifecycleScope.launch(MyDispatchers.IO) {
                    subjectScreenViewModel.existingListing(
                        request = ExistingListingRequest(
                            cdCMA = args.cdCMA,
                            cdMLS = args.cdMLS,
                        )
                    )
                }
            } else {
                // Opens the dialog only when the state doesn't already show it, so the view model
                // is not asked a second time.
                if (!showSubjectMainDialog)
                    subjectScreenViewModel.showHideSubjectMainDialog(true)
            }
        }

        val navController = findNavController()

        // The key must match, character for character, the one the listing search screen writes; a
        // null from consume() skips the event.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<FindListingEvent>(
            "ListingSelectionListing"
        )?.let { liveData ->
            reObserve(liveData, viewLifecycleOwner, Observer { result ->
                result.consume()?.let { listingList ->
                    if (listingList.size > 1) {
                        // Only reached when the consumed list holds at least two entries; index 1
                        // is sent as the MLS id, so a list with one entry does nothing.
                        lifecycleScope.launch {
                            withContext(MyDispatchers.Main) {
                                subjectScreenViewModel.newSubjectListingByExistingListing(
                                    request = ExistingListingRequest(
                                        cdCMA = args.cdCMA,
                                        cdMLS = listingList[1],
                                    )
                                )
                            }
                        }


                    }

                }
            })
        }
        // The key must match exactly, spelling included, the one the tax record screen writes
        // under.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<TaxRecordEvent>(
            "extra_result_tax_recordo"
        )?.let { liveData ->
            reObserve(liveData, viewLifecycleOwner, Observer { result ->
                result.consume()?.let {

                    // Creates the subject listing from the tax record's property id rather than
                    // from an MLS id.
                    lifecycleScope.launch {
                        withContext(MyDispatchers.Main) {
                            subjectScreenViewModel.newSubjectListingByTaxLookup(
                                request = ExistingListingRequest(
                                    cdCMA = args.cdCMA,
                                    cdProperty = it.cd_Property
                                )
                            )
                        }
                    }
                }
            })
        }

    }

    /**
     * Has no body, so Mavericks state changes trigger nothing here; the only state this fragment
     * reacts to is the showSubjectMainDialog subscription in onViewCreated.
     */
    override fun invalidate() {

    }
}
