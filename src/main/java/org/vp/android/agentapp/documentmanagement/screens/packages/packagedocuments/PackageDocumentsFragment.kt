/*
 * Shows one package's documents in a ComposeView. The package comes from the navigation arguments
 * and is stored in the view model before the screen is built. Its id drives the document load on
 * every resume. The add callback forwards the same package to the add-new-document destination,
 * while back and home pop the stack or open the activity's menu. It extends BaseFragment directly,
 * with no Hilt injection.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * Hosts the documents of one user package (PackageDocumentsScreen); "add" opens the library
 * documents screen for that package.
 */
class PackageDocumentsFragment : BaseFragment(), MavericksView {

    /**
     * Read lazily from the fragment's arguments; navigation must supply selectedPackage, or the
     * first access fails.
     */
    private val args by navArgs<PackageDocumentsFragmentArgs>()

    val packageDocumentsScreenViewModel: PackageDocumentsScreenViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs before setContent, so the first composition already sees the package; it runs again
        // whenever the view is recreated.
        packageDocumentsScreenViewModel.updateSelectedPackage(args.selectedPackage)
        return ComposeView(requireContext()).apply {
            setContent {
                PackageDocumentsScreen(
                    viewModel = packageDocumentsScreenViewModel,
                    onBackClick = {
                        findNavController().popBackStack()
                    },
                    onHomeClick = {
                        (requireActivity() as VPUniversalActivity).openGlobalMainMenu()
                    },
                    onAddDocumentsClick = {
                        findNavController().navigate(
                            PackageDocumentsFragmentDirections.actionPackageDocumentsFragmentToAddNewDocumentFragment().apply {
                                // The action is built without arguments, and the package is set
                                // afterwards through its setter.
                                selectedPackage = args.selectedPackage
                            }
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the add screen shows the documents just added.
        lifecycleScope.launch {
            // A null DMUPC_CD_DM_PACKAGE is sent as an empty string rather than skipping the
            // request; this also runs on the first resume.
            packageDocumentsScreenViewModel.loadDocuments(
                ListDocumentsFromPackageRequest(args.selectedPackage.DMUPC_CD_DM_PACKAGE ?: "")
            )
        }
    }

    override fun invalidate() {}
}
