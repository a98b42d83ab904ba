/*
 * Holds an outcome as either Success with data or Error with a VPThrowable. Error is
 * Result<Nothing>, so it fits any Result<T>.
 */
package org.vp.android.agentapp.dataModule.utils

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: VPThrowable) : Result<Nothing>()

    /**
     * Re-types an Error, while a Success becomes an Error with an empty message.
     */
    fun <T> failure(): Result<T> = if (this is Error) Error(throwable) else Error(
        VPThrowable(message = "")
    )

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$throwable]"
        }
    }
}
