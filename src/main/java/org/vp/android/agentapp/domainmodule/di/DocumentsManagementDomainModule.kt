/*
 * Tells Dagger how to build the use cases for document management, contacts and DocuSign, each as
 * one @Singleton instance per component. Each use-case provider only constructs its use case
 * around a repository that Dagger resolves from the graph: DocumentManagementRepository,
 * DocuSignRepository or ContactRepository. Two coversheet providers also take BaseNetworkUtils and
 * a Serializer, which this module binds to a Simple XML Persister, and the DocuSign login provider
 * also takes Prefs. GetDocumentsFromFolderUseCase is built from another use case provided here, so
 * Dagger creates GetSourceDocumentsUseCase first. Dagger matches bindings by return type, so the
 * method names carry no meaning to the graph.
 */
package org.vp.android.agentapp.domainmodule.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.cma.SaveCMAContactUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.ApplyCoversheetToAllDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.CopyDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.DeletePackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentsListUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsFromFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetTypesAndValuesForFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetItemUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetToDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveContactUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveDocumentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchAllListingsSummeryUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchMyListingSummeryUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SendEConcentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateEnvlopeUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateSignatureDocUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSDeleteSignatureDocUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchDocumentsAndSignersUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchEnvelopeUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchSignatorsFromCoversheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSGetInventoryUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignAfterSavingUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEmailTextUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEnvlopeUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateRecipientUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DocuSignLoginUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.ViewSignatureDocUseCase

@Module
class DocumentsManagementDomainModule {

