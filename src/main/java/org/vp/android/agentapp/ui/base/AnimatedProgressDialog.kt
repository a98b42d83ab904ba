/*
 * Shows a non-cancelable progress dialog whose window is sized to a square from one dimension
 * resource. Callers can change cancelability before showing it.
 */
package org.vp.android.agentapp.ui.base

import android.app.Activity
import org.vp.android.agentapp.R
import org.vp.android.agentapp.databinding.ProgressBarBinding

class AnimatedProgressDialog(activity: Activity) :
    BaseDialog<ProgressBarBinding>(
        activity = activity,
        viewBinding = ProgressBarBinding.inflate(activity.layoutInflater)
    ) {

    init {
        dialog.setCancelable(false)
        // Width and height use the same dimension. A null window skips sizing.
        dialog.window?.setLayout(
            activity.resources.getDimension(R.dimen._180sdp).toInt(),
            activity.resources.getDimension(R.dimen._180sdp).toInt()
        )
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    override fun show() {
        super.show()
    }
}
