/*
 * Follow-up that SaveContactExecute launches in viewModelScope after a successful contact save,
 * forwarding section, row maps and contacts response unchanged to updateAction2Title.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

internal suspend fun CoverSheetScreenViewModel.saveContactAfterSuccess(
    section: Pair<String, TitleValue?>,
    mapRows: Map<String, TitleValue?>,
    rowAllSections: Map<String, TitleValue?>,
    contactsResponse: Async<GetContactsListResponse?>,
) {
    updateAction2Title(section, mapRows, rowAllSections, contactsResponse)
}
