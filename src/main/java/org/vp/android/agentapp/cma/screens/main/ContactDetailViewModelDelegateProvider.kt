/*
 * Provides property delegates that give a fragment a view model holding
 * CMAContactDetailScreenState. The Lazy these delegates return builds or finds the view model
 * through viewModelProvider on first access.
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
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

class ContactDetailViewModelDelegateProvider<T, VM : MavericksViewModel<CMAContactDetailScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, CMAContactDetailScreenState>) -> VM,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The key comes from keyClass, not from viewModelClass. Two properties declared with the
        // same keyClass therefore use the same key. existingViewModel is passed through unchanged
        // to Mavericks.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, ContactDetailViewModelClassName(keyClass), CMAContactDetailScreenState::class, existingViewModel, viewModelProvider)
    }
}
