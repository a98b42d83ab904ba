/*
 * Hosts the DocuSign assign screen as a Compose view inside a Mavericks fragment. onCreateView
 * seeds the view model with the folder and envelope from the navigation arguments, then builds the
 * composable and wires each screen callback to a navigation helper. onViewCreated installs the
 * back handler and, on first creation only, loads signators and then envelope documents on the IO
 * dispatcher. It also listens on the back stack entry's saved state for a contact handed back by
 * another screen.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchSignatorsRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.extension.reObserve

class DSAssignFragment : BaseFragment(), MavericksView {

    /**
     * Empty on purpose; the composable receives the view model directly and reads its state from
     * there.
     */
    override fun invalidate() = Unit
    val assignScreenViewModel: DSAssignScreenViewModel by fragmentViewModel()
    val args: DSAssignFragmentArgs by navArgs()
    var role: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Seeded before setContent so the first composition already sees the folder and envelope;
        // this runs again whenever the view is recreated.
        assignScreenViewModel.updateFolder(args.folder)
        assignScreenViewModel.updateEnvelope(args.envelope)
        return ComposeView(requireContext()).apply {
        // *********************** Params passed to Composable function ***********************
            val view = this
            setContent {
                // Callbacks that get nullable values, such as a document name and file or a
                // signature doc, do nothing if any of those values is null.
                DSAssignScreen(
                    onManageClick = {
                        lifecycleScope.launch(MyDispatchers.main) { navigateToManage() }
                    },
                    onHomeClick = DSAssignOpenMainMenu(this@DSAssignFragment),
                    viewModel = assignScreenViewModel,
                    navigateToViewDocScreen = { name, file ->
                        if (name != null && file != null) DSAssignOpenDocument(view)(name, file)
                    },
                    onAddNoteClick = DSAssignOpenAddNote(this@DSAssignFragment),
                    onFindContactClick = DSAssignOpenFindContact(this@DSAssignFragment),
                    navigateToBack = DSAssignPopToInventory(this@DSAssignFragment),
                    navigateToViewSignatureFragment = { doc ->
                        if (doc != null) DSAssignOpenViewSignature(this@DSAssignFragment)(doc)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Push the backPressed action
        setBackDelegate {
            // Popping is launched on the main dispatcher, because navigation must run on the main
            // thread.
            lifecycleScope.launch(MyDispatchers.main) {
                findNavController().popBackStack()
            }
        }
        super.onViewCreated(view, savedInstanceState)
        // Skipped when state is restored, so a configuration change does not fetch again and the
        // fragment-scoped view model keeps what it already loaded.
        if (savedInstanceState == null) {
            lifecycleScope.launch(MyDispatchers.IO) {
                // A missing folder code is sent as an empty string; the envelope request below
                // runs only after this call returns, in the same coroutine.
                assignScreenViewModel.fetchSignatorsFromCoversheet(DSFetchSignatorsRequest(
                    DMFD_CD_FOLDER = args.folder.DMFC_CD_FOLDER ?: ""))

                assignScreenViewModel.getDocsAndSignators(DSFetchEnvelopeRequest(
                    DMFD_CD_FOLDER = args.folder.DMFC_CD_FOLDER ?: "",
                    DSE_CD_ENVELOPE = args.envelope.DSE_CD_ENVELOPE ?: "")
                )
            }
        }

        // Call selected contact changed on resume fragment
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<ContactEvent>("extra_result_contact")
            ?.reObserve(viewLifecycleOwner, Observer { contactEvent ->
                if (!contactEvent.consumed) {
                    // Consuming marks the event as handled, so when the LiveData delivers it again
                    // on resume, the same contact is not applied twice.
                    val contact = contactEvent.consume()
                    if (contact != null) {
                        // The selection is set at once on the observer's thread, while
                        // updateRecipient runs afterwards on IO.
                        assignScreenViewModel.updateSelectedContact(contact)
                        lifecycleScope.launch(MyDispatchers.IO) {
                            updateRecipient(contact)
                        }
                    }
                }
            })
    }
}
