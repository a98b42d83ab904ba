/*
 * Shows the CMA main screen inside a Groupie list item. The item binds item_cma_main and, on each
 * bind, sets its ComposeView's content to CMAMainScreenContent, wired to the shared view model.
 * The properties it shows come from that view model's state, not from the item's own data.
 */
package org.vp.android.agentapp.cma.screens.main

import android.view.View
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.xwray.groupie.viewbinding.BindableItem
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS
import org.vp.android.agentapp.databinding.ItemCmaMainBinding

class CMAMainItem(val data: SECTIONS, private val viewModel: CMAMainScreenViewModel) :
    BindableItem<ItemCmaMainBinding>() {
    /**
     * Starts as none; the four UIAction objects below are its only possible values.
     */
    var action: UIAction = UIAction.none

    sealed class UIAction {
        object header : UIAction()
        object property : UIAction()
        object delete : UIAction()
        object none : UIAction()

    }

    override fun getLayout() = R.layout.item_cma_main

    override fun initializeViewBinding(view: View) =
        ItemCmaMainBinding.bind(view)

    override fun bind(viewBinding: ItemCmaMainBinding, position: Int) {
        viewBinding.composeView.setContent {

            // Subscribes to just this state property, so the composable recomposes when
            // cmaPropertiesResponse changes.
            val cmaPropertiesResponse by viewModel.collectAsState(
                CMAMainScreenState::cmaPropertiesResponse
            )
            // Invoking the Async returns null when it holds no value, such as while loading. In
            // that case an empty CMAPropertiesResponse is passed so the screen still renders.
            CMAMainScreenContent(
                cmaMainScreenViewModel = viewModel,
                onPropertyClick = {
                },
                onHeaderClick = { text ->

                },
                onDeleteClick = {

                },
                cmaProperties = cmaPropertiesResponse() ?: CMAPropertiesResponse()
            )
        }

    }

}
