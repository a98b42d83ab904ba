/*
 * Reads values from a picked contact's URI and hands each one to onContactResult. It suspends
 * until that flow ends, and a null URI does nothing.
 */
package org.vp.android.agentapp.cma.screens.main

import android.net.Uri
import kotlinx.coroutines.flow.collectLatest

@Suppress("unused")
suspend fun CMAMainFragment.collectContactValues(contactUri: Uri?) {
    contactUri?.let {
        val collector = getValuesFromUri(it)
        collector.collectLatest { value ->
            this@collectContactValues.onContactResult(value)
        }
    }
}
