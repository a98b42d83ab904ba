/*
 * Connects Dagger's graph to the module method that builds ApplyCoversheetToAllDocumentsUseCase.
 * create() stores the module and a repository provider. get() fetches a repository and passes both
 * to the static providesApplyCoversheetToAllDocsUsecase. That method calls the module and checks
 * the result for null.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.ApplyCoversheetToAllDocumentsUseCase;

/**
 * Dagger factory for ApplyCoversheetToAllDocumentsUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory implements Factory<ApplyCoversheetToAllDocumentsUseCase> {
  /**
   * Its providesApplyCoversheetToAllDocsUsecase method builds the use case.
   */
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApplyCoversheetToAllDocumentsUseCase get() {
    // Whether each call yields a new use case object depends on the module method.
    return providesApplyCoversheetToAllDocsUsecase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory create(DocumentsManagementDomainModule module, Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory(module, repositoryProvider);
  }

  public static ApplyCoversheetToAllDocumentsUseCase providesApplyCoversheetToAllDocsUsecase(DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null from the module method throws NullPointerException here rather than being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesApplyCoversheetToAllDocsUsecase(repository));
  }
}
