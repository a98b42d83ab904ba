/*
 * Groupie row that binds one NoteListing into the listing cell: header, price, four text lines,
 * status, up to two coloured overlays and a photo loaded with Picasso. The same listing is passed
 * as both property and cell. Taps are reported through the public action field. A click handler
 * sets action, calls performClick on the root view so any listener there can read it, and then
 * resets it to none.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import android.view.View
import com.daimajia.swipe.SwipeLayout
import com.squareup.picasso.Picasso
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.dataModule.model.response.NoteListing
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.databinding.ListingTableViewCellBinding
import org.vp.android.agentapp.utls.UrlHelper

class UIPropertyListItem(property: NoteListing)
    : UIBasePropertyItem<ListingTableViewCellBinding>(property, property) {

    /**
     * Holds a tap kind only during the synchronous root performClick; each handler sets it back to
     * none once that call returns.
     */
    var action: UIAction = UIAction.none

    sealed class UIAction {
        object clicked : UIAction()
        object swiped : UIAction()
        object addToFavt : UIAction()
        object addToCollection : UIAction()
        object none : UIAction()

    }

    override fun getLayout(): Int { return R.layout.listing_table_view_cell }

    override fun bind(viewBinding: ListingTableViewCellBinding, position: Int) {

        val root = viewBinding.root

        viewBinding.favoriteIcon.visibility = View.VISIBLE
        val favButtonImage = R.drawable.favorite_icon_blk
        viewBinding.favoriteIcon.setImageResource(favButtonImage)

        viewBinding.addressWithInfoLine.text = property?.HEADER

        // The info line and all overlays are hidden at the start of each bind so a recycled view
        // keeps nothing from the previous listing; overlay3 is never shown here.
        viewBinding.infoLine.visibility = View.GONE

        viewBinding.overlay1.visibility = View.GONE
        viewBinding.overlay2.visibility = View.GONE
        viewBinding.overlay3.visibility = View.GONE

        // An overlay appears only when its colour, label and value all pass isStringValid; if any
        // one of them fails, it stays hidden.
        if((StringHelper.isStringValid(property?.OVERLAY1COLOR)
            && StringHelper.isStringValid(property?.OVERLAY1LABEL) && StringHelper.isStringValid(property?.OVERLAY1VALUE))){
            val overlay1Color: Int = ColorHelper.parseColor(property?.OVERLAY1COLOR)
            viewBinding.overlay1.setBackgroundColor(overlay1Color)
            viewBinding.overlay1.visibility = View.VISIBLE

            viewBinding.overlay1Label.text = property?.OVERLAY1LABEL
            viewBinding.overlay1Value.text = property?.OVERLAY1VALUE
        }

        if((StringHelper.isStringValid(property?.OVERLAY2COLOR) &&
            StringHelper.isStringValid(property?.OVERLAY2LABEL) && StringHelper.isStringValid(property?.OVERLAY2VALUE))){

            val overlay2Color: Int = ColorHelper.parseColor(property?.OVERLAY2COLOR)
            viewBinding.overlay2.setBackgroundColor(overlay2Color)
            viewBinding.overlay2.visibility = View.VISIBLE

            viewBinding.overlay2Label.text = property?.OVERLAY2LABEL
            viewBinding.overlay2Value.text = property?.OVERLAY2VALUE
        }

        viewBinding.price.text = property?.L_LISTING_PRICE
        viewBinding.line1.text = property?.LINE1
        viewBinding.line2.text = property?.LINE2
        viewBinding.line3.text = property?.LINE3
        viewBinding.line4.text = property?.LINE4

        viewBinding.status.text = property?.L_LISTINGSTATUS

        // Attempt to load the image, but if load fails, just leave it as the no photo
        val imgUrl: String? = if (StringHelper.isStringValid(property?.PHOTO)) {
            UrlHelper.decode(property?.PHOTO)
        } else {
            "http://" + property?.LP_PHOTO_URL + property?.L_MLS_NUMBER + "at.jpg"
        }
        Picasso.get().load(imgUrl).placeholder(R.drawable.loading_small).error(R.drawable.nophoto).into(viewBinding.photo)

        // The row opens only from the left edge, so the contentContainer click below counts any
        // state other than closed as a swipe.
        viewBinding.swipe.dragEdge = SwipeLayout.DragEdge.Left
        viewBinding.swipe.isRightSwipeEnabled = false;

        viewBinding.contentContainer.setOnClickListener {
            // A tap while the swipe layout is closed is reported as clicked; in any other state it
            // is reported as swiped.
            action =
                if (viewBinding.swipe.getOpenStatus() == SwipeLayout.Status.Close) {
                    UIAction.clicked
                } else {
                    UIAction.swiped
                }
            root.performClick()
            action = UIAction.none

        }
        viewBinding.favoriteIcon.setOnClickListener {
            action = UIAction.addToFavt
            root.performClick()
            action = UIAction.none
        }
    }

    override fun initializeViewBinding(view: View): ListingTableViewCellBinding {
        return ListingTableViewCellBinding.bind(view)

    }
}
