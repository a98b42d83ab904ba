/*
 * Creates CoversheetContactsViewModel objects from a ContactsState given at call time and a
 * GetContactsListUseCase taken from an injected Provider. get fetches the use case from the
 * provider on every call and passes both to newInstance, which calls the constructor; create is a
 * static form of the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase;

public final class CoversheetContactsViewModel_Factory {
  private final Provider<GetContactsListUseCase> callGetContactsListProvider;

  public CoversheetContactsViewModel_Factory(
      Provider<GetContactsListUseCase> callGetContactsListProvider) {
    this.callGetContactsListProvider = callGetContactsListProvider;
  }

  public CoversheetContactsViewModel get(ContactsState state) {
    return newInstance(state, callGetContactsListProvider.get());
  }

  public static CoversheetContactsViewModel_Factory create(
      Provider<GetContactsListUseCase> callGetContactsListProvider) {
    return new CoversheetContactsViewModel_Factory(callGetContactsListProvider);
  }

  public static CoversheetContactsViewModel newInstance(ContactsState state,
      GetContactsListUseCase callGetContactsList) {
    return new CoversheetContactsViewModel(state, callGetContactsList);
  }
}
