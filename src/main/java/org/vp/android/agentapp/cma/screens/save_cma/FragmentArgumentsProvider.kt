/*
 * Returns the wrapped fragment's arguments bundle, read again on each call. It throws
 * IllegalStateException naming the fragment when the fragment has no arguments.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    public override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
