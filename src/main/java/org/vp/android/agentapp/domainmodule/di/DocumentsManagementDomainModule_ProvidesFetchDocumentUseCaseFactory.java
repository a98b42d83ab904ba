/*
 * Provides FetchDocumentUseCase objects to Dagger. get() resolves a DocumentManagementRepository
 * through its provider and hands it with the module to the static providesFetchDocumentUseCase.
 * That method calls the module and fails on a null result. create() builds the factory from the
 * same two arguments.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase;

public final class DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory implements Factory<FetchDocumentUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Lookup is deferred: this provider is asked for a repository inside get(), not when the factory
   * is created.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDocumentUseCase get() {
    // Repeated calls each invoke the module again, so sharing an instance depends on what the
    // module method itself returns.
    return providesFetchDocumentUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory(module, repositoryProvider);
  }

  public static FetchDocumentUseCase providesFetchDocumentUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchDocumentUseCase(repository));
  }
}
