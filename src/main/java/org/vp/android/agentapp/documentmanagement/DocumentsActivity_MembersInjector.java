/*
 * Fills the documentManagementInteractor field of a DocumentsActivity: injectMembers takes an
 * interactor from the provider and hands it to the static injectDocumentManagementInteractor,
 * which assigns the field directly.
 */
package org.vp.android.agentapp.documentmanagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsActivity_MembersInjector implements MembersInjector<DocumentsActivity> {
  private final Provider<DocumentManagementInteractor> documentManagementInteractorProvider;

  public DocumentsActivity_MembersInjector(
      Provider<DocumentManagementInteractor> documentManagementInteractorProvider) {
    this.documentManagementInteractorProvider = documentManagementInteractorProvider;
  }

  public static MembersInjector<DocumentsActivity> create(
      Provider<DocumentManagementInteractor> documentManagementInteractorProvider) {
    return new DocumentsActivity_MembersInjector(documentManagementInteractorProvider);
  }

  @Override
  public void injectMembers(DocumentsActivity instance) {
    // The provider is read again on each injection, so each activity instance is filled with
    // whatever the provider yields at that time.
    injectDocumentManagementInteractor(instance, documentManagementInteractorProvider.get());
  }

  public static void injectDocumentManagementInteractor(DocumentsActivity instance,
      DocumentManagementInteractor documentManagementInteractor) {
    // This writes the field directly from the same package, so the field must stay non-private for
    // this to compile.
    instance.documentManagementInteractor = documentManagementInteractor;
  }
}
