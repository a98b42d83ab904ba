/*
 * Creates or fetches a CoverSheetScreenState view model scoped to one fragment. The context
 * carries both the activity and the fragment, and the key is fixed to keyClass's class name. Two
 * fragment instances therefore keep separate view models even when the key is the same.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.java
import kotlin.reflect.KClass

class FragmentViewModelFactory<VM : MavericksViewModel<CoverSheetScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, CoverSheetScreenState>) -> VM {

    /**
     * This fails when the fragment is detached, because requireActivity throws.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, CoverSheetScreenState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = CoverSheetScreenState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment
            ),
            key = keyClass.java.name,
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}
