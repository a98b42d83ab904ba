/*
 * Mavericks view model holding the state for a notification's listing details: a gallery-selected
 * flag, the fetched notification response and the notification id. Each update method replaces one
 * field through a setState copy and leaves the other fields as they were. Hilt builds instances
 * through the assisted Factory, which supplies the initial state at creation.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse

class NotificationListingsDataViewModel @AssistedInject constructor(
    @Assisted val initialState: NotificationListingDataState
) : MavericksViewModel<NotificationListingDataState>(initialState) {

    init {
        viewModelScope.launch {
        }
    }

    fun updateIsGallerySelected(selected: Boolean){
        setState { copy(isGallerySelected = selected) }
    }

    fun updateResponse(response: FetchNotificationResponse){
        setState { copy(notificationResponse = response) }
    }

    fun updateNotificationId(notificationId: String?){
        setState { copy(notificationId = notificationId) }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NotificationListingsDataViewModel, NotificationListingDataState> {
        override fun create(state: NotificationListingDataState): NotificationListingsDataViewModel
    }

    /**
     * The companion delegates to HiltMavericksViewModelFactory, so Mavericks creates this view
     * model through the assisted Factory above and not by calling the constructor directly.
     */
    companion object :
        MavericksViewModelFactory<NotificationListingsDataViewModel, NotificationListingDataState>
        by HiltMavericksViewModelFactory(NotificationListingsDataViewModel::class.java)
}
