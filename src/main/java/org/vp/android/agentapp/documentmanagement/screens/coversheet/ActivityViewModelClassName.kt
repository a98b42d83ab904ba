/*
 * Turns the given class into its fully qualified JVM class name, such as a view-model key string.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.java
import kotlin.reflect.KClass

class ActivityViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {

    override fun invoke(): String {

        return viewModelClass.java.name
    }
}
