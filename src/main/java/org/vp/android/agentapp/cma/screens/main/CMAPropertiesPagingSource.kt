package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

// Returns the 20 items of the given 1-based page.
fun getItemsForPage(page: Int, listPropertyFlow: List<LightCELL>): List<LightCELL> {
    // Page 3 covers indices 40 until 60. A page past the end gives an empty range, so it returns
    // an empty list.
    val fromIndex = (page - 1) * 20
    val toIndex = fromIndex + 20
    return listPropertyFlow.slice(fromIndex until minOf(toIndex, listPropertyFlow.size))
}
