package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import kotlin.reflect.KClass

// Key factory returning the view model class name
class ViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
    /**
     * Key is the JVM class name, so one class always maps to one key.
     */
    override fun invoke(): String = viewModelClass.java.name
}
