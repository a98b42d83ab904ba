/*
 * Builds the lazy Fragment property delegate for a view model holding FoldersScreenState. It
 * passes the stored class, the existing-view-model flag and the creation function to the Mavericks
 * delegate factory.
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

class FoldersScreenViewModelDelegateProvider<VM : MavericksViewModel<FoldersScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, FoldersScreenState>) -> VM,
    private val viewModelClassInlined: KClass<VM>,
) : MavericksDelegateProvider<Fragment, VM, FoldersScreenState>() {
    /**
     * Needed because viewModelDelegateFactory belongs to internal Mavericks API.
     */
    @OptIn(InternalMavericksApi::class)
    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<VM> {
        // The key comes from viewModelClassInlined's Java name, and FoldersScreenState::class
        // names the state type for the factory.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { viewModelClassInlined.java.name },
            FoldersScreenState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
