/*
 * Content-type function that ignores its argument and always returns null.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

internal val NullContentTypeLambda: (Any?) -> Nothing? = { null }
