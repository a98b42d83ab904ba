/*
 * Contract for wrapping suspend API calls into Result or mvrx Async values, plus a connectivity
 * check.
 */
package org.vp.android.agentapp.dataModule.utils

import com.airbnb.mvrx.Async

interface BaseNetworkUtils {
    suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T>
    suspend fun <T> safeApiCallAsync(call: suspend () -> Async<T>): Async<T>
    fun isNetworkAvailable(): Boolean
}
