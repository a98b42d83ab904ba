/*
 * Wires the app's object graph. A builder collects six modules, and the resulting singleton
 * component creates one caching provider per shared dependency. Child components for retained
 * activities, activities, fragments, views, services and Mavericks view models all reach back into
 * that singleton component. Each shared provider is a DoubleCheck around a SwitchingProvider; its
 * integer id picks the switch case that calls a module factory, and that case pulls its own
 * dependencies from sibling providers on first use. Helpers such as preferences, server data and
 * file or URI utilities are rebuilt on every request. Mavericks view model factories pass a
 * screen's initial state plus shared dependencies into each new view model.
 */
package org.vp.android.agentapp.common.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.simpleframework.xml.Serializer;
import org.vp.android.agentapp.agentsoffices.viewmodel.ForceLoginUseCase;
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState;
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel;
import org.vp.android.agentapp.cma.CMADataState;
import org.vp.android.agentapp.cma.CMADataViewModel;
import org.vp.android.agentapp.cma.SelectExisitingContactState;
import org.vp.android.agentapp.cma.SelectExistingContactViewModel;
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState;
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel;
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.AddGroupsScreenState;
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.AddGroupsScreenViewModel;
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState;
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel;
import org.vp.android.agentapp.cma.screens.map.CMAMapScreenState;
import org.vp.android.agentapp.cma.screens.map.CMAMapScreenViewModel;
import org.vp.android.agentapp.cma.screens.save_cma.SaveCMAScreenState;
import org.vp.android.agentapp.cma.screens.save_cma.SaveCMAScreenViewModel;
import org.vp.android.agentapp.cma.screens.share.ImageVideoEncoder;
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenState;
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel;
import org.vp.android.agentapp.cma.screens.subject_screen.CMASubjectScreenState;
import org.vp.android.agentapp.cma.screens.subject_screen.CMASubjectScreenViewModel;
import org.vp.android.agentapp.common.activities.LoginActivity;
import org.vp.android.agentapp.common.activities.LoginActivity_MembersInjector;
import org.vp.android.agentapp.common.services.VPFirebaseMessagingService;
import org.vp.android.agentapp.common.services.VPFirebaseMessagingService_MembersInjector;
import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.db.AppDatabase;
import org.vp.android.agentapp.dataModule.di.ApiModule;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesApiClientFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesFileUtilsFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesNetworkUtilsFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesNotificationsRepositoryFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesPrefsFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesServerDataFactory;
import org.vp.android.agentapp.dataModule.di.ApiModule_ProvidesUriUtilsFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesAppDatabaseFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesCMAReposiotyFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesContactRepositoryFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesDocuSignRepositoryFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesDocumentManagementRepositoryFactory;
import org.vp.android.agentapp.dataModule.di.RepositoryModule_ProvidesNotificationRepositoryFactory;
import org.vp.android.agentapp.dataModule.di.ServerData;
import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.dataModule.repo.ContactRepository;
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository;
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;
import org.vp.android.agentapp.dataModule.utils.FileUtils;
import org.vp.android.agentapp.dataModule.utils.UriUtils;
import org.vp.android.agentapp.di.AppModule;
import org.vp.android.agentapp.di.AppModule_ProvidesForceLoginUseCaseFactory;
import org.vp.android.agentapp.di.AppModule_ProvidesImageUtilsFactory;
import org.vp.android.agentapp.di.AppModule_ProvidesImageVideoEncoderFactory;
import org.vp.android.agentapp.di.AppModule_ProvidesMapPointUtilsFactory;
import org.vp.android.agentapp.documentmanagement.DocumentManagementInteractor;
import org.vp.android.agentapp.documentmanagement.DocumentsActivity;
import org.vp.android.agentapp.documentmanagement.DocumentsActivity_MembersInjector;
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.AddDocumentFromInboxState;
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.AddDocumentFromInboxViewModel;
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddNewDocumentScreenState;
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddNewDocumentScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel;
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState;
import org.vp.android.agentapp.documentmanagement.screens.coversheet.ContactsState;
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState;
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel;
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenState;
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentsScreenState;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSAssignScreenState;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSAssignScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSEnvelopeScreenState;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSEnvelopeScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSInventoryScreenState;
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSInventoryScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenState;
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingsState;
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingsViewModel;
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragment;
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragment_MembersInjector;
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState;
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsScreenState;
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.select_agent.SearchAgentsState;
import org.vp.android.agentapp.documentmanagement.screens.select_agent.SearchAgentsViewModel;
import org.vp.android.agentapp.documentmanagement.screens.share_document.ShareDocumentScreenViewModel;
import org.vp.android.agentapp.documentmanagement.screens.share_document.ShareDocumentsScreenState;
import org.vp.android.agentapp.documentmanagement.screens.tax.SearchTaxRecordsState;
import org.vp.android.agentapp.documentmanagement.screens.tax.SearchTaxRecordsViewModel;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSerializerFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory;
import org.vp.android.agentapp.domainmodule.di.NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory;
import org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.cma.SaveCMAContactUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.ApplyCoversheetToAllDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.CopyDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeletePackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentsListUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsFromFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetTypesAndValuesForFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetItemUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetToDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveContactUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchAllListingsSummeryUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchMyListingSummeryUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SendEConcentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateEnvlopeUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateSignatureDocUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSDeleteSignatureDocUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchDocumentsAndSignersUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchEnvelopeUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchSignatorsFromCoversheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSGetInventoryUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignAfterSavingUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEmailTextUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEnvlopeUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateRecipientUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DocuSignLoginUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.ViewSignatureDocUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.FetchNotificationUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetActiveNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetFavtNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveActiveNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveAllActiveNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveFavtNotificationsUseCase;
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenState;
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenViewModel;
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationState;
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationsViewModel;
import org.vp.android.agentapp.ui.search_notifications.SavedSearchNotificationState;
import org.vp.android.agentapp.ui.search_notifications.SavedSearchNotificationsViewModel;
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsState;
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsViewModel;
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationListingDataState;
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationListingsDataViewModel;
import org.vp.android.agentapp.utls.ImageUtils;
import org.vp.android.agentapp.utls.MapPointUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // The constructor is private and has no body, so the only way into this graph is the static
  // builder() method.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Every call returns a separate builder. Each build() on a builder makes a new component with
  // its own provider caches, so two builds never share singleton instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the component exists. Only the application context module has
  // no default. The five other modules are created with their no-argument constructors in build()
  // when the caller leaves them unset.
  public static final class Builder {
    /**
     * The module slots stay null until a setter or build() fills them. Setters can be called in
     * any order, and a second call for the same module replaces the first.
     */
    private ApiModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DocumentsManagementDomainModule documentsManagementDomainModule;

    private NotificationsDomainModule notificationsDomainModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once, so a null module fails here
     * rather than surfacing later inside a provider.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same contract as the other setters: a null argument throws immediately, and the builder is
     * returned for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This is the one module the component cannot invent. Every context-based binding below, such
     * as prefs(), serverData(), ImageUtils and AppDatabase, reads the context through this module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional. If it is left unset, build() creates a DocumentsManagementDomainModule, and all
     * document, cover sheet, DocuSign and listing use cases come from that instance.
     */
    public Builder documentsManagementDomainModule(
        DocumentsManagementDomainModule documentsManagementDomainModule) {
      this.documentsManagementDomainModule = Preconditions.checkNotNull(documentsManagementDomainModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is only null-checked and then dropped, so a null still throws but a real
      // module changes nothing in the builder's state.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Optional. The notification use cases in switch cases 0, 4, 5, 38, 41 and 42 read this
     * module, or a default one made in build().
     */
    public Builder notificationsDomainModule(NotificationsDomainModule notificationsDomainModule) {
      this.notificationsDomainModule = Preconditions.checkNotNull(notificationsDomainModule);
      return this;
    }

    /**
     * Optional. Repository-building cases, such as DocumentManagementRepository,
     * DocuSignRepository, ContactRepository, CMARepository, AppDatabase and
     * NotificationTokenRepository, read this module.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Fills in missing defaults, checks the one required module and builds the component. For
     * example, if only applicationContextModule was set, five modules are default-constructed and
     * passed on. Calling build() twice returns two components that share the same module objects
     * but keep separate provider caches.
     */
    public App_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when applicationContextModule was never set. The api and app
      // defaults above may already have been filled in, but no component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (documentsManagementDomainModule == null) {
        this.documentsManagementDomainModule = new DocumentsManagementDomainModule();
      }
      if (notificationsDomainModule == null) {
        this.notificationsDomainModule = new NotificationsDomainModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // The argument order must match the SingletonCImpl constructor's parameter order, because
      // the constructor assigns each parameter to the field of the same type.
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, documentsManagementDomainModule, notificationsDomainModule, repositoryModule);
    }
  }

  // Holds the application-wide providers and hands itself to every child component builder. The
  // module fields stay in place after construction because the SwitchingProvider cases and the
  // per-call helper methods read them on every get().
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The switch cases read this module each time they build an ApiClient, network utilities, a
     * notifications repository or a context-based helper.
     */
    private final ApiModule apiModule;

    /**
     * Field initializers run before the constructor body, so this self-reference is already
     * non-null when initialize() passes it into every SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * This field and every provider field below are assigned exactly once in initialize(). Any
     * get() before the constructor returns would find a null field.
     */
    private Provider<BaseNetworkUtils> providesNetworkUtilsProvider;

    private Provider<ApiClient> providesApiClientProvider;

    private final ApplicationContextModule applicationContextModule;

    private final NotificationsDomainModule notificationsDomainModule;

    private final DocumentsManagementDomainModule documentsManagementDomainModule;

    private final RepositoryModule repositoryModule;

    private final AppModule appModule;

    private Provider<NotificationsRepository> providesNotificationsRepositoryProvider;

    /**
     * The field type is GetActiveNotificationsUseCase even though the name says search; case 0
     * builds it through the module's providesSearchNotificationsUseCase method.
     */
    private Provider<GetActiveNotificationsUseCase> providesSearchNotificationsUseCaseProvider;

    private Provider<RemoveActiveNotificationsUseCase> providesRemoveActiveNotificationUseCaseProvider;

    private Provider<RemoveAllActiveNotificationsUseCase> providesRemoveAllActiveNotificationsUseCaseProvider;

    /**
     * DocumentManagementRepository is the most widely shared instance. Most document use cases,
     * several CMA view models, SearchAgentsViewModel and PackageDocumentsScreenViewModel all
     * receive this one cached object.
     */
    private Provider<DocumentManagementRepository> providesDocumentManagementRepositoryProvider;

    private Provider<GetFoldersUseCase> providesGetFoldersUseCaseProvider;

    private Provider<CreateFolderUseCase> providesCreateFolderUseCaseProvider;

    private Provider<GetPackagesUseCase> providesGetPackagesUseCaseProvider;

    private Provider<AddPackageUseCase> providesAddPackageUseCaseProvider;

    private Provider<DeletePackageUseCase> providesDeletePackageUseCaseProvider;

    private Provider<DeleteFolderUseCase> providesDeleteFolderUseCaseProvider;

    private Provider<DocuSignRepository> providesDocuSignRepositoryProvider;

    private Provider<DocuSignLoginUseCase> providesDocuSignLoginUseCaseProvider;

    /**
     * A single Serializer is shared by the get-cover-sheet and update-cover-sheet use cases (cases
     * 15 and 17), so both see the same configuration.
     */
    private Provider<Serializer> providesSerializerProvider;

    private Provider<GetCoverSheetUseCase> providesGetCoverSheetUseCaseProvider;

    private Provider<UpdateCoverSheetUseCase> providesUpdateCoverSheetUseCaseProvider;

    private Provider<GetContactsListUseCase> providesGetContactsListUseCaseProvider;

    private Provider<ContactRepository> providesContactRepositoryProvider;

    private Provider<SaveContactUseCase> providesSaveContactUseCaseProvider;

    private Provider<SendEConcentUseCase> providesSendEConcentUseCaseProvider;

    private Provider<LoadCoversheetItemUseCase> providesLoadCoversheetItemUseCaseProvider;

    private Provider<GetDocumentsUseCase> providesGetDocumentsUseCaseProvider;

    private Provider<LoadCoversheetToDocumentUseCase> providesLoadCoversheetToDocumentUseCaseProvider;

    private Provider<CopyDocumentUseCase> providesCopyDocumentUseCaseProvider;

    private Provider<DeleteDocumentUseCase> providesDeleteDocumentUseCaseProvider;

    private Provider<ApplyCoversheetToAllDocumentsUseCase> providesApplyCoversheetToAllDocsUsecaseProvider;

    private Provider<FetchDocumentUseCase> providesFetchDocumentUseCaseProvider;

    private Provider<SaveDocumentUseCase> providesSaveDocumentUseCaseProvider;

    private Provider<GetSourceDocumentsUseCase> providesGetSourceDocumentsUseCaseProvider;

    private Provider<AddDocumentToFolderOrPackageUseCase> providesAddDocumentToFolderUseCaseProvider;

    private Provider<GetTypesAndValuesForFolderUseCase> providesGetTypesAndValuesUseCaseProvider;

    private Provider<GetDocumentsFromFolderUseCase> providesGetDocumentsFromFolderUseCaseProvider;

    private Provider<FetchDocumentPackageUseCase> providesFetchDocumentPackageUseCaseProvider;

    private Provider<FetchDocumentsListUseCase> providesFetchListDocumentsUseCaseProvider;

    private Provider<SearchMyListingSummeryUseCase> providesSearchMyListingsSummeryUseCaseProvider;

    private Provider<SearchAllListingsSummeryUseCase> providesSearchAllListingSummeryUseCaseProvider;

    private Provider<FetchNotificationUseCase> providesFetchNotificationUseCaseProvider;

    private Provider<ImageUtils> providesImageUtilsProvider;

    private Provider<MapPointUtils> providesMapPointUtilsProvider;

    private Provider<GetFavtNotificationsUseCase> providesFavtNotificationsUseCaseProvider;

    private Provider<RemoveFavtNotificationsUseCase> providesRemoveFavtNotificationUseCaseProvider;

    private Provider<DSGetInventoryUseCase> providesDSGetInventoryUseCaseProvider;

    /**
     * The field name says default text but the type is DSUpdateEmailTextUseCase; case 44 builds it
     * with the module's providesDSUpdateDefaultTextUseCase method.
     */
    private Provider<DSUpdateEmailTextUseCase> providesDSUpdateDefaultTextUseCaseProvider;

    private Provider<DSCreateEnvlopeUseCase> providesDSCreateNewEnvelopeUseCaseProvider;

    private Provider<DSSubmitToDocuSignUseCase> providesSubmitToDocuSignUseCaseProvider;

    private Provider<SaveInboxDocumentToFolderUseCase> providesSaveInboxDocToFolderProvider;

    private Provider<DSFetchEnvelopeUseCase> providesDSFetchEnvelopeUseCaseProvider;

    private Provider<DSUpdateEnvlopeUseCase> providesUpdateEnvelopeUseCaseProvider;

    private Provider<DSFetchDocumentsAndSignersUseCase> providesDSFetchDocumentsAndSignersUseCaseProvider;

    private Provider<DSUpdateRecipientUseCase> providesDSUpdateRecipientUseCaseProvider;

    private Provider<DSCreateSignatureDocUseCase> providesDSCreateSignatureDocUseCaseProvider;

    private Provider<DSDeleteSignatureDocUseCase> providesDSDeleteSignatureDocUseCaseProvider;

    private Provider<ViewSignatureDocUseCase> providesDSViewSignatureDocUseCaseProvider;

    private Provider<DSSubmitToDocuSignAfterSavingUseCase> providesSubmitToDocuSignAfterSavingUseCaseProvider;

    private Provider<DSFetchSignatorsFromCoversheetUseCase> providesDSFetchSignatorsFromCoversheetUseCaseProvider;

    private Provider<ForceLoginUseCase> providesForceLoginUseCaseProvider;

    /**
     * The database is cached here, and the same instance goes both into CMARepository (case 58)
     * and straight into CMATabScreenViewModel.
     */
    private Provider<AppDatabase> providesAppDatabaseProvider;

    private Provider<CMARepository> providesCMAReposiotyProvider;

    private Provider<ImageVideoEncoder> providesImageVideoEncoderProvider;

    private Provider<SaveCMAContactUseCase> providesSaveCMAContactUseCaseProvider;

    /**
     * Yields NotificationTokenRepository, which LoginActivity receives. It is a different type and
     * a different instance from providesNotificationsRepositoryProvider, which feeds the
     * notification use cases and the messaging service.
     */
    private Provider<NotificationTokenRepository> providesNotificationRepositoryProvider;

    /**
     * Modules are stored before initialize() runs. The providers created there read the module
     * fields lazily from inside get(), not from the parameters.
     */
    private SingletonCImpl(ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DocumentsManagementDomainModule documentsManagementDomainModuleParam,
        NotificationsDomainModule notificationsDomainModuleParam, RepositoryModule repositoryModuleParam) {
      this.notificationsDomainModule = notificationsDomainModuleParam;
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.documentsManagementDomainModule = documentsManagementDomainModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.appModule = appModuleParam;
      // The parameters are passed along as well, but initialize() only builds wrappers and never
      // resolves a dependency, so no module method runs during construction.
      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam, documentsManagementDomainModuleParam, notificationsDomainModuleParam, repositoryModuleParam);

    }

    /**
     * Unscoped: every call runs the module's providesServerData again with the application
     * context. ApiClient, the repositories, CoverSheetScreenViewModel and SaveCMAScreenViewModel
     * each get the result of their own call.
     */
    private ServerData serverData() {
      return ApiModule_ProvidesServerDataFactory.providesServerData(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Also unscoped, and it is called from many places: LoginActivity injection, DocuSign login,
     * force login and about a dozen view model factories. Each call goes back to ApiModule instead
     * of reusing a cached value.
     */
    private Prefs prefs() {
      return ApiModule_ProvidesPrefsFactory.providesPrefs(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called per use. DocumentManagementRepository, DocumentsScreenViewModel,
     * AddDocumentFromInboxViewModel and SaveCMAScreenViewModel each trigger a fresh module call at
     * the moment they are built.
     */
    private FileUtils fileUtils() {
      return ApiModule_ProvidesFileUtilsFactory.providesFileUtils(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Used only by the AddDocumentFromInboxViewModel factory, and it is resolved again for each
     * view model created.
     */
    private UriUtils uriUtils() {
      return ApiModule_ProvidesUriUtilsFactory.providesUriUtils(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps every shared binding in DoubleCheck, which runs the SwitchingProvider once, with
     * locking, and returns that same instance on later calls. Nothing is resolved here, so field
     * order need not follow dependency order. Example: the first get() on the notifications use
     * case provider runs case 0, which asks id 1 for the repository, which asks ids 2 and 3; all
     * three results are then cached.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DocumentsManagementDomainModule documentsManagementDomainModuleParam,
        final NotificationsDomainModule notificationsDomainModuleParam,
        final RepositoryModule repositoryModuleParam) {
      // The id given to each SwitchingProvider must equal the switch case that builds the field's
      // type. Here id 2 builds BaseNetworkUtils and id 3 builds ApiClient.
      this.providesNetworkUtilsProvider = DoubleCheck.provider(new SwitchingProvider<BaseNetworkUtils>(singletonCImpl, 2));
      this.providesApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(singletonCImpl, 3));
      // The repository is listed after its dependencies (ids 2 and 3). Because the DoubleCheck
      // wrappers are lazy, listing it earlier would work just as well.
      this.providesNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsRepository>(singletonCImpl, 1));
      this.providesSearchNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetActiveNotificationsUseCase>(singletonCImpl, 0));
      this.providesRemoveActiveNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RemoveActiveNotificationsUseCase>(singletonCImpl, 4));
      this.providesRemoveAllActiveNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RemoveAllActiveNotificationsUseCase>(singletonCImpl, 5));
      // Id 7 is assigned before id 6, whose use case needs this repository. Again, order only
      // matters in that every field must be set before the first get().
      this.providesDocumentManagementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DocumentManagementRepository>(singletonCImpl, 7));
      this.providesGetFoldersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetFoldersUseCase>(singletonCImpl, 6));
      this.providesCreateFolderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CreateFolderUseCase>(singletonCImpl, 8));
      this.providesGetPackagesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPackagesUseCase>(singletonCImpl, 9));
      this.providesAddPackageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddPackageUseCase>(singletonCImpl, 10));
      this.providesDeletePackageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeletePackageUseCase>(singletonCImpl, 11));
      this.providesDeleteFolderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeleteFolderUseCase>(singletonCImpl, 12));
      // DocuSignRepository (id 14) backs the DocuSign login use case and every DS use case except
      // the view-signature one. Several view models also receive it directly.
      this.providesDocuSignRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DocuSignRepository>(singletonCImpl, 14));
      this.providesDocuSignLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DocuSignLoginUseCase>(singletonCImpl, 13));
      // The Serializer uses id 16, so the cover sheet use cases at ids 15 and 17 reach it through
      // this field when they are first resolved.
      this.providesSerializerProvider = DoubleCheck.provider(new SwitchingProvider<Serializer>(singletonCImpl, 16));
      this.providesGetCoverSheetUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCoverSheetUseCase>(singletonCImpl, 15));
      this.providesUpdateCoverSheetUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateCoverSheetUseCase>(singletonCImpl, 17));
      this.providesGetContactsListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetContactsListUseCase>(singletonCImpl, 18));
      // ContactRepository (id 20) is shared by the save-contact use case, the save-CMA-contact use
      // case, the force-login use case and two view models.
      this.providesContactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContactRepository>(singletonCImpl, 20));
      this.providesSaveContactUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SaveContactUseCase>(singletonCImpl, 19));
      this.providesSendEConcentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SendEConcentUseCase>(singletonCImpl, 21));
      this.providesLoadCoversheetItemUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoadCoversheetItemUseCase>(singletonCImpl, 22));
      this.providesGetDocumentsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDocumentsUseCase>(singletonCImpl, 23));
      this.providesLoadCoversheetToDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoadCoversheetToDocumentUseCase>(singletonCImpl, 24));
      this.providesCopyDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CopyDocumentUseCase>(singletonCImpl, 25));
      this.providesDeleteDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeleteDocumentUseCase>(singletonCImpl, 26));
      this.providesApplyCoversheetToAllDocsUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<ApplyCoversheetToAllDocumentsUseCase>(singletonCImpl, 27));
      this.providesFetchDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchDocumentUseCase>(singletonCImpl, 28));
      this.providesSaveDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SaveDocumentUseCase>(singletonCImpl, 29));
      this.providesGetSourceDocumentsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetSourceDocumentsUseCase>(singletonCImpl, 30));
      this.providesAddDocumentToFolderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddDocumentToFolderOrPackageUseCase>(singletonCImpl, 31));
      this.providesGetTypesAndValuesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetTypesAndValuesForFolderUseCase>(singletonCImpl, 32));
      this.providesGetDocumentsFromFolderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDocumentsFromFolderUseCase>(singletonCImpl, 33));
      this.providesFetchDocumentPackageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchDocumentPackageUseCase>(singletonCImpl, 34));
      this.providesFetchListDocumentsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchDocumentsListUseCase>(singletonCImpl, 35));
      this.providesSearchMyListingsSummeryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchMyListingSummeryUseCase>(singletonCImpl, 36));
      this.providesSearchAllListingSummeryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchAllListingsSummeryUseCase>(singletonCImpl, 37));
      this.providesFetchNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchNotificationUseCase>(singletonCImpl, 38));
      // ImageUtils (id 40) is resolved before MapPointUtils (id 39) on demand, because case 39
      // asks for it. CMAMapScreenViewModel gets the same cached ImageUtils.
      this.providesImageUtilsProvider = DoubleCheck.provider(new SwitchingProvider<ImageUtils>(singletonCImpl, 40));
      this.providesMapPointUtilsProvider = DoubleCheck.provider(new SwitchingProvider<MapPointUtils>(singletonCImpl, 39));
      this.providesFavtNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetFavtNotificationsUseCase>(singletonCImpl, 41));
      this.providesRemoveFavtNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RemoveFavtNotificationsUseCase>(singletonCImpl, 42));
      this.providesDSGetInventoryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSGetInventoryUseCase>(singletonCImpl, 43));
      this.providesDSUpdateDefaultTextUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSUpdateEmailTextUseCase>(singletonCImpl, 44));
      this.providesDSCreateNewEnvelopeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSCreateEnvlopeUseCase>(singletonCImpl, 45));
      this.providesSubmitToDocuSignUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSSubmitToDocuSignUseCase>(singletonCImpl, 46));
      this.providesSaveInboxDocToFolderProvider = DoubleCheck.provider(new SwitchingProvider<SaveInboxDocumentToFolderUseCase>(singletonCImpl, 47));
      this.providesDSFetchEnvelopeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSFetchEnvelopeUseCase>(singletonCImpl, 48));
      this.providesUpdateEnvelopeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSUpdateEnvlopeUseCase>(singletonCImpl, 49));
      this.providesDSFetchDocumentsAndSignersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSFetchDocumentsAndSignersUseCase>(singletonCImpl, 50));
      this.providesDSUpdateRecipientUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSUpdateRecipientUseCase>(singletonCImpl, 51));
      this.providesDSCreateSignatureDocUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSCreateSignatureDocUseCase>(singletonCImpl, 52));
      this.providesDSDeleteSignatureDocUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSDeleteSignatureDocUseCase>(singletonCImpl, 53));
      this.providesDSViewSignatureDocUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ViewSignatureDocUseCase>(singletonCImpl, 54));
      this.providesSubmitToDocuSignAfterSavingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSSubmitToDocuSignAfterSavingUseCase>(singletonCImpl, 55));
      this.providesDSFetchSignatorsFromCoversheetUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DSFetchSignatorsFromCoversheetUseCase>(singletonCImpl, 56));
      this.providesForceLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ForceLoginUseCase>(singletonCImpl, 57));
      // The AppDatabase (id 59) is cached here so that CMARepository (id 58) and
      // CMATabScreenViewModel share one database object.
      this.providesAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 59));
      this.providesCMAReposiotyProvider = DoubleCheck.provider(new SwitchingProvider<CMARepository>(singletonCImpl, 58));
      this.providesImageVideoEncoderProvider = DoubleCheck.provider(new SwitchingProvider<ImageVideoEncoder>(singletonCImpl, 60));
      this.providesSaveCMAContactUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SaveCMAContactUseCase>(singletonCImpl, 61));
      // This is the last shared binding. Adding a binding means adding a field, a line here with
      // an unused id, and a matching case in the singleton SwitchingProvider.
      this.providesNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationTokenRepository>(singletonCImpl, 62));
    }

    /**
     * Each call returns a new builder, and each build() on it makes a new MavericksViewModelCImpl
     * with its own factory caches. All of them still draw use cases and repositories from this
     * singleton component.
     */
    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
      return new MavericksViewModelCBuilder(singletonCImpl);
    }

    /**
     * An empty set is returned because no module adds a value to this multibinding. Code that
     * reads it sees no override flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each retained component built from this builder gets its own ActivityRetainedLifecycle
     * instance, cached inside that retained component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * The builder needs a Service before build() succeeds. The resulting component currently
     * injects only VPFirebaseMessagingService.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * App declares nothing for this component to set, so the injection hook has no statements.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Service-scoped builder. A null service throws NullPointerException in the setter, and
     * calling build() without any service throws IllegalStateException.
     */
    private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
      private final SingletonCImpl singletonCImpl;

      private Service service;

      private ServiceCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
      }

      @Override
      public ServiceCBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
      }

      @Override
      public App_HiltComponents.ServiceC build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        // The service instance is passed to the component, but every injected value comes from
        // singletonCImpl.
        return new ServiceCImpl(singletonCImpl, service);
      }
    }

    /**
     * Needs no seed instance, so build() can be called directly. Each call makes a separate
     * retained component.
     */
    private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
      private final SingletonCImpl singletonCImpl;

      private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
      }

      @Override
      public App_HiltComponents.ActivityRetainedC build() {
        // The constructor of the new component immediately creates its lifecycle provider, but the
        // lifecycle itself is resolved only when first requested.
        return new ActivityRetainedCImpl(singletonCImpl);
      }
    }

    /**
     * Needs no seed instance. The new component sets up its 32 factory providers during
     * construction, and nothing is resolved until a factory is requested.
     */
    private static final class MavericksViewModelCBuilder implements App_HiltComponents.MavericksViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private MavericksViewModelCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
      }

      @Override
      public App_HiltComponents.MavericksViewModelC build() {
        return new MavericksViewModelCImpl(singletonCImpl);
      }
    }

    /**
     * Carries the full parent chain (singleton, retained, activity) so the view component can
     * reach bindings from any enclosing scope. The view is required.
     */
    private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public App_HiltComponents.ViewC build() {
        // Throws IllegalStateException if view() was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Same as the view builder, but it also carries the fragment component, so views created
     * inside a fragment keep a link to that fragment's scope.
     */
    private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public App_HiltComponents.ViewWithFragmentC build() {
        // Throws IllegalStateException if view() was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Makes the fragment component. The activity and retained components passed here become the
     * parents the fragment delegates to.
     */
    private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public App_HiltComponents.FragmentC build() {
        // Throws IllegalStateException if fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Links a new activity component to the retained component it was created from. Activities
     * recreated under the same retained component therefore share its lifecycle.
     */
    private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
      }
    }

    /**
     * Declares no bindings or injection methods of its own; it only keeps references to its parent
     * components.
     */
    private static final class ViewCImpl extends App_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Fragment-level component. Its only member injection is PackagesFragment, and it forwards
     * ViewModel factory lookups to its activity component.
     */
    private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      /**
       * Delegates to the activity, so a fragment sees the same empty key set and gets a newly
       * built factory on each call.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      /**
       * Passes this fragment component as a parent, so views created inside the fragment belong to
       * this fragment's scope.
       */
      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }

      /**
       * The public injection entry simply forwards to the private helper that sets the fields.
       */
      @Override
      public void injectPackagesFragment(PackagesFragment packagesFragment) {
        injectPackagesFragment2(packagesFragment);
      }

      /**
       * Gets a new DocumentManagementInteractor from the activity component on each injection. It
       * is a different interactor object from the one given to DocumentsActivity, although both
       * wrap the same singleton use cases.
       */
      private PackagesFragment injectPackagesFragment2(PackagesFragment instance) {
        PackagesFragment_MembersInjector.injectDocumentManagementInteractor(instance, activityCImpl.documentManagementInteractor());
        return instance;
      }
    }

    /**
     * Declares no bindings of its own; it only holds the singleton, retained, activity and
     * fragment components that enclose it.
     */
    private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    /**
     * Activity-level component. It injects LoginActivity and DocumentsActivity and creates
     * fragment, view and ViewModel child builders tied to its retained component.
     */
    private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl = this;

      private ActivityCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      /**
       * Builds a new factory factory on each call. The empty key set means no Hilt-keyed ViewModel
       * is registered, and the ViewModelCBuilder is tied to this activity's retained component.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
      }

      /**
       * The empty set matches ViewModelCImpl.getHiltViewModelMap, which also returns an empty map.
       */
      @Override
      public Set<String> getViewModelKeys() {
        return Collections.<String>emptySet();
      }

      /**
       * Each call makes a new builder. That builder still needs a SavedStateHandle and a
       * ViewModelLifecycle before build() succeeds.
       */
      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      /**
       * Gives the new fragment builder this activity component and its retained parent, so
       * fragment injection can call documentManagementInteractor() here.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      /**
       * Views created straight under the activity get this three-level parent chain, with no
       * fragment component in it.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      /**
       * The public injection entry forwards to the private helper that sets the fields.
       */
      @Override
      public void injectLoginActivity(LoginActivity arg0) {
        injectLoginActivity2(arg0);
      }

      /**
       * The public injection entry forwards to the private helper that sets the fields.
       */
      @Override
      public void injectDocumentsActivity(DocumentsActivity arg0) {
        injectDocumentsActivity2(arg0);
      }

      /**
       * Unscoped: every call constructs a new interactor, but its six use cases are the singleton
       * instances. The argument order must match the constructor: get folders, get packages, add
       * package, create folder, get cover sheet, update cover sheet.
       */
      private DocumentManagementInteractor documentManagementInteractor() {
        return new DocumentManagementInteractor(singletonCImpl.providesGetFoldersUseCaseProvider.get(), singletonCImpl.providesGetPackagesUseCaseProvider.get(), singletonCImpl.providesAddPackageUseCaseProvider.get(), singletonCImpl.providesCreateFolderUseCaseProvider.get(), singletonCImpl.providesGetCoverSheetUseCaseProvider.get(), singletonCImpl.providesUpdateCoverSheetUseCaseProvider.get());
      }

      /**
       * Sets two fields: a Prefs from a new module call, and the singleton
       * NotificationTokenRepository (id 62). The first get() on that repository resolves ApiClient
       * and network utilities if they are not yet cached.
       */
      private LoginActivity injectLoginActivity2(LoginActivity instance) {
        LoginActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefs());
        LoginActivity_MembersInjector.injectNotificationTokenRepository(instance, singletonCImpl.providesNotificationRepositoryProvider.get());
        return instance;
      }

      /**
       * Gives the activity its own newly built interactor. The first get() on the folder and
       * package use cases may build DocumentManagementRepository as a side effect.
       */
      private DocumentsActivity injectDocumentsActivity2(DocumentsActivity instance) {
        DocumentsActivity_MembersInjector.injectDocumentManagementInteractor(instance, documentManagementInteractor());
        return instance;
      }
    }

    /**
     * The SavedStateHandle and ViewModelLifecycle required by the builder are accepted here, but
     * the component exposes no ViewModel bindings that could use them.
     */
    private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Returns an empty map, so Hilt has no keyed ViewModel to create. Screens in this graph get
       * their view models through the Mavericks factories instead.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.emptyMap();
      }
    }

    /**
     * Retained component that outlives individual activity instances. It owns one cached
     * ActivityRetainedLifecycle and creates activity components.
     */
    private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl = this;

      /**
       * Wrapped in DoubleCheck in initialize(), so repeated lifecycle requests on one retained
       * component return one instance.
       */
      private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

      /**
       * The self-reference field is set by its initializer before this body runs, so initialize()
       * can pass a non-null activityRetainedCImpl.
       */
      private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Id 0 is the only case in this component's SwitchingProvider. Any other id would reach
        // the AssertionError branch.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      }

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      /**
       * The first call creates the lifecycle through the library factory; later calls return the
       * cached instance.
       */
      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provideActivityRetainedLifecycleProvider.get();
      }

      /**
       * A small dispatcher for retained-scope bindings. It keeps both parent references so new
       * cases could reach singleton bindings, and it selects a binding by id.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Only id 0 exists. The unchecked cast is correct only because the provider field at 962
          // is declared with ActivityRetainedLifecycle.
          switch (id) {
            case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

            // Reached only when a SwitchingProvider was built with an id that has no case, which
            // surfaces a wiring mismatch as an AssertionError.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Builds ViewModel components. It requires both a SavedStateHandle and a ViewModelLifecycle:
     * null setter arguments throw NullPointerException, and missing values at build() throw
     * IllegalStateException.
     */
    private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        // Both requirements are checked before construction, so a missing SavedStateHandle is
        // reported before a missing ViewModelLifecycle is ever examined.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Service component. Its only job is field injection for the messaging service, using
     * singleton bindings.
     */
    private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
      private final SingletonCImpl singletonCImpl;

      private final ServiceCImpl serviceCImpl = this;

      private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
        this.singletonCImpl = singletonCImpl;


      }

      @Override
      public void injectVPFirebaseMessagingService(VPFirebaseMessagingService service) {
        injectVPFirebaseMessagingService2(service);
      }

      /**
       * Passes the singleton NotificationsRepository (id 1). It is the same instance the active,
       * favorite and fetch notification use cases were built with, so the service and those use
       * cases share state.
       */
      private VPFirebaseMessagingService injectVPFirebaseMessagingService2(
          VPFirebaseMessagingService instance) {
        VPFirebaseMessagingService_MembersInjector.injectNotificationsRepository(instance, singletonCImpl.providesNotificationsRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * Registry of Mavericks assisted factories. Every field is wrapped in SingleCheck, and
     * getViewModelFactories maps each view model class to its cached factory.
     */
    private static final class MavericksViewModelCImpl extends App_HiltComponents.MavericksViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final MavericksViewModelCImpl mavericksViewModelCImpl = this;

      /**
       * The field number is one more than its SwitchingProvider id: factoryProvider has id 0, and
       * factoryProvider5 has id 4, which builds the CoverSheetScreenViewModel factory.
       */
      private Provider<SavedSearchNotificationsViewModel.Factory> factoryProvider;

      private Provider<AddNewFolderViewModel.Factory> factoryProvider2;

      private Provider<PackagesScreenViewModel.Factory> factoryProvider3;

      private Provider<FoldersScreenViewModel.Factory> factoryProvider4;

      private Provider<CoverSheetScreenViewModel.Factory> factoryProvider5;

      private Provider<DocumentsScreenViewModel.Factory> factoryProvider6;

      private Provider<AddNewDocumentScreenViewModel.Factory> factoryProvider7;

      private Provider<SelectDocumentScreenViewModel.Factory> factoryProvider8;

      private Provider<ShareDocumentScreenViewModel.Factory> factoryProvider9;

      private Provider<CoversheetContactsViewModel.Factory> factoryProvider10;

      private Provider<FindListingsViewModel.Factory> factoryProvider11;

      private Provider<NotificationDetailsViewModel.Factory> factoryProvider12;

      private Provider<NotificationListingsDataViewModel.Factory> factoryProvider13;

      private Provider<FavtNotificationsViewModel.Factory> factoryProvider14;

      private Provider<DSInventoryScreenViewModel.Factory> factoryProvider15;

      private Provider<AddDocumentFromInboxViewModel.Factory> factoryProvider16;

      private Provider<DSEnvelopeScreenViewModel.Factory> factoryProvider17;

      private Provider<DSAssignScreenViewModel.Factory> factoryProvider18;

      private Provider<PackageDocumentsScreenViewModel.Factory> factoryProvider19;

      private Provider<SwitchUserScreenViewModel.Factory> factoryProvider20;

      private Provider<CMAMainScreenViewModel.Factory> factoryProvider21;

      private Provider<CMADataViewModel.Factory> factoryProvider22;

      private Provider<CMASubjectScreenViewModel.Factory> factoryProvider23;

      private Provider<CMAMapScreenViewModel.Factory> factoryProvider24;

      private Provider<SharePreviewScreenViewModel.Factory> factoryProvider25;

      private Provider<CMATabScreenViewModel.Factory> factoryProvider26;

      private Provider<CMAContactDetailScreenViewModel.Factory> factoryProvider27;

      private Provider<SelectExistingContactViewModel.Factory> factoryProvider28;

      private Provider<AddGroupsScreenViewModel.Factory> factoryProvider29;

      private Provider<SearchAgentsViewModel.Factory> factoryProvider30;

      private Provider<SaveCMAScreenViewModel.Factory> factoryProvider31;

      private Provider<SearchTaxRecordsViewModel.Factory> factoryProvider32;

      /**
       * The self-reference field is initialized before this body, so initialize() can hand it to
       * each SwitchingProvider without it being null.
       */
      private MavericksViewModelCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;

        initialize();

      }

      /**
       * SingleCheck caches the first factory without the locking DoubleCheck uses. Under a race, a
       * factory may be created twice, but factories hold no state, so each copy behaves the same.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.factoryProvider = SingleCheck.provider(new SwitchingProvider<SavedSearchNotificationsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 0));
        this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<AddNewFolderViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 1));
        this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<PackagesScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 2));
        this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<FoldersScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 3));
        this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider<CoverSheetScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 4));
        this.factoryProvider6 = SingleCheck.provider(new SwitchingProvider<DocumentsScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 5));
        this.factoryProvider7 = SingleCheck.provider(new SwitchingProvider<AddNewDocumentScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 6));
        this.factoryProvider8 = SingleCheck.provider(new SwitchingProvider<SelectDocumentScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 7));
        this.factoryProvider9 = SingleCheck.provider(new SwitchingProvider<ShareDocumentScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 8));
        this.factoryProvider10 = SingleCheck.provider(new SwitchingProvider<CoversheetContactsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 9));
        this.factoryProvider11 = SingleCheck.provider(new SwitchingProvider<FindListingsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 10));
        this.factoryProvider12 = SingleCheck.provider(new SwitchingProvider<NotificationDetailsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 11));
        this.factoryProvider13 = SingleCheck.provider(new SwitchingProvider<NotificationListingsDataViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 12));
        this.factoryProvider14 = SingleCheck.provider(new SwitchingProvider<FavtNotificationsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 13));
        this.factoryProvider15 = SingleCheck.provider(new SwitchingProvider<DSInventoryScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 14));
        this.factoryProvider16 = SingleCheck.provider(new SwitchingProvider<AddDocumentFromInboxViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 15));
        this.factoryProvider17 = SingleCheck.provider(new SwitchingProvider<DSEnvelopeScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 16));
        this.factoryProvider18 = SingleCheck.provider(new SwitchingProvider<DSAssignScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 17));
        this.factoryProvider19 = SingleCheck.provider(new SwitchingProvider<PackageDocumentsScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 18));
        this.factoryProvider20 = SingleCheck.provider(new SwitchingProvider<SwitchUserScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 19));
        this.factoryProvider21 = SingleCheck.provider(new SwitchingProvider<CMAMainScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 20));
        this.factoryProvider22 = SingleCheck.provider(new SwitchingProvider<CMADataViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 21));
        this.factoryProvider23 = SingleCheck.provider(new SwitchingProvider<CMASubjectScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 22));
        this.factoryProvider24 = SingleCheck.provider(new SwitchingProvider<CMAMapScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 23));
        this.factoryProvider25 = SingleCheck.provider(new SwitchingProvider<SharePreviewScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 24));
        this.factoryProvider26 = SingleCheck.provider(new SwitchingProvider<CMATabScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 25));
        this.factoryProvider27 = SingleCheck.provider(new SwitchingProvider<CMAContactDetailScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 26));
        this.factoryProvider28 = SingleCheck.provider(new SwitchingProvider<SelectExistingContactViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 27));
        this.factoryProvider29 = SingleCheck.provider(new SwitchingProvider<AddGroupsScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 28));
        this.factoryProvider30 = SingleCheck.provider(new SwitchingProvider<SearchAgentsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 29));
        this.factoryProvider31 = SingleCheck.provider(new SwitchingProvider<SaveCMAScreenViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 30));
        this.factoryProvider32 = SingleCheck.provider(new SwitchingProvider<SearchTaxRecordsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 31));
      }

      /**
       * Builds a new map on every call. The first call creates each factory through its
       * SwitchingProvider, and later calls reuse the cached factories. The 32 given to
       * newMapBuilder matches the number of put calls; a new view model needs its own field,
       * initialize line, switch case and put.
       */
      @Override
      public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
        return MapBuilder.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>newMapBuilder(32).put(SavedSearchNotificationsViewModel.class, factoryProvider.get()).put(AddNewFolderViewModel.class, factoryProvider2.get()).put(PackagesScreenViewModel.class, factoryProvider3.get()).put(FoldersScreenViewModel.class, factoryProvider4.get()).put(CoverSheetScreenViewModel.class, factoryProvider5.get()).put(DocumentsScreenViewModel.class, factoryProvider6.get()).put(AddNewDocumentScreenViewModel.class, factoryProvider7.get()).put(SelectDocumentScreenViewModel.class, factoryProvider8.get()).put(ShareDocumentScreenViewModel.class, factoryProvider9.get()).put(CoversheetContactsViewModel.class, factoryProvider10.get()).put(FindListingsViewModel.class, factoryProvider11.get()).put(NotificationDetailsViewModel.class, factoryProvider12.get()).put(NotificationListingsDataViewModel.class, factoryProvider13.get()).put(FavtNotificationsViewModel.class, factoryProvider14.get()).put(DSInventoryScreenViewModel.class, factoryProvider15.get()).put(AddDocumentFromInboxViewModel.class, factoryProvider16.get()).put(DSEnvelopeScreenViewModel.class, factoryProvider17.get()).put(DSAssignScreenViewModel.class, factoryProvider18.get()).put(PackageDocumentsScreenViewModel.class, factoryProvider19.get()).put(SwitchUserScreenViewModel.class, factoryProvider20.get()).put(CMAMainScreenViewModel.class, factoryProvider21.get()).put(CMADataViewModel.class, factoryProvider22.get()).put(CMASubjectScreenViewModel.class, factoryProvider23.get()).put(CMAMapScreenViewModel.class, factoryProvider24.get()).put(SharePreviewScreenViewModel.class, factoryProvider25.get()).put(CMATabScreenViewModel.class, factoryProvider26.get()).put(CMAContactDetailScreenViewModel.class, factoryProvider27.get()).put(SelectExistingContactViewModel.class, factoryProvider28.get()).put(AddGroupsScreenViewModel.class, factoryProvider29.get()).put(SearchAgentsViewModel.class, factoryProvider30.get()).put(SaveCMAScreenViewModel.class, factoryProvider31.get()).put(SearchTaxRecordsViewModel.class, factoryProvider32.get()).build();
      }

      /**
       * Dispatches factory creation by id. It keeps singletonCImpl so the anonymous factories it
       * returns can fetch shared dependencies each time create is called.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final MavericksViewModelCImpl mavericksViewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            MavericksViewModelCImpl mavericksViewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.mavericksViewModelCImpl = mavericksViewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case returns an anonymous factory. Dependencies are resolved inside create, not
          // when the factory is made, so every new view model receives the cached singletons plus
          // newly built prefs, serverData or fileUtils.
          switch (id) {
            // SavedSearchNotificationsViewModel receives the active-notifications, remove-one and
            // remove-all use cases, all built on the single NotificationsRepository, plus a Prefs
            // from a new module call.
            case 0:
            return (T) new SavedSearchNotificationsViewModel.Factory() {
              @Override
              public SavedSearchNotificationsViewModel create(SavedSearchNotificationState initialState) {
                return new SavedSearchNotificationsViewModel(initialState, singletonCImpl.providesSearchNotificationsUseCaseProvider.get(), singletonCImpl.providesRemoveActiveNotificationUseCaseProvider.get(), singletonCImpl.providesRemoveAllActiveNotificationsUseCaseProvider.get(), singletonCImpl.prefs());
              }
            };

            // The folder-creation view model gets the same cached GetFoldersUseCase and
            // CreateFolderUseCase that DocumentManagementInteractor receives.
            case 1:
            return (T) new AddNewFolderViewModel.Factory() {
              @Override
              public AddNewFolderViewModel create(AddNewFolderWithFoldersState initialState) {
                return new AddNewFolderViewModel(initialState, singletonCImpl.providesGetFoldersUseCaseProvider.get(), singletonCImpl.providesCreateFolderUseCaseProvider.get());
              }
            };

            // The get, add and delete package use cases all sit on the one
            // DocumentManagementRepository, so the packages screen and the interactor work against
            // the same repository.
            case 2:
            return (T) new PackagesScreenViewModel.Factory() {
              @Override
              public PackagesScreenViewModel create(PackagesScreenState initialState) {
                return new PackagesScreenViewModel(initialState, singletonCImpl.providesGetPackagesUseCaseProvider.get(), singletonCImpl.providesAddPackageUseCaseProvider.get(), singletonCImpl.providesDeletePackageUseCaseProvider.get());
              }
            };

            // The folders screen gets both the DocuSign login use case and the DocuSignRepository
            // that use case was built with, so both refer to one repository object.
            case 3:
            return (T) new FoldersScreenViewModel.Factory() {
              @Override
              public FoldersScreenViewModel create(FoldersScreenState initialState) {
                return new FoldersScreenViewModel(initialState, singletonCImpl.providesDeleteFolderUseCaseProvider.get(), singletonCImpl.providesDocuSignLoginUseCaseProvider.get(), singletonCImpl.providesDocuSignRepositoryProvider.get(), singletonCImpl.prefs());
              }
            };

            // The most dependency-heavy factory. Example: the first create resolves cases 15, 17,
            // 18, 19, 21 and 22; case 15 also resolves the Serializer (16), and case 19 builds
            // ContactRepository (20). Prefs and serverData are then rebuilt for this view model.
            case 4:
            return (T) new CoverSheetScreenViewModel.Factory() {
              @Override
              public CoverSheetScreenViewModel create(CoverSheetScreenState initialState) {
                return new CoverSheetScreenViewModel(initialState, singletonCImpl.providesGetCoverSheetUseCaseProvider.get(), singletonCImpl.providesUpdateCoverSheetUseCaseProvider.get(), singletonCImpl.providesGetContactsListUseCaseProvider.get(), singletonCImpl.providesSaveContactUseCaseProvider.get(), singletonCImpl.providesSendEConcentUseCaseProvider.get(), singletonCImpl.providesLoadCoversheetItemUseCaseProvider.get(), singletonCImpl.prefs(), singletonCImpl.serverData());
              }
            };

            // Argument order: get documents, load cover sheet to document, copy, delete, apply
            // cover sheet to all, fetch, save, then a newly built FileUtils and Prefs. Reordering
            // the constructor parameters would break this call.
            case 5:
            return (T) new DocumentsScreenViewModel.Factory() {
              @Override
              public DocumentsScreenViewModel create(DocumentsScreenState initialState) {
                return new DocumentsScreenViewModel(initialState, singletonCImpl.providesGetDocumentsUseCaseProvider.get(), singletonCImpl.providesLoadCoversheetToDocumentUseCaseProvider.get(), singletonCImpl.providesCopyDocumentUseCaseProvider.get(), singletonCImpl.providesDeleteDocumentUseCaseProvider.get(), singletonCImpl.providesApplyCoversheetToAllDocsUsecaseProvider.get(), singletonCImpl.providesFetchDocumentUseCaseProvider.get(), singletonCImpl.providesSaveDocumentUseCaseProvider.get(), singletonCImpl.fileUtils(), singletonCImpl.prefs());
              }
            };

            // The GetSourceDocumentsUseCase passed here is the same instance that case 33 injects
            // into GetDocumentsFromFolderUseCase.
            case 6:
            return (T) new AddNewDocumentScreenViewModel.Factory() {
              @Override
              public AddNewDocumentScreenViewModel create(AddNewDocumentScreenState initialState) {
                return new AddNewDocumentScreenViewModel(initialState, singletonCImpl.providesGetSourceDocumentsUseCaseProvider.get(), singletonCImpl.providesAddDocumentToFolderUseCaseProvider.get(), singletonCImpl.providesGetTypesAndValuesUseCaseProvider.get());
              }
            };

            // Uses the documents-from-folder, add-to-folder-or-package and source-documents use
            // cases. The source-documents instance is shared with AddNewDocumentScreenViewModel.
            case 7:
            return (T) new SelectDocumentScreenViewModel.Factory() {
              @Override
              public SelectDocumentScreenViewModel create(SelectDocumentsScreenState initialState) {
                return new SelectDocumentScreenViewModel(initialState, singletonCImpl.providesGetDocumentsFromFolderUseCaseProvider.get(), singletonCImpl.providesAddDocumentToFolderUseCaseProvider.get(), singletonCImpl.providesGetSourceDocumentsUseCaseProvider.get());
              }
            };

            // The share screen shares GetDocumentsUseCase with DocumentsScreenViewModel and adds
            // the package-fetch and document-list use cases.
            case 8:
            return (T) new ShareDocumentScreenViewModel.Factory() {
              @Override
              public ShareDocumentScreenViewModel create(ShareDocumentsScreenState initialState) {
                return new ShareDocumentScreenViewModel(initialState, singletonCImpl.providesGetDocumentsUseCaseProvider.get(), singletonCImpl.providesFetchDocumentPackageUseCaseProvider.get(), singletonCImpl.providesFetchListDocumentsUseCaseProvider.get());
              }
            };

            // Needs only the contacts-list use case, which is the same cached instance the cover
            // sheet view model receives.
            case 9:
            return (T) new CoversheetContactsViewModel.Factory() {
              @Override
              public CoversheetContactsViewModel create(ContactsState initialState) {
                return new CoversheetContactsViewModel(initialState, singletonCImpl.providesGetContactsListUseCaseProvider.get());
              }
            };

            // The two listing searches (id 36 for my listings, id 37 for all listings) are
            // separate use cases built on the same repository.
            case 10:
            return (T) new FindListingsViewModel.Factory() {
              @Override
              public FindListingsViewModel create(FindListingsState initialState) {
                return new FindListingsViewModel(initialState, singletonCImpl.providesSearchMyListingsSummeryUseCaseProvider.get(), singletonCImpl.providesSearchAllListingSummeryUseCaseProvider.get());
              }
            };

            // The first create may build MapPointUtils (39), which in turn resolves ImageUtils
            // (40), so the detail screen and the CMA map screen share one ImageUtils.
            case 11:
            return (T) new NotificationDetailsViewModel.Factory() {
              @Override
              public NotificationDetailsViewModel create(NotificationDetailsState initialState) {
                return new NotificationDetailsViewModel(initialState, singletonCImpl.providesFetchNotificationUseCaseProvider.get(), singletonCImpl.providesMapPointUtilsProvider.get());
              }
            };

            // Takes no injected dependencies; its view model is built from the initial state
            // alone.
            case 12:
            return (T) new NotificationListingsDataViewModel.Factory() {
              @Override
              public NotificationListingsDataViewModel create(NotificationListingDataState initialState) {
                return new NotificationListingsDataViewModel(initialState);
              }
            };

            // The favorites screen uses two notification use cases built on the shared
            // NotificationsRepository, plus a Prefs from a new module call.
            case 13:
            return (T) new FavtNotificationsViewModel.Factory() {
              @Override
              public FavtNotificationsViewModel create(FavtNotificationState initialState) {
                return new FavtNotificationsViewModel(initialState, singletonCImpl.providesFavtNotificationsUseCaseProvider.get(), singletonCImpl.providesRemoveFavtNotificationUseCaseProvider.get(), singletonCImpl.prefs());
              }
            };

            // Four DocuSign use cases plus the DocuSignRepository they were built on. The view
            // model can therefore call the repository directly and see the same object the use
            // cases use.
            case 14:
            return (T) new DSInventoryScreenViewModel.Factory() {
              @Override
              public DSInventoryScreenViewModel create(DSInventoryScreenState initialState) {
                return new DSInventoryScreenViewModel(initialState, singletonCImpl.providesDSGetInventoryUseCaseProvider.get(), singletonCImpl.providesDSUpdateDefaultTextUseCaseProvider.get(), singletonCImpl.providesDSCreateNewEnvelopeUseCaseProvider.get(), singletonCImpl.providesSubmitToDocuSignUseCaseProvider.get(), singletonCImpl.providesDocuSignRepositoryProvider.get());
              }
            };

            // FileUtils and UriUtils are rebuilt for every view model. The save-inbox-document use
            // case (47) is shared and uses DocumentManagementRepository.
            case 15:
            return (T) new AddDocumentFromInboxViewModel.Factory() {
              @Override
              public AddDocumentFromInboxViewModel create(AddDocumentFromInboxState initialState) {
                return new AddDocumentFromInboxViewModel(initialState, singletonCImpl.fileUtils(), singletonCImpl.uriUtils(), singletonCImpl.providesSaveInboxDocToFolderProvider.get());
              }
            };

            // The fetch-envelope and update-envelope use cases (ids 48 and 49) both wrap the one
            // DocuSignRepository.
            case 16:
            return (T) new DSEnvelopeScreenViewModel.Factory() {
              @Override
              public DSEnvelopeScreenViewModel create(DSEnvelopeScreenState initialState) {
                return new DSEnvelopeScreenViewModel(initialState, singletonCImpl.providesDSFetchEnvelopeUseCaseProvider.get(), singletonCImpl.providesUpdateEnvelopeUseCaseProvider.get());
              }
            };

            // Argument order: fetch documents and signers, update recipient, create signature doc,
            // delete signature doc, fetch document, view signature doc, submit after saving,
            // signers from cover sheet, then DocuSignRepository. The view-signature use case (54)
            // is built on DocumentManagementRepository, not on the DocuSign one.
            case 17:
            return (T) new DSAssignScreenViewModel.Factory() {
              @Override
              public DSAssignScreenViewModel create(DSAssignScreenState initialState) {
                return new DSAssignScreenViewModel(initialState, singletonCImpl.providesDSFetchDocumentsAndSignersUseCaseProvider.get(), singletonCImpl.providesDSUpdateRecipientUseCaseProvider.get(), singletonCImpl.providesDSCreateSignatureDocUseCaseProvider.get(), singletonCImpl.providesDSDeleteSignatureDocUseCaseProvider.get(), singletonCImpl.providesFetchDocumentUseCaseProvider.get(), singletonCImpl.providesDSViewSignatureDocUseCaseProvider.get(), singletonCImpl.providesSubmitToDocuSignAfterSavingUseCaseProvider.get(), singletonCImpl.providesDSFetchSignatorsFromCoversheetUseCaseProvider.get(), singletonCImpl.providesDocuSignRepositoryProvider.get());
              }
            };

            // Receives DocumentManagementRepository directly instead of through a use case.
            case 18:
            return (T) new PackageDocumentsScreenViewModel.Factory() {
              @Override
              public PackageDocumentsScreenViewModel create(PackageDocumentsScreenState initialState) {
                return new PackageDocumentsScreenViewModel(initialState, singletonCImpl.providesDocumentManagementRepositoryProvider.get());
              }
            };

            // The ContactRepository passed here is also the one inside ForceLoginUseCase (57), so
            // this view model and its use case share a repository.
            case 19:
            return (T) new SwitchUserScreenViewModel.Factory() {
              @Override
              public SwitchUserScreenViewModel create(SwitchUserScreenState initialState) {
                return new SwitchUserScreenViewModel(initialState, singletonCImpl.providesContactRepositoryProvider.get(), singletonCImpl.providesForceLoginUseCaseProvider.get(), singletonCImpl.prefs());
              }
            };

            // Every CMA view model factory below receives the same cached CMARepository. Its first
            // resolution (58) also builds or reuses AppDatabase (59).
            case 20:
            return (T) new CMAMainScreenViewModel.Factory() {
              @Override
              public CMAMainScreenViewModel create(CMAMainScreenState initialState) {
                return new CMAMainScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get());
              }
            };

            // Combines CMARepository and DocumentManagementRepository with a Prefs from a new
            // module call.
            case 21:
            return (T) new CMADataViewModel.Factory() {
              @Override
              public CMADataViewModel create(CMADataState initialState) {
                return new CMADataViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.prefs());
              }
            };

            // Gets the shared CMARepository and a newly built Prefs.
            case 22:
            return (T) new CMASubjectScreenViewModel.Factory() {
              @Override
              public CMASubjectScreenViewModel create(CMASubjectScreenState initialState) {
                return new CMASubjectScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.prefs());
              }
            };

            // Adds the cached ImageUtils (40), the same instance MapPointUtils was built with.
            case 23:
            return (T) new CMAMapScreenViewModel.Factory() {
              @Override
              public CMAMapScreenViewModel create(CMAMapScreenState initialState) {
                return new CMAMapScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.prefs(), singletonCImpl.providesImageUtilsProvider.get());
              }
            };

            // ImageVideoEncoder (60) is cached once for the whole application and built from the
            // application context.
            case 24:
            return (T) new SharePreviewScreenViewModel.Factory() {
              @Override
              public SharePreviewScreenViewModel create(SharePreviewScreenState initialState) {
                return new SharePreviewScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.prefs(), singletonCImpl.providesImageVideoEncoderProvider.get());
              }
            };

            // Receives both CMARepository and the AppDatabase that repository was built with, so
            // direct database access and repository access hit one database instance.
            case 25:
            return (T) new CMATabScreenViewModel.Factory() {
              @Override
              public CMATabScreenViewModel create(CMATabScreenState initialState) {
                return new CMATabScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.providesAppDatabaseProvider.get());
              }
            };

            // ContactRepository appears twice here: directly, and inside SaveCMAContactUseCase
            // (61). Both are the same cached object.
            case 26:
            return (T) new CMAContactDetailScreenViewModel.Factory() {
              @Override
              public CMAContactDetailScreenViewModel create(CMAContactDetailScreenState initialState) {
                return new CMAContactDetailScreenViewModel(initialState, singletonCImpl.providesContactRepositoryProvider.get(), singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.providesSaveCMAContactUseCaseProvider.get(), singletonCImpl.prefs());
              }
            };

            // Same dependency set as the add-groups factory: CMA and document repositories plus a
            // Prefs from a new module call.
            case 27:
            return (T) new SelectExistingContactViewModel.Factory() {
              @Override
              public SelectExistingContactViewModel create(SelectExisitingContactState initialState) {
                return new SelectExistingContactViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.prefs());
              }
            };

            // Same dependency set as the select-contact factory: CMA and document repositories
            // plus a Prefs from a new module call.
            case 28:
            return (T) new AddGroupsScreenViewModel.Factory() {
              @Override
              public AddGroupsScreenViewModel create(AddGroupsScreenState initialState) {
                return new AddGroupsScreenViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get(), singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.prefs());
              }
            };

            // Receives only DocumentManagementRepository.
            case 29:
            return (T) new SearchAgentsViewModel.Factory() {
              @Override
              public SearchAgentsViewModel create(SearchAgentsState initialState) {
                return new SearchAgentsViewModel(initialState, singletonCImpl.providesDocumentManagementRepositoryProvider.get());
              }
            };

            // Uses no cached bindings: FileUtils and ServerData are both rebuilt each time a view
            // model is created.
            case 30:
            return (T) new SaveCMAScreenViewModel.Factory() {
              @Override
              public SaveCMAScreenViewModel create(SaveCMAScreenState initialState) {
                return new SaveCMAScreenViewModel(initialState, singletonCImpl.fileUtils(), singletonCImpl.serverData());
              }
            };

            // Receives only the shared CMARepository.
            case 31:
            return (T) new SearchTaxRecordsViewModel.Factory() {
              @Override
              public SearchTaxRecordsViewModel create(SearchTaxRecordsState initialState) {
                return new SearchTaxRecordsViewModel(initialState, singletonCImpl.providesCMAReposiotyProvider.get());
              }
            };

            // An id outside 0 to 31 means initialize() and this switch disagree, and an
            // AssertionError is thrown the first time that factory is requested.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Dispatcher for all singleton bindings. Each instance holds one id, and the DoubleCheck
     * wrapping it in initialize() makes sure its case runs once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases without a type comment return a use case built by a domain module. Cases with one
        // return a repository, utility or library type. Each case resolves its dependencies
        // through other cached providers, which may in turn run their own cases the first time.
        switch (id) {
          case 0:
          // Repository dependency: the first call runs case 1, which may run cases 2 and 3 and
          // call serverData().
          return (T) NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory.providesSearchNotificationsUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 1: // org.vp.android.agentapp.dataModule.repo.NotificationsRepository 
          // Argument order for this factory is network utilities, ApiClient, then server data. It
          // differs from case 20, where server data comes second and ApiClient last.
          return (T) ApiModule_ProvidesNotificationsRepositoryFactory.providesNotificationsRepository(singletonCImpl.apiModule, singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.providesApiClientProvider.get(), singletonCImpl.serverData());

          case 2: // org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils 
          // The application context is read through ApplicationContextModule's factory on every
          // call, but this case runs only once because of the DoubleCheck wrapper.
          return (T) ApiModule_ProvidesNetworkUtilsFactory.providesNetworkUtils(singletonCImpl.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // org.vp.android.agentapp.dataModule.ApiClient 
          // ApiClient gets its own serverData() result at creation. Repositories that also take
          // server data each get a separately built one.
          return (T) ApiModule_ProvidesApiClientFactory.providesApiClient(singletonCImpl.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.serverData());

          case 4:
          // This use case and the remove-all use case in case 5 are built on the same
          // NotificationsRepository instance.
          return (T) NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory.providesRemoveActiveNotificationUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 5:
          return (T) NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory.providesRemoveAllActiveNotificationsUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 6:
          return (T) DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory.providesGetFoldersUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 7: // org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository 
          // The repository takes ApiClient, network utilities, server data and FileUtils. Only the
          // first two are shared; the last two are built just for this call.
          return (T) RepositoryModule_ProvidesDocumentManagementRepositoryFactory.providesDocumentManagementRepository(singletonCImpl.repositoryModule, singletonCImpl.providesApiClientProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.serverData(), singletonCImpl.fileUtils());

          case 8:
          return (T) DocumentsManagementDomainModule_ProvidesCreateFolderUseCaseFactory.providesCreateFolderUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 9:
          return (T) DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory.providesGetPackagesUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 10:
          return (T) DocumentsManagementDomainModule_ProvidesAddPackageUseCaseFactory.providesAddPackageUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 11:
          return (T) DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory.providesDeletePackageUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 12:
          return (T) DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory.providesDeleteFolderUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 13:
          // The DocuSign login use case is the only DS binding that also receives a Prefs, built
          // for it here.
          return (T) DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory.providesDocuSignLoginUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get(), singletonCImpl.prefs());

          case 14: // org.vp.android.agentapp.dataModule.repo.DocuSignRepository 
          // Unlike DocumentManagementRepository, the DocuSign repository takes no FileUtils.
          return (T) RepositoryModule_ProvidesDocuSignRepositoryFactory.providesDocuSignRepository(singletonCImpl.repositoryModule, singletonCImpl.providesApiClientProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.serverData());

          case 15:
          // Besides the document repository, this case needs the Serializer (16) and network
          // utilities, and it resolves the Serializer on the first call.
          return (T) DocumentsManagementDomainModule_ProvidesGetCoverSheetUseCaseFactory.providesGetCoverSheetUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.providesSerializerProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get());

          case 16: // org.simpleframework.xml.Serializer 
          // Built only from the domain module, with no context or repository.
          return (T) DocumentsManagementDomainModule_ProvidesSerializerFactory.providesSerializer(singletonCImpl.documentsManagementDomainModule);

          case 17:
          // Uses the same Serializer and network utilities as case 15, so reading and updating
          // cover sheets share one configuration.
          return (T) DocumentsManagementDomainModule_ProvidesUpdateCoverSheetUseCaseFactory.providesUpdateCoverSheetUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.providesSerializerProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get());

          case 18:
          return (T) DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory.providesGetContactsListUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 19:
          // Backed by ContactRepository rather than the document repository.
          return (T) DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory.providesSaveContactUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesContactRepositoryProvider.get());

          case 20: // org.vp.android.agentapp.dataModule.repo.ContactRepository 
          // The parameter order here is network utilities, server data, ApiClient.
          return (T) RepositoryModule_ProvidesContactRepositoryFactory.providesContactRepository(singletonCImpl.repositoryModule, singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.serverData(), singletonCImpl.providesApiClientProvider.get());

          case 21:
          return (T) DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory.providesSendEConcentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 22:
          return (T) DocumentsManagementDomainModule_ProvidesLoadCoversheetItemUseCaseFactory.providesLoadCoversheetItemUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 23:
          return (T) DocumentsManagementDomainModule_ProvidesGetDocumentsUseCaseFactory.providesGetDocumentsUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 24:
          return (T) DocumentsManagementDomainModule_ProvidesLoadCoversheetToDocumentUseCaseFactory.providesLoadCoversheetToDocumentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 25:
          return (T) DocumentsManagementDomainModule_ProvidesCopyDocumentUseCaseFactory.providesCopyDocumentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 26:
          return (T) DocumentsManagementDomainModule_ProvidesDeleteDocumentUseCaseFactory.providesDeleteDocumentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 27:
          return (T) DocumentsManagementDomainModule_ProvidesApplyCoversheetToAllDocsUsecaseFactory.providesApplyCoversheetToAllDocsUsecase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 28:
          return (T) DocumentsManagementDomainModule_ProvidesFetchDocumentUseCaseFactory.providesFetchDocumentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 29:
          return (T) DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory.providesSaveDocumentUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 30:
          return (T) DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory.providesGetSourceDocumentsUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 31:
          return (T) DocumentsManagementDomainModule_ProvidesAddDocumentToFolderUseCaseFactory.providesAddDocumentToFolderUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 32:
          return (T) DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory.providesGetTypesAndValuesUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 33:
          // Depends on another cached use case (30) as well as the repository. The first call here
          // builds the source-documents use case if no view model has done so yet.
          return (T) DocumentsManagementDomainModule_ProvidesGetDocumentsFromFolderUseCaseFactory.providesGetDocumentsFromFolderUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get(), singletonCImpl.providesGetSourceDocumentsUseCaseProvider.get());

          case 34:
          return (T) DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory.providesFetchDocumentPackageUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 35:
          return (T) DocumentsManagementDomainModule_ProvidesFetchListDocumentsUseCaseFactory.providesFetchListDocumentsUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 36:
          return (T) DocumentsManagementDomainModule_ProvidesSearchMyListingsSummeryUseCaseFactory.providesSearchMyListingsSummeryUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 37:
          return (T) DocumentsManagementDomainModule_ProvidesSearchAllListingSummeryUseCaseFactory.providesSearchAllListingSummeryUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 38:
          // The fetch-notification use case shares NotificationsRepository with the other
          // notification use cases and the messaging service.
          return (T) NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory.providesFetchNotificationUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 39: // org.vp.android.agentapp.utls.MapPointUtils 
          // Needs ImageUtils, so the first MapPointUtils request also resolves case 40.
          return (T) AppModule_ProvidesMapPointUtilsFactory.providesMapPointUtils(singletonCImpl.appModule, singletonCImpl.providesImageUtilsProvider.get());

          case 40: // org.vp.android.agentapp.utls.ImageUtils 
          // Built from the application context only.
          return (T) AppModule_ProvidesImageUtilsFactory.providesImageUtils(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41:
          return (T) NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory.providesFavtNotificationsUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 42:
          return (T) NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory.providesRemoveFavtNotificationUseCase(singletonCImpl.notificationsDomainModule, singletonCImpl.providesNotificationsRepositoryProvider.get());

          case 43:
          return (T) DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory.providesDSGetInventoryUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 44:
          return (T) DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory.providesDSUpdateDefaultTextUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 45:
          return (T) DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory.providesDSCreateNewEnvelopeUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 46:
          return (T) DocumentsManagementDomainModule_ProvidesSubmitToDocuSignUseCaseFactory.providesSubmitToDocuSignUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 47: // org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase 
          return (T) DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory.providesSaveInboxDocToFolder(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 48:
          return (T) DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory.providesDSFetchEnvelopeUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 49:
          return (T) DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory.providesUpdateEnvelopeUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 50:
          return (T) DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory.providesDSFetchDocumentsAndSignersUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 51:
          return (T) DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory.providesDSUpdateRecipientUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 52:
          return (T) DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory.providesDSCreateSignatureDocUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 53:
          return (T) DocumentsManagementDomainModule_ProvidesDSDeleteSignatureDocUseCaseFactory.providesDSDeleteSignatureDocUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 54:
          // This DS use case is built from DocumentManagementRepository, while the neighboring DS
          // cases use DocuSignRepository.
          return (T) DocumentsManagementDomainModule_ProvidesDSViewSignatureDocUseCaseFactory.providesDSViewSignatureDocUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocumentManagementRepositoryProvider.get());

          case 55:
          return (T) DocumentsManagementDomainModule_ProvidesSubmitToDocuSignAfterSavingUseCaseFactory.providesSubmitToDocuSignAfterSavingUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 56:
          return (T) DocumentsManagementDomainModule_ProvidesDSFetchSignatorsFromCoversheetUseCaseFactory.providesDSFetchSignatorsFromCoversheetUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesDocuSignRepositoryProvider.get());

          case 57: // org.vp.android.agentapp.agentsoffices.viewmodel.ForceLoginUseCase 
          // Needs ContactRepository, the application context and a newly built Prefs. The
          // ContactRepository is the same instance SwitchUserScreenViewModel receives.
          return (T) AppModule_ProvidesForceLoginUseCaseFactory.providesForceLoginUseCase(singletonCImpl.appModule, singletonCImpl.providesContactRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.prefs());

          case 58: // org.vp.android.agentapp.dataModule.repo.CMARepository 
          // Takes five inputs. Only ApiClient, network utilities and the database are shared;
          // server data is newly built, and the context comes through the context module.
          return (T) RepositoryModule_ProvidesCMAReposiotyFactory.providesCMAReposioty(singletonCImpl.repositoryModule, singletonCImpl.providesApiClientProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.serverData(), singletonCImpl.providesAppDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 59: // org.vp.android.agentapp.dataModule.db.AppDatabase 
          // The context is the only input apart from the module. DoubleCheck makes sure the
          // database is opened through this factory once per component.
          return (T) RepositoryModule_ProvidesAppDatabaseFactory.providesAppDatabase(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60: // org.vp.android.agentapp.cma.screens.share.ImageVideoEncoder 
          // One encoder per component, built from the application context.
          return (T) AppModule_ProvidesImageVideoEncoderFactory.providesImageVideoEncoder(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 61:
          // Built on ContactRepository, like the save-contact use case in case 19, but through a
          // different module method.
          return (T) DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory.providesSaveCMAContactUseCase(singletonCImpl.documentsManagementDomainModule, singletonCImpl.providesContactRepositoryProvider.get());

          case 62: // org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository 
          // Built like DocuSignRepository, from ApiClient, network utilities and server data, and
          // cached for LoginActivity injection.
          return (T) RepositoryModule_ProvidesNotificationRepositoryFactory.providesNotificationRepository(singletonCImpl.repositoryModule, singletonCImpl.providesApiClientProvider.get(), singletonCImpl.providesNetworkUtilsProvider.get(), singletonCImpl.serverData());

          // An id with no case means a provider field was given the wrong id in initialize(); the
          // first get() on that field throws this AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
