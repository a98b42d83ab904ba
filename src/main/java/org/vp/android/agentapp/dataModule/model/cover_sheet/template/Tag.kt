package org.vp.android.agentapp.dataModule.model.cover_sheet.template

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * One row of a cover-sheet SECTION: name keys the row's value in the DATA_FETCH records, label is
 * shown, and cmap names the contact field the row maps to (e.g. FULLNAME, PHONE_Home).
 */
@Root(name = "TAG", strict = false)
class Tag {
    @field:Attribute(name = "name", required = false)
    var name: String? = null

    @field:Attribute(name = "label", required = false)
    var label: String? = null

    @field:Attribute(name = "cmap", required = false)
    var cmap: String? = null
}
