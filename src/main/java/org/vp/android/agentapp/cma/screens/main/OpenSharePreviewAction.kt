/*
 * Starts the share preview activity for the fragment's current CMA.
 */
package org.vp.android.agentapp.cma.screens.main

import android.content.Intent

import org.vp.android.agentapp.cma.screens.share.SharePreviewActivity

internal class OpenSharePreviewAction(
    private val fragment: CMAMainFragment,
) {

    internal operator fun invoke() {
        val intent = Intent(fragment.requireContext(), SharePreviewActivity::class.java)
        // The CMA code travels under the EXTRA_CMA key, with an empty string when it is missing.
        intent.putExtra("EXTRA_CMA", fragment.cdCMA ?: "")
        fragment.startActivity(intent)
    }
}
