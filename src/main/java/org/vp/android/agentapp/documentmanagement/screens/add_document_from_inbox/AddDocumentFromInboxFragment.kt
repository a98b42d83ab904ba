/*
 * Lets the user file an inbox document into the folder given in the navigation arguments. The
 * fragment seeds the view model with that folder and renders a Compose screen. On an add request
 * it asks for confirmation, then sends a save request through the view model on an IO coroutine.
 * The result comes back only through view model state, which the fragment watches to show progress
 * and to leave the screen on success.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddNewDocumentFragmentArgs
import org.vp.android.agentapp.ui.base.BaseFragment

class AddDocumentFromInboxFragment : BaseFragment(), MavericksView {
	val args: AddNewDocumentFragmentArgs by navArgs()
	val addDocumentViewModel: AddDocumentFromInboxViewModel by fragmentViewModel()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)

		// Set before the Compose content is built, so the screen starts with the target folder in
		// its state.
		addDocumentViewModel.updateSelectedFolder(args.folder)

		return ComposeView(requireContext()).apply {
			setContent {
				AddDocumentFromInboxScreen(
					addDocumentViewModel,
					onCancelClick = { findNavController().popBackStack() },
					onAddClick = { fileDoc ->
						MaterialDialog(requireContext()).show {
							title(text = "Add Document")
							message(text = "Add ${fileDoc.file.name} to folder?")
							positiveButton(text = "Yes") {
								// The save runs off the main thread, and its outcome is reported
								// through state rather than here.
								lifecycleScope.launch(MyDispatchers.IO) {
									// The document is named by the file's own name, and a null
									// folder in the arguments yields a null folder code.
									addDocumentViewModel.saveInboxDocToFolder(
										SaveInboxDocumentToFolderRequest(
											DMFD_NM_DM_DOC = fileDoc.file.name,
											DMFD_CD_FOLDER = args.folder?.DMFC_CD_FOLDER,
											fileUri = Uri.fromFile(fileDoc.file),
										)
									)
								}
							}
							negativeButton(text = "No") {
								it.dismiss()
							}
						}
					}
				)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// uniqueOnly keeps an already handled Success from popping the back stack again when the
		// view is recreated.
		addDocumentViewModel.onEach(AddDocumentFromInboxState::savInboxDocToFolderResponse, uniqueOnly()) {
			when (it) {
				is Loading -> showProgressDialog()
				is Success -> {
					hideProgressDialog()
					findNavController().popBackStack()
				}
				is Fail -> {
					hideProgressDialog()
				}
				else -> {}
			}
		}
	}

	override fun invalidate() {

	}

	companion object {
		const val EXTRA_RESULT_SUCCESS = "AddNewDocumentSuccess"
	}
}