    @Singleton
    @Provides
    fun providesGetFoldersUseCase(repository: DocumentManagementRepository): GetFoldersUseCase {
        return GetFoldersUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesGetPackagesUseCase(repository: DocumentManagementRepository): GetPackagesUseCase {
        return GetPackagesUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesAddPackageUseCase(repository: DocumentManagementRepository): AddPackageUseCase {
        return AddPackageUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDeletePackageUseCase(repository: DocumentManagementRepository): DeletePackageUseCase {
        return DeletePackageUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesCreateFolderUseCase(repository: DocumentManagementRepository): CreateFolderUseCase {
        return CreateFolderUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDeleteFolderUseCase(repository: DocumentManagementRepository): DeleteFolderUseCase {
        return DeleteFolderUseCase(repository)
    }

    /**
     * Binds the Serializer interface to Simple XML's Persister for the whole component, so any
     * class in the graph that injects Serializer, not only the two coversheet use cases below,
     * receives this one instance.
     */
    @Singleton
    @Provides
    fun providesSerializer(): Serializer {
        // A default Persister, built with no custom strategy or format; changing this changes how
        // every injected Serializer reads and writes XML.
        return Persister()
    }

    /**
     * Dagger resolves serializer from providesSerializer above and resolves repository and
     * networkUtils from other bindings in the graph. If any of the three has no binding, the
     * component fails to compile rather than failing at run time.
     */
    @Singleton
    @Provides
    fun providesGetCoverSheetUseCase(
        repository: DocumentManagementRepository,
        serializer: Serializer,
        networkUtils: BaseNetworkUtils
    ): GetCoverSheetUseCase {
        // The Serializer passed here is the same instance that UpdateCoverSheetUseCase receives.
        return GetCoverSheetUseCase(repository, serializer, networkUtils)
    }

    @Singleton
    @Provides
    fun providesUpdateCoverSheetUseCase(
        repository: DocumentManagementRepository,
        serializer: Serializer,
        networkUtils: BaseNetworkUtils
    ): UpdateCoverSheetUseCase {
        // Takes the same three dependencies as the get provider, so a coversheet that is read and
        // later written back goes through the same Persister instance.
        return UpdateCoverSheetUseCase(repository, serializer, networkUtils)
    }

    //contacts
    @Singleton
    @Provides
    fun providesGetContactsListUseCase(repository: DocumentManagementRepository): GetContactsListUseCase {
        // The contact list comes through DocumentManagementRepository, while the save provider
        // below uses ContactRepository.
        return GetContactsListUseCase(repository)
    }
    /**
     * Unlike the contact-list provider above, this one is backed by ContactRepository, not
     * DocumentManagementRepository.
     */
    @Singleton
    @Provides
    fun providesSaveContactUseCase(repository: ContactRepository): SaveContactUseCase {
        return SaveContactUseCase(repository)
    }

    //documents
    @Singleton
    @Provides
    fun providesGetDocumentsUseCase(repository: DocumentManagementRepository): GetDocumentsUseCase {
        return GetDocumentsUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesLoadCoversheetToDocumentUseCase(repository: DocumentManagementRepository): LoadCoversheetToDocumentUseCase {
        return LoadCoversheetToDocumentUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesCopyDocumentUseCase(repository: DocumentManagementRepository): CopyDocumentUseCase {
        return CopyDocumentUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesDeleteDocumentUseCase(repository: DocumentManagementRepository): DeleteDocumentUseCase {
        return DeleteDocumentUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesGetSourceDocumentsUseCase(repository: DocumentManagementRepository): GetSourceDocumentsUseCase {
        return GetSourceDocumentsUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesAddDocumentToFolderUseCase(repository: DocumentManagementRepository):        AddDocumentToFolderOrPackageUseCase {
        return AddDocumentToFolderOrPackageUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesGetTypesAndValuesUseCase(repository: DocumentManagementRepository): GetTypesAndValuesForFolderUseCase {
        return GetTypesAndValuesForFolderUseCase(repository)
    }
    @Singleton
    @Provides
    fun providesApplyCoversheetToAllDocsUsecase(repository: DocumentManagementRepository): ApplyCoversheetToAllDocumentsUseCase {
        return ApplyCoversheetToAllDocumentsUseCase(repository)
    }

    /**
     * Takes a use case rather than only a repository. Dagger first obtains the singleton from
     * providesGetSourceDocumentsUseCase, then builds this one with it.
     */
    @Singleton
    @Provides
    fun providesGetDocumentsFromFolderUseCase(
        repository: DocumentManagementRepository,
        callSourceDocumentsUseCase: GetSourceDocumentsUseCase
    ): GetDocumentsFromFolderUseCase {
        // callSourceDocumentsUseCase is the same GetSourceDocumentsUseCase instance injected
        // elsewhere, so both paths share one object. Making GetSourceDocumentsUseCase depend back
        // on this type would form a cycle that Dagger rejects.
        return GetDocumentsFromFolderUseCase(repository, callSourceDocumentsUseCase)
    }

    @Singleton
    @Provides
    fun providesFetchDocumentPackageUseCase(repository: DocumentManagementRepository): FetchDocumentPackageUseCase {
        return FetchDocumentPackageUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesFetchListDocumentsUseCase(repository: DocumentManagementRepository): FetchDocumentsListUseCase {
        return FetchDocumentsListUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesSendEConcentUseCase(repository: DocumentManagementRepository): SendEConcentUseCase {
        return SendEConcentUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesLoadCoversheetItemUseCase(repository: DocumentManagementRepository): LoadCoversheetItemUseCase {
        return LoadCoversheetItemUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesSearchAllListingSummeryUseCase(repository: DocumentManagementRepository): SearchAllListingsSummeryUseCase {
        return SearchAllListingsSummeryUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesSearchMyListingsSummeryUseCase(repository: DocumentManagementRepository): SearchMyListingSummeryUseCase {
        return SearchMyListingSummeryUseCase(repository)
    }

    /**
     * The only provider here that also takes Prefs, which is resolved from the graph like the
     * repository.
     */
    @Singleton
    @Provides
    fun providesDocuSignLoginUseCase(repository: DocuSignRepository, prefs: Prefs): DocuSignLoginUseCase {
        // Arguments are passed positionally as repository and then prefs, so reordering the
        // constructor's parameters requires reordering them here.
        return DocuSignLoginUseCase(repository,prefs)
    }

    @Singleton
    @Provides
    fun providesDSGetInventoryUseCase(repository: DocuSignRepository): DSGetInventoryUseCase {
        return DSGetInventoryUseCase(repository)
    }

    /**
     * The method name speaks of default text, but the bound type is DSUpdateEmailTextUseCase, and
     * injection sites ask for that type.
     */
    @Singleton
    @Provides
    fun providesDSUpdateDefaultTextUseCase(repository: DocuSignRepository): DSUpdateEmailTextUseCase {
        return DSUpdateEmailTextUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesFetchDocumentUseCase(repository: DocumentManagementRepository): FetchDocumentUseCase {
        return FetchDocumentUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesSaveDocumentUseCase(repository: DocumentManagementRepository) : SaveDocumentUseCase {
        return  SaveDocumentUseCase(repository)
    }

    /**
     * SaveInboxDocumentToFolderUseCase is imported from the domain package root rather than
     * document_management, yet it is bound here over DocumentManagementRepository like the
     * document use cases.
     */
    @Singleton
    @Provides
    fun providesSaveInboxDocToFolder(repository: DocumentManagementRepository): SaveInboxDocumentToFolderUseCase {
        return SaveInboxDocumentToFolderUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSCreateNewEnvelopeUseCase(repository: DocuSignRepository): DSCreateEnvlopeUseCase {
        return DSCreateEnvlopeUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSFetchEnvelopeUseCase(repository: DocuSignRepository): DSFetchEnvelopeUseCase {
        return DSFetchEnvelopeUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesUpdateEnvelopeUseCase(repository: DocuSignRepository): DSUpdateEnvlopeUseCase {
        return DSUpdateEnvlopeUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesSubmitToDocuSignUseCase(repository: DocuSignRepository): DSSubmitToDocuSignUseCase {
        return DSSubmitToDocuSignUseCase(repository)
    }
    /**
     * This is a separate type from DSSubmitToDocuSignUseCase, so both bindings coexist. Two
     * providers returning the same type in one component would be a duplicate-binding error.
     */
    @Singleton
    @Provides
    fun providesSubmitToDocuSignAfterSavingUseCase(repository: DocuSignRepository): DSSubmitToDocuSignAfterSavingUseCase {
        return DSSubmitToDocuSignAfterSavingUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSFetchDocumentsAndSignersUseCase(repository: DocuSignRepository): DSFetchDocumentsAndSignersUseCase {
        return DSFetchDocumentsAndSignersUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSUpdateRecipientUseCase(repository: DocuSignRepository): DSUpdateRecipientUseCase {
        return DSUpdateRecipientUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSCreateSignatureDocUseCase(repository: DocuSignRepository): DSCreateSignatureDocUseCase {
        return DSCreateSignatureDocUseCase(repository)
    }

    @Singleton
    @Provides
    fun providesDSDeleteSignatureDocUseCase(repository: DocuSignRepository): DSDeleteSignatureDocUseCase {
        return DSDeleteSignatureDocUseCase(repository)
    }

    /**
     * Built on DocumentManagementRepository, while the other use cases imported from the docusign
     * package take DocuSignRepository. Changing the parameter type requires the matching
     * constructor change.
     */
    @Singleton
    @Provides
    fun providesDSViewSignatureDocUseCase(repository: DocumentManagementRepository): ViewSignatureDocUseCase {
        return ViewSignatureDocUseCase(repository)
    }

    /**
     * Reads signers through DocuSignRepository, while the coversheet get and update use cases
     * above go through DocumentManagementRepository.
     */
    @Singleton
    @Provides
    fun providesDSFetchSignatorsFromCoversheetUseCase(repository: DocuSignRepository): DSFetchSignatorsFromCoversheetUseCase {
        return DSFetchSignatorsFromCoversheetUseCase(repository)
    }

    /**
     * Shares the ContactRepository type with providesSaveContactUseCase. If that repository
     * binding is unscoped, each of the two use cases gets its own repository instance.
     */
    @Singleton
    @Provides
    fun providesSaveCMAContactUseCase(repository: ContactRepository): SaveCMAContactUseCase {
        return SaveCMAContactUseCase(repository)
    }
}
