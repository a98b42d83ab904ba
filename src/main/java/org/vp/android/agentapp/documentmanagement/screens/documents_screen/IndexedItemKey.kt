/*
 * Maps a list index to the key that the key function returns for the item at that index.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.Lambda

class IndexedItemKey(
  private val key: (Any?) -> Any?,
  private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {

  override fun invoke(index: Int): Any? = key.invoke(items[index])
}
