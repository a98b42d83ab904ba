/*
 * Builds the lazy property delegate for a fragment-scoped CoverSheetScreenState view model. Its
 * key is the class name of keyClass, which FragmentViewModelFactory also uses. Given the same
 * keyClass, both therefore resolve the same stored instance.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FragmentViewModelDelegateProvider<T, VM : MavericksViewModel<CoverSheetScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, CoverSheetScreenState>) -> VM
    ,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Invoked once per delegated property declaration and returns the Lazy that Mavericks resolves
     * on first read.
     */
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // With keyClass = CoverSheetFragment::class, the key becomes that class's qualified name,
        // the same string the factory passes to get.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            FragmentViewModelClassName(keyClass),
            CoverSheetScreenState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
