/*
 * Parses a RESPONSE root into its SECTION children, listed inline; unknown content is ignored.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet.template

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "RESPONSE", strict = false)
class TemplateResponse {
    @field:ElementList(name = "", required = true, inline = true)
    var section: List<Section> = ArrayList()
}
