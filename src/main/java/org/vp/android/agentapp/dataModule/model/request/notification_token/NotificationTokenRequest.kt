/*
 * Request body carrying cd_Contact and notificationToken; unlike the other requests it is not a
 * data class, and both fields start null.
 */
package org.vp.android.agentapp.dataModule.model.request.notification_token

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class NotificationTokenRequest(

    var cd_Contact: String? = null,

    var notificationToken : String? = null

) : BaseRequest()
