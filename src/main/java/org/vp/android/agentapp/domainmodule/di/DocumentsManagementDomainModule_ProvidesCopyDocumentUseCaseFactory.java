/*
 * Connects Dagger's graph to the module method that builds CopyDocumentUseCase. create() stores
 * the module and a repository provider. get() fetches a repository and passes both to the static
 * providesCopyDocumentUseCase, which can also be called directly.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.CopyDocumentUseCase;

/**
 * Dagger factory for CopyDocumentUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory implements Factory<CopyDocumentUseCase> {
  /**
   * Its providesCopyDocumentUseCase method builds the use case.
   */
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CopyDocumentUseCase get() {
    // Whether each call yields a new CopyDocumentUseCase depends on the module method.
    return providesCopyDocumentUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory(module, repositoryProvider);
  }

  public static CopyDocumentUseCase providesCopyDocumentUseCase(DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null from the module method throws NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesCopyDocumentUseCase(repository));
  }
}
