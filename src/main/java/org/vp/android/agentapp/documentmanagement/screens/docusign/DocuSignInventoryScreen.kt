/*
 * Shows the DocuSign envelopes of a folder and drives the dialogs around them, reading every value
 * from DSInventoryScreenViewModel state through Mavericks collectAsState. DocuSignInventoryScreen
 * watches three nullable dialog fields and shows at most one dialog above InventoryScreen, which
 * is always drawn and shows loading, the envelope list or an error depending on the async
 * inventoryResponse. Tapping an envelope sets either a completion message or the options dialog.
 * From the options dialog, submit stores an envelope id that opens the submit dialog, whose
 * success or error text then fills the completion dialog. Each dialog is closed by passing null to
 * its matching showHide method.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.CenterTopAppBar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.documentmanagement.screens.common.EnvlopeItemIcon
import org.vp.android.agentapp.documentmanagement.screens.common.HomeIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.DocumentFoldersScreenPreviewContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Acts as the dialog controller for the inventory. Each dialog's content lives in a nullable state
 * field, and the screen chooses which dialog to show from whichever fields are non-null.
 * Navigation and DocuSign actions are handed up through callbacks instead of being handled here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DocuSignInventoryScreen(
	onBackClick: () -> Unit,
	onHomeClick: () -> Unit,
	viewModel: DSInventoryScreenViewModel,
	onCreateEnvelopeSuccess: (DSOkResponse) -> Unit,
	navigateToManageEnvelopeScreen : (DSESUMMARY) -> Unit,
	onAssignSignatorsClick : (DSESUMMARY) -> Unit,
	onLaunchDocuSignClick : (DSESUMMARY, DocuSignInventoryResponse) -> Unit
) {
	// A non-null value here is the DSESUMMARY the options dialog acts on; the next two fields hold
	// the completion message text and the envelope id to submit.
	val showEnvelopeOptionsDialog by viewModel.collectAsState(DSInventoryScreenState::showEnvelopeOptionsDialog)
	val showCompletionDialog by viewModel.collectAsState(DSInventoryScreenState::showCompletionDialog)
	val showDocuSignSubmitDialog by viewModel.collectAsState(DSInventoryScreenState::showDocuSignSubmitDialog)
	
	// Only one dialog is shown at a time, in this order of priority.
	showEnvelopeOptionsDialog?.let {
		// Manage clears the options dialog before navigating. Assign signators and launch are
		// passed straight through, so these callbacks must close the dialog themselves if that is
		// wanted.
		EnvelopeOptionsDialog(
			onDismiss = { viewModel.showHideEnvelopeOptionsDialog(null) },
			selectedSummery = it,
			viewModel = viewModel,
			onManageClick = { envelope ->
				viewModel.showHideEnvelopeOptionsDialog(null)
				navigateToManageEnvelopeScreen(envelope)
			},
			onSubmitToDocuSignClick = { envelopeId->
				viewModel.showHideDSSubmitDialog(envelopeId)
			},
			onAssignSignatorsClick = onAssignSignatorsClick,
			onLaunchDocuSignClick = onLaunchDocuSignClick
		)
	} ?: showCompletionDialog?.let {
		// The empty first argument leaves the dialog without a title, and the message is the
		// collected text. Dismissing passes null, which lets a lower-priority dialog appear if its
		// field is still set.
		SuccessDialog("", it) {
			viewModel.showHideCompletionMessageDialog(null)
		}
	} ?: showDocuSignSubmitDialog?.let {
		// Success and error both only set the completion message. Because the completion dialog
		// comes earlier in the elvis chain, a result received while the submit id is still set
		// shows the completion dialog in place of this one.
		SubmitToDocuSignInvetoryDialog(
			onDismiss = { viewModel.showHideDSSubmitDialog(null) },
			viewModel = viewModel,
			onSuccess = {
				viewModel.showHideCompletionMessageDialog(it)
			},
			onError = {
				viewModel.showHideCompletionMessageDialog(it)
			},
			envelopeId = it
		)
	}

	// Drawn after the dialog chain on every recomposition, so the list stays underneath whichever
	// dialog is open.
	InventoryScreen(
		onBackClick = onBackClick,
		onHomeClick = onHomeClick,
		viewModel = viewModel,
		onCreateEnvelopeSuccess = onCreateEnvelopeSuccess,
		onEnvlopeClick = {
			if(it.DSE_DS_STATUS == "Queued") {
				// The status is compared with "Queued" exactly and case-sensitively. Any other
				// status, including a null one, opens the options dialog instead.
				viewModel.showHideCompletionMessageDialog("Waiting for Submission to DocuSign")
			}
			else {
				viewModel.showHideEnvelopeOptionsDialog(it)
			}
		},
		showCompletionDialog = {
			viewModel.showHideCompletionMessageDialog(it)
		}
	)
}

/**
 * Builds the scaffold: a top bar with back, a bottom bar with home, and the inventory body. Failed
 * envelope creation is sent up as text through showCompletionDialog.
 */
