/*
 * Makes SearchAllListingsSummeryUseCase injectable by wrapping the module's
 * providesSearchAllListingSummeryUseCase method. The constructor and create only store the module
 * and a provider of DocumentManagementRepository. get() resolves the repository, passes it to the
 * module through the static helper and throws if the module hands back null.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchAllListingsSummeryUseCase;

public final class DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory implements Factory<SearchAllListingsSummeryUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchAllListingsSummeryUseCase get() {
    // A fresh repository lookup and module call happen on every invocation, since this class
    // stores no use case.
    return providesSearchAllListingSummeryUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory(module, repositoryProvider);
  }

  public static SearchAllListingsSummeryUseCase providesSearchAllListingSummeryUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSearchAllListingSummeryUseCase(repository));
  }
}
