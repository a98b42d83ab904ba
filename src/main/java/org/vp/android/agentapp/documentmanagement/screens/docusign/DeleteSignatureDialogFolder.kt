/*
 * Acts as the property reference for DSAssignScreenState.folder, returning the Folder held by the
 * given state, which must be a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object DeleteSignatureDialogFolder: PropertyReference1Impl(DSAssignScreenState::class.java, "folder", "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;", 0) {
   public override fun get(receiver: Any?): Any? {
      return (receiver as DSAssignScreenState).folder
   }
}
