/*
 * Small Compose pieces for list screens: a thin divider, a centred accent spinner, a switch
 * between empty, plain and pull-to-refresh content, and a rounded search field. None of them keep
 * state of their own. LoadingContent shows whichever of its slots the caller's flags select.
 * SearchView shows the text it is given and reports edits and clears back, so the caller owns the
 * query.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import org.vp.android.agentapp.R

// The folder screen's small widgets (divider, loading wrapper, full-screen spinner, search field),
// kept apart from FoldersScreen.kt because the CMA, listing and agents screens use them too.

@Composable
fun MyAppDivider(color: Color = Color.Gray) {

    // The 0.5dp height sets the line's thickness, and the background paints it in the given
    // colour, gray by default.
    Divider(
        modifier = Modifier
            .height(0.5.dp)
            .background(color)
    )
}

/**
 * The empty flag wins: while it is true only emptyContent is composed, even if loading is also
 * true. The loading and onRefresh values matter only when swipeRefreshEnabled is true.
 */
@Composable
fun LoadingContent(
    empty: Boolean,
    emptyContent: @Composable () -> Unit,
    loading: Boolean ,
    onRefresh: () -> Unit = {},
    content: @Composable () -> Unit,
    swipeRefreshEnabled: Boolean = false
) {
    if (empty) {
        emptyContent()
    } else {
        if (swipeRefreshEnabled) {
            // The refresh indicator follows the caller's loading flag, so it stays visible until
            // the caller passes loading = false.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = loading),
                onRefresh = onRefresh,
                content = content
            )
        } else {
            // Without swipe refresh, loading and onRefresh are ignored and the content is drawn as
            // is.
            content()
        }
    }
}

@Composable
fun FullScreenLoading() {
    // fillMaxSize takes the whole area, and wrapContentSize(Center) then shrinks the box to the
    // spinner and centres it there.
    Box(
        modifier = Modifier
        .fillMaxSize()
        .wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(color = colorResource(id = R.color.colorAccent))
    }
}


@Composable
fun SearchView(text: String, onTextChange: (String) -> Unit,
               modifier: Modifier = Modifier,backgroundColor: Color = Color.White,onTextClear:() -> Unit) {

    // The caller's modifier comes first and full width plus 8dp padding are added after it. The
    // transparent indicator colours remove the underline in every state.
    TextField(
        value = text,
        onValueChange = onTextChange
        ,
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 15.sp
        ),
        placeholder = {
            Text(text = "Search")
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            if (text.isNotEmpty()) {
                // The clear button shows only while there is text. It calls onTextClear, not
                // onTextChange, so the caller must empty the text itself.
                IconButton(onClick = onTextClear) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        tint = Color.Black, contentDescription = ""
                    )
                }
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = backgroundColor,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = Color.Black,
            trailingIconColor = Color.Black
        )
    )
}
