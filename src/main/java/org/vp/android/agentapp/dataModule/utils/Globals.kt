/*
 * Shared error constants: a numeric no-internet code and a connection-failure message.
 */
package org.vp.android.agentapp.dataModule.utils

object Globals {
    val ERROR_CODE_NO_INTERNET = 1
    val ERROR_UNABLE_TO_CONNECT = "Unable to connect to server"
}
