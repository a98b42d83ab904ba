/*
 * A single shared no-argument function whose invoke does nothing.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Lambda

private object EmptySubjectGalleryLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

    }
}
