/*
 * Serves one section's CELLS to Paging 3 as 20-item pages keyed by 1-based page number, slicing
 * them with getItemsForPage; a null CELLS list gives empty pages.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.paging.PagingSource
import androidx.paging.PagingState

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS

class ListPagingSource(private val section: SECTIONS) : PagingSource<Int, LightCELL>() {

    override fun getRefreshKey(state: PagingState<Int, LightCELL>): Int? {
        // Refresh restarts at the count of loaded pages, e.g. 3 loaded pages refresh from page 3;
        // null when none are loaded.
        return state.pages.size.takeIf { it > 0 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LightCELL> {
        return try {
            val nextPage = params.key ?: 1
            val properties = getItemsForPage(nextPage, section.CELLS ?: mutableListOf())
            // Paging stops only after an empty page: 40 cells load pages 1 and 2, then page 3
            // comes back empty.
            LoadResult.Page(
                data = properties,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (properties.isEmpty()) null else nextPage + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
