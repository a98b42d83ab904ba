/*
 * Shows a three-tab preview of one CMA, identified by the string extra, and shares the content of
 * the selected tab. The view model loads the preview once the activity is created, and again after
 * a storage permission grant; its success result builds the pager, fills the title and stores the
 * response for later use. The share button picks its path from the pager's current page. Page 1
 * asks the view model for a generated PDF file. Page 2 turns a local NetSheet JPEG into a PDF. Any
 * other page shares the text returned by the comparables template request.
 */
package org.vp.android.agentapp.cma.screens.share

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.GenerateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.databinding.ActivitySharePreviewBinding
import org.vp.android.agentapp.ui.base.BaseActivity

class SharePreviewActivity : BaseActivity(), MavericksView {

    /**
     * Log tag used for the storage-permission messages in onCreate.
     */
    private val TAG = "SharePreviewActivity"
    companion object{
        /**
         * Key under which the caller passes the CMA id. The constant's value differs from its
         * name, so callers must use the constant and not a literal.
         */
        const val EXTRA_CD_CMA = "EXTRA_CMA"
    }

    lateinit var binding: ActivitySharePreviewBinding
    lateinit var shareFragmentStateAdapter: ShareFragmentStateAdapter
    val viewModel: SharePreviewScreenViewModel by viewModel()

    /**
     * Read only once, on first access. A missing extra becomes an empty string, and that empty id
     * is still sent in every request.
     */
    val cdCMA:String by lazy { intent.getStringExtra(EXTRA_CD_CMA) ?: "" }

