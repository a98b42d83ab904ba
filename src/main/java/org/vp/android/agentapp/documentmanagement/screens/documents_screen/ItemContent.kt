/*
 * Item body for a lazy list of documents: for each index it renders DocumentsItem for items[index]
 * with the shared click callback. Change flags for the scope and index are merged into a dirty
 * mask, and the group is skipped only when the masked flags equal 146 and the composer is
 * skipping.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.internal.Lambda

import org.vp.android.agentapp.dataModule.model.response.documents.Document

class ItemContent(
  private val items: List<Document>,
  private val onDocumentClick: (Document) -> Unit,
  private val `$$changed`: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

  override operator fun invoke(
    lazyItemScope: LazyItemScope,
    index: Int,
    composer: Composer,
    `$changed`: Int
  ) {
    // The bits masked by 14 describe the scope; if the caller left them empty, the composer is
    // asked, and 4 (changed) or 2 (unchanged) is recorded.
    var `$dirty` = `$changed`
    sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")
    if ((`$changed` and 14) == 0)
      `$dirty` = `$dirty` or (if (composer.changed(lazyItemScope)) 4 else 2)
    // Same for the index under mask 112, with 32 or 16; from $changed 0, both unchanged gives 18.
    if ((`$changed` and 112) == 0)
      `$dirty` = `$dirty` or (if (composer.changed(index)) 32 else 16)
    // Skip recomposition when neither the scope nor the index changed
    if ((`$dirty` and 731) == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Trace events bracket the item only while a trace is being recorded.
      if (isTraceInProgress())
        traceEventStart(
            -632812321,
            `$dirty`,
            -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
      // Sends the outer flags' 112 bits plus 8, so $$changed 48 gives 56; items[index] throws if
      // the index is past the list.
      DocumentsItem(items[index], onDocumentClick, composer, `$$changed` and 112 or 8)
      if (isTraceInProgress())
        traceEventEnd()
    }
  }
}
