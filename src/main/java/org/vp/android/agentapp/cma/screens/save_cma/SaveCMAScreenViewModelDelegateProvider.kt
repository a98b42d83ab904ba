/*
 * Backs a fragment property holding a SaveCMAScreenState view model with a library Lazy.
 * provideDelegate hands the view model class, a ScreenStateKeyFactory, the state class, the
 * existingViewModel flag and the creator to the delegate factory, which fetches the model later.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Provides a lazy delegate for the save screen view model.
public class SaveCMAScreenViewModelDelegateProvider<T, VM : MavericksViewModel<SaveCMAScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM, SaveCMAScreenState>, VM>,
    private val viewModelClassInlined: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * Each call builds a fresh key factory, yet the key stays the class name of
     * viewModelClassInlined.
     */
    public override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM>
            = Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
        property, viewModelClass,
        ScreenStateKeyFactory(viewModelClassInlined),
        SaveCMAScreenState::class, existingViewModel,
        viewModelProvider)
}
