/*
 * Supplies a view model key: the fully qualified JVM name of keyClass.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.reflect.KClass

class ContactDetailViewModelClassName(private val keyClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return keyClass.java.name
    }
}
