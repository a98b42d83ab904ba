/*
 * Renders an agent picker: a top bar with a back button and search field over a list of agents.
 * The first SelectAgentsScreen overload only forwards to the second, which reads the search text
 * and the agent-list request state from SearchAgentsViewModel through Mavericks collectAsState.
 * Each edit or clear of the search field updates local text state, stores the text in the view
 * model, then launches loadAgentsByKeyword on MyDispatchers.IO. The resulting list state drives
 * LoadingContent, which shows a spinner while Loading and otherwise the agent rows, and tapping a
 * row hands that AGENTS item to onAgentClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView

/**
 * Thin wrapper that maps onCancelClick to onBackClick and adds the ExperimentalMaterialApi opt-in.
 */
@ExperimentalMaterialApi
@Composable
fun SelectAgentsScreen(
    viewModel: SearchAgentsViewModel,
    onCancelClick: () -> Unit,
    onAgentClick: (AGENTS) -> Unit
) {
    // The named argument onBackClick selects the second overload rather than calling this one
    // again.
    SelectAgentsScreen(
        onBackClick = onCancelClick,
        onAgentClick = onAgentClick,
        viewModel = viewModel
    )
}

@Composable
fun SelectAgentsScreen(
    onBackClick: () -> Unit,
    onAgentClick: (AGENTS) -> Unit,
    viewModel: SearchAgentsViewModel
) {
    val searchViewText = viewModel.collectAsState(SearchAgentsState::searchViewText).value
    val listState = viewModel.collectAsState(SearchAgentsState::listAgents).value
    // Without remember keys the field is seeded from the view model only on first composition, so
    // later view model updates do not overwrite what is being typed; both copies are kept in step
    // by setting each in the callbacks below.
    val searchViewTextValue = remember {
        mutableStateOf(
            TextFieldValue(searchViewText)
        )
    }
    // Coroutines launched here are cancelled when this screen leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(topBar = {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.colorAccent))
                .padding(bottom = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SelectAgentScreenTopBar(
                toolbarTitle = "Select Agent",
                onBackClick = onBackClick
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(R.color.colorAccent))
            )
            SearchView(
                text = searchViewTextValue.value.text,
                onTextChange = {
                    searchViewTextValue.value = TextFieldValue(it)
                    viewModel.updateSearchText(it)
                    scope.launch(MyDispatchers.IO) {
                        // One load starts per text change, so typing "abc" launches three loads
                        // for "a", "ab" and "abc".
                        viewModel.loadAgentsByKeyword(it)
                    }
                },
                onTextClear = {
                    searchViewTextValue.value = TextFieldValue("")
                    viewModel.updateSearchText("")
                    scope.launch(MyDispatchers.IO) {
                        // Clearing takes the same path as typing, with an empty keyword.
                        viewModel.loadAgentsByKeyword("")
                    }
                }
            )
        }

    }) { innerPadding ->

        LoadingContent(
            listState is Loading,
            {
                // Spinner slot, used while listState is Loading; the same Loading check is also
                // passed as the third argument.
                CircularProgressIndicator()
            },
            listState is Loading,
            {},
            {
                // Mavericks Async invoke() yields the held response or null, for example null
                // while still Uninitialized.
                val list = listState.invoke()
                // A null response or a null AGENTS field both fall back to an empty list, so the
                // column renders no rows.
                SelectAgentScreenContent(list?.AGENTS ?: ArrayList(), onAgentClick = onAgentClick)
            },
            false
        )
    }
}

@Composable
fun SelectAgentScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit
) {
    // The back button fills the width of the navigation icon slot, enlarging its touch area there.
    TopAppBar(
        title = {
            Text(
                text = toolbarTitle,
                style = MaterialTheme.typography.body1
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
        },
        backgroundColor = colorResource(R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

@Composable
fun SelectAgentScreenContent(
    listAgents: List<AGENTS>,
    onAgentClick: (AGENTS) -> Unit
) {
    // The 30dp bottom padding leaves space below the last row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {

        // With key null, rows are identified by position, and each index maps straight to
        // listAgents[it].
        items(
            count = listAgents.size,
            key = null
        ) {
            AgentItem(item = listAgents[it], onAgentClick = onAgentClick)
        }
    }
}

@Composable
fun AgentItem(
    item: AGENTS,
    onAgentClick: (AGENTS) -> Unit
) {
    // Padding is applied before clickable, so the 16dp margin lies outside the clickable area.
    Column(
        modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 16.dp,
                start = 16.dp,
                end = 16.dp,
            )
            .clickable {
                // The whole AGENTS item is passed back, not just the displayed fields.
                onAgentClick(item)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null NAME, office or ADDRESS is shown as empty text, so every row keeps the same
        // three-line layout.
        Text(
            text = item.NAME ?: "",
            modifier = Modifier.background(Color.White),
            color = Color.Black,
            style = MaterialTheme.typography.body1
        )

        Text(
            text = item.O_NM_OFFICE ?: "",
            modifier = Modifier.background(Color.White),
            color = Color.Black,
            style = MaterialTheme.typography.body1
        )


        Text(
            text = item.ADDRESS ?: "",
            modifier = Modifier.background(Color.White),
            color = Color.Black,
            style = MaterialTheme.typography.body1
        )
        // The divider sits inside the padded, clickable column, so it is inset by 16dp on each
        // side.
        MyAppDivider(color = colorResource(R.color.colorAccent))
    }
}
