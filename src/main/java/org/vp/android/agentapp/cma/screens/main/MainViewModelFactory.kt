/*
 * Creates or looks up a CMAMainScreenState view model scoped to the given fragment, keyed by the
 * JVM name of keyClass.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class MainViewModelFactory<VM : MavericksViewModel<CMAMainScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, CMAMainScreenState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, CMAMainScreenState>): VM {
        // The key equals what FragmentViewModelClassName yields for the same keyClass. This call
        // throws if the fragment is detached or its host is not a ComponentActivity.
        return MavericksViewModelProvider.get(viewModelClass.java, CMAMainScreenState::class.java, FragmentViewModelContext(fragment.requireActivity() as ComponentActivity, fragment._fragmentArgsProvider(), fragment), keyClass.java.name, false, stateFactory)
    }
}
