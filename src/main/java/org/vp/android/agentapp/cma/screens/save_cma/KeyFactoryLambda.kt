/*
 * Wraps another key factory and returns its result on each call, with no caching and no change to
 * the value.
 */
package org.vp.android.agentapp.cma.screens.save_cma

internal class KeyFactoryLambda(
    private val keyFactory: Function0<String>,
) : Function0<String> {
    public override operator fun invoke(): String {
        return keyFactory()
    }
}
