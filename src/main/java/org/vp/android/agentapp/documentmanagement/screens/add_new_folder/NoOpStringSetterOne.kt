package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

/**
 * Fills a (String) -> Unit parameter while discarding every value.
 */
private object NoOpStringSetterOne : (String) -> Unit {

    // Ignores the given value
    override fun invoke(value: String) {

    }
}
