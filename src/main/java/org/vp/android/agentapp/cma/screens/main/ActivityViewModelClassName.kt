/*
 * Supplies a view model key: the fully qualified JVM name of the wrapped class.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.reflect.KClass

class ActivityViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
