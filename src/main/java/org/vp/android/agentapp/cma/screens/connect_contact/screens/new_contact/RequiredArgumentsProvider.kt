/*
 * Returns the fragment's arguments bundle and throws IllegalStateException when no arguments were
 * set, so callers never get null.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Bundle
import androidx.fragment.app.Fragment

class RequiredArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
