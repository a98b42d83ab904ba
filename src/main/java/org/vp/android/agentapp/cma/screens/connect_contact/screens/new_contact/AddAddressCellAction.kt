/*
 * Asks the contact-detail view model to add an address cell. The request is rebuilt from
 * cdContact() on the shared VPAppManager instance on every run, so it uses whatever that returns
 * at the time.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

class AddAddressCellAction(private val viewModel: CMAContactDetailScreenViewModel) {
    /**
     * This is a suspend call, so callers must run it inside a coroutine; CellActionDispatcher
     * launches it on MyDispatchers.IO.
     */
    suspend operator fun invoke() {
        viewModel.addAddressCell(AddCellRequest(VPAppManager.getInstance().cdContact()))
    }
}
