/*
 * Supplies GetCoverSheetUseCase objects to Dagger from three dependencies: a
 * DocumentManagementRepository, a Simple XML Serializer and a BaseNetworkUtils. get() pulls all
 * three from their providers and passes them with the module to the static
 * providesGetCoverSheetUseCase, which calls the module's three-argument method and rejects null.
 * create() and the constructor take the module followed by the providers in that same order, so
 * the argument order must match when either is called.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.simpleframework.xml.Serializer;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory implements Factory<GetCoverSheetUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  /**
   * Serializer from the org.simpleframework.xml library, fetched from its provider on every get().
   */
  private final Provider<Serializer> serializerProvider;

  /**
   * Third dependency, resolved last because it is the final argument in get().
   */
  private final Provider<BaseNetworkUtils> networkUtilsProvider;

  public DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider, Provider<Serializer> serializerProvider,
      Provider<BaseNetworkUtils> networkUtilsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serializerProvider = serializerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public GetCoverSheetUseCase get() {
    // Arguments are evaluated left to right, so the providers are called in the order repository,
    // serializer, network utils on every invocation, and each call builds a new use case.
    return providesGetCoverSheetUseCase(module, repositoryProvider.get(), serializerProvider.get(), networkUtilsProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider, Provider<Serializer> serializerProvider,
      Provider<BaseNetworkUtils> networkUtilsProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory(module, repositoryProvider, serializerProvider, networkUtilsProvider);
  }

  public static GetCoverSheetUseCase providesGetCoverSheetUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository,
      Serializer serializer, BaseNetworkUtils networkUtils) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetCoverSheetUseCase(repository, serializer, networkUtils));
  }
}
