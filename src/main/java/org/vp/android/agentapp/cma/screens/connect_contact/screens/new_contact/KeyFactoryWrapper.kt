package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

// KeyFactory wrapper as a lambda function
class KeyFactoryWrapper(private val keyFactory: () -> String) : () -> String {
    /**
     * Calls the wrapped factory on every invocation; the result is not cached.
     */
    override fun invoke(): String = keyFactory()
}
