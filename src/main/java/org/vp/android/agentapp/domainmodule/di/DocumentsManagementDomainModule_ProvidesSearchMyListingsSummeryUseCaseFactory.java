/*
 * Builds SearchMyListingSummeryUseCase instances for the injection graph by calling the module's
 * providesSearchMyListingsSummeryUseCase method with a DocumentManagementRepository. The
 * repository is taken from its provider when get() runs. The static helper holds the single module
 * call and its null check, so get() and direct callers behave the same way.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchMyListingSummeryUseCase;

public final class DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory implements Factory<SearchMyListingSummeryUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchMyListingSummeryUseCase get() {
    return providesSearchMyListingsSummeryUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null return from the module fails here with a NullPointerException, before any caller
   * receives the value.
   */
  public static SearchMyListingSummeryUseCase providesSearchMyListingsSummeryUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSearchMyListingsSummeryUseCase(repository));
  }
}
