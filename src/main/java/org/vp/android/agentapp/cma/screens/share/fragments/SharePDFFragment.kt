/*
 * Hosts a Compose share screen in a fragment: newInstance wraps a PDF list in a parcel in the
 * arguments bundle, and onCreateView reads it back and passes it to SharePdfScreen with an
 * activity-scoped view model.
 */
package org.vp.android.agentapp.cma.screens.share.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import org.vp.android.agentapp.cma.screens.share.PDFListParcel
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.share.PDFLIST
import org.vp.android.agentapp.ui.base.BaseFragment

class SharePDFFragment : BaseFragment(), MavericksView {

	/**
	 * Scoped to the host activity, so fragments of that activity share one instance.
	 */
	private val sharedPdfScreenViewModel: SharePreviewScreenViewModel by activityViewModel()

	companion object {
		private const val ARG_PDF_LIST = "ARG_PDF_LIST"

		fun newInstance(list: List<PDFLIST>) = SharePDFFragment().apply {
			arguments = Bundle().apply {
				putParcelable(
					ARG_PDF_LIST, PDFListParcel(list)
				)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return ComposeView(requireContext()).apply {
			setContent {
				// A missing argument or parcel gives an empty list instead of null.
				val pdfList = arguments?.getParcelable<PDFListParcel>(ARG_PDF_LIST)?.list ?: emptyList()
				SharePdfScreen(pdfList,sharedPdfScreenViewModel)
			}
		}
	}

	/**
	 * Mavericks calls this on state changes, but the body does nothing.
	 */
	override fun invalidate() {

	}
}
