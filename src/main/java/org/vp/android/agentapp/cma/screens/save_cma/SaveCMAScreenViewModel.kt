/*
 * Owns the save-CMA screen state and changes it one field at a time. Each update method queues a
 * setState reducer that copies the current state with a single field replaced, so Mavericks
 * applies the reducers in order and observers receive a new immutable state. Hilt builds instances
 * through the assisted factory, which supplies the initial state while the other constructor
 * dependencies are injected.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.graphics.Bitmap

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.FileUtils

class SaveCMAScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: SaveCMAScreenState,
    val fileUtils: FileUtils,
    val serverData: ServerData,
) : MavericksViewModel<SaveCMAScreenState>(initialState) {

    /**
     * Accepts null, which clears any stored CMA.
     */
    fun updateCMA(cma: CMAPropertiesResponse?) {
        setState {
            copy(cma = cma)
        }
    }

    fun updateContact(contact: SaveContactRequestContext) {
        setState {
            copy(contact = contact)
        }
    }

    fun updateFirstName(firstName: String) {
        setState {
            copy(contactFirstName = firstName)
        }
    }

    fun updateLastName(lastName: String) {
        setState {
            copy(contactLastName = lastName)
        }
    }

    fun updateVideoThumb(thumb: Bitmap) {
        setState {
            copy(videoThumb = thumb)
        }
    }

    /**
     * Hilt generates this factory; create receives the state Mavericks provides and passes it to
     * the constructor as initialState.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SaveCMAScreenViewModel, SaveCMAScreenState> {
        override fun create(state: SaveCMAScreenState): SaveCMAScreenViewModel
    }

    /**
     * Delegating the companion lets Mavericks' view-model lookups build this class through Hilt's
     * assisted factory.
     */
    companion object :
        MavericksViewModelFactory<SaveCMAScreenViewModel, SaveCMAScreenState> by HiltMavericksViewModelFactory<SaveCMAScreenViewModel, SaveCMAScreenState>(SaveCMAScreenViewModel::class.java)
}
