/*
 * Connects Dagger's graph to the module method that builds AddDocumentToFolderOrPackageUseCase.
 * create() stores the module and a repository provider. get() passes a repository fetched from
 * that provider to the static providesAddDocumentToFolderUseCase. The static method can also be
 * called directly with a module instance and a repository.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase;

/**
 * Dagger factory for AddDocumentToFolderOrPackageUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory implements Factory<AddDocumentToFolderOrPackageUseCase> {
  /**
   * Its providesAddDocumentToFolderUseCase method does the actual construction.
   */
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddDocumentToFolderOrPackageUseCase get() {
    // Returns whatever the module method returns; whether that is a new object is decided there.
    return providesAddDocumentToFolderUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory(module, repositoryProvider);
  }

  public static AddDocumentToFolderOrPackageUseCase providesAddDocumentToFolderUseCase(DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null result from the module method throws NullPointerException here instead of entering
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesAddDocumentToFolderUseCase(repository));
  }
}
