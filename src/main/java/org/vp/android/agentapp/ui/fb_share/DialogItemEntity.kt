/*
 * Holds one share target's label, icon, package name and activity name.
 */
package org.vp.android.agentapp.ui.fb_share

import android.graphics.drawable.Drawable

class DialogItemEntity constructor(
    var name: String,
    var drawable: Drawable,
    var packageName: String,
    var targetActivity: String
)
