/*
 * Wraps a cancel callback as a function object forwarding each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

internal class CancelClickAction(
  private val onCancelClick: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onCancelClick.invoke()
  }
}
