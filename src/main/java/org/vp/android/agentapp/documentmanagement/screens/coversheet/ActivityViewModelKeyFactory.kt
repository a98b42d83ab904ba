/*
 * Forwards to the wrapped key function unchanged, returning its string on each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

class ActivityViewModelKeyFactory(private val keyFactory: () -> String) : () -> String {

    override fun invoke(): String {
        return keyFactory()
    }
}
