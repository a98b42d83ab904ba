/*
 * Supplies a lazy Mavericks view model delegate for a fragment property whose view model holds
 * CMAMainScreenState. The key is keyClass's Java class name, taken through
 * FragmentViewModelKeyFactory.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FragmentViewModelDelegateProvider<F, T : MavericksViewModel<CMAMainScreenState>>(
    private val viewModelClass: KClass<T>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<T, CMAMainScreenState>) -> T,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<F, T>() where F : Fragment, F : MavericksView {
    /**
     * Building FragmentViewModelCreator from the same keyClass gives the delegate and the provider
     * matching keys. existingViewModel and viewModelProvider are passed through unchanged.
     */
    override operator fun provideDelegate(
        thisRef: F,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        FragmentViewModelKeyFactory(keyClass),
        CMAMainScreenState::class,
        existingViewModel,
        viewModelProvider
    )
}
