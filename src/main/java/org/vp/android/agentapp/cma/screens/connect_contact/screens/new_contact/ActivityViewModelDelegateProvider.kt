/*
 * Supplies a property delegate that lets a Fragment which is also a MavericksView obtain a view
 * model holding CMAContactDetailScreenState from Mavericks' global delegate factory. The key
 * lambda is wrapped in KeyFactoryWrapper, and viewModelProvider is handed on, so the factory
 * decides when to call it.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

// Custom MavericksDelegateProvider for activity view models in Fragment
class ActivityViewModelDelegateProvider<T, VM : MavericksViewModel<CMAContactDetailScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, CMAContactDetailScreenState>) -> VM,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Kotlin calls this when a `by` property is declared. It returns a Lazy, so no view model is
     * looked up or built until the property is first read.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            KeyFactoryWrapper(keyFactory),
            CMAContactDetailScreenState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
