/*
 * Lets a fragment declare its DSAssignScreenState view model with a Kotlin by delegate: Kotlin
 * calls provideDelegate at declaration, and the returned Lazy obtains the view model on first
 * access.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class DSAssignScreenViewModelDelegate(private val viewModelClass: KClass<out MavericksViewModel<DSAssignScreenState>>, private val existingViewModel: Boolean, private val viewModelProvider: ((MavericksStateFactory<MavericksViewModel<DSAssignScreenState>, DSAssignScreenState>) -> MavericksViewModel<DSAssignScreenState>), private val inlinedViewModelClass: KClass<*>) :
        MavericksDelegateProvider<Fragment, MavericksViewModel<DSAssignScreenState>>() {

    override fun provideDelegate(
    thisRef: Fragment,
    property: KProperty<*>
    ): Lazy<MavericksViewModel<DSAssignScreenState>> {
        // The key lambda yields the inlined class's Java name, so requests that use the same
        // inlinedViewModelClass share one key; existingViewModel and viewModelProvider pass
        // through unchanged.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { inlinedViewModelClass.java.name },
        DSAssignScreenState::class,
        existingViewModel,
        viewModelProvider
        )
    }
}
