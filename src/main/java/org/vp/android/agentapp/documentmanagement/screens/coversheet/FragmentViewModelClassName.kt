/*
 * Returns the JVM class name of keyClass, used as a fixed view-model key string.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.java
import kotlin.reflect.KClass

class FragmentViewModelClassName(private val keyClass: KClass<*>): () -> String {

    override fun invoke(): String {
        return keyClass.java.name
    }
}
