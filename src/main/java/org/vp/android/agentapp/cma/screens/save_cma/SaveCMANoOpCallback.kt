/*
 * A single shared callback whose invocation does nothing and returns Unit.
 */
package org.vp.android.agentapp.cma.screens.save_cma

internal object SaveCMANoOpCallback : () -> Unit {
        override operator fun invoke(): Unit {}
}
