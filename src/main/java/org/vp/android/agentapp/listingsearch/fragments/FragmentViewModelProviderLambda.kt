/*
 * Builds or retrieves a fragment-scoped Mavericks view model whose state is DocumentsScreenState.
 * invoke wraps the fragment, its host activity and its arguments in a FragmentViewModelContext. It
 * then asks MavericksViewModelProvider for the instance and passes along the caller's factory for
 * the initial state.
 */
package org.vp.android.agentapp.listingsearch.fragments

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenState
import kotlin.reflect.KClass

// Creates the fragment-scoped view model, keyed by the view model's class name
class FragmentViewModelProviderLambda<VM : MavericksViewModel<DocumentsScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val thisFragment: Fragment,
    private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, DocumentsScreenState>) -> VM {

    override fun invoke(stateFactory: MavericksStateFactory<VM, DocumentsScreenState>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = DocumentsScreenState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = thisFragment.requireActivity(),
                args = thisFragment._fragmentArgsProvider(),
                fragment = thisFragment
            ),
            key = viewModelClassInlined.java.name,
            initialStateFactory = stateFactory
        )
    }
}
