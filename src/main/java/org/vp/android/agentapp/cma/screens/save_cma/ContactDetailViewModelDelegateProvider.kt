/*
 * Backs a fragment property holding a CMAContactDetailScreenState view model with a library Lazy.
 * When the property is delegated, provideDelegate forwards the view model class, a
 * ContactDetailKeyFactory, the state class, the existingViewModel flag and the creator to the
 * delegate factory. The model itself is obtained later by that Lazy, not during this call.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Provides a lazy delegate for the contact detail view model.
public class ContactDetailViewModelDelegateProvider<T, VM : MavericksViewModel<CMAContactDetailScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM,
            CMAContactDetailScreenState>, VM>,
    private val viewModelClassInlined: KClass<*>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    /**
     * A new ContactDetailKeyFactory is built for each delegated property. Because it only returns
     * the class name, every one yields the same key for a given viewModelClassInlined.
     */
    public override operator fun provideDelegate(thisRef: T, property: KProperty<*>):
            Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property,
            viewModelClass,
            ContactDetailKeyFactory(viewModelClassInlined),
            CMAContactDetailScreenState::class, existingViewModel,
            viewModelProvider)
}