@Composable
fun InventoryScreen(
	onBackClick: () -> Unit,
	onHomeClick: () -> Unit,
	viewModel: DSInventoryScreenViewModel,
	onCreateEnvelopeSuccess: (DSOkResponse) -> Unit,
	onEnvlopeClick: (DSESUMMARY) -> Unit,
	showCompletionDialog:(String) -> Unit
) {
	val coroutineScope = rememberCoroutineScope()
	// Kept as a State handle and read through .value inside the lambdas, so each lambda sees the
	// latest async value when it runs.
	val response = viewModel.collectAsState(DSInventoryScreenState::inventoryResponse)
	// Read by the refresh request. A null folder sends an empty folder code.
	val folder by viewModel.collectAsState(DSInventoryScreenState::folder)

	MyApplicationTheme {
		Scaffold(topBar = {
			InventoryTopBar(
				onBackClick = onBackClick
			)
		}, bottomBar = {
			DSInventoryScreenBottomBar(
				onHomeClick = onHomeClick
			)
		}, content = { innerPadding ->
			// A swipe reloads the folder's inventory; a failed envelope creation is reported in
			// the completion dialog.
			LoadingContent(
				empty = response.value is Loading,
				emptyContent = { FullScreenLoading() },
				loading = response.value is Loading,
				onRefresh = {
					viewModel.getInventory(DocuSignGetInventoryRequest(folder?.DMFC_CD_FOLDER ?: ""))
				},
				content = {
					val inventory = response.value
					if (inventory is Success) {
						// innerPadding is applied here so the list sits clear of the top and
						// bottom bars.
						Box(modifier = Modifier.padding(innerPadding)) {
							DSInventoryScreenContent(
								response = inventory(),
								onEnvlopeClick = onEnvlopeClick,
								onCreateEnvelopeSuccess = onCreateEnvelopeSuccess,
								onCreateEnvelopeFail = { showCompletionDialog(it) },
								viewModel = viewModel
							)
						}
					} else if (inventory is Fail) {
						// For a Fail, shows the exception message, or a fixed text if the message
						// is null. When the value is neither Success nor Fail, for example
						// Uninitialized, this lambda draws nothing.
						Text(
							text = inventory.error.message ?: "Unable to connect to server",
							modifier = Modifier.padding(innerPadding).padding(16.dp)
						)
					}
				}
			)
		})
	}
}

@Composable
fun InventoryTopBar(
	onBackClick: () -> Unit
) {
	// Gives a fixed "DocuSign" title and a back arrow that only calls onBackClick.
	CenterTopAppBar(
		title = { Text(text = "DocuSign") },
		navigationIcon = {
			IconButton(onClick = onBackClick) {
				Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
			}
		},
		backgroundColor = colorResource(R.color.colorAccent),
		contentColor = MaterialTheme.colors.onPrimary
	)
}

@Composable
fun DSInventoryScreenBottomBar(
	onHomeClick: () -> Unit
) {
	// Arrangement.End puts the only button, Home, at the right edge of the accent-coloured bar.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.background(colorResource(R.color.colorPrimary)),
		horizontalArrangement = Arrangement.End,
		verticalAlignment = Alignment.Top,
	) {
		IconButton(
			onClick = {
				onHomeClick()
			},
			modifier = Modifier.padding(start = getSdp(2), end = getSdp(2)),
			content = { HomeIcon() }
		)
	}
}

/**
 * Builds a single lazy list whose first row is the header from DSInventoryItemContent, followed by
 * one row per envelope summary. The bottom padding keeps the last rows clear of the bottom bar.
 */
@Composable
fun DSInventoryScreenContent(
	response: DocuSignInventoryResponse,
	onEnvlopeClick : (DSESUMMARY) -> Unit,
	onCreateEnvelopeSuccess: (DSOkResponse) -> Unit,
	onCreateEnvelopeFail: (String) -> Unit,
	viewModel: DSInventoryScreenViewModel
) {
	val coroutineScope = rememberCoroutineScope()
	val emailBodyText = viewModel.collectAsState(DSInventoryScreenState::emailBodyText)
	val updateEmailTextResponse = viewModel.collectAsState(DSInventoryScreenState::updateEmailTextResponse)
	val createEnvelopeResponse = viewModel.collectAsState(DSInventoryScreenState::createEnvelopResponse)
	val folder = viewModel.collectAsState(DSInventoryScreenState::folder)

	LazyColumn(
		modifier = Modifier
			.fillMaxSize()
			.padding(bottom = getSdp(40))
	) {
		item {
			// DSInventoryItemContent is called with the state handles and callbacks, and the
			// function it returns is then invoked with this item scope as its argument.
			DSInventoryItemContent(
				emailBodyText, viewModel, coroutineScope, folder, updateEmailTextResponse,
				onCreateEnvelopeSuccess, onCreateEnvelopeFail, createEnvelopeResponse
			)(this)
		}
		// A null DSE_SUMMARY becomes an empty list, so the header row is still shown with no
		// envelope rows under it.
		val documentFoldersData = response.DSE_SUMMARY ?: arrayListOf()

		items(documentFoldersData) { foldersData ->
			DSInventoryEnvelopeItem(
				envelope = foldersData,
				onEnvlopeClick = onEnvlopeClick
			)
		}
	}
}

