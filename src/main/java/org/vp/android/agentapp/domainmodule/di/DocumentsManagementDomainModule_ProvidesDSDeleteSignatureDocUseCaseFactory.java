/*
 * Builds DSDeleteSignatureDocUseCase objects by calling
 * DocumentsManagementDomainModule.providesDSDeleteSignatureDocUseCase with a DocuSignRepository.
 * create wraps the module and a repository provider in a new factory. Each get() asks the provider
 * for a repository and passes it, with the module, to the static
 * providesDSDeleteSignatureDocUseCase. That static method is public, so it also serves callers
 * that hold a repository already.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSDeleteSignatureDocUseCase;

/**
 * Dagger factory for DSDeleteSignatureDocUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory implements Factory<DSDeleteSignatureDocUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module decides whether each call yields a new use case. This factory only forwards the
   * freshly resolved repository.
   */
  @Override
  public DSDeleteSignatureDocUseCase get() {
    return providesDSDeleteSignatureDocUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory(module, repositoryProvider);
  }

  public static DSDeleteSignatureDocUseCase providesDSDeleteSignatureDocUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // A module method that returns null causes a NullPointerException here, never a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesDSDeleteSignatureDocUseCase(repository));
  }
}
