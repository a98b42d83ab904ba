/*
 * Shows one contact's name as the label of a dropdown row.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

@Composable
internal fun RowScope.ContactSelectionItemContent(
    selectionOption: CONTACTS
) {
    // "(No Name)" appears only when both names are null or empty; otherwise a missing name becomes
    // empty, so last name "Lee" alone shows " Lee".
    Text(
        text = if (selectionOption.CC_FIRSTNAME?.isNotEmpty() == true || selectionOption.CC_LASTNAME?.isNotEmpty() == true) "${selectionOption.CC_FIRSTNAME.orEmpty()} ${selectionOption.CC_LASTNAME.orEmpty()}" else "(No Name)"
    )
}
