/*
 * Provides GetDocumentsUseCase objects to Dagger. get() fetches a DocumentManagementRepository
 * through its provider and passes it, with the held module, to the static
 * providesGetDocumentsUseCase, which delegates to the module and rejects null. create() is a
 * static wrapper over the constructor with the same two parameters.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory implements Factory<GetDocumentsUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Deferred dependency: the repository is requested from this provider each time get() runs.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDocumentsUseCase get() {
    // A new module call is made on every invocation; no instance is kept.
    return providesGetDocumentsUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory(module, repositoryProvider);
  }

  public static GetDocumentsUseCase providesGetDocumentsUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // NullPointerException is thrown here if the module method returns null, keeping null out of
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesGetDocumentsUseCase(repository));
  }
}
