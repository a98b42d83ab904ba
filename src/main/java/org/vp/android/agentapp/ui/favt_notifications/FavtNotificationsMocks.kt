/*
 * Supplies named FavtNotificationState variants to the MvRx mocking library so
 * FavtNotificationsFragment can be shown in each async state without a real request.
 * mockSingleViewModel binds the fragment's notificationsViewModel to mockInitialState as the
 * default, and the builder block registers one labelled state for each case: Uninitialized,
 * Loading, two Fail variants and one Success.
 */
package org.vp.android.agentapp.ui.favt_notifications

import android.os.Parcelable
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.mocking.MockBuilder
import com.airbnb.mvrx.mocking.mockSingleViewModel
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationModel
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationsResponse
import org.vp.android.agentapp.dataModule.utils.Globals
import org.vp.android.agentapp.dataModule.utils.VPThrowable

/**
 * Built with no arguments, so the default mock relies entirely on FavtNotificationState's own
 * default values.
 */
val mockInitialState = FavtNotificationState()

/**
 * Static method used to provide a multitude of mocks to be used with the MvRx Mocking library
 */
fun FavtNotificationsFragment.mocks(): MockBuilder<FavtNotificationsFragment, Parcelable> {
    // The null third argument supplies no default fragment arguments to the mocked fragment.
    return mockSingleViewModel(FavtNotificationsFragment::notificationsViewModel, mockInitialState, null) {
        state("Uninitialized") { FavtNotificationState(Uninitialized) }

        state("Loading") { FavtNotificationState(Loading()) }

        // This variant passes only a message to VPThrowable, while the next one also passes an
        // error code positionally.
        state("Fail Error") {
            FavtNotificationState(
                Fail(
                    VPThrowable(
                        message = Globals.ERROR_UNABLE_TO_CONNECT
                    )
                )
            )
        }

        state("Fail No Internet") {
            FavtNotificationState(Fail(VPThrowable(Globals.ERROR_CODE_NO_INTERNET, message = "No Internet")))
        }

        // The response holds exactly one FavtNotificationModel built from seventeen positional
        // arguments, so their order must match the model's constructor parameters.
        state("Success Data") {
            FavtNotificationState(
                Success(
                    FavtNotificationsResponse(
                        favoriteNotifications = listOf(
                            FavtNotificationModel(
                                "3465142",
                                "active",
                                null,
                                "Added 05/16/2022 11:48 AM",
                                "100 Sample St Springfield, ZZ 00000-0000",
                                "\$370,000,",
                                "ActiveWO",
                                "Beds: 4 Baths: 3/0",
                                "DOM: 3",
                                "MLS: 1792553",
                                "Example Realty",
                                null,
                                "null",
                                "https://www.listings.example/100021/mls/stills/1792553ax.jpg",
                                "www.listings.example/100021/mls/stills/",
                                "1792553",
                                "4"
                            )
                        )
                    )
                )
            )
        }
    }
}
