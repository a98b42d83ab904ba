/*
 * Wraps a click callback and one listing into a no-argument function, so invoking it passes that
 * listing to the callback.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing

import kotlin.jvm.internal.Lambda
import org.vp.android.agentapp.dataModule.model.response.NoteListing

internal class ListingsColumnItemClick(
   private val onPropertyClick: (NoteListing) -> Unit,
   private val item: NoteListing
 ) : Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
   this.onPropertyClick.invoke(this.item)
  }

}
