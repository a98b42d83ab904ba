/*
 * Builds the lazy property delegate for a fragment's ContactsState view model. It hands the
 * fragment, the property, the view-model class, the key and the provider to the Mavericks delegate
 * factory. The view model is then resolved on first access rather than when it is declared.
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

class ActivityViewModelDelegateProvider<T, VM : MavericksViewModel<ContactsState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, ContactsState>) -> VM,
    private val keyFactory: () -> String,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Runs when a delegated property is declared in the fragment, so each property gets its own
     * Lazy.
     */
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The keyFactory is wrapped before it is passed on. The key it yields should match the one
        // the provider uses, or lookups would resolve a different instance.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ActivityViewModelKeyFactory(keyFactory),
            ContactsState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
