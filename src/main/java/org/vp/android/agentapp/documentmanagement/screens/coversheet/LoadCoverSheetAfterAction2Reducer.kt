/*
 * Handles the result of reloading the cover sheet after an action on one section. On success it
 * collapses the caller's section, publishes that list to the shared flow and to screen state, and
 * then, in a background coroutine, reopens the section through the view model. Any other result
 * leaves state as it was.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * The flow, view model and callerKey are fixed for each instance, so one reducer serves one action
 * on one section label.
 */
class LoadCoverSheetAfterAction2Reducer(
    private val flow: MutableStateFlow<Async<List<CollapsableSectionUI>>>,
    private val viewModel: CoverSheetScreenViewModel,
    private val callerKey: String
) :
    (CoverSheetScreenState, Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>) -> CoverSheetScreenState {

    override fun invoke(
        prevState: CoverSheetScreenState,
        result: Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>
    ): CoverSheetScreenState {
        when (result) {
            is Success -> {
                // Collapse the section that triggered the action
                val mutableList = result.invoke().first.invoke().orEmpty().toMutableList()
                val myRow = mutableList.find { it.sectionData.label == callerKey }
                val updatedRow = myRow?.copy(isCollapsed = true)
                // If several rows share the label, find picks the first and every match becomes a
                // copy of it. updatedRow is only read for a matching row, so find has already
                // returned one.
                val updatedList = mutableList.map { if (it.sectionData.label == callerKey) updatedRow!! else it }
                flow.value = Success(updatedList)
                // This runs on IO after the reducer returns, so the reopen below arrives after the
                // collapsed list is already in state.
                viewModel.viewModelScope.launch(MyDispatchers.IO) {
                    val uiTemplateList = result.invoke().first.invoke() ?: arrayListOf()
                    val collapseMap = viewModel.getCollapsibleRows(uiTemplateList)
                    collapseMap.forEach { (key, value) ->
                        if (key == callerKey && value != null) {
                            val row = value.copy(
                                sectionData = value.sectionData?.copy(isCollapsed = false),
                                isCollapsed = false
                            )
                            viewModel.onSectionClick(collapseMap, row, callerKey)
                            // The section's fields keep the text they were composed with; as after
                            // a pick in the sheet, the flag has them take the reloaded values.
                            viewModel.updatePickValue(true)
                        }
                    }
                }
                return prevState.copy(listCollapsibleSections = Success(updatedList))
            }

            else -> {
                return prevState.copy()
            }
        }
    }

}
