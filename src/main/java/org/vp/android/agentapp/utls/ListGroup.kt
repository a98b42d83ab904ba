package org.vp.android.agentapp.utls

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A list section of a GroupAdapter whose rows are all of type T. It is added to the adapter once;
 * update replaces its rows.
 */
class ListGroup<T : Group> : Section()
