/*
 * Holds one NAME/VALUE attribute pair; absent attributes leave empty strings, not null.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet.xml

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "REC", strict = false)
class Rec {
    @field:Attribute(name = "NAME", required = false)
    var name: String = ""
    @field:Attribute(name = "VALUE", required = false)
    var value: String = ""
}
