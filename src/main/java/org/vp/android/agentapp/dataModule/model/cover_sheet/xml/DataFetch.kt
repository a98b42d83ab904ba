/*
 * Maps a DATA_FETCH root to its REC entries, held in a REC wrapper element that may be absent.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet.xml

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "DATA_FETCH", strict = false)
class DataFetch {
    @field:ElementList(name = "REC", required = false)
    var REC: List<Rec> = ArrayList()
}
