/*
 * Builds the lazy Fragment property delegate for a view model holding
 * AddNewFolderWithFoldersState. provideDelegate forwards the stored class, the existing-view-model
 * flag and the creation function to the Mavericks delegate factory, which returns a Lazy.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState

class AddNewFolderViewModelDelegateProvider<VM : MavericksViewModel<AddNewFolderWithFoldersState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, AddNewFolderWithFoldersState>) -> VM,
    private val viewModelClassInlined: KClass<VM>,
) : MavericksDelegateProvider<Fragment, VM, AddNewFolderWithFoldersState>() {

    /**
     * Opt-in is required because Mavericks.viewModelDelegateFactory is marked as internal
     * Mavericks API.
     */
    @OptIn(InternalMavericksApi::class)
    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<VM> {
        // The key lambda yields the Java class name of viewModelClassInlined, so that class, not
        // viewModelClass, decides which stored instance is looked up.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { viewModelClassInlined.java.name },
            AddNewFolderWithFoldersState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
