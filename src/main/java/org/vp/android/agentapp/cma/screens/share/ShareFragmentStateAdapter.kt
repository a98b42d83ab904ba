/*
 * Supplies the three pages of a ViewPager2 share screen, all built from one SharePreviewResponse.
 * Page 0 shows the HTML preview, page 1 the PDF list, and page 2 the net sheet preview together
 * with cdCMA. Null response fields become an empty string or an empty list before they reach the
 * fragments.
 */
package org.vp.android.agentapp.cma.screens.share

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.vp.android.agentapp.cma.screens.share.fragments.NetsheetFragment
import org.vp.android.agentapp.cma.screens.share.fragments.SharePDFFragment
import org.vp.android.agentapp.cma.screens.share.fragments.ShareSummaryFragment
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse

class ShareFragmentStateAdapter(
    fa: FragmentActivity,
    private val data: SharePreviewResponse,
    private val cdCMA: String
) : FragmentStateAdapter(fa) {
    /**
     * This count matches the three handled positions in createFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ShareSummaryFragment.newInstance(data.HTML_PREVIEW ?: "")
        1 -> SharePDFFragment.newInstance(data.PDF_LIST ?: arrayListOf())
        2 -> NetsheetFragment.newInstance(data.NETSHEET_PREVIEW ?: "", cdCMA)
        else -> Fragment()
    }
}
