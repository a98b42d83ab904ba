/*
 * Serializable record of six nullable strings, each left null when its key is missing from the
 * input.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.listCMAs

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class CMAS (
    @PersistState val cd_CMA: String? = null,
    @PersistState val cd_Contact: String? = null,
    @PersistState val cd_MLS: String? = null,
    @PersistState val name: String? = null,
    @PersistState val shortname: String? = null,
    @PersistState val subtitle: String? = null
)
