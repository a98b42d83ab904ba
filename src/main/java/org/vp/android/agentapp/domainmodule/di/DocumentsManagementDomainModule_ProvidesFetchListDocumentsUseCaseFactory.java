/*
 * Builds FetchDocumentsListUseCase instances for Dagger. get() fetches a
 * DocumentManagementRepository from its provider and passes it with the held module to the static
 * providesFetchListDocumentsUseCase, which calls the module's method of that name. The result is
 * checked for null before it is returned. create() is the static constructor wrapper.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentsListUseCase;

public final class DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory implements Factory<FetchDocumentsListUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Only the provider is kept; the repository is requested from it when get() executes.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDocumentsListUseCase get() {
    // Delegates to the static method with a newly resolved repository on every call, with no
    // stored result.
    return providesFetchListDocumentsUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory(module, repositoryProvider);
  }

  public static FetchDocumentsListUseCase providesFetchListDocumentsUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null from the module is rejected here with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchListDocumentsUseCase(repository));
  }
}
