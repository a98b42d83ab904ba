/*
 * Applies one edited row to the cover sheet. Every existing row is copied into a fresh map, and
 * the row whose section label and name both equal the edited row's is replaced. The map then goes
 * to the view model through SetSingleRowState. The fresh map keeps the original key order, since
 * each key is visited once in turn.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import kotlinx.coroutines.CoroutineScope

internal class UpdateSingleRowSection(
    private val listRows: Map<String,TitleValue?>,
    private val viewModel: CoverSheetScreenViewModel,
    private val updatedTitleValue: TitleValue
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope)  {
        val mutableMap = mutableMapOf<String, TitleValue?>()

        listRows.keys.forEach {
            val listRow = listRows[it]
            if (listRow?.sectionData?.label == updatedTitleValue.sectionData?.label) {
                if (updatedTitleValue.name == listRow?.name) {
                    val sectionType = listRow?.sectionData?.type

                    // Only rows of type "row" take the new value; other types keep their value and
                    // take just the edited sectionData.
                    if (sectionType == "row") {
                        mutableMap.put(
                            it,
                            listRow!!.copy(
                                value = updatedTitleValue.value,
                                sectionData = updatedTitleValue.sectionData
                            )
                        )
                    } else {
                        mutableMap.put(
                            it,
                            listRow!!.copy(
                                sectionData = updatedTitleValue.sectionData
                            )
                        )
                    }

                } else {
                    mutableMap.put(it, listRow)

                }
            } else {
                // Rows from other sections or with other names pass through unchanged, null
                // entries included.
                mutableMap.put(it, listRow)

            }
        }
        viewModel.updateState(SetSingleRowState(mutableMap))
    }

}
