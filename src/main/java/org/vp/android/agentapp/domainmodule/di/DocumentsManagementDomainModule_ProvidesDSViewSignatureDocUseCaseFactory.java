/*
 * Builds ViewSignatureDocUseCase instances for Dagger from the held module and a
 * DocumentManagementRepository. get() pulls the repository from its provider on each call and
 * delegates to the static providesDSViewSignatureDocUseCase. That method asks the module for the
 * use case and fails fast on null. create() is a static shortcut for the constructor.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.ViewSignatureDocUseCase;

public final class DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory implements Factory<ViewSignatureDocUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Holds a Provider rather than a repository, so the repository is resolved only when get() runs.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewSignatureDocUseCase get() {
    // Each call asks the provider again and builds a new use case through the module; no instance
    // is kept between calls.
    return providesDSViewSignatureDocUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory(module, repositoryProvider);
  }

  public static ViewSignatureDocUseCase providesDSViewSignatureDocUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // A null returned by the module method is turned into a NullPointerException here rather than
    // being handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.providesDSViewSignatureDocUseCase(repository));
  }
}
