/*
 * Wraps a class reference as a function returning its JVM class name.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import kotlin.reflect.KClass

class ActivityViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
        override operator fun invoke(): String = viewModelClass.java.name
}
