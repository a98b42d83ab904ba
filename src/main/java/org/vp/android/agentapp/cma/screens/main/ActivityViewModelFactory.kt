/*
 * Creates or looks up a CMADataState view model tied to the fragment's host activity rather than
 * to the fragment itself, so it fits as the viewModelProvider of a delegate provider.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import org.vp.android.agentapp.cma.CMADataState

class ActivityViewModelFactory<VM : MavericksViewModel<CMADataState>>(private val viewModelClass: KClass<VM>, private val fragment: Fragment, private val keyFactory: () -> String) : (MavericksStateFactory<VM, CMADataState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, CMADataState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            CMADataState::class.java,
            ActivityViewModelContext(
                fragment.requireActivity() as ComponentActivity,
                fragment._fragmentArgsProvider()
            ),
            keyFactory(),
            false,
            stateFactory
        )
    }
}
