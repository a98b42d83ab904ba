package org.vp.android.agentapp.dataModule.model.request.save_contact

import kotlinx.serialization.encodeToString
import org.vp.android.agentapp.dataModule.json
import org.vp.android.agentapp.dataModule.model.request.BaseRequest

/**
 * Request of contact/saveContactV2 and contact/contactDetailFromContextValues. The contact travels
 * as one "context" form field holding the context as JSON text.
 */
class SaveContactRequest(
    var context: SaveContactRequestContext? = null
) : BaseRequest() {

    /**
     * The context as JSON text, or null when there is no context.
     */
    fun convertToString(): String? = context?.let { json.encodeToString(it) }
}
