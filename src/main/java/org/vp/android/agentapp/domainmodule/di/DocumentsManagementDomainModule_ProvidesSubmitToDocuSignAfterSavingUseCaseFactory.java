/*
 * Supplies a DSSubmitToDocuSignAfterSavingUseCase on demand by taking a DocuSignRepository from
 * its provider and passing it to the module's providesSubmitToDocuSignAfterSavingUseCase. The
 * module and the provider are fixed at construction. Each get() asks the provider again and calls
 * the module method again, and the factory keeps no instance of its own.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignAfterSavingUseCase;

public final class DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory implements Factory<DSSubmitToDocuSignAfterSavingUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSSubmitToDocuSignAfterSavingUseCase get() {
    // The repository is fetched here rather than in the constructor, so the provider is only
    // consulted when a use case is actually requested.
    return providesSubmitToDocuSignAfterSavingUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory(module, repositoryProvider);
  }

  public static DSSubmitToDocuSignAfterSavingUseCase providesSubmitToDocuSignAfterSavingUseCase(
      DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // checkNotNullFromProvides returns the value unchanged and throws NullPointerException if the
    // module method returned null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubmitToDocuSignAfterSavingUseCase(repository));
  }
}
