/*
 * Assembles an UpdateCoverSheetUseCase from three dependencies, each held behind its own provider:
 * a DocumentManagementRepository, a Simple XML Serializer and a BaseNetworkUtils. On every get()
 * it reads all three providers in that order and passes the values straight to the module's
 * providesUpdateCoverSheetUseCase. The factory itself holds nothing between calls.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.simpleframework.xml.Serializer;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase;

public final class DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory implements Factory<UpdateCoverSheetUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<BaseNetworkUtils> networkUtilsProvider;

  public DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider,
      Provider<Serializer> serializerProvider, Provider<BaseNetworkUtils> networkUtilsProvider) {
    // The four references are stored as given and none is checked for null here, so a missing
    // provider only fails on the first get().
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serializerProvider = serializerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public UpdateCoverSheetUseCase get() {
    // The argument order matches the static method below: repository, serializer, network utils.
    // Because the three types differ, a swapped argument fails to compile rather than silently
    // going to the wrong parameter.
    return providesUpdateCoverSheetUseCase(module, repositoryProvider.get(), serializerProvider.get(), networkUtilsProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider,
      Provider<Serializer> serializerProvider, Provider<BaseNetworkUtils> networkUtilsProvider) {
    return new DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory(module, repositoryProvider, serializerProvider, networkUtilsProvider);
  }

  public static UpdateCoverSheetUseCase providesUpdateCoverSheetUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository,
      Serializer serializer, BaseNetworkUtils networkUtils) {
    // Throws NullPointerException if the module returns null, which keeps the non-null result
    // promised by get().
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateCoverSheetUseCase(repository, serializer, networkUtils));
  }
}
