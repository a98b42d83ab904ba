/*
 * Pairs screen data with a loading flag and an optional error, and copyWithResult folds a Result
 * into a new immutable copy.
 */
package org.vp.android.agentapp.utls

import org.vp.android.agentapp.dataModule.utils.Result
import org.vp.android.agentapp.dataModule.utils.VPThrowable

data class UiState<T>(
    val loading: Boolean = false,
    val exception: VPThrowable? = null,
    var data: T? = null
) {

    val hasError: Boolean
        get() = exception != null

    /**
     * True only for the first fetch: no data yet, still loading, and no error.
     */
    val initialLoad: Boolean
        get() = data == null && loading && !hasError
}

fun <T> UiState<T>.copyWithResult(value: Result<T>) = when (value) {
    is Result.Success   -> copy(data = value.data, loading = false, exception = null)
    is Result.Error     -> copy(exception = value.throwable, loading = false)
}
