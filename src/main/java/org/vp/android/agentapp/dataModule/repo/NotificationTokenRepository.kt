/*
 * Sends a device's notification token to the server as a GET request, with the token, sync date
 * and a device descriptor in headers and the contact code as a query parameter. The whole call
 * runs inside the network helper's safeApiCall.
 */
package org.vp.android.agentapp.dataModule.repo

import android.os.Build

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.notification_token.NotificationTokenRequest
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.Result

class NotificationTokenRepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository(internetUtils) {

    suspend fun sendNotificationToken(
        request: NotificationTokenRequest
    ): Result<HttpResponse> {
        return internetUtils.safeApiCall {
            // The path is joined to serverUrl with no separator, so serverUrl must end in a slash
            // for the request to reach token/addNotificationToken.
            apiClient.client.get<HttpResponse>(serverData.serverUrl + "token/addNotificationToken") {
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Contact", request.cd_Contact)
                header("token", request.notificationToken)
                // For manufacturer M, model N and SDK level 34, the header value is
                // [1]_[M]_[N]_[34].
                header(
                    "platform",
                    "[1]_[${Build.MANUFACTURER}]_[${Build.MODEL}]_[${Build.VERSION.SDK_INT}]"
                )
            }.let {
                // Any response that comes back is wrapped as Success, because this block does not
                // check the status code.
                Result.Success(it)
            }
        }
    }
}
