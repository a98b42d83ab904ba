/*
 * Function object reading the nullable selected label type from the contact-detail screen state.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

object SelectedTypeGetter : (CMAContactDetailScreenState) -> String? {
    override fun invoke(state: CMAContactDetailScreenState): String? = state.selectedType
}
