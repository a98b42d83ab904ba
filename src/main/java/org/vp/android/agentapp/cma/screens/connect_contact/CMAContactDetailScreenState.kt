/*
 * Holds the Mavericks state for a contact detail screen: the contact request being built, the
 * async results of loading a contact, adding a cell and fetching contact lists, and fields for the
 * chosen cell, type and custom label dialog.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

/**
 * Every property has a default, so the state can be built with no arguments, and each Async field
 * starts as Uninitialized until its request begins.
 */
data class CMAContactDetailScreenState(
    val existingContactRequest: SaveContactRequestContext = SaveContactRequestContext(),
    val contactInfoResponse: Async<SaveContactResponse> = Uninitialized,
    val addCellResponse: Async<CELLS> = Uninitialized,
    val addCellType: String = "",
    val selectedCell: CELLS? = null,
    val selectedType: String? = null,
    val showCustomLabelDialog: Boolean = false,
    val customLabel: String = "",
    val contactListResponse: Async<ContactListsResponse> = Uninitialized,
    val listGroupNames: MutableList<String?> = mutableListOf()
) : MavericksState
