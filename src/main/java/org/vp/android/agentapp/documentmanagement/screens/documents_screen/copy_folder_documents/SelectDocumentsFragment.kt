/*
 * Hosts the Compose screen for choosing documents from the folder passed in navigation arguments,
 * backed by a view model scoped to the activity. Each time the view is created, the folder is
 * pushed into the view model and then clearAll runs. The screen gets two callbacks: one pops the
 * back stack, the other navigates to the documents screen with the chosen destination folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.ui.base.BaseFragment

class SelectDocumentsFragment : BaseFragment(), MavericksView {
    /**
     * Scoped to the activity, so its state outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    val viewModel: SelectDocumentScreenViewModel by activityViewModel()
    val args: SelectDocumentsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val folder = args.folder
        viewModel.updateSelectedFolder(folder)
        viewModel.clearAll()


        return ComposeView(requireContext()).apply {
            setContent {
                // Collected as Compose state, so the navigate callback reads the latest
                // destination folder.
                val destFolder by viewModel.collectAsState(SelectDocumentsScreenState::destFolder)
                SelectDocumentsScreen(
                    viewModel,
                    { findNavController().popBackStack() },
                    {
                        findNavController().navigate(
                            SelectDocumentsFragmentDirections.actionSelectDocumentFolderFragmentToDocumentsFragment(
                                destFolder ?: Folder()
                            )
                        )
                        viewModel.clearAll()
                    },
                    folder = args.folder
                )
            }
        }
    }

    /**
     * Left empty because the Compose content collects state itself.
     */
    override fun invalidate() {}
}
