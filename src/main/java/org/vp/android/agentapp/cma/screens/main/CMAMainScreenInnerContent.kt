/*
 * Renders the main CMA screen from the current properties state and handles deleting a cell. A
 * delete runs on the IO dispatcher in the given scope. It marks the cell as deleting, rebuilds the
 * MLS id list from the latest response without that cell, and saves the list as a comma-separated
 * string. Each save result goes to a handler that holds the completion callback.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CMAMainScreenInnerContent(
    private val cmaMainScreenViewModel: CMAMainScreenViewModel,
    private val onPropertyClick: (LightCELL) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val cmaProperties: State<Async<CMAPropertiesResponse>>,
    private val onDeleteComplete: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CMAMainScreenContent(
            cmaMainScreenViewModel = cmaMainScreenViewModel,
            onPropertyClick = onPropertyClick,
            onHeaderClick = HeaderClickAction(coroutineScope, cmaMainScreenViewModel, cmaProperties),
            onDeleteClick = { cell ->
                coroutineScope.launch(MyDispatchers.IO) {
                    // The id is taken with orEmpty here and in the removal below, so a null id is
                    // treated as an empty string in both places.
                    cmaMainScreenViewModel.markCellDeleting(cell.cd_MLS.orEmpty())
                    val cmaPropertiesResponse = cmaProperties.value()
                    // Collect the MLS ids of all non-header cells, then drop the deleted one
                    val listOfCell = mutableListOf<String>()
                    cmaPropertiesResponse
                        ?.SECTIONS
                        ?.map { section ->
                            section.CELLS?.forEach {
                                // Cells whose type name marks a header row add no id.
                                if (it.n != "VPCMAPropertyHeaderTableViewCell") {
                                    listOfCell.add(it.cd_MLS.orEmpty())
                                }
                            }
                        }
                    // Only the first equal id is removed; for [A, B, C], deleting B leaves [A, C].
                    listOfCell.remove(cell.cd_MLS.orEmpty())
                    // For [A, C] this gives "A,C"; if the deleted cell was the only one, the
                    // string is empty.
                    val cdMls = "" + listOfCell.joinToString(",")
                    // A missing CMA id is sent as an empty string and a missing contact id as "0".
                    cmaMainScreenViewModel.saveCMA(
                        SaveCMARequest(
                            cdCMA = cmaProperties.value()?.cd_CMA.orEmpty(),
                            cd_Contact = cmaProperties.value()?.cd_Contact ?: "0",
                            cdMLSList = cdMls
                        )
                    ).collectLatest(DeleteResultHandler(onDeleteComplete))
                }

            },
            cmaProperties = cmaProperties.value() ?: CMAPropertiesResponse()
        )
    }
}
