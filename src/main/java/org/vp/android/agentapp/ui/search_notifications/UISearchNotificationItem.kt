/*
 * Shows one saved-search notification as a swipeable list row and reports the user's gesture back
 * through the item's own mutable action field. bind fills the row from the AppNotification and
 * hides each count line whose value is absent or zero. It bolds the search name while the
 * last-viewed value is rejected by StringHelper. Taps on the content or the delete button set
 * action, forward a click to the root view, then reset action to none. A listener on the root must
 * therefore read action during that forwarded click.
 */
package org.vp.android.agentapp.ui.search_notifications

import android.graphics.Typeface
import android.view.View
import com.daimajia.swipe.SwipeLayout
import com.xwray.groupie.viewbinding.BindableItem
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.notifications.AppNotification
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.databinding.PaSearchNotificationCellBinding

class UISearchNotificationItem(
    val appNote: AppNotification
) : BindableItem<PaSearchNotificationCellBinding>() {

    /**
     * The gestures a root click listener can read from action; none is the value whenever no
     * forwarded click is in progress.
     */
    sealed class UIAction {
        object clicked : UIAction()

        object swiped : UIAction()

        object delete : UIAction()

        object none : UIAction()
    }

    /**
     * Holds none at all times except during a forwarded root click.
     */
    var action: UIAction = UIAction.none

    override fun getLayout() = R.layout.pa_search_notification_cell

    override fun initializeViewBinding(view: View): PaSearchNotificationCellBinding {
        return PaSearchNotificationCellBinding.bind(view)
    }

    override fun bind(viewBinding: PaSearchNotificationCellBinding, position: Int) {

        viewBinding.apply {

            val mss_NM_SEARCH = appNote.MSS_NM_SEARCH
            val msaasn_DT_RUN = appNote.MSAASN_DT_RUN
            // A missing count becomes 0, which hides its line below.
            val msaasn_JSONNEWLISTINGSLIST_COUNT = appNote.MSAASN_JSONNEWLISTINGSLIST_COUNT?.toInt() ?: 0
            val msaasn_JSONSOLDLIST_COUNT = appNote.MSAASN_JSONSOLDLIST_COUNT?.toInt() ?: 0
            val msaasn_JSONPRICECHANGELIST_COUNT = appNote.MSAASN_JSONPRICECHANGELIST_COUNT?.toInt() ?: 0
            val msaasn_JSONSTATUSCHANGELIST_COUNT = appNote.MSAASN_JSONSTATUSCHANGELIST_COUNT?.toInt() ?: 0
            val msaasn_JSONOPENHOUSELIST_COUNT = appNote.MSAASN_JSONOPENHOUSELIST_COUNT?.toInt() ?: 0
            val msaasn_DT_LASTVIEWED: String? = appNote.MSAASN_DT_LASTVIEWED

            // Only the right edge is configured for dragging. It is set on every bind because
            // groupie may bind a reused row view.
            swipe.setDragEdge(SwipeLayout.DragEdge.Right)
            swipe.setRightSwipeEnabled(true)

            searchName.text = mss_NM_SEARCH
            dtRun.text = "Delivered: $msaasn_DT_RUN"
            // Each count line is shown only for a positive count, for example "New Listings: 3"
            // for 3. The GONE branches matter on a reused view, which may still show a line left
            // visible by an earlier item.
            if (msaasn_JSONNEWLISTINGSLIST_COUNT>0){
                nListings.visibility = View.VISIBLE
                nListings.text = "New Listings: $msaasn_JSONNEWLISTINGSLIST_COUNT"
            } else {
                nListings.visibility = View.GONE
            }
            if (msaasn_JSONSOLDLIST_COUNT>0){
                soldListings.visibility = View.VISIBLE
                soldListings.text = "Sold Listings: $msaasn_JSONSOLDLIST_COUNT"
            } else {
                soldListings.visibility = View.GONE
            }

            if (msaasn_JSONPRICECHANGELIST_COUNT>0){
                priceChanges.visibility = View.VISIBLE
                priceChanges.text = "Price Changes: $msaasn_JSONPRICECHANGELIST_COUNT"
            } else {
                priceChanges.visibility = View.GONE
            }

            if (msaasn_JSONSTATUSCHANGELIST_COUNT>0){
                statusChanges.visibility = View.VISIBLE
                statusChanges.text = "Status Changes: $msaasn_JSONSTATUSCHANGELIST_COUNT"
            } else {
                statusChanges.visibility = View.GONE
            }

            if (msaasn_JSONOPENHOUSELIST_COUNT>0){
                openHouses.visibility = View.VISIBLE
                openHouses.text = "Open Houses: $msaasn_JSONOPENHOUSELIST_COUNT"
            } else {
                openHouses.visibility = View.GONE
            }
            // A last-viewed value that StringHelper rejects marks the search as unseen, so the
            // name is bold. An accepted value gives the normal typeface.
            if (StringHelper.isStringValid(msaasn_DT_LASTVIEWED)) {
                searchName.typeface = Typeface.DEFAULT
            } else {
                searchName.typeface = Typeface.DEFAULT_BOLD
            }

            // The action is set only for the duration of the root click so listeners can read it
            contentContainer.setOnClickListener { it ->
                action = if (viewBinding.swipe.openStatus == SwipeLayout.Status.Close) UIAction.clicked else UIAction.swiped
                // A tap while the swipe is in any state other than Close is reported as swiped,
                // not clicked.
                root.performClick()
                // Resets action so that later root clicks from other sources read none.
                action = UIAction.none
            }

            deleteButton.setOnClickListener {
                // Delete reaches listeners through the same root click path, so one root listener
                // handles all three gestures.
                action = UIAction.delete
                root.performClick()
                action = UIAction.none
            }
        }
    }

}
