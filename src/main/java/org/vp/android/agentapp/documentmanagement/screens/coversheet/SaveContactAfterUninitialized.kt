/*
 * Follow-up launched by SaveContactExecute when the save result is neither Success nor Fail,
 * including a missing one; it forwards everything unchanged to updateAction2Title.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

internal suspend fun CoverSheetScreenViewModel.saveContactAfterUninitialized(
    section: Pair<String, TitleValue?>,
    mapRows: Map<String, TitleValue?>,
    rowAllSections: Map<String, TitleValue?>,
    contactsResponse: Async<GetContactsListResponse?>,
) {
    updateAction2Title(section, mapRows, rowAllSections, contactsResponse)
}
