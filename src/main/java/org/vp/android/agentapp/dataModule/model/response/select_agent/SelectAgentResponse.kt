/*
 * Wraps the decoded agent list, which defaults to an empty mutable list when the key is absent.
 */
package org.vp.android.agentapp.dataModule.model.response.select_agent

import kotlinx.serialization.Serializable

@Serializable
data class SelectAgentResponse(val AGENTS: MutableList<AGENTS>? = mutableListOf())
