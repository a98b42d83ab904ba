/*
 * Suspend action that writes new values into the rows of one labelled section, then pushes the
 * result to the view model. It starts from a mutable copy of all rows and overwrites only matching
 * rows. It then hands the whole map to updateState through SetMultipleRowsState, so rows that do
 * not match stay in the state unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import kotlinx.coroutines.CoroutineScope

internal class UpdateMultipleRowsSection(
    private val listRows: Map<String,TitleValue?>,
    private val updatedTitleValues: MutableMap<String, TitleValue?>,
    private val viewModel: CoverSheetScreenViewModel,
    private val sectionLabel: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val mutableMap = listRows.toMutableMap()

        // Copy the updated value into every "row" of the labelled section whose cmap matches.
        updatedTitleValues.forEach { updatedRow ->
            listRows.keys.forEach { key ->
                val listRow = listRows[key]
                val rowType = listRow?.sectionData?.type
                // Null rows and non-"row" types are skipped, so headers and other section entries
                // never take a value.
                if (listRow != null && rowType == "row" && listRow.cmap == updatedRow.key) {
                    val label = listRow.sectionData?.label
                    if (label == sectionLabel) {
                        // A missing entry or a null value under the cmap key becomes an empty
                        // string, not null.
                        val updatedTitleValue = updatedTitleValues[listRow.cmap]
                        val updateRow = listRow.copy(
                            value = updatedTitleValue?.value ?: ""
                        )
                        // The copy is stored under the row's name; the loop key is used only to
                        // look the row up.
                        mutableMap.put(listRow.name, updateRow)
                    }

                }
            }
        }

       viewModel.updateState(SetMultipleRowsState(mutableMap))

    }

}
