/*
 * Provides property delegates that give a Mavericks fragment a view model whose state is
 * CMADataState. Mavericks calls provideDelegate when the delegated property is declared. It passes
 * the view model class, a key lambda wrapping keyFactory, the state class, the existingViewModel
 * flag and viewModelProvider to the shared delegate factory. The Lazy it returns resolves the view
 * model on first access.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import org.vp.android.agentapp.cma.CMADataState

class ActivityViewModelDelegateProvider<T, VM : MavericksViewModel<CMADataState>>(private val viewModelClass: KClass<VM>, private val existingViewModel: Boolean, private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, CMADataState>) -> VM, private val keyFactory: () -> String) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, ActivityViewModelKeyLambda(keyFactory), CMADataState::class, existingViewModel, viewModelProvider)
    }
}
