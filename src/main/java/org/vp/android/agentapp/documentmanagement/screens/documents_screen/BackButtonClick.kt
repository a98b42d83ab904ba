/*
 * Zero-argument function object that forwards each call to the stored back-click callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.Lambda

internal class BackButtonClick(
  private val onBackClick: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

  override operator fun invoke() {
    onBackClick.invoke()
  }
}
