/*
 * Returns keyClass's fully qualified Java class name as a view model key.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import kotlin.reflect.KClass

class FragmentViewModelKeyFactory(
    private val keyClass: KClass<*>
) : () -> String {
    override fun invoke() = keyClass.java.name
}
