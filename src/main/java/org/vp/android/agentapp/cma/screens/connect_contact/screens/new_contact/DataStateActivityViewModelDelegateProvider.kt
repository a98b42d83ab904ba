/*
 * Supplies a lazy Mavericks view model delegate for a fragment property whose view model holds
 * CMADataState. provideDelegate hands the library the view model class, the existingViewModel flag
 * and viewModelProvider unchanged, so building the instance stays with that provider.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.cma.CMADataState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class DataStateActivityViewModelDelegateProvider<F, T : MavericksViewModel<CMADataState>>(
    private val viewModelClass: KClass<T>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<T, CMADataState>) -> T,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<F, T>() where F : Fragment, F : MavericksView {
    /**
     * The key lambda defers keyFactory until the library asks for the key, so a key that depends
     * on fragment state is read at that point rather than when this provider is constructed.
     */
    override operator fun provideDelegate(
        thisRef: F,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { keyFactory() },
        CMADataState::class,
        existingViewModel,
        viewModelProvider
    )
}
