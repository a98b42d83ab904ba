package org.vp.android.agentapp.cma.screens.share.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import android.util.Log
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenState
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.R
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import org.vp.android.agentapp.databinding.FragmentNetsheetBinding
import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * Fragment to generate share video
 */
class ShareVideoFragment : BaseFragment(), MavericksView {

    companion object {
        private const val ARG_CD_CMA = "ARG_CD_CMA"
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        /**
         * Create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment ShareVideoFragment.
         */
        fun newInstance(imageUrl: String, cdCMA: String) =
            ShareVideoFragment().apply {
                // Values go in the arguments Bundle so they survive fragment recreation, which
                // constructor parameters would not.
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                    putString(ARG_CD_CMA, cdCMA)
                }
            }
    }

    /**
     * Instance of share preview screen view model screen
     */
    private val sharedPdfScreenViewModel: SharePreviewScreenViewModel by activityViewModel()

    /**
     * Instance of fragment binding
     */
    lateinit var binding: FragmentNetsheetBinding

    /**
     * CD_CMA
     */
    var cdCMA: String? = null

    // Response from server
    var sharedPreviewResponse: SharePreviewResponse? = null

    /** Function to create view
     * @param inflater[LayoutInflater] Instance of LayoutInflater
     * @param container[ViewGroup] Instance of ViewGroup
     * @param savedInstanceState[Bundle] Instance of previous save state
     * @return [View] Instance of view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNetsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Function to call after view is created successfully
     * @param view[View] Instance of view
     * @param savedInstanceState[Bundle] Instance of previous state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get network preview url from arguments
        val imageUrl = arguments?.getString(ARG_IMAGE_URL) ?: ""

        // Get cd cma from arguments
        cdCMA = arguments?.getString(ARG_CD_CMA) ?: ""

        // Get image file from storage if exists, else create new
        val mainDirectory = File(
            Environment.getExternalStorageDirectory().path + "/" + requireContext().resources.getString(R.string._SITE) + "/Files/"
        )
        // The file name is built from cdCMA, so "123" gives "123.jpg" in the Files folder under
        // the site-named directory.
        val imageFile = File(mainDirectory, "$cdCMA.jpg")

        // Create directory if not exists
        if (!mainDirectory.exists()) {
            mainDirectory.mkdirs()
        }

        // Create new file if not exists
        if (!imageFile.exists()) {
            // This leaves an empty file in place if the image load never succeeds.
            runCatching { imageFile.createNewFile() }
        }

        // Collect values from response
        sharedPdfScreenViewModel.onEach(SharePreviewScreenState::sharePreviewResponse) {
            // This holds null until the async request succeeds. The Glide callback below may run
            // before or after that happens.
            sharedPreviewResponse = it()
        }

        // Bitmap response
        Glide.with(this).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
            // Glide delivers this on the main thread, and the request is tied to this fragment's
            // lifecycle through with(this).
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Show the frame and save the bitmap in file directory
                binding.imageView.setImageBitmap(resource)
                // The framed bitmap replaces the raw one shown on the line above. The caption
                // lines come from whatever response has arrived by now, or are empty strings if
                // none has.
                binding.imageView.setImageBitmap(
                    sharedPdfScreenViewModel.imageVideoEncoder.createFrame1(
                        resource,
                        sharedPreviewResponse?.VIDEO_PREVIEW?.LINE1 ?: "",
                        sharedPreviewResponse?.VIDEO_PREVIEW?.LINE2 ?: "",
                        sharedPreviewResponse?.VIDEO_PREVIEW?.LINE3 ?: "",
                    )
                )
                // Only the raw downloaded bitmap is written, not the framed one. JPEG quality 100
                // is the maximum. Opening the stream truncates any earlier contents of the file.
                try {
                    // Write the compressed bitmap to the file, closing the stream afterwards
                    FileOutputStream(imageFile).use { stream ->
                        if (!resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            throw IOException("Bitmap compression failed")
                        }
                    }
                } catch (e: Exception) {
                    // Remove the incomplete file when saving fails
                    Log.e("ShareVideoFragment", "Saving image file failed", e)
                    imageFile.delete()
                }
            }
        })
    }

    // MvRx view interface
    override fun invalidate() {

    }


}
