/*
 * Wraps the successful context in a SaveContactRequest and collects the view model's flow of save
 * states, passing each one to dispatchContactResult.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext

suspend fun CMAMainFragment.saveContact(result: Async<SaveContactRequestContext>) =
    cmaContactDetailsScreenViewModel.contactDetailFromContextValues(
        SaveContactRequest((result as Success).invoke())
    ).collectLatest { async ->
        dispatchContactResult(async)
    }
