/*
 * Displays one image from a URL passed in the fragment arguments and lets the user drag vertically
 * to scroll it. newInstance stores the URL in a Bundle, and onViewCreated reads it back and has
 * Glide load the bitmap into the binding's ImageView. A touch listener turns finger movement into
 * scrollBy calls, keeping the previous touch y in my. binding is assigned in onCreateView, which
 * runs before onViewCreated and the Glide callback that use it.
 */
package org.vp.android.agentapp.cma.screens.share.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.vp.android.agentapp.databinding.FragmentShareSummeryBinding
import org.vp.android.agentapp.ui.base.BaseFragment

class ShareSummaryFragment : BaseFragment() {
    lateinit var binding: FragmentShareSummeryBinding
    var mx = 0f
    /**
     * Holds the y of the previous touch event, so each move scrolls only by the change since that
     * event.
     */
    var my = 0f
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        binding = FragmentShareSummeryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was created without newInstance, the arguments are null and Glide
        // receives an empty URL.
        val imageUrl = arguments?.getString(ARG_IMAGE_URL) ?: ""
        // Only onResourceReady is overridden, so a failed load leaves the ImageView unchanged.
        Glide.with(this@ShareSummaryFragment)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Set the loaded image as the source of the ImageView
                    binding.imageView.setImageBitmap(resource)
                }
            })

        binding.imageView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Store the initial
                    // touch position
                    mx = event.x
                    my = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // Scroll the image view
                    // vertically
                    binding.imageView.scrollBy(0, (my - event.y).toInt())
                    my = event.y
                }

                // my is not updated here, because the next ACTION_DOWN resets it.
                MotionEvent.ACTION_UP -> {
                    // Scroll the image view
                    // vertically
                    binding.imageView.scrollBy(0, (my - event.y).toInt())
                }
            }
            // Returning true consumes ACTION_DOWN, which is what makes the view deliver the
            // following MOVE and UP events to this listener.
            true
        }
    }

    companion object {
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        /**
         * Keeping the URL in the arguments lets it survive fragment recreation, which a
         * constructor parameter would not.
         */
        fun newInstance(imageUrl: String): ShareSummaryFragment {
            val fragment = ShareSummaryFragment()
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, imageUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
