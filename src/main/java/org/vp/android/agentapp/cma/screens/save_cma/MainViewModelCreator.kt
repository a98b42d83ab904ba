/*
 * Gets or creates a view model holding CMAMainScreenState stored in the fragment's scope. The
 * library first looks up the key in that store and builds a new model with the given state factory
 * only when none is stored under it. The fragment's arguments are put into the context that
 * factory receives.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import kotlin.reflect.KClass

// Creates the main CMA view model scoped to the fragment, keyed by the view model class name.
@OptIn(InternalMavericksApi::class)
internal class MainViewModelCreator<VM : MavericksViewModel<CMAMainScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>,
) : Function1<MavericksStateFactory<VM, CMAMainScreenState>, VM> {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM,
            CMAMainScreenState>): VM {
        // Using the name of viewModelClassInlined as the key matches MainKeyFactory, so the
        // delegate and this creator address the same entry. requireActivity fails if this is
        // called before the fragment attaches.
        return MavericksViewModelProvider.get(viewModelClass = viewModelClass.java, stateClass =
        CMAMainScreenState::class.java, viewModelContext =
        FragmentViewModelContext(activity = fragment.requireActivity(), args =
            fragment._fragmentArgsProvider(), fragment = fragment), key =
        viewModelClassInlined.java.name, forExistingViewModel = false, initialStateFactory = stateFactory)
    }
}
