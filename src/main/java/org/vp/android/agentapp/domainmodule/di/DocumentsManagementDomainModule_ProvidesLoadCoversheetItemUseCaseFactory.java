/*
 * Turns the module's providesLoadCoversheetItemUseCase method into an injectable source of
 * LoadCoversheetItemUseCase. When get() runs, it pulls a DocumentManagementRepository from the
 * stored provider, calls the module with it and checks the result for null before returning it.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetItemUseCase;

/**
 * Because it implements Factory, this class can be used wherever a javax.inject.Provider of
 * LoadCoversheetItemUseCase is expected.
 */
public final class DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory implements Factory<LoadCoversheetItemUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadCoversheetItemUseCase get() {
    return providesLoadCoversheetItemUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null return from the module surfaces here as a NullPointerException rather than later, where
   * the use case is used.
   */
  public static LoadCoversheetItemUseCase providesLoadCoversheetItemUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesLoadCoversheetItemUseCase(repository));
  }
}
