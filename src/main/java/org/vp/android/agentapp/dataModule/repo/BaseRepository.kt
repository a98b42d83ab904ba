/*
 * Open base for repositories, holding a network utility object and a shared log tag.
 */
package org.vp.android.agentapp.dataModule.repo

import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils

open class BaseRepository (val internetUtils: BaseNetworkUtils) {
    companion object {
        val TAG: String = "BaseRepository"
    }
}
