/*
 * Serves as the view model provider function for fragment delegates whose view models hold
 * CMAMainScreenState. invoke looks the view model up through MavericksViewModelProvider in a
 * context built from the fragment, its host activity and its arguments. It passes the library's
 * state factory along for use when the view model is first created.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import kotlin.reflect.KClass

/** Creates the fragment-scoped view model, keyed by the name of [keyClass]. */
class FragmentViewModelCreator(
    private val viewModelClass: KClass<out MavericksViewModel<CMAMainScreenState>>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<MavericksViewModel<CMAMainScreenState>, CMAMainScreenState>) -> MavericksViewModel<CMAMainScreenState> {

    override fun invoke(stateFactory: MavericksStateFactory<MavericksViewModel<CMAMainScreenState>, CMAMainScreenState>): MavericksViewModel<CMAMainScreenState> {
        // The key string equals what FragmentViewModelKeyFactory returns for the same keyClass, so
        // both look up one shared instance. requireActivity throws IllegalStateException if the
        // fragment is not attached yet.
        return MavericksViewModelProvider.get(
        viewModelClass.java,
        CMAMainScreenState::class.java,
        FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            fragment
        ),
        keyClass.java.name,
        initialStateFactory = stateFactory
    )
    }
}
