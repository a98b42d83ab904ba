/*
 * Produces DeleteDocumentUseCase objects for Dagger. get() fetches a DocumentManagementRepository
 * from its provider and passes it with the stored module to the static
 * providesDeleteDocumentUseCase. That method invokes the module's factory method and throws if it
 * returns null. create() and the constructor take the same two arguments.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteDocumentUseCase;

public final class DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory implements Factory<DeleteDocumentUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Resolved on demand: the repository is requested from this provider inside get(), not at
   * construction.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteDocumentUseCase get() {
    // No memoization, so repeated calls produce as many module invocations as there are calls.
    return providesDeleteDocumentUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory(module, repositoryProvider);
  }

  public static DeleteDocumentUseCase providesDeleteDocumentUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Module methods must not return null; checkNotNullFromProvides throws NullPointerException in
    // that case.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteDocumentUseCase(repository));
  }
}
