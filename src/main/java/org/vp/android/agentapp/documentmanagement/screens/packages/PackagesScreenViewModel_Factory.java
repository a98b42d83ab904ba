/*
 * Creates PackagesScreenViewModel instances from a state known only at run time plus three
 * injected use cases for getting, adding and deleting packages. The providers are stored at
 * construction; get() resolves each one and passes the results, together with the state, to
 * newInstance, which calls the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeletePackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase;

public final class PackagesScreenViewModel_Factory {
  private final Provider<GetPackagesUseCase> callGetPackagesProvider;

  private final Provider<AddPackageUseCase> callAddPackageProvider;

  private final Provider<DeletePackageUseCase> callDeletePackageProvider;

  public PackagesScreenViewModel_Factory(
      Provider<GetPackagesUseCase> callGetPackagesProvider,
      Provider<AddPackageUseCase> callAddPackageProvider,
      Provider<DeletePackageUseCase> callDeletePackageProvider) {
    this.callGetPackagesProvider = callGetPackagesProvider;
    this.callAddPackageProvider = callAddPackageProvider;
    this.callDeletePackageProvider = callDeletePackageProvider;
  }

  public PackagesScreenViewModel get(PackagesScreenState initialState) {
    // Queries the providers in constructor order, one lookup each for every view model created.
    return newInstance(initialState, callGetPackagesProvider.get(), callAddPackageProvider.get(), callDeletePackageProvider.get());
  }

  public static PackagesScreenViewModel_Factory create(
      Provider<GetPackagesUseCase> callGetPackagesProvider,
      Provider<AddPackageUseCase> callAddPackageProvider,
      Provider<DeletePackageUseCase> callDeletePackageProvider) {
    return new PackagesScreenViewModel_Factory(callGetPackagesProvider, callAddPackageProvider, callDeletePackageProvider);
  }

  /**
   * Usable without providers, for example when a caller already holds the three use cases; the
   * order must stay state, get, add, delete to match the constructor.
   */
  public static PackagesScreenViewModel newInstance(PackagesScreenState initialState,
      GetPackagesUseCase callGetPackagesUseCase, AddPackageUseCase callAddPackageUseCase,
      DeletePackageUseCase callDeletePackageUseCase) {
    return new PackagesScreenViewModel(initialState, callGetPackagesUseCase, callAddPackageUseCase, callDeletePackageUseCase);
  }
}
