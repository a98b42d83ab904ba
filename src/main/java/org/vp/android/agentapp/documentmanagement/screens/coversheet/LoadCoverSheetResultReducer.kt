/*
 * On a successful cover-sheet load, stores the section list and the template in state at once. It
 * then fills mapCollapsibleRows from a coroutine on the view model's scope. Any other result
 * leaves state unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse

class LoadCoverSheetResultReducer(private val viewModel: CoverSheetScreenViewModel) :
    (CoverSheetScreenState, Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>) -> CoverSheetScreenState {
    override fun invoke(
        prevState: CoverSheetScreenState,
        result: Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>
    ): CoverSheetScreenState {
        when (result) {
            is Success -> {

                // The row map is built after this reducer returns, so for a moment state holds the
                // new list while mapCollapsibleRows still has its earlier value. A null list is
                // passed on as empty.
                viewModel.viewModelScope.launch {
                    val list = result().first.invoke() ?: arrayListOf()
                    val mapCollaspedRows = viewModel.getCollapsibleRows(list)
                    viewModel.updateState {
                        copy(
                            mapCollapsibleRows = Success(mapCollaspedRows),
                            templateResponse = result().second
                        )
                    }
                }

                return prevState.copy(
                    listCollapsibleSections = result().first,
                    templateResponse = result().second
                )
            }

            else -> {
                return prevState.copy()
            }
        }

    }
}
