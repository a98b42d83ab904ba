/*
 * Base bottom sheet that can stretch its sheet to the full display height. setupFullHeight finds
 * the sheet frame in the given dialog and turns off fit-to-contents so halfExpandedRatio applies.
 * It then sets the sheet's height and opens it expanded.
 */
package org.vp.android.agentapp.ui.base

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.vp.android.agentapp.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set this before calling setupFullHeight, since that call copies it onto the behavior.
     */
    var halfExpandedRatio: Float = 0.8F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun setupFullHeight(bottomSheetDialog: BottomSheetDialog,isDraggable: Boolean=true) {
        val bottomSheet =
            bottomSheetDialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
        val behavior: BottomSheetBehavior<*>? = bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.isFitToContents = false
        behavior?.isDraggable=isDraggable
        behavior?.halfExpandedRatio=halfExpandedRatio
        val layoutParams = bottomSheet?.layoutParams
        val windowHeight = windowHeight
        // If the sheet view is missing, layoutParams and behavior are both null and every later
        // step does nothing.
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet?.layoutParams = layoutParams
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private val windowHeight: Int
        private get() {
            // Needs an attached activity, because requireActivity throws otherwise.
            val displayMetrics = DisplayMetrics()
            val windowManager = requireActivity().windowManager
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
}
