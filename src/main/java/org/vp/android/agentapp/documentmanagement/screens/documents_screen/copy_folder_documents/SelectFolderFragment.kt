package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * First step of copying documents from another folder: the user picks the source folder, whose
 * documents SelectDocumentsFragment then lists. The destination folder was stored in the
 * activity-scoped SelectDocumentScreenViewModel by DocumentsFragment before navigating here.
 */
class SelectFolderFragment : BaseFragment(), MavericksView {

    /**
     * Loads the folder list when it is created.
     */
    private val viewModel: AddNewFolderViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                SelectFoldersScreen(
                    onBackClick = { findNavController().popBackStack() },
                    onFolderClick = { folder ->
                        findNavController().navigate(
                            SelectFolderFragmentDirections.actionSelectFolderFragmentToSelectDocumentFragment(folder)
                        )
                    },
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Compose collects state itself, so Mavericks has nothing to redraw here.
     */
    override fun invalidate() {}
}
