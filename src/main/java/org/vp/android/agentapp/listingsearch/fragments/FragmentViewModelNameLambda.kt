/*
 * Yields the fully qualified JVM class name, used as the view model key.
 */
package org.vp.android.agentapp.listingsearch.fragments

import kotlin.reflect.KClass

class FragmentViewModelNameLambda(private val viewModelClassInlined: KClass<*>) : () -> String {

    override fun invoke(): String {
        return viewModelClassInlined.java.name
    }
}
