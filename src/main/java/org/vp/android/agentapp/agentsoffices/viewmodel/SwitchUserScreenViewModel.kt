/*
 * Backs a screen that lists users, filters them by text and requests a force-login token for a
 * chosen user. Creating it starts a user load. Repository and use-case results go into the
 * Mavericks state through execute, and anything other than Success becomes Uninitialized.
 * forceLogin and searchUserByText also return a StateFlow that mirrors the value they write, so a
 * caller can follow one call's result apart from the shared state.
 */
package org.vp.android.agentapp.agentsoffices.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.switch_user.ForceLoginRequest
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.ContactRepository

class SwitchUserScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: SwitchUserScreenState,
    private val contactRepository: ContactRepository,
    private val callForceLogin:ForceLoginUseCase,
    val prefs:Prefs
): MavericksViewModel<SwitchUserScreenState>(initialState) {

    init {
        // loadUsers suspends, so it needs a coroutine. Launching it in viewModelScope ties the
        // initial load to this view model's lifetime.
        viewModelScope.launch {
            loadUsers(BaseRequest())
        }
    }

    suspend fun loadUsers(request: BaseRequest) {
        // Loading is set before the request starts so the screen can show progress at once. The
        // execute reducer below then replaces it.
        setState {
            copy(
                usersResponse = Loading()
            )
        }
        // Mavericks' execute wraps each emission of the repository flow, so it.invoke() yields the
        // repository's own Async. Any other outer state, including the Loading that execute
        // reports first, sets both fields to Uninitialized. On Success, listSearchedUsers gets the
        // same value so search starts from the full list.
        loadUsersApi(request).execute {
            when (it) {
                is Success -> {
                    copy(
                        usersResponse = it.invoke(),
                        listSearchedUsers =it.invoke()
                    )
                }
                else -> {
                    copy(
                        usersResponse = Uninitialized,
                        listSearchedUsers =Uninitialized
                    )
                }
            }
        }
    }

    /**
     * execute starts collecting and returns without waiting, so the returned flow may still hold
     * Loading. Callers should collect it rather than read its value once.
     */
    suspend fun forceLogin(request: ForceLoginRequest): StateFlow<Async<ForceLoginTokenResponse>> {
        val flow = MutableStateFlow<Async<ForceLoginTokenResponse>>(Loading())
        setState {
            copy(
                forceLoginTokenResponse = Loading()
            )
        }
        forceLoginApi(request).execute {
            when(it){
                is Success ->{
                    // invoke() unwraps the outer Success to the use case's own Async, as in
                    // loadUsers. The flow and the state therefore get the same value.
                    flow.value = it.invoke()
                    copy(
                        forceLoginTokenResponse = it.invoke()
                    )
                }
                else -> {
                    flow.value = Uninitialized
                    copy(
                        forceLoginTokenResponse = Uninitialized
                    )
                }
            }

        }
        return flow
    }

    private suspend fun loadUsersApi(request: BaseRequest): Flow<Async<LoadUsersResponse>>{
        // This writes the config's lastUpdated into the caller's request object before it goes to
        // the repository.
        request.apiSyncDate =  VPAppManager.getInstance().config.lastUpdated
        return contactRepository.getUsers(request)
    }

    private suspend fun forceLoginApi(request: ForceLoginRequest): Flow<Async<ForceLoginTokenResponse>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // viewModelScope is passed so the use case's work runs in, and is cancelled with, this
        // view model's scope.
        return callForceLogin.invoke(request,viewModelScope)
    }


    /**
     * The filter runs on the response passed in, not on state. If that response has no value or no
     * users, the result is Success with an empty list, not Uninitialized. For example, text "an"
     * matches first name "Anna".
     */
    fun searchUserByText(text: String, usersResponse:Async<LoadUsersResponse>): StateFlow<Async<LoadUsersResponse>> {
        val flow = MutableStateFlow<Async<LoadUsersResponse>>(Uninitialized)
        // Case-insensitive match on first name, last name or user id alias
        val searchedUsers = usersResponse()?.users?.filter {
            (it.U_FIRSTNAME?.contains(text,true)?:false)
                    || (it.U_LASTNAME?.contains(text,true)?:false)
                    || (it.U_USERID_ALIAS?.contains(text,true)?:false)
        }?.toMutableList() ?: mutableListOf()

        // Only listSearchedUsers changes, and usersResponse keeps the full list, so a later search
        // with shorter text can widen the results again.
        setState {
            copy(
                listSearchedUsers = Success(LoadUsersResponse(
                    users = searchedUsers
                ))
            )
        }
        flow.value = Success(LoadUsersResponse(
            users = searchedUsers
        ))
        return flow
    }

    /**
     * This only stores the text. Filtering happens only through searchUserByText.
     */
    fun updateSearchText(text: String) {
        setState {
            copy(
                searchText = text
            )
        }
    }

    fun updateSelectedUserIdAlias(userIdAlias:String) {
        setState {
            copy(
                selectedUserIdAlias = userIdAlias
            )
        }
    }

    /**
     * Hilt supplies the repository, use case and prefs, while Mavericks passes in the initial
     * state.
     */
    @AssistedFactory
    interface Factory: AssistedViewModelFactory<SwitchUserScreenViewModel, SwitchUserScreenState> {
        override fun create(state: SwitchUserScreenState): SwitchUserScreenViewModel
    }

    /**
     * Delegating to HiltMavericksViewModelFactory lets Mavericks build this view model through the
     * assisted Factory.
     */
    companion object: MavericksViewModelFactory<SwitchUserScreenViewModel,SwitchUserScreenState> by HiltMavericksViewModelFactory(SwitchUserScreenViewModel::class.java)
}
