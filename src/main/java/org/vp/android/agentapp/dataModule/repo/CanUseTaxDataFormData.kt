package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

/**
 * Holds no state, so one object serves every request with an empty form.
 */
internal object CanUseTaxDataFormData: Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        // This request sends no form fields.
    }
}
