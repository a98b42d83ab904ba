/*
 * Creates CoverSheetScreenViewModel objects. The CoverSheetScreenState is passed in at call time,
 * and the other eight dependencies come from injected Providers. The constructor, or create, only
 * stores the providers. get asks each provider for a value on every call and passes those values
 * with the state to newInstance, which calls the view model constructor in a fixed argument order.
 * CoverSheetScreenViewModel_Factory_Impl wraps this class to serve the view model's Factory
 * interface.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.di.ServerData;
import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetItemUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveContactUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SendEConcentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase;

public final class CoverSheetScreenViewModel_Factory {
  /**
   * Each field holds a Provider rather than an instance, so the dependency is fetched at each get
   * call, not when the factory is built.
   */
  private final Provider<GetCoverSheetUseCase> callGetCoverSheetProvider;

  private final Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider;

  private final Provider<GetContactsListUseCase> callGetContactsListProvider;

  private final Provider<SaveContactUseCase> callSaveContactProvider;

  private final Provider<SendEConcentUseCase> callSendEConcentProvider;

  private final Provider<LoadCoversheetItemUseCase> callLoadCoversheetItemProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ServerData> serverDataProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public CoverSheetScreenViewModel_Factory(
      Provider<GetCoverSheetUseCase> callGetCoverSheetProvider,
      Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider,
      Provider<GetContactsListUseCase> callGetContactsListProvider,
      Provider<SaveContactUseCase> callSaveContactProvider,
      Provider<SendEConcentUseCase> callSendEConcentProvider,
      Provider<LoadCoversheetItemUseCase> callLoadCoversheetItemProvider,
      Provider<Prefs> prefsProvider, Provider<ServerData> serverDataProvider) {
    this.callGetCoverSheetProvider = callGetCoverSheetProvider;
    this.callUpdateCoverSheetProvider = callUpdateCoverSheetProvider;
    this.callGetContactsListProvider = callGetContactsListProvider;
    this.callSaveContactProvider = callSaveContactProvider;
    this.callSendEConcentProvider = callSendEConcentProvider;
    this.callLoadCoversheetItemProvider = callLoadCoversheetItemProvider;
    this.prefsProvider = prefsProvider;
    this.serverDataProvider = serverDataProvider;
  }

  /**
   * Each provider's get is called once per view model. Whether two view models share a use case,
   * Prefs or ServerData instance therefore depends on how that provider is scoped, not on this
   * factory.
   */
  public CoverSheetScreenViewModel get(CoverSheetScreenState state) {
    return newInstance(state, callGetCoverSheetProvider.get(), callUpdateCoverSheetProvider.get(), callGetContactsListProvider.get(), callSaveContactProvider.get(), callSendEConcentProvider.get(), callLoadCoversheetItemProvider.get(), prefsProvider.get(), serverDataProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on every call.
   */
  public static CoverSheetScreenViewModel_Factory create(Provider<GetCoverSheetUseCase> callGetCoverSheetProvider,
      Provider<UpdateCoverSheetUseCase> callUpdateCoverSheetProvider,
      Provider<GetContactsListUseCase> callGetContactsListProvider,
      Provider<SaveContactUseCase> callSaveContactProvider,
      Provider<SendEConcentUseCase> callSendEConcentProvider,
      Provider<LoadCoversheetItemUseCase> callLoadCoversheetItemProvider, Provider<Prefs> prefsProvider,
      Provider<ServerData> serverDataProvider) {
    return new CoverSheetScreenViewModel_Factory(callGetCoverSheetProvider, callUpdateCoverSheetProvider, callGetContactsListProvider, callSaveContactProvider, callSendEConcentProvider, callLoadCoversheetItemProvider, prefsProvider, serverDataProvider);
  }

  /**
   * Takes ready instances instead of providers. get also routes through here, so any change to the
   * view model constructor's parameters needs matching changes in this method, in get, and in the
   * provider fields.
   */
  public static CoverSheetScreenViewModel newInstance(CoverSheetScreenState state,
      GetCoverSheetUseCase callGetCoverSheet, UpdateCoverSheetUseCase callUpdateCoverSheet,
      GetContactsListUseCase callGetContactsList, SaveContactUseCase callSaveContact,
      SendEConcentUseCase callSendEConcent, LoadCoversheetItemUseCase callLoadCoversheetItem,
      Prefs prefs, ServerData serverData) {
    return new CoverSheetScreenViewModel(state, callGetCoverSheet, callUpdateCoverSheet, callGetContactsList, callSaveContact, callSendEConcent, callLoadCoversheetItem, prefs, serverData);
  }
}
