/*
 * Turns a fragment property holding a CMAMainScreenState view model into a library Lazy.
 * provideDelegate forwards the class, a MainKeyFactory, the state class, the existingViewModel
 * flag and the given creator to the delegate factory, which runs the creator when the model is
 * needed.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Provides a lazy delegate for the main CMA view model.
public class MainViewModelDelegateProvider<T, VM : MavericksViewModel<CMAMainScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM, CMAMainScreenState>, VM>,
    private val viewModelClassInlined: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * existingViewModel is only passed through here. The creator paired with it decides how the
     * model is actually fetched.
     */
    public override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
            property, viewModelClass, MainKeyFactory(viewModelClassInlined),
            CMAMainScreenState::class, existingViewModel, viewModelProvider)
}
