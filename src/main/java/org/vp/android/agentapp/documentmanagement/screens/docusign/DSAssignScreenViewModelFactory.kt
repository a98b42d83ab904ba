/*
 * Creates or looks up the fragment-scoped DSAssignScreenState view model, matching the function
 * type of DSAssignScreenViewModelDelegate's viewModelProvider parameter.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class DSAssignScreenViewModelFactory(private val viewModelClass: KClass<out MavericksViewModel<DSAssignScreenState>>, private val fragment: Fragment, private val inlinedViewModelClass: KClass<*>) :
        (MavericksStateFactory<MavericksViewModel<DSAssignScreenState>, DSAssignScreenState>) -> MavericksViewModel<DSAssignScreenState> {

    override fun invoke(stateFactory: MavericksStateFactory<MavericksViewModel<DSAssignScreenState>, DSAssignScreenState>): MavericksViewModel<DSAssignScreenState> {
        // requireActivity throws when the fragment is not attached, and the cast fails for a host
        // that is not a ComponentActivity. The fragment's args provider feeds the initial state,
        // the inlined class name is the key, and false means an existing view model is not
        // required.
        return MavericksViewModelProvider.get(viewModelClass.java, DSAssignScreenState::class.java, FragmentViewModelContext(fragment.requireActivity() as ComponentActivity, fragment._fragmentArgsProvider(), fragment),
                inlinedViewModelClass.java.name, false, stateFactory)
    }

}
