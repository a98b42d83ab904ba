/*
 * Supplies LoadCoversheetToDocumentUseCase instances by calling the module's
 * providesLoadCoversheetToDocumentUseCase method with a DocumentManagementRepository taken from a
 * provider. Construction does nothing beyond storing the two references, and all work happens in
 * get(). get() delegates to the static helper, so the module call and the null check exist in one
 * place.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetToDocumentUseCase;

public final class DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory implements Factory<LoadCoversheetToDocumentUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadCoversheetToDocumentUseCase get() {
    return providesLoadCoversheetToDocumentUseCase(module, repositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor. Neither one checks its arguments, so a null module or
   * provider shows up only later, as an exception when get() runs.
   */
  public static DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory(module, repositoryProvider);
  }

  public static LoadCoversheetToDocumentUseCase providesLoadCoversheetToDocumentUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesLoadCoversheetToDocumentUseCase(repository));
  }
}
