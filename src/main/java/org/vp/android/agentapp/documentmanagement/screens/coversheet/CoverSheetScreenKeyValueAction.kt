/*
 * Handles an edited cover-sheet row on the IO dispatcher and decides whether the screen must be
 * rebuilt through the recreate callback. If the new value's name equals its section's eConsent
 * value, the view model updates titles from that section's rows and all rows, and recreate runs
 * once a Success arrives. Values mapped to FULLNAME trigger nothing, and every other value
 * triggers recreate at once.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CoverSheetScreenKeyValueAction(
    private val coroutineScope: CoroutineScope,
    private val coverSheetScreenViewModel: CoverSheetScreenViewModel,
    val recreate: (Unit) -> Unit,
    private val mapRowsDelegate: State<Async<Map<String, TitleValue?>>>,
    private val contactResponseDelegate: State<Async<GetContactsListResponse>>
) :((Pair<String, TitleValue>, TitleValue) -> Unit) {
    override fun invoke(
        keyValue: (Pair<String, TitleValue>),
        updatedTitleValue: TitleValue
    ) {
        coroutineScope.launch(MyDispatchers.IO){
            // Rows are read from the Compose state when the coroutine runs, and an unloaded Async
            // yields null, so empty maps are passed instead.
            if (updatedTitleValue.name == updatedTitleValue.sectionData?.eConsent) {
                // Only the rows belonging to the same section as the updated value
                val mapRows = mapRowsDelegate.value.invoke()?.filter { it.value?.sectionData?.label == updatedTitleValue.sectionData?.label }
                coverSheetScreenViewModel.updateAction2Title(
                    keyValue,
                    mapRows ?: mutableMapOf(),
                    mapRowsDelegate.value.invoke() ?: mutableMapOf(),
                    contactResponseDelegate.value,
                ).also {
                    // collectLatest keeps this coroutine suspended while the flow is active, and
                    // recreate runs again for each Success emitted.
                    it.collectLatest {
                        if (it is Success) {
                            recreate.invoke(Unit)
                        }
                    }
                }
            } else if (updatedTitleValue.cmap == "FULLNAME") {
                //do nothing
            } else {
                recreate.invoke(Unit)
            }
        }
    }
}
