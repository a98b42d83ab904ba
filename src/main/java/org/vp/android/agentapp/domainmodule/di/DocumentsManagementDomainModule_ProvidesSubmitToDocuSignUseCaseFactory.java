/*
 * Builds a DSSubmitToDocuSignUseCase whenever get() is called, taking a DocuSignRepository from
 * the stored provider and passing it to the stored module's providesSubmitToDocuSignUseCase. No
 * result is kept, so two get() calls run the module method twice.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignUseCase;

public final class DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory implements Factory<DSSubmitToDocuSignUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSSubmitToDocuSignUseCase get() {
    return providesSubmitToDocuSignUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    // Takes the same inputs as the constructor, so wiring code can obtain a factory without naming
    // the constructor.
    return new DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory(module, repositoryProvider);
  }

  public static DSSubmitToDocuSignUseCase providesSubmitToDocuSignUseCase(
      DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // A null from the module method is rejected here with a NullPointerException instead of
    // reaching whoever injected the use case.
    return Preconditions.checkNotNullFromProvides(instance.providesSubmitToDocuSignUseCase(repository));
  }
}
