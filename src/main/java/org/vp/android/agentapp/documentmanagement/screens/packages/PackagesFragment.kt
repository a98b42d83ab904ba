/*
 * Builds the packages UI as a ComposeView that renders PackagesScreen with three callbacks. Back
 * pops the nav stack, home opens the activity's global menu, and the work-with callback navigates
 * to the package documents screen with the chosen package. The view model comes from Mavericks'
 * fragmentViewModel and is passed straight to the screen. The Hilt base class fills the interactor
 * during attach.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.documentmanagement.DocumentManagementInteractor
import org.vp.android.agentapp.documentmanagement.screens.PackagesScreen

/**
 * Hosts the user's packages list (PackagesScreen); a package's "work with" option opens its
 * documents. The view model loads the packages when it is created.
 */
@AndroidEntryPoint
class PackagesFragment : Hilt_PackagesFragment(), MavericksView {

    /**
     * Set during onAttach by the Hilt base; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var documentManagementInteractor: DocumentManagementInteractor

    val packagesScreenViewModel: PackagesScreenViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // onHomeClick casts the host to VPUniversalActivity, so any other host activity
                // throws ClassCastException.
                PackagesScreen(
                    packagesScreenViewModel = packagesScreenViewModel,
                    onBackClick = {
                        findNavController().popBackStack()
                    },
                    onHomeClick = {
                        (requireActivity() as VPUniversalActivity).openGlobalMainMenu()
                    },
                    onWorkWithPackageClick = {
                        findNavController().navigate(
                            PackagesFragmentDirections.actionPackagesFragmentToPackageDocumentsFragment(it)
                        )
                    }
                )
            }
        }
    }

    /**
     * Empty, so Mavericks state changes cause no work here; the Compose screen holds the view
     * model itself.
     */
    override fun invalidate() {}
}
