/*
 * Supplies GetDocumentsFromFolderUseCase objects to Dagger by combining a
 * DocumentManagementRepository with a GetSourceDocumentsUseCase, so one use case is built on top
 * of another. get() pulls both from their providers and passes them with the module to the static
 * providesGetDocumentsFromFolderUseCase. That method calls the module and rejects a null result.
 * The GetSourceDocumentsUseCase dependency must be bindable in the same graph as this factory.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsFromFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory implements Factory<GetDocumentsFromFolderUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  /**
   * Another use case is injected here, so building this one also triggers whatever provider
   * supplies GetSourceDocumentsUseCase.
   */
  private final Provider<GetSourceDocumentsUseCase> callSourceDocumentsUseCaseProvider;

  public DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider,
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.callSourceDocumentsUseCaseProvider = callSourceDocumentsUseCaseProvider;
  }

  @Override
  public GetDocumentsFromFolderUseCase get() {
    // The repository is resolved before the nested use case because Java evaluates arguments left
    // to right; both lookups repeat on every call.
    return providesGetDocumentsFromFolderUseCase(module, repositoryProvider.get(), callSourceDocumentsUseCaseProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider,
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsUseCaseProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory(module, repositoryProvider, callSourceDocumentsUseCaseProvider);
  }

  public static GetDocumentsFromFolderUseCase providesGetDocumentsFromFolderUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository,
      GetSourceDocumentsUseCase gsduc) {
    // gsduc is passed to the module unchanged as the second argument; a null result from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesGetDocumentsFromFolderUseCase(repository, gsduc));
  }
}
