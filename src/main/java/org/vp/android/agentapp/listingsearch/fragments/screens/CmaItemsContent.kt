/*
 * Draws one CMA row of a lazy list: it reads the CMAS at the index, requests that CMA's counts
 * unless a Success is already stored, and wraps the row in a swipe container whose hidden end side
 * offers delete. The counts state and the row contents come from the view model, and clicks leave
 * through the two callbacks. The body runs between optional trace events and can be bypassed
 * through the composer's skip.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import de.belravia.compose.RevealDirection
import de.belravia.compose.rememberRevealState
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.cma.screens.main.RevealSwipe
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.extension.sdp

class CmaItemsContent(
    private val items: List<*>,
    private val viewModel: CMATabScreenViewModel,
    private val onDeleteClick: (CMAS) -> Unit,
    private val onItemClick: (CMAS) -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        val composer: Composer = currentComposer
        val chg = 0
        sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")
        // Compose change bits for the item scope and the index
        val changed: Int = (if (chg and 0xe == 0) (if (composer.changed(
                item
            )
        ) 4 else 2).or(chg) else chg).let {
            // Adds 0x20 to the bits when the composer reports index as changed, and 0x10 when it
            // does not.
            if (it and 0x70 == 0) it.or(if (composer.changed(index)) 0x20 else 0x10) else it
        }
        // When this branch is taken, the body is not run and the previous output stays.
        if (changed and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )
            }
            // Throws if index is out of range or if the element is not a CMAS.
            val cma = items[index] as CMAS
            val revealState = rememberRevealState()
            // This is the view model's counts-map entry for this cd_CMA, and it is null when no
            // entry exists yet.
            val contentMapCounts =
                viewModel.collectAsState(
                    mapCountsForCmasProperty
                ).value
                    .get(cma.cd_CMA)
            // Load the counts for this CMA unless they are already loaded
            LaunchedEffect(cma.cd_CMA) {
                withContext(MyDispatchers.IO) {
                    // Checks the value captured at launch; because the effect is keyed on cd_CMA
                    // alone, counts that arrive later do not restart it.
                    if (contentMapCounts == null || contentMapCounts.countsForCMAResponse !is Success)
                        viewModel.getCountsForCMAs(CDCMARequest(cma.cd_CMA))
                }
            }
            // Only end-to-start swipes reveal, up to 80.sdp, and the revealed delete calls
            // onDeleteClick with this row's CMA.
            RevealSwipe(
                modifier = Modifier.fillMaxWidth(),
                maxRevealDp = 80.sdp,
                directions = setOf(
                    RevealDirection.EndToStart
                ),
                state = revealState,
                hiddenContentEnd = {
                    ActionsRow(onDelete = {
                        onDeleteClick(cma)
                    }, viewModel = viewModel)
                },
                hiddenContentStart = {}
            ) {
                // Tapping the row passes this CMA to onItemClick.
                CMATabScreenItem(cma = cma, viewModel = viewModel, onClick = {
                    onItemClick(cma)
                })
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
