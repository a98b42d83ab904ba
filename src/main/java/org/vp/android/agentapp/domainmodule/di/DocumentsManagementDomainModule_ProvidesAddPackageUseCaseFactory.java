/*
 * Connects Dagger's graph to the module method that builds AddPackageUseCase. create() stores the
 * module and a repository provider. get() fetches a repository and passes both to the static
 * providesAddPackageUseCase, which is also callable directly.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase;

/**
 * Dagger factory for AddPackageUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory implements Factory<AddPackageUseCase> {
  /**
   * Its providesAddPackageUseCase method builds the use case.
   */
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddPackageUseCase get() {
    // Whether each call yields a new AddPackageUseCase depends on the module method.
    return providesAddPackageUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory(module, repositoryProvider);
  }

  public static AddPackageUseCase providesAddPackageUseCase(DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null from the module method becomes a NullPointerException here, so the graph never
    // receives null.
    return Preconditions.checkNotNullFromProvides(instance.providesAddPackageUseCase(repository));
  }
}
