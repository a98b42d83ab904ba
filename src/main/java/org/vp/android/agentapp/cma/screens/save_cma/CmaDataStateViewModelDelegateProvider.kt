/*
 * Supplies the Lazy behind a fragment property that holds a CMADataState view model.
 * provideDelegate runs when the property is declared with "by". It passes the view model class, a
 * wrapped key factory, the state class, the existingViewModel flag and the creator to the
 * library's delegate factory, which resolves the model later.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.cma.CMADataState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Provides a lazy delegate for the CMADataState view model.
public class CmaDataStateViewModelDelegateProvider<T, VM : MavericksViewModel<CMADataState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM, CMADataState>, VM>,
    private val keyFactory: Function0<String>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * keyFactory is wrapped in KeyFactoryLambda, which only forwards to it, so the key is produced
     * when the library asks for it rather than here.
     */
    public override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
            property, viewModelClass, KeyFactoryLambda(keyFactory),
            CMADataState::class, existingViewModel,
            viewModelProvider)
}
