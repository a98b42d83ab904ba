/*
 * Gets or creates a view model holding CMAContactDetailScreenState in the fragment's own scope, so
 * it is tied to that fragment rather than its activity. The library looks up the key in that store
 * and builds a new model from the supplied state factory only when nothing is stored under it.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import kotlin.reflect.KClass

// Creates the contact detail view model scoped to the fragment, keyed by the view model class name.
@OptIn(InternalMavericksApi::class)
internal class ContactDetailViewModelCreator<VM : MavericksViewModel<CMAContactDetailScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>,
) : Function1<MavericksStateFactory<VM, CMAContactDetailScreenState>,
        VM> {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM,
            CMAContactDetailScreenState>): VM {
        // The key is the name of viewModelClassInlined, the same string ContactDetailKeyFactory
        // returns, so a delegate using that factory and this creator address one store entry.
        // requireActivity throws if the fragment is detached, and forExistingViewModel is always
        // false.
        return MavericksViewModelProvider.get(viewModelClass = viewModelClass.java, stateClass =
        CMAContactDetailScreenState::class.java, viewModelContext =
        FragmentViewModelContext(activity = fragment.requireActivity(), args =
            fragment._fragmentArgsProvider(), fragment = fragment), key =
        viewModelClassInlined.java.name, forExistingViewModel = false, initialStateFactory =
        stateFactory)
    }
}
