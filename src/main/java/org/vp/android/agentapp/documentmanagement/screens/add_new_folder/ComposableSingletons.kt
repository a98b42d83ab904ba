/*
 * Holds fixed composable lambdas for an add-folder screen with a folder list: a title, Cancel and
 * OK labels, two field labels, a full-screen loading view and a one-item sample list. Each is
 * created once and kept as a value, so callers can pass the same instance rather than building a
 * new lambda. None takes parameters beyond its receiver.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

internal object `ComposableSingletons$AddNewFolderWithListFoldersScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "Add Folder",
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * The RowScope receiver lets this label be passed where row-shaped content is expected. The
     * onPrimary color contrasts with the primary color.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {

        Text(
            text = "Cancel",
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Same receiver and styling as the Cancel label, so the two actions match.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {

        Text(
            text = "OK",
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Copying onBackground with alpha 0.8 draws the label slightly fainter than full-strength
     * text. The description label below uses the same styling.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = "Folder Name",
            color = MaterialTheme.colors.onBackground.copy(0.8f),
            style = MaterialTheme.typography.body1
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        Text(
            text = "Folder Description",
            color = MaterialTheme.colors.onBackground.copy(0.8f),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Reuses the loading view from the folders screen package, so both screens show the same
     * indicator.
     */
    internal val `lambda-6`: @Composable () -> Unit = {
        FullScreenLoading()
    }

    // Preview content: a single sample folder and a no-op selection handler
    internal val `lambda-7`: @Composable () -> Unit = {
        ListOfFoldersScreenContent(
            mutableListOf(

                Folder(

                    id = "abc"
                )
            )
        ) {

        }
    }
}
