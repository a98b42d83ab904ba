/*
 * Builds Mavericks mock states for SearchNotificationsFragment, so each stage of loading
 * notifications can be shown without a network call. mocks() binds the fragment's
 * notificationsViewModel to a default state and then registers one named state for each case of
 * the notifications result. Every mock leaves both removal results Uninitialized.
 */
package org.vp.android.agentapp.ui.search_notifications

import android.os.Parcelable
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.mocking.MockBuilder
import com.airbnb.mvrx.mocking.mockSingleViewModel
import org.vp.android.agentapp.dataModule.model.response.notifications.AppNotification
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.dataModule.utils.Globals
import org.vp.android.agentapp.dataModule.utils.VPThrowable

/**
 * All three results are Uninitialized here, so the state's init block produces an empty item list.
 */
val mockInitialState: SavedSearchNotificationState = SavedSearchNotificationState()

fun SearchNotificationsFragment.mocks(): MockBuilder<SearchNotificationsFragment, Parcelable> {
    // The null argument means no fragment arguments are supplied with any of these mocks.
    return mockSingleViewModel(
        SearchNotificationsFragment::notificationsViewModel,
        mockInitialState,
        null
    ) {
        // This matches the default state; naming it lets the empty, not-yet-requested screen be
        // picked on its own.
        state("Uninitialized") {
            SavedSearchNotificationState(
                notifications = Uninitialized,
            )
        }

        // A Loading built with no arguments holds no value, so notificationsItems stays empty
        // while the loading UI is shown.
        state("Loading") {
            SavedSearchNotificationState(
                notifications = Loading(),
            )
        }

        // The two failure mocks differ only in the VPThrowable passed to Fail, so the screen's
        // handling of each error kind can be checked on its own.
        state("Fail Error") {
            SavedSearchNotificationState(
                notifications = Fail(VPThrowable(null, Globals.ERROR_UNABLE_TO_CONNECT)),
            )
        }
        state("Fail No Internet") {
            SavedSearchNotificationState(
                notifications = Fail(VPThrowable(Globals.ERROR_CODE_NO_INTERNET, "No Internet")),
            )
        }
        // This is the only mock with data. Its single AppNotification means the item list is
        // converted from a one-element list.
        state("Success Data") {
            SavedSearchNotificationState(
                notifications = Success(
                    SearchNotificationsResponse(
                        10,
                        mutableListOf(
                            AppNotification(
                                "",
                                "0",
                                "",
                                "",
                                "434141",
                                "",
                                "Centered on Friendship",
                                "0",
                                "4",
                                "05/18/2022 08:31 AM",
                                "2666760",
                                "0",
                                "[3463722,3465229,3455250,3140289]",
                                "4",
                                "",
                                "0",
                                "FCM_DEVICE_TOKEN_PLACEHOLDER",
                                "",
                                "",
                                "1701549",
                            )
                        )
                    )
                ),
            )
        }
    }
}
