/*
 * Declares the single method through which a DocumentsActivity instance is handed its injected
 * members.
 */
package org.vp.android.agentapp.documentmanagement;

public interface DocumentsActivity_GeneratedInjector {
  void injectDocumentsActivity(DocumentsActivity documentsActivity);
}
