/*
 * Supplies a fragment's arguments Bundle on demand and throws IllegalStateException, naming the
 * fragment, when no arguments were set.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundle(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
