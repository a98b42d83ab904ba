/*
 * Shows a net sheet image loaded from a URL and saves the same bitmap as a JPEG named after the
 * CMA code. newInstance stores both values in the fragment arguments, and onViewCreated reads them
 * back, builds the target path and asks Glide for a bitmap. When the bitmap arrives, the callback
 * first shows it and then writes the file, so a failed write still leaves the image on screen.
 */
package org.vp.android.agentapp.cma.screens.share.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import org.vp.android.agentapp.dataModule.R
import org.vp.android.agentapp.databinding.FragmentNetsheetBinding
import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * The NetSheet tab of the share preview: shows the net sheet image (the preview's NETSHEET_PREVIEW)
 * and keeps it at <external storage>/<_SITE>/Files/<cdCMA>.jpg, the file the Share button turns
 * into a PDF.
 */
class NetsheetFragment : BaseFragment() {

    companion object {
        private const val ARG_CD_CMA = "ARG_CD_CMA"
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        /**
         * Arguments survive fragment recreation, so the URL and CMA code are read from them rather
         * than kept in fields.
         */
        fun newInstance(imageUrl: String, cdCMA: String) =
            NetsheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                    putString(ARG_CD_CMA, cdCMA)
                }
            }
    }

    lateinit var binding: FragmentNetsheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNetsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings rather than failing.
        val imageUrl = arguments?.getString(ARG_IMAGE_URL) ?: ""
        val cdCMA = arguments?.getString(ARG_CD_CMA) ?: ""
        val directory = File(
            Environment.getExternalStorageDirectory().path + "/" + requireContext().resources.getString(R.string._SITE) + "/Files/"
        )
        val imageFile = File(directory, "$cdCMA.jpg")
        // With no URL, nothing is loaded or written, and any earlier file stays in place.
        if (imageUrl.isEmpty()) return

        // Glide.with(this) ties the request to this fragment's lifecycle, so the request is
        // cleared along with the fragment.
        Glide.with(this).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.imageView.setImageBitmap(resource)
                try {
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    // use closes the stream even when compress throws; an existing file with the
                    // same name is overwritten at full quality.
                    FileOutputStream(imageFile).use { stream ->
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    }
                } catch (e: Exception) {
                    Log.e("NetsheetFragment", "Could not write net sheet image", e)
                    // Removes a partly written file so that no truncated image is left under that
                    // name.
                    imageFile.delete()
                    // Without the file the Share button has nothing to send; the image still shows.
                }
            }
        })
    }
}
