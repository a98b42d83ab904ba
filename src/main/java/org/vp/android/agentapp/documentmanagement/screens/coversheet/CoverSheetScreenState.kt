/*
 * Holds the immutable Mavericks state for the cover sheet screen. Network results are wrapped in
 * Async and start Uninitialized, while plain fields track the user's picks. Every property has a
 * default, so the state can be built with no arguments. Only the @PersistState fields are saved
 * and restored with saved instance state; the Async results are not.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS

/**
 * All fields are vals, so a change means building a new instance with copy(). pickValue and the
 * three selected fields start false or null and are not persisted. contactsListVisibility starts
 * with its Boolean false. selectedListingInfo starts as an empty ArrayList exposed only as a
 * read-only List.
 */
data class CoverSheetScreenState(
    @PersistState val folder: Folder? = null,
    val listCollapsibleSections: Async<List<CollapsableSectionUI>> = Uninitialized,
    val mapCollapsibleRows: Async<Map<String, TitleValue?>> = Uninitialized,
    val templateResponse: Async<TemplateResponse> = Uninitialized,
    val updateCoverSheet: Async<OkResponse> = Uninitialized,
    @PersistState val contactsListVisibility: Pair<String, Boolean> = Pair("", false),
    val action2Response: Async<Action2OkResponse> = Uninitialized,
    @PersistState val showEconsentFormSuccessDialog: String? = null,
    @PersistState val selectedListingInfo: List<String> = arrayListOf(),
    @PersistState val showCompletionDialog:String? = null,
    val contactsResponse: Async<GetContactsListResponse?> = Uninitialized,
    val pickValue: Boolean = false,
    val selectedAgent : AGENTS? = null,
    val selectedBrokerAgent : AGENTS? = null,
    val selectedContact : CONTACTS? = null,
) : MavericksState
