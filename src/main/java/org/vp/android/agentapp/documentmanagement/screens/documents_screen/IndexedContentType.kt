/*
 * Maps a list index to the content type of the item at that index.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.Lambda

class IndexedContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {

  /**
   * An out-of-range index throws before contentType is called.
   */
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
