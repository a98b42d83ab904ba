/*
 * Pairs a progress flag with an optional one-shot event carrying an API result.
 */
package org.vp.android.agentapp.ui.base

import org.vp.android.agentapp.dataModule.utils.Event
import org.vp.android.agentapp.dataModule.utils.Result

data class ApiResultUIModel<T>(
    val showProgress: Boolean,
    val showSuccess: Event<Result<T>>? = null
)