/**
 * Draws one envelope row. The whole padded column is the click target and passes the same
 * DSESUMMARY back. Null name, dates or status show as empty text, so "Created: " and "Sent: " keep
 * their labels even without a value.
 */
@Composable
fun DSInventoryEnvelopeItem(
	envelope: DSESUMMARY,
	onEnvlopeClick:(DSESUMMARY) -> Unit
) {
	Column(
		modifier = Modifier
			.padding(16.dp)
			.clickable {
				onEnvlopeClick(envelope)
			},
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.Start
	) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Text(envelope.DSE_DS_ENVELOPENAME ?: "")
			Spacer(Modifier.width(getSdp(20)))
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				EnvlopeItemIcon()
				Column(
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					Text("Created: " + (envelope.DSE_DT_CREATED ?: ""))
					Text("Sent: " + (envelope.DSE_DT_SENT ?: ""))
					Text(envelope.DSE_DS_STATUS ?: "")
				}
				Spacer(Modifier.height(getSdp(10)))
			}
		}
		// Placed inside the clickable column, so the divider under each row is part of that row's
		// click target.
		MyAppDivider(colorResource(R.color.colorAccent))
	}
}

/**
 * Wraps EnvelopeOptionsDialogContent in a platform Dialog on a medium-shaped surface. Dismissing
 * from outside or from the content goes through onDismiss.
 */
@ExperimentalMaterialApi
@Composable
fun EnvelopeOptionsDialog(
	
	onDismiss: () -> Unit,
	selectedSummery: DSESUMMARY,
	viewModel: DSInventoryScreenViewModel,
	onManageClick: (DSESUMMARY) -> Unit,
	onSubmitToDocuSignClick: (String) -> Unit,
	onAssignSignatorsClick: (DSESUMMARY) -> Unit,
	onLaunchDocuSignClick: (DSESUMMARY , DocuSignInventoryResponse) -> Unit,
	) {
	
	
	val coroutineScope = rememberCoroutineScope()
	val folder by viewModel.collectAsState(DSInventoryScreenState::folder)
	
	
	
	
	// Both responses are passed as State handles, not as values, so the content reads the current
	// submit and inventory results each time it recomposes.
	val submitToDocuSignResponse = viewModel.collectAsState(DSInventoryScreenState::submitToDocuSignResponse)
	val inventoryResponse = viewModel.collectAsState(DSInventoryScreenState::inventoryResponse)
	Dialog(onDismissRequest = { onDismiss() }) {
		Surface(
			shape = MaterialTheme.shapes.medium,
			color = MaterialTheme.colors.surface
		) {
			// The builder gets the trailing dismiss lambda and returns a composable that is
			// invoked right away. A null envelope id coming from the content is passed on as an
			// empty string.
			EnvelopeOptionsDialogContent(
				submitToDocuSignResponse = submitToDocuSignResponse,
				selectedSummery = selectedSummery,
				onManageClick = onManageClick,
				onAssignSignatorsClick = onAssignSignatorsClick,
				onSubmitToDocuSignClick = { onSubmitToDocuSignClick(it ?: "") },
				onLaunchDocuSignClick = onLaunchDocuSignClick,
				inventoryResponse = inventoryResponse,
				
			) {
				onDismiss()
			}()
		}
	}
}

/**
 * Hosts SubmitToDocuSignContent in a dialog. The envelope id, folder state and view model are
 * passed so the content can submit on its own, and its result goes to onSuccess or onError.
 */
@ExperimentalMaterialApi
@Composable
fun SubmitToDocuSignInvetoryDialog(
	onDismiss: () -> Unit,
	viewModel: DSInventoryScreenViewModel,
	onSuccess: (String) -> Unit,
	onError: (String) -> Unit,
	envelopeId: String,
) {
	
	val coroutineScope = rememberCoroutineScope()
	val submitToDocuSignResponse = viewModel.collectAsState(DSInventoryScreenState::submitToDocuSignResponse)
	val folder = viewModel.collectAsState(DSInventoryScreenState::folder)
	
	Dialog(onDismissRequest = { onDismiss() }) {
		Surface(
			shape = MaterialTheme.shapes.medium,
			color = MaterialTheme.colors.surface
		) {
			// The folder is read by the submit action when it runs; a missing one is sent as "".
			SubmitToDocuSignContent(
				onDismiss = onDismiss,
				dirty = 0,
				submitToDocuSignResponse = submitToDocuSignResponse,
				coroutineScope = coroutineScope,
				viewModel = viewModel,
				envelopeId = envelopeId,
				folder = folder,
				onError = onError,
				onSuccess = onSuccess
			)()
		}
	}
}


/**
 * Renders DocumentFoldersScreenPreviewContent inside the app theme rather than any composable from
 * this screen.
 */
@Preview
@Composable
fun DocumentFoldersScreenPreview() {
	MyApplicationTheme { DocumentFoldersScreenPreviewContent() }
}
