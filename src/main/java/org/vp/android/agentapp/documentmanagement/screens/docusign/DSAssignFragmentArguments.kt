/*
 * Supplies the fragment's arguments bundle on demand as a function object, throwing
 * IllegalStateException when the fragment has none.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.os.Bundle
import androidx.fragment.app.Fragment

class DSAssignFragmentArguments(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
