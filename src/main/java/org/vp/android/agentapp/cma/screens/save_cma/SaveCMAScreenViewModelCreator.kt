/*
 * Gets or creates a view model holding SaveCMAScreenState in the fragment's scope. It builds the
 * model from the supplied state factory only when the store has nothing under the key. The
 * fragment's arguments go into the context handed to that factory.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

// Creates the save screen view model scoped to the fragment, keyed by the view model class name.
@OptIn(InternalMavericksApi::class)
internal class SaveCMAScreenViewModelCreator<VM : MavericksViewModel<SaveCMAScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>,
) : Function1<MavericksStateFactory<VM, SaveCMAScreenState>, VM> {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM,
            SaveCMAScreenState>): VM {
        // The key is the name of viewModelClassInlined, matching ScreenStateKeyFactory.
        // requireActivity throws if the fragment is not attached, and forExistingViewModel is
        // always false.
        return MavericksViewModelProvider.get(viewModelClass = viewModelClass.java, stateClass =
        SaveCMAScreenState::class.java, viewModelContext =
        FragmentViewModelContext(activity = fragment.requireActivity(), args =
            fragment._fragmentArgsProvider(), fragment = fragment), key =
        viewModelClassInlined.java.name, forExistingViewModel = false, initialStateFactory = stateFactory)
    }
}
