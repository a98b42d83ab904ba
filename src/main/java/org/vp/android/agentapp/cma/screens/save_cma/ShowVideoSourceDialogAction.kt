/*
 * Shows a dialog asking where the video should come from and hands the tapped row to
 * VideoSourceSelectedHandler.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.compose.ui.platform.ComposeView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

internal class ShowVideoSourceDialogAction(
    private val fragment: SaveCMAFragment,
    private val view: ComposeView
) : () -> Unit {

    override fun invoke() {
        MaterialDialog(fragment.requireContext()).show {
            title(text = "Select Video Source?")
            message(text = "Choose where to get the video.")
            // The handler acts on the row index, so position 0 must stay the camera entry and
            // position 1 must stay Cancel.
            listItems(
                items = listOf(
                    "New from Camera",
                    "Cancel"
                ),
                selection = VideoSourceSelectedHandler(this@ShowVideoSourceDialogAction.view, fragment)
            )
        }
    }
}
