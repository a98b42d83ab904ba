/*
 * Binds one favorite-notification row into a swipeable cell, filling its text fields from the
 * model and loading its photo with Picasso. The content-area and delete-button listeners set the
 * shared `action` field, fire a click on the root view, then put `action` back to `none`. Whatever
 * handles root clicks must therefore read `action` during that same click, because it is `none`
 * both before and after.
 */
package org.vp.android.agentapp.ui.favt_notifications

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.squareup.picasso.Picasso
import com.xwray.groupie.viewbinding.BindableItem
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationModel
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.databinding.FavtNotificationCellBinding
import org.vp.android.agentapp.utls.UrlHelper

class UIFavtNotificationItem(val appNote: FavtNotificationModel)
    : BindableItem<FavtNotificationCellBinding>() {

    /**
     * Holds which gesture caused the current root click. It stays `none` except while a listener
     * is running `performClick`.
     */
    var action: UIAction = UIAction.none

    override fun getLayout() = R.layout.favt_notification_cell


    override fun bind(binding: FavtNotificationCellBinding, position: Int) {

        val parent = binding.root
        val swipe: SwipeLayout = binding.swipe
        // The hidden panel is dragged in from the right edge of the cell.
        swipe.dragEdge = SwipeLayout.DragEdge.Right


        // The action is only set while the root click is dispatched, then reset
        binding.deleteButton.setOnClickListener {
            // The root click sees `delete` only for the duration of `performClick`.
            action = UIAction.delete
            parent.performClick()
            action = UIAction.none
        }
        val INFORMATION_LINE = appNote.INFORMATION_LINE
        val HEADER = appNote.HEADER
        val l_LISTING_PRICE = appNote.L_LISTING_PRICE
        val l_LISTINGSTATUS = appNote.L_LISTINGSTATUS
        val line1 = appNote.LINE1
        val line2 = appNote.LINE2
        val line3 = appNote.LINE3
        val line4 = appNote.LINE4
        val mfn_DS_MESSAGE = appNote.MSFN_DS_MESSAGE
        val msfn_dt_lastviewed = appNote.MSFN_DT_LASTVIEWED
        val priceTracker = appNote.priceTracker
        val photoPath = appNote.PHOTO
        val lpURL = appNote.LP_PHOTO_URL
        val mlsNo = appNote.L_MLS_NUMBER
        binding.addressWithInfoLine.text = HEADER
        binding.infoLine.visibility = View.GONE
        binding.price.text = l_LISTING_PRICE
        binding.status.text = l_LISTINGSTATUS
        binding.line1.text = line1
        binding.line2.text = line2
        binding.line3.text = line3
        binding.line4.text = line4
        binding.favoriteNotificationText.visibility = View.GONE


        // Both branches use 12dp text, and only a row with no valid last-viewed time also gets
        // bold text. The view itself stays GONE as set above.
        if (StringHelper.isStringValid(msfn_dt_lastviewed)) {
            binding.favoriteNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        } else {
            binding.favoriteNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            binding.favoriteNotificationText.setTypeface(Typeface.DEFAULT_BOLD)
        }

        binding.priceTracker.visibility = View.GONE

        val path: String = if (StringHelper.isStringValid(photoPath)) {
            UrlHelper.decode(photoPath ?: "") ?: ""
        } else {

            "http://$lpURL$mlsNo" + "at.jpg"
        }
        // Shows `loading_small` while the image loads and `nophoto` if loading fails.
        Picasso.get().load(path)
            .placeholder(R.drawable.loading_small)
            .error( R.drawable.nophoto )
            .into(binding.photo)

        binding.contentContainer.setOnClickListener {

            // A tap on a closed cell counts as a plain click. A tap while the swipe panel is open
            // or opening reports `swiped` instead.
            action = if (binding.swipe.openStatus == SwipeLayout.Status.Close) {
                UIAction.clicked
            } else UIAction.swiped

            parent.performClick()
            action = UIAction.none

        }
    }

    override fun initializeViewBinding(view: View) = FavtNotificationCellBinding.bind(view)

    /**
     * These are the values `action` can hold, and `none` is its resting value.
     */
    sealed class UIAction {
        object clicked : UIAction()
        object swiped : UIAction()
        object delete : UIAction()
        object none : UIAction() }

}
