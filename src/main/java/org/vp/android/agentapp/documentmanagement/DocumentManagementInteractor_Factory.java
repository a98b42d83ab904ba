/*
 * Creates a DocumentManagementInteractor from six document-management use cases: folder and
 * package listing, package adding, folder creation, and cover sheet reading and updating. The
 * factory keeps one provider per use case. get() resolves all six at the moment of the call and
 * passes them to the constructor through newInstance. The static create builds the factory from
 * providers, while newInstance serves callers that already hold the use cases.
 */
package org.vp.android.agentapp.documentmanagement;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase;

public final class DocumentManagementInteractor_Factory implements Factory<DocumentManagementInteractor> {
  /**
   * One provider per constructor argument, stored in the same order the constructor takes them.
   */
  private final Provider<GetFoldersUseCase> callGetFoldersProvider;

  private final Provider<GetPackagesUseCase> callGetPackagesProvider;

  private final Provider<AddPackageUseCase> callAddPackageProvider;

  private final Provider<CreateFolderUseCase> callCreateFolderProvider;

  private final Provider<GetCoverSheetUseCase> callGetCoverSheetProvider;

  private final Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider;

  public DocumentManagementInteractor_Factory(
      Provider<GetFoldersUseCase> callGetFoldersProvider,
      Provider<GetPackagesUseCase> callGetPackagesProvider,
      Provider<AddPackageUseCase> callAddPackageProvider,
      Provider<CreateFolderUseCase> callCreateFolderProvider,
      Provider<GetCoverSheetUseCase> callGetCoverSheetProvider,
      Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider) {
    this.callGetFoldersProvider = callGetFoldersProvider;
    this.callGetPackagesProvider = callGetPackagesProvider;
    this.callAddPackageProvider = callAddPackageProvider;
    this.callCreateFolderProvider = callCreateFolderProvider;
    this.callGetCoverSheetProvider = callGetCoverSheetProvider;
    this.callUpdateCoverSheetProvider = callUpdateCoverSheetProvider;
  }

  @Override
  public DocumentManagementInteractor get() {
    // All six providers are queried on every call, so each interactor receives whatever each
    // provider yields at that moment. Every parameter has a distinct type, so swapping two
    // arguments here would fail to compile rather than silently miswire.
    return newInstance(callGetFoldersProvider.get(), callGetPackagesProvider.get(), callAddPackageProvider.get(), callCreateFolderProvider.get(), callGetCoverSheetProvider.get(), callUpdateCoverSheetProvider.get());
  }

  public static DocumentManagementInteractor_Factory create(
      Provider<GetFoldersUseCase> callGetFoldersProvider,
      Provider<GetPackagesUseCase> callGetPackagesProvider,
      Provider<AddPackageUseCase> callAddPackageProvider,
      Provider<CreateFolderUseCase> callCreateFolderProvider,
      Provider<GetCoverSheetUseCase> callGetCoverSheetProvider,
      Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider) {
    // create only stores the providers; nothing is resolved until get() is called.
    return new DocumentManagementInteractor_Factory(callGetFoldersProvider, callGetPackagesProvider, callAddPackageProvider, callCreateFolderProvider, callGetCoverSheetProvider, callUpdateCoverSheetProvider);
  }

  /**
   * No null check is applied here; the arguments reach the constructor exactly as given.
   */
  public static DocumentManagementInteractor newInstance(GetFoldersUseCase callGetFolders,
      GetPackagesUseCase callGetPackages, AddPackageUseCase callAddPackage,
      CreateFolderUseCase callCreateFolder, GetCoverSheetUseCase callGetCoverSheet,
      UpdateCoverSheetUseCase callUpdateCoverSheet) {
    return new DocumentManagementInteractor(callGetFolders, callGetPackages, callAddPackage, callCreateFolder, callGetCoverSheet, callUpdateCoverSheet);
  }
}
