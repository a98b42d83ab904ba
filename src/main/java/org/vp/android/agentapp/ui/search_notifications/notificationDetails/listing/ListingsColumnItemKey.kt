package org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing

import kotlin.jvm.internal.Lambda

/** Maps an item index to the key of the item at that index. */
class ListingsColumnItemKey<T>(
   private val key: (T) -> Any?,
   private val items: List<T>
 ) : Lambda<Any?>(1), Function1<Int, Any?> {
  /**
   * An index outside the items list throws from the list access.
   */
  public override fun invoke(index: Int): Any? {
   return this.key(this.items[index])
  }

}
