package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS

// The callbacks CoverSheetFragment hands to CoverSheetScreen, and the work it starts when a picker
// returns its result; each one runs the class or function of this package that holds its logic.

internal fun onDismissAction(navController: NavController): () -> Unit = { navigateBack(navController) }

internal fun onHomeClickAction(fragment: CoverSheetFragment): () -> Unit = { openMainMenu(fragment) }

internal fun onFindListingInfoAction(fragment: CoverSheetFragment, navController: NavController): (TitleValue) -> Unit =
    { onListingInfoSelected(fragment, navController, it) }

internal fun onFindAgentAction(fragment: CoverSheetFragment, navController: NavController): (TitleValue) -> Unit =
    { onFindAgentSelected(fragment, navController, it) }

internal fun onFindBuyerBrokerAction(fragment: CoverSheetFragment, navController: NavController): (TitleValue) -> Unit =
    { onFindBuyerBrokerSelected(fragment, navController, it) }

internal fun onFindSellerBrokerAction(fragment: CoverSheetFragment, navController: NavController): (TitleValue) -> Unit =
    { onFindSellerBrokerSelected(fragment, navController, it) }

internal fun onChooseContactAction(fragment: CoverSheetFragment, navController: NavController): (TitleValue) -> Unit =
    { onChooseContactSelected(fragment, navController, it) }

internal fun recreateFragmentAction(fragment: CoverSheetFragment): () -> Unit = CoverSheetLaunchAction(fragment)

/**
 * Rebuilds the screen: the activity is recreated, so the fragment comes back with its saved state
 * and its view model (which onViewCreated then does not reload), and every field is composed
 * again from the rows the view model holds.
 */
internal fun CoverSheetFragment.coverSheetLaunchBlock() {
    requireActivity().recreate()
}

internal suspend fun findListingCoroutine(fragment: CoverSheetFragment, listing: List<String>, navController: NavController) =
    ListingActionCollector(fragment, listing, navController).collectListing()

internal suspend fun findAgentCoroutine(fragment: CoverSheetFragment, agent: AGENTS, process: String, navController: NavController) =
    AgentActionRunner(fragment, agent, process, navController)()

internal suspend fun findBrokerCoroutine(fragment: CoverSheetFragment, agent: AGENTS, process: String, navController: NavController) =
    BrokerActionCollector(fragment, agent, process, navController).run()

internal suspend fun findTitleCompanyCoroutine(fragment: CoverSheetFragment, contact: CONTACTS, process: String, navController: NavController) =
    performContactAction(fragment, contact, process, navController)
