/*
 * Flips a section's collapsed flag when it is clicked and hands the changed value, its key and the
 * current rows to the view model on the IO dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CoverSheetScreenSectionClick(
    private val coroutineScope: CoroutineScope,
    private val coverSheetScreenViewModel: CoverSheetScreenViewModel,
    private val mapRowsDelegate: State<Async<Map<String, TitleValue?>>>
) :((String,TitleValue) -> Unit) {
    override fun invoke(
        key: String,
        value: TitleValue
    ) {
        // The flip compares with false, so only false becomes true and any other value becomes
        // false; a null sectionData stays null.
        coroutineScope.launch(context = MyDispatchers.IO) {
            // Toggle the collapsed state of the clicked section
            val newValue = value.copy(
                sectionData = value.sectionData?.copy(
                    isCollapsed = value.sectionData?.isCollapsed == false
                )
            )
            // If the rows have not loaded, an empty map is passed.
            coverSheetScreenViewModel.onSectionClick(mapRowsDelegate.value.invoke() ?: mutableMapOf(), newValue,key)
        }
    }
}
