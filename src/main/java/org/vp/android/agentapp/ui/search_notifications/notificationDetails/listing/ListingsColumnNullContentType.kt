package org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing

import kotlin.jvm.internal.Lambda

/** Default content type for list items: always null. */
class ListingsColumnNullContentType :
 Lambda<Nothing?>(1),
 Function1<
  Any?,
  Nothing?
 > {
  /**
   * Ignores the argument: every input, including null, yields null.
   */
  public override fun invoke(params: Any?): Nothing? {
   return null
  }

  /**
   * One shared instance is enough because the class holds no state.
   */
  companion object {
   @JvmField
   val INSTANCE = ListingsColumnNullContentType()
  }

}
