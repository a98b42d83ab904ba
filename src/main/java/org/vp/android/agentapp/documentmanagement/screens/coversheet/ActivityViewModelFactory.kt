/*
 * Creates or fetches a ContactsState view model scoped to the fragment's host activity. Fragments
 * of the same activity that use the same key share one instance. It is meant to be passed as the
 * viewModelProvider of ActivityViewModelDelegateProvider.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.java
import kotlin.reflect.KClass

class ActivityViewModelFactory<VM : MavericksViewModel<ContactsState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String,
) : (MavericksStateFactory<VM, ContactsState>) -> VM {

    /**
     * requireActivity throws if the fragment is not attached, so this must run only after
     * attachment.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, ContactsState>): VM {
        // forExistingViewModel is always false here, whatever the delegate was given. Mavericks
        // may therefore build a new instance from stateFactory when none is stored under the key.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = ContactsState::class.java,
            viewModelContext = ActivityViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
            ),
            key = keyFactory(),
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}
