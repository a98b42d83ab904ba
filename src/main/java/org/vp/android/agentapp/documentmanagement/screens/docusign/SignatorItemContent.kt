/*
 * Renders one entry of a DSTSummery list as a tappable row, with an icon, a text column of bounded
 * width, then a spacer and a divider. The caller keeps one instance and calls it once per index
 * from a lazy list. A tap anywhere in the row passes that entry to onSignatureClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp

/**
 * items is read by position only, so each index passed to invoke must be valid for this same list,
 * or items[index] throws IndexOutOfBoundsException.
 */
class SignatorItemContent(
    private val items: List<DSTSummery>,
    private val onSignatureClick: (DSTSummery) -> Unit
) {
    /**
     * As an operator invoke, an instance is called like a function, so content(this, 3) renders
     * items[3].
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The clickable sits on the outer full-width column, so the icon, the text and the divider
        // area all form the tap target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSignatureClick(item) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DocumentItemIcon(
                    colorResource(id = R.color.dark_gray)
                )
                Spacer(modifier = Modifier.width(20.dp))

                // The text column is capped at getSdp(150) wide, so long values wrap rather than
                // widening the row.
                Column(
                    modifier = Modifier.widthIn(max = getSdp(150)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // A null DST_DS_FIELDNAME shows as an empty line rather than removing the
                    // line.
                    Text(
                        text = item.DST_DS_FIELDNAME ?: "",
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // Signer name, or a placeholder when no name is assigned
                    Text(
                        text = (if (item.DSR_DS_NAME.isNullOrEmpty().not()) item.DSR_DS_NAME else "(unassigned)") ?: "(unassigned)",
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )

                    // This uses the same test as the name line, so a null or empty DSR_DS_NAME
                    // hides the email even when DSR_DS_EMAIL is set, while a null email next to a
                    // name shows as a blank line.
                    if (item.DSR_DS_NAME.isNullOrEmpty().not()) {
                        Text(
                            text = item.DSR_DS_EMAIL ?: "",
                            style = TextStyle(
                                color = Color.Gray,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(getSdp(5)))

            // Each row ends with its own divider, the last row included.
            MyAppDivider()
        }

    }
}
