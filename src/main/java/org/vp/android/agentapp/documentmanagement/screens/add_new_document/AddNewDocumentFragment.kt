package org.vp.android.agentapp.documentmanagement.screens.add_new_document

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
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * Hosts the library ("source") documents list (AddNewDocumentScreenMain). The selected documents
 * are added to the folder or, when opened from a package, to the package passed in the arguments;
 * once the add succeeds the screen closes.
 */
class AddNewDocumentFragment : BaseFragment(), MavericksView {

    private val args by navArgs<AddNewDocumentFragmentArgs>()

    val addNewDocumentScreenViewModel: AddNewDocumentScreenViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter chips (document types and their values) come with the folder's types.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                addNewDocumentScreenViewModel.loadTypesAndValues(GetTypesAndValuesRequest(args.folder?.DMFC_CD_FOLDER))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        addNewDocumentScreenViewModel.updateSelectedFolder(args.folder)
        addNewDocumentScreenViewModel.updateSelectedPackage(args.selectedPackage)
        return ComposeView(requireContext()).apply {
            setContent {
                AddNewDocumentScreenMain(
                    viewModel = addNewDocumentScreenViewModel,
                    onCancelClick = {
                        findNavController().popBackStack()
                    },
                    onAddClick = {
                        // The screen reports a finished add while it recomposes, so only the
                        // first report closes it.
                        findNavController().takeIf { it.currentDestination?.id == R.id.addNewDocumentFragment }?.let { navController ->
                            navController.previousBackStackEntry?.savedStateHandle?.set(EXTRA_RESULT_SUCCESS, true)
                            navController.popBackStack()
                        }
                    }
                )
            }
        }
    }

    override fun invalidate() {}

    companion object {
        const val EXTRA_RESULT_SUCCESS = "AddNewDocumentSuccess"
    }
}
