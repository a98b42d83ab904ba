/*
 * Yields the main screen view model key as the JVM name of the stored class, the same string
 * MainViewModelCreator uses.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import kotlin.reflect.KClass

internal class MainKeyFactory(
    private val viewModelClassInlined: KClass<*>,
) : Function0<String> {
    public override operator fun invoke(): String = viewModelClassInlined.java.name
}
