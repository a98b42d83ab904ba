/*
 * Holds the immutable snapshot of the save-CMA screen: the CMA, the chosen contact, the contact's
 * entered names, and a video with its thumbnail.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.graphics.Bitmap
import android.net.Uri

import com.airbnb.mvrx.MavericksState

import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

/**
 * Every field defaults to null, so a fresh state can be built with no arguments.
 */
data class SaveCMAScreenState(
    val cma: CMAPropertiesResponse? = null,
    val contact: SaveContactRequestContext? = null,
    val contactFirstName: String? = null,
    val contactLastName: String? = null,
    val videoUri: Uri? = null,
    val videoThumb: Bitmap? = null): MavericksState {
}
