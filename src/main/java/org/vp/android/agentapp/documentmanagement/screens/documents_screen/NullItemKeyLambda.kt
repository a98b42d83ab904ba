/*
 * Item-key function that returns null for every item.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.Lambda

object NullItemKeyLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {

  /**
   * The item is ignored.
   */
  override fun invoke(item: Any?): Nothing? = null
}
