/*
 * Asks the contact-detail view model to add a notes cell. The request is built from cdContact() on
 * the shared VPAppManager instance each time it runs.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

class AddNotesCellAction(private val viewModel: CMAContactDetailScreenViewModel) {
    /**
     * This is a suspend call, so it must run inside a coroutine, as CellActionDispatcher does.
     */
    suspend operator fun invoke() {
        viewModel.addNotesCell(AddCellRequest(VPAppManager.getInstance().cdContact()))
    }
}
