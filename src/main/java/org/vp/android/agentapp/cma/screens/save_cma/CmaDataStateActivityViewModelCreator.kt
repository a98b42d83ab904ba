/*
 * Builds a Mavericks view model whose state is CMADataState and stores it against the host
 * activity rather than a single fragment. Any fragment of that activity asking with the same key
 * gets the same instance. The caller supplies the state factory that builds the model.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import org.vp.android.agentapp.cma.CMADataState
import kotlin.reflect.KClass

// Creates the CMADataState view model scoped to the host activity.
@OptIn(InternalMavericksApi::class)
internal class CmaDataStateActivityViewModelCreator<VM : MavericksViewModel<CMADataState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String,
) : Function1<MavericksStateFactory<VM, CMADataState>, VM> {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM, CMADataState>): VM {
        // keyFactory is called on every invocation, and requireActivity throws if the fragment is
        // not attached yet. forExistingViewModel is fixed to false, so the library may create the
        // model instead of requiring one to exist.
        return MavericksViewModelProvider.get(viewModelClass =
        viewModelClass.java, stateClass = CMADataState::class.java, viewModelContext =
        ActivityViewModelContext(activity = fragment.requireActivity(), args =
            fragment._fragmentArgsProvider()), key = keyFactory(), forExistingViewModel =
        false, initialStateFactory = stateFactory)
    }
}
