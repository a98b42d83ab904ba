package org.vp.android.agentapp.dataModule.model.cover_sheet.template

import org.simpleframework.xml.Root

/**
 * A FIELD element of a cover-sheet SECTION. It is parsed so the template reads, but no screen
 * uses its content.
 */
@Root(name = "FIELD", strict = false)
class Field
