/*
 * Gets or creates a view model holding CMAContactDetailScreenState, scoped to the fragment's host
 * activity. It is a function object whose shape matches the viewModelProvider parameter of
 * ActivityViewModelDelegateProvider. Each call asks MavericksViewModelProvider for the instance
 * stored under the key from keyFactory, so fragments of one activity that use the same key share
 * one view model.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

import kotlin.reflect.KClass

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

// Custom provider for activity view models tied to the Fragment
class ContactDetailViewModelProvider<VM : MavericksViewModel<CMAContactDetailScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) : (MavericksStateFactory<VM, CMAContactDetailScreenState>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, CMAContactDetailScreenState>): VM {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // must run only while it is attached. The fragment's arguments go into the context so that
        // the initial state factory can read them.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = CMAContactDetailScreenState::class.java,
            viewModelContext = ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            key = keyFactory(),
            initialStateFactory = stateFactory
        )
    }
}
