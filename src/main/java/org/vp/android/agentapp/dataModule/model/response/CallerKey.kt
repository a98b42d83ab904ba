/*
 * Closed set of singleton tags, so a when over CallerKey can cover every case.
 */
package org.vp.android.agentapp.dataModule.model.response

sealed class CallerKey {
    object none: CallerKey()
    object SendEConcent : CallerKey()
    object LoadCoversheetItem : CallerKey()
    object SaveContact : CallerKey()
}
