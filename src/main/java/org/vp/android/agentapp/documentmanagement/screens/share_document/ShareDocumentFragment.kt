/*
 * Hosts a Compose share-documents screen in a Navigation fragment and turns its callbacks into
 * Android share intents. The folder from the navigation arguments goes to the view model before
 * the screen is built, and is also passed to the screen. A single file leaves through a PDF send
 * intent, while a list of files leaves through a multi-attachment intent narrowed by a mailto
 * selector. Both paths turn files into content URIs through a FileProvider whose authority is the
 * package name plus ".provider".
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.ui.base.BaseFragment
import java.io.File


class ShareDocumentFragment : BaseFragment(), MavericksView {

    override fun invalidate() {
    }

    val viewModel: ShareDocumentScreenViewModel by fragmentViewModel(ShareDocumentScreenViewModel::class)

    val args by navArgs<ShareDocumentFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val folder = args.folder
        // Runs on every view creation, so the view model is given the folder again whenever the
        // view is rebuilt.
        viewModel.updateSelectedFolder(folder)
        // The screen's callbacks map to back navigation, the global menu (skipped if the host is
        // not a VPUniversalActivity), single-file sharing and multi-file email.
        val view = ComposeView(requireContext()).apply {
            setContent {
                ShareDocumentsScreenMain( viewModel,
                                          { findNavController().popBackStack() },
                                          args.folder ,
                    { (requireActivity() as? VPUniversalActivity)?.openGlobalMainMenu()},
                    {
                        startFileShareIntent(it)
                    },
                { listFiles->
                    sendEmail( "",  "",  "",  listFiles )
                }
                )
            }
        }
        return view
    }


    /**
     * Each file becomes one content URI in EXTRA_STREAM, so three files give a three-element list.
     * getUriForFile throws if a file lies outside the provider's configured paths.
     */
    fun sendEmail(address: String, subject: String, body: String, listFiles: List<File>) {
        val intent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:$address"))
        val list: ArrayList<Uri> = ArrayList()
        listFiles.forEach {
            val uri =
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    it
                )
            list.add(uri)
        }
        val intent2 = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            list?.let {
                putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    it
                )
            }
            // the mailto selector limits the chooser to email apps
            setSelector(intent)
        }
        // The chooser wraps the send intent, so the user picks an app on each send.
        startActivity(Intent.createChooser(intent2, "Send email..."))
    }

    /**
     * Unlike sendEmail, this starts the intent directly rather than through a chooser.
     */
    fun startFileShareIntent(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            setType("application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK // Start in new task mode
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
            putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    file
                )
            )
        }
        startActivity(shareIntent)
    }


}
