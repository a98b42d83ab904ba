package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/** Creates the view model scoped to the fragment, keyed by the view model class name. */
class FoldersScreenViewModelProvider<VM : MavericksViewModel<FoldersScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<VM>,
) : (MavericksStateFactory<VM, FoldersScreenState>) -> VM {

    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, FoldersScreenState>): VM {
        // Fails when the fragment is detached; the fragment arguments feed the initial state.
        val viewModelContext = FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            fragment,
        )
        // Keyed by viewModelClassInlined's name, matching the delegate provider; changing either
        // key alone splits them into separate instances.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            FoldersScreenState::class.java,
            viewModelContext,
            viewModelClassInlined.java.name,
            false,
            stateFactory
        )
    }
}
