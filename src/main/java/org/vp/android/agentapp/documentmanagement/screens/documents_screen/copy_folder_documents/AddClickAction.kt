/*
 * Wraps an add callback as a function object forwarding each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

internal class AddClickAction(
  private val onAddClick: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onAddClick.invoke()
  }
}
