/*
 * Shows a Compose list of existing contacts and, when one is tapped, saves it with the current
 * comps to the CMA. The tap stores the contact in the activity-scoped CMADataViewModel, collects
 * MLS ids from the host activity's properties response, and sends a SaveCMARequest through the
 * fragment-scoped CMAMainScreenViewModel. Save progress drives the progress dialog, and success
 * pops back. The CMA id comes from cdCMA, which onViewCreated keeps in sync with the shared state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.SelectExistingContactViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class SelectExistingContactFragment: BaseCMAFragment(), MavericksView {

	val viewModel: SelectExistingContactViewModel by fragmentViewModel()
	val cmaMainScreenViewModel: CMAMainScreenViewModel by fragmentViewModel()
	/**
	 * Activity scope lets the chosen contact and cdCMA be shared beyond this fragment.
	 */
	val cmaDataViewModel: CMADataViewModel by activityViewModel()

	override fun invalidate() {}
	companion object {
		val EXTRA_RESULT_CONTACT = "extra_result_contact"
	}

	/**
	 * Null until the shared state first emits; a save before that sends an empty CMA id.
	 */
	var cdCMA: String? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		val navController = findNavController()
		return ComposeView(requireContext()).apply {
			setContent {
				SelectExistingContactScreen(
					viewModel = viewModel,
					onBackClick = {
						findNavController().popBackStack()
					},
					onItemClick = { contact ->
						cmaDataViewModel.updateContact(contact)
						lifecycleScope.launch(MyDispatchers.IO) {
							val cmaResponse = cmaActivity?.cmaPropertiesResponse
							val sections = cmaResponse?.SECTIONS
							// MLS ids of every non-header cell become the comps of the CMA
							val comps = mutableListOf<String>()
							sections?.forEach { section ->
								section.CELLS?.forEach { cell ->
									if (cell.n != "VPCMAPropertyHeaderTableViewCell") {
										cell.cd_MLS?.let {
											comps.add(it)
										}
									}
								}
							}
							// For comps ["A1", "B2"] this gives "A1,B2"; with no matching cells it
							// is an empty string.
							val cdComps = "" + comps.joinToString(",")
							val saveCMARequest = SaveCMARequest(cdCMA ?: "", contact.cd_Contact, cdComps)
							cmaMainScreenViewModel.saveCompsCMA(saveCMARequest).collectLatest { response ->
								withContext(Dispatchers.Main) {
									// Each emission is handled on the main thread because it
									// touches dialogs and navigation; any state other than Success
									// or Loading, such as a failure, only hides the dialog and
									// leaves the screen open.
									when (response) {
										is Success -> {
											hideProgressDialog()
											navController.popBackStack()
										}
										is Loading -> showProgressDialog()
										else -> hideProgressDialog()
									}
								}
							}
						}
					})
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		lifecycleScope.launch(MyDispatchers.IO) {
			// Copies every change of cdCMA into the field that the item click handler reads.
			cmaDataViewModel.onEach(CMADataState::cdCMA) {
				cdCMA = it
			}
		}
	}
}
