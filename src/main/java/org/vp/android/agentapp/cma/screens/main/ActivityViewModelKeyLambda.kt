/*
 * Wraps any key-producing function in a named class and forwards each call to it.
 */
package org.vp.android.agentapp.cma.screens.main

class ActivityViewModelKeyLambda(private val keyFactory: () -> String) : () -> String {
    override fun invoke(): String {
        return keyFactory()
    }
}
