/*
 * Wraps a record-video callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.cma.screens.save_cma

class RecordVideoClickAction(private val onRecordVideoClick: () -> Unit) : () -> Unit {

        override fun invoke() {
            onRecordVideoClick()
        }
    }
