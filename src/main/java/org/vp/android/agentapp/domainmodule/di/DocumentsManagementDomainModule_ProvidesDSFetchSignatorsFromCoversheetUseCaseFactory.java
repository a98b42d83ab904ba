/*
 * Supplies DSFetchSignatorsFromCoversheetUseCase objects made by
 * DocumentsManagementDomainModule.providesDSFetchSignatorsFromCoversheetUseCase from a
 * DocuSignRepository. The factory comes from create and keeps the module and a repository provider
 * for its whole life. Each get() pulls a repository and passes it, together with the module, to
 * the static providesDSFetchSignatorsFromCoversheetUseCase. That method stays public for callers
 * that already hold a repository and want to bypass get().
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchSignatorsFromCoversheetUseCase;

/**
 * Dagger factory for DSFetchSignatorsFromCoversheetUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory implements Factory<DSFetchSignatorsFromCoversheetUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Called once per get(). This factory never caches the result, so reuse of one repository
   * depends on the provider.
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSFetchSignatorsFromCoversheetUseCase get() {
    return providesDSFetchSignatorsFromCoversheetUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory(module, repositoryProvider);
  }

  public static DSFetchSignatorsFromCoversheetUseCase providesDSFetchSignatorsFromCoversheetUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // A null from the module method ends in NullPointerException, so get() always yields a
    // non-null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesDSFetchSignatorsFromCoversheetUseCase(repository));
  }
}
