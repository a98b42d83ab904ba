package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState

/** Creates the view model scoped to the fragment, keyed by the view model class name. */
class AddNewFolderViewModelProvider<VM : MavericksViewModel<AddNewFolderWithFoldersState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<VM>,
) : (MavericksStateFactory<VM, AddNewFolderWithFoldersState>) -> VM {

    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<VM, AddNewFolderWithFoldersState>): VM {
        // requireActivity throws if the fragment is not attached, so invoke this only while
        // attached.
        val viewModelContext = FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            fragment,
        )
        // The key must match the one the delegate provider builds, or lookups miss and a second
        // instance is made; false means this is not an existing-view-model lookup.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            AddNewFolderWithFoldersState::class.java,
            viewModelContext,
            viewModelClassInlined.java.name,
            false,
            stateFactory
        )
    }
}
