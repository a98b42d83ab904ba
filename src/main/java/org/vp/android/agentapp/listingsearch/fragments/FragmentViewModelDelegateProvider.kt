/*
 * Hands a fragment a lazily created Mavericks view model whose state type is fixed to
 * DocumentsScreenState. provideDelegate forwards the view model class, the existing-model flag and
 * the factory lambda to Mavericks' delegate factory. It also supplies the key through a
 * FragmentViewModelNameLambda built from viewModelClassInlined.
 */
package org.vp.android.agentapp.listingsearch.fragments

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FragmentViewModelDelegateProvider<T, VM : MavericksViewModel<DocumentsScreenState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, DocumentsScreenState>) -> VM,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The returned Lazy puts off building or looking up the view model until the property is
        // first read.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            FragmentViewModelNameLambda(viewModelClassInlined),
            DocumentsScreenState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
