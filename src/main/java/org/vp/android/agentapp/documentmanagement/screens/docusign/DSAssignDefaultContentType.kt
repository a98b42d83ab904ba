/*
 * Content-type function that ignores its item and always returns null.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

object DSAssignDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
