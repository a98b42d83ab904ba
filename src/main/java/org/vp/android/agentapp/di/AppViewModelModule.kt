/*
 * Registers assisted factories for Mavericks view models into a Dagger multibound map keyed by
 * view model class, which the Mavericks Hilt integration reads to build each view model with its
 * initial state. Every entry uses the same three annotations: @Binds aliases the concrete Factory
 * type to AssistedViewModelFactory<*, *> without creating anything, @IntoMap adds that alias to
 * the map, and @ViewModelKey supplies the key. Supporting a new screen means adding one such
 * method, and a view model with no entry here cannot be created through that map.
 */
package org.vp.android.agentapp.di

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import dagger.Binds
import dagger.multibindings.IntoMap
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.SelectExistingContactViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.AddGroupsScreenViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.cma.screens.map.CMAMapScreenViewModel
import org.vp.android.agentapp.cma.screens.save_cma.SaveCMAScreenViewModel
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.cma.screens.subject_screen.CMASubjectScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.AddDocumentFromInboxViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddNewDocumentScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSAssignScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSEnvelopeScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSInventoryScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingsViewModel
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.select_agent.SearchAgentsViewModel
import org.vp.android.agentapp.documentmanagement.screens.share_document.ShareDocumentScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.tax.SearchTaxRecordsViewModel
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenViewModel
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationsViewModel
import org.vp.android.agentapp.ui.search_notifications.SavedSearchNotificationsViewModel
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsViewModel
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationListingsDataViewModel

@dagger.Module
interface AppViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(CMAContactDetailScreenViewModel::class)
    fun cmaContactDetailsScreenViewModelFactor(factory: CMAContactDetailScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * The Factory parameter type must itself be bound in the graph, or Dagger reports a missing
     * binding at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddGroupsScreenViewModel::class)
    fun addGroupsViewModelFactory(factory: AddGroupsScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SelectDocumentScreenViewModel::class)
    fun selectDocumentViewModelFactory(factory: SelectDocumentScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SearchAgentsViewModel::class)
    fun selectAgentViewModelFactory(factory: SearchAgentsViewModel.Factory):AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SearchTaxRecordsViewModel::class)
    fun searchTaxRecordsViewModelFactory(factory: SearchTaxRecordsViewModel.Factory):AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(FindListingsViewModel::class)
    fun findListingsViewModelFactory(factory: FindListingsViewModel.Factory):AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(AddNewFolderViewModel::class)
    fun addNewFolderViewModelFactory(factory: AddNewFolderViewModel.Factory):AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(FoldersScreenViewModel::class)
    fun foldersViewModelFactory(factory: FoldersScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(AddDocumentFromInboxViewModel::class)
    fun addDocumentFromInboxViewModelFactory(factory: AddDocumentFromInboxViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * Declaration order carries no meaning because the map is built by key, so a new entry can go
     * anywhere in the interface.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CoverSheetScreenViewModel::class)
    fun coversheetViewModelFactory(factory: CoverSheetScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(PackageDocumentsScreenViewModel::class)
    fun packageDocumentsScreenViewModelFactory(factory: PackageDocumentsScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(PackagesScreenViewModel::class)
    fun packagesViewModelFactory(factory: PackagesScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(AddNewDocumentScreenViewModel::class)
    fun addNewDocumentViewModelFactory(factory: AddNewDocumentScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(ShareDocumentScreenViewModel::class)
    fun shareDocumentViewModelFactory(factory: ShareDocumentScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SelectExistingContactViewModel::class)
    fun selectExistingViewModelFactory(factory: SelectExistingContactViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CMATabScreenViewModel::class)
    fun cmaTabScreenViewModelFactory(factory: CMATabScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(NotificationDetailsViewModel::class)
    fun notificationDetailsViewModelFactory(factory: NotificationDetailsViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(NotificationListingsDataViewModel::class)
    fun notificationListingDataViewModelFactory(factory: NotificationListingsDataViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DocumentsScreenViewModel::class)
    fun documentsViewModelFactory(factory: DocumentsScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * Both type arguments of the value type are wildcards, so factories for view models with
     * different state classes can share this single map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SavedSearchNotificationsViewModel::class)
    fun savedSearchViewModelFactory(factory: SavedSearchNotificationsViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(FavtNotificationsViewModel::class)
    fun favtNotificationsViewModelFactory(factory: FavtNotificationsViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DSAssignScreenViewModel::class)
    fun dsAssignScreenViewModelFactory(factory: DSAssignScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DSInventoryScreenViewModel::class)
    fun dsInventoryScreenViewModelFactory(factory: DSInventoryScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * A lookup for a class absent from this map finds no factory, because the map holds only the
     * view model classes listed in this interface.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DSEnvelopeScreenViewModel::class)
    fun dsfetchEnvelopeScreenViewModelFactory(factory: DSEnvelopeScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CoversheetContactsViewModel::class)
    fun coversheetContactsViewModelFactory(factory: CoversheetContactsViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SwitchUserScreenViewModel::class)
    fun switchUserScreenViewModelFactory(factory: SwitchUserScreenViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CMAMapScreenViewModel::class)
    fun cmaMapScreenViewModelFactory(factory: CMAMapScreenViewModel.Factory) : AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CMADataViewModel::class)
    fun cmaDataViewModelFactory(factory: CMADataViewModel.Factory) : AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CMASubjectScreenViewModel::class)
    fun cmaSubjectScreenViewModelFactory(factory: CMASubjectScreenViewModel.Factory) : AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SaveCMAScreenViewModel::class)
    fun saveCMAViewModelFactory(factory: SaveCMAScreenViewModel.Factory) : AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CMAMainScreenViewModel::class)
    fun cmaMainScreenViewModelFactory(factory: CMAMainScreenViewModel.Factory) : AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SharePreviewScreenViewModel::class)
    fun sharePreviewScreenViewModelFactory(factory: SharePreviewScreenViewModel.Factory) : AssistedViewModelFactory<*, *>
}