    /**
     * Mutable list indexed by pager position, so it must stay in step with the pages that
     * ShareFragmentStateAdapter creates.
     */
    val tabTitles = mutableListOf("Summary", "PDF", "NetSheet")
    /**
     * Starts as an empty response and is replaced only when the preview load succeeds. Sharing
     * from the summary page before then sends empty MLS-list and name values.
     */
    var sharePreviewResponse = SharePreviewResponse()
    /**
     * Mirrors the view model's selectedPDF, with null turned into an empty string. An empty value
     * blocks PDF generation on page 1.
     */
    var selectedPdf = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The id must reach the view model before any request is built, because the state
        // subscriptions below depend on it.
        viewModel.updateCDCMA(cdCMA)
        // On API 30 and above, legacy write permission does not cover the shared-storage path used
        // for the NetSheet files. The user is instead sent to the all-files-access settings screen
        // for this package, and nothing reloads when they return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = MaterialDialog(this)
            dialog.message(R.string.app_name_bold)
            dialog.positiveButton(text = "Allow") {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri: Uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            dialog.negativeButton(text = "Don't Allow") {
                it.dismiss()
            }
            dialog.cancelOnTouchOutside(false)
            dialog.show()
        } else {
            // Below API 23, the runtime check is skipped because the permission is granted at
            // install time.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission is granted")
                } else {
                    Log.v(TAG, "Permission is revoked")
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Request code 123 must match the check in onRequestPermissionsResult,
                        // which reloads the preview when the permission is granted.
                        requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 123)
                    }
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                Log.v(TAG, "Permission is granted")
            }
        }

        // uniqueOnly() skips repeated equal values, so the adapter and tab mediator are rebuilt
        // only when the async value actually changes.
        viewModel.onEach(SharePreviewScreenState::sharePreviewResponse, uniqueOnly()){
            if (it is Success) {
                lifecycleScope.launch(MyDispatchers.main) {
                    binding.progressBar.visibility = View.GONE
                    // The adapter receives the whole response and the CMA id, so each tab fragment
                    // is built from the data loaded here.
                    shareFragmentStateAdapter = ShareFragmentStateAdapter(this@SharePreviewActivity, it(), cdCMA)
                    binding.viewPager2.adapter = shareFragmentStateAdapter
                    // Swiping is disabled, so pages change only through the tabs. currentItem
                    // therefore reflects the tab the user chose.
                    binding.viewPager2.isUserInputEnabled = false
                    TabLayoutMediator(binding.slidingTabs, binding.viewPager2) { tab, position ->
                        tab.text = tabTitles[position]
                    }.attach()
                    binding.searchTitle.text = it().NAME ?: ""
                    // Stored for the page-0 share branch, which reads cdMLSList and NAME from it.
                    sharePreviewResponse = it()
                }
            } else if (it is Loading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.onEach(SharePreviewScreenState::selectedPDF){
            selectedPdf = it ?: ""
        }

        // First preview load. The request carries the CMA id and the platform label.
        lifecycleScope.launch(MyDispatchers.IO) {
            val cmaRequest = SharePreviewRequest(cdCMA, "Android")
            viewModel.sharePreviewItems(cmaRequest)
        }

        binding.btnCross.setOnClickListener {
            finish()
        }

        binding.btnShare.setOnClickListener {
            val data=binding.viewPager2.currentItem
            // Page 1 is the PDF tab. Sharing it requires a package selected there first, otherwise
            // the user gets an alert.
            if (data==1) {
                if (selectedPdf.isNotEmpty()) {
                    lifecycleScope.launch(MyDispatchers.IO) {
                        withContext(MyDispatchers.main){
                            showProgressDialog()
                        }

                        val generateCMARequest = GenerateCMARequest(
                                cdCMA,
                                selectedPdf
                        )
                        // collectLatest handles each emitted async state. On Success the value is
                        // a File, which is exposed through this app's FileProvider authority
                        // (package name plus ".provider") and given read permission for the
                        // receiving app.
                        viewModel.generateCMA(generateCMARequest).collectLatest {
                            if (it is Success){
                                withContext(MyDispatchers.main){
                                    hideProgressDialog()
                                }
                                val uri = FileProvider.getUriForFile(this@SharePreviewActivity, packageName + ".provider", it.invoke()!!)
                                val share = Intent(Intent.ACTION_SEND)
                                share.type = "application/pdf"
                                share.putExtra(Intent.EXTRA_STREAM, uri)
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                startActivity(Intent.createChooser(share, "Share PDF"))

                            } else {
                                // Any non-success state, including Loading, hides the progress
                                // dialog.
                                hideProgressDialog()
                            }
                        }
                    }
                } else {
                    val dialogFailAlert = MaterialDialog(this)
                    dialogFailAlert.message(text = "Please select PDF package to generate.")
                    dialogFailAlert.positiveButton(text = "Ok")
                    dialogFailAlert.show()
                }
            } else if (binding.viewPager2.currentItem == 2) {
                lifecycleScope.launch(MyDispatchers.main,) {
                    val myDir = File(Environment.getExternalStorageDirectory().path  + "/" + resources.getString(org.vp.android.agentapp.dataModule.R.string._SITE) + "/" + "Files/")
                    val file = File(myDir, "${cdCMA}.jpg")
                    // The folder and an empty placeholder file are created if they are missing. A
                    // zero-length file then means the image has not been written yet.
                    if (!myDir.exists()) {
                        myDir.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    if (file.length() == 0L) {
                        val dialogNoImage = MaterialDialog(this@SharePreviewActivity)
                        dialogNoImage.message(text = "NetSheet image is not available yet.")
                        dialogNoImage.positiveButton(text = "Ok")
                        dialogNoImage.show()
                        // Returning here stops the launch, so no PDF is built from an empty image.
                        return@launch
                    }
                    FileProvider.getUriForFile(this@SharePreviewActivity, packageName + ".provider", file)

                    /**
                     * PDF Creation from images available locally
                     */
                    val document = Document()
                    // The PDF is written next to the image with the same base name, replacing any
                    // earlier one.
                    val pdfOut = FileOutputStream(myDir.absolutePath + "/" + "${cdCMA}.pdf")
                    try {
                        PdfWriter.getInstance(document, pdfOut)
                        document.open()
                        //Add Image
                        val img: Image = Image.getInstance(myDir.absolutePath + "/" + "${cdCMA}.jpg")
                        // Scales the image to the usable page width as a percentage. For example,
                        // a usable width of 500 points and an image 1000 wide give 50, so the
                        // image is drawn at half size.
                        var scaler = ((document.pageSize.width - document.leftMargin()- document.rightMargin() - 0) / img.getWidth()) * 100
                        img.scalePercent(scaler)

                        img.setAlignment(Image.ALIGN_CENTER or Image.ALIGN_TOP)
                        document.add(img)
                        document.close()
                    } catch (e: Exception) {
                        pdfOut.close()
                        File(myDir, "${cdCMA}.pdf").delete()
                        throw e
                    }

                    // The file is reopened by path only after document.close() has finished
                    // writing it.
                    val pdfFile = File(myDir, "${cdCMA}.pdf")
                    val uriPDF = FileProvider.getUriForFile(this@SharePreviewActivity, packageName + ".provider", pdfFile)

                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "application/pdf"
                    share.putExtra(Intent.EXTRA_STREAM, uriPDF)
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(share, "Share PDF"))

                }
            } else {
                // Page 0, the summary, shares plain text. The request is built from the stored
                // preview response.
                lifecycleScope.launch(MyDispatchers.IO) {
                    val cmaRequest = CreateCMARequest(sharePreviewResponse.cdMLSList ?: "", sharePreviewResponse.NAME ?: "")
                    viewModel.comparablesTemplate(cmaRequest).collectLatest {
                        when (it) {
                            is Fail -> {
                                withContext(MyDispatchers.main) {
                                    // Failures are shown as an alert with the error message, or an
                                    // empty message if there is none.
                                    DialogHelper.showAlert(this@SharePreviewActivity, it.error.message ?: "", null)
                                }

                            }
                            is Success -> {
                                withContext(MyDispatchers.main) {
                                    val emailIntent = Intent()
                                    emailIntent.action = Intent.ACTION_SEND
                                    // The share body and subject come from the response. The
                                    // subject also becomes the chooser title, and null fields
                                    // become empty strings.
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, it.invoke()?.share ?: "")
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, it.invoke()?.subject ?: "")
                                    emailIntent.setType("text/plain")
                                    startActivity(Intent.createChooser(emailIntent,it.invoke()?.subject ?: ""))
                                }

                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only request code 123. Only the first result is checked, because exactly one
     * permission is requested.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .")
                // Repeats the first preview load so the tabs are filled once storage access is
                // available.
                lifecycleScope.launch(MyDispatchers.IO) {
                    val cmaRequest = SharePreviewRequest(cdCMA, "Android")
                    viewModel.sharePreviewItems(cmaRequest)
                }
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .")
            }
        }
    }
    /**
     * Empty because the UI is driven by the onEach subscriptions, not by Mavericks state redraws.
     */
    override fun invalidate() = Unit
}
