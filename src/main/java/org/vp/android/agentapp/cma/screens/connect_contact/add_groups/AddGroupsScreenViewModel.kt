/*
 * Mavericks view model for an add-groups screen. On creation it loads contact lists on the IO
 * dispatcher. Each request is stamped with the app config's lastUpdated sync date before the CMA
 * repository is called. Repository results are folded into state through execute, with Loading set
 * first and any non-Success result stored as Uninitialized. addCategory follows the same path but
 * also returns a flow of its result, while selection and group text are plain state updates.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups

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

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class AddGroupsScreenViewModel @AssistedInject constructor(
	  @Assisted val initialState: AddGroupsScreenState,
	  val cmaRepository: CMARepository,
      val documentManagementRepository: DocumentManagementRepository,
	  val prefs: Prefs
) : MavericksViewModel<AddGroupsScreenState>(initialState) {

	init {
		viewModelScope.launch(MyDispatchers.IO) {
			contactLists(BaseRequest())
		}
	}

	/**
	 * Setting Loading before calling the repository lets the screen show progress. The execute
	 * reducer runs for each emission of the repository flow: a Success stores its value, and every
	 * other state replaces it with Uninitialized.
	 */
	suspend fun contactLists(request: BaseRequest) {
		setState {
			copy(contactListsResponse = Loading())
		}
		contactListsApi(request).execute {
			copy(contactListsResponse = if (it is Success) {
				it()
			} else {
				Uninitialized
			}  )
		}
	}

    // The returned flow mirrors the request result so callers can observe it.
    suspend fun addCategory(request: AddCategoryRequest): StateFlow<Async<OkResponse>>{
        // This flow starts as Uninitialized and is written only inside the reducer below. Its
        // value therefore changes after reducers run, so callers should collect it rather than
        // read it once.
        val statePlaceHolder = MutableStateFlow<Async<OkResponse>>(Uninitialized)

        setState {
            copy(addCategoryResponse = Loading())
        }

        addCategoryApi(request)
            .execute {
                copy(addCategoryResponse = if (it is Success) {
                    statePlaceHolder.value = it()
                    it()
                } else{
                    statePlaceHolder.value = Uninitialized
                    Uninitialized
                })
            }
        return statePlaceHolder
    }

	fun updateNewGroupText(groupText: String){
		setState {
			copy(newGroupText = groupText)
		}
	}

	fun selectContact(contact: String){
		setState {
			// The map is copied so the previous state object is never mutated. Selecting the same
			// contact twice just sets true again.
			val tempMap = mapSelectedContacts.toMutableMap()
			tempMap[contact] = true
			copy(mapSelectedContacts = tempMap)
		}
	}

	fun unSelectContact(contact: String){
		setState {
			val tempMap = mapSelectedContacts.toMutableMap()
			// Removing a contact that is not selected leaves the copied map unchanged.
			tempMap.remove(contact)
			copy(mapSelectedContacts = tempMap)
		}
	}

	private suspend fun contactListsApi(request: BaseRequest): StateFlow<Async<ContactListsResponse>> {
		// The caller's request object is modified in place before it is handed to the repository.
		request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.contactLists(request)
	}

    private suspend fun addCategoryApi(request: AddCategoryRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.addContactCategory(request)
    }


	/**
	 * Hilt uses this assisted factory, through the companion's HiltMavericksViewModelFactory, to
	 * pass in the initial state.
	 */
	@AssistedFactory
	interface Factory : AssistedViewModelFactory<AddGroupsScreenViewModel, AddGroupsScreenState> {
		override fun create(state: AddGroupsScreenState): AddGroupsScreenViewModel
	}

	companion object :
		  MavericksViewModelFactory<AddGroupsScreenViewModel, AddGroupsScreenState> by HiltMavericksViewModelFactory(AddGroupsScreenViewModel::class.java)
}
