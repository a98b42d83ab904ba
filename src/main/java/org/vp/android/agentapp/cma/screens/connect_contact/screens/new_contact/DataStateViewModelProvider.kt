/*
 * Does the same job as ContactDetailViewModelProvider, but for view models holding CMADataState.
 * Fragments in one activity that pass the same key from keyFactory receive the same
 * activity-scoped instance, which lets them share data state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

import kotlin.reflect.KClass

import org.vp.android.agentapp.cma.CMADataState

// Custom provider for activity view models tied to the Fragment
class DataStateViewModelProvider<VM : MavericksViewModel<CMADataState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) : (MavericksStateFactory<VM, CMADataState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, CMADataState>): VM {
        // keyFactory is called on every invoke, so a key that changes between calls selects a
        // different stored view model.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = CMADataState::class.java,
            viewModelContext = ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            key = keyFactory(),
            initialStateFactory = stateFactory
        )
    }
}
