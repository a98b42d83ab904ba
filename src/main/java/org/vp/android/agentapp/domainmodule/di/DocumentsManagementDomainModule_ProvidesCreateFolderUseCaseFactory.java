/*
 * Supplies a CreateFolderUseCase made by
 * DocumentsManagementDomainModule.providesCreateFolderUseCase from a DocumentManagementRepository.
 * A component builds this factory once through create. Each get() then takes a repository from the
 * stored provider and hands it, with the module, to the static providesCreateFolderUseCase. Code
 * that already holds a repository can call that static method directly.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase;

/**
 * Dagger factory for CreateFolderUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory implements Factory<CreateFolderUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Asked for a repository on every get(). Whether callers share one repository depends only on
   * how this provider is scoped.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateFolderUseCase get() {
    return providesCreateFolderUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory(module, repositoryProvider);
  }

  public static CreateFolderUseCase providesCreateFolderUseCase(DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // If the module method returns null, a NullPointerException is thrown here instead of the null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesCreateFolderUseCase(repository));
  }
}
