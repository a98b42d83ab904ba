/*
 * Binds a SECTION element's optional attributes to nullable strings and collects its Tag and Field
 * children, which sit directly inside SECTION with no wrapper element; unknown attributes and
 * elements are ignored.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet.template

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "SECTION", strict = false)
class Section {
    @field:Attribute(name = "sectionName", required = false)
    var sectionName: String?=null
    @field:Attribute(name = "label", required = false)
    var label: String?=null
    @field:Attribute(name = "eventTarget", required = false)
    var eventTarget: String?=null
    @field:Attribute(name = "eConsent", required = false)
    var eConsent: String?=null
    @field:Attribute(name = "eventLabel", required = false)
    var eventLabel: String?=null

    //if field OR tag is provided
    @field:ElementList(required = false, inline = true)
    var tag: List<Tag> = ArrayList()

    /**
     * Both lists start empty, so a section with neither child kind still parses.
     */
    @field:ElementList(required = false, inline = true)
    var field: List<Field> = ArrayList()
}
