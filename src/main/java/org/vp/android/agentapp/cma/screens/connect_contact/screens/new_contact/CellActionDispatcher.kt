/*
 * Turns a tap on an add-type cell into the matching add action. The choice is made from the cell's
 * EA string, and the action runs in a coroutine on the caller's scope.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class CellActionDispatcher(
    private val scope: CoroutineScope,
    private val viewModel: CMAContactDetailScreenViewModel
) : (CELLS) -> Unit {
    override fun invoke(cell: CELLS) {
        // EA must match exactly, trailing colon included; for example "addEmail" without the
        // colon, a null, or any other value does nothing.
        when (cell.EA) {

            "addEmail:" -> {
                // launch returns at once, so invoke never waits for the view-model call to finish.
                // A fresh action object is built for each tap.
                scope.launch(MyDispatchers.IO) {
                    AddEmailCellAction(viewModel)()
                }
            }

            "addPhone:" -> {
                scope.launch(MyDispatchers.IO) {
                    AddPhoneCellAction(viewModel)()
                }
            }

            "addAddress:" -> {
                scope.launch(MyDispatchers.IO) {
                    AddAddressCellAction(viewModel)()
                }
            }

            "addNote:" -> {
                scope.launch(MyDispatchers.IO) {
                    AddNotesCellAction(viewModel)()
                }
            }
        }
    }
}
