/*
 * Builds SwitchUserScreenViewModel objects by combining a SwitchUserScreenState supplied by the
 * caller with a ContactRepository, a ForceLoginUseCase and Prefs taken from stored providers. The
 * providers are fixed at construction, either directly or through create. Each get call reads
 * every provider once and passes the results to newInstance, which calls the view model
 * constructor with the state first.
 */
package org.vp.android.agentapp.agentsoffices.viewmodel;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.ContactRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwitchUserScreenViewModel_Factory {
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<ForceLoginUseCase> callForceLoginProvider;

  private final Provider<Prefs> prefsProvider;

  public SwitchUserScreenViewModel_Factory(Provider<ContactRepository> contactRepositoryProvider,
      Provider<ForceLoginUseCase> callForceLoginProvider, Provider<Prefs> prefsProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.callForceLoginProvider = callForceLoginProvider;
    this.prefsProvider = prefsProvider;
  }

  // Each call asks all three providers again, in the order repository, force-login, prefs. Whether
  // it gets a fresh or a shared object depends on how each provider is bound elsewhere.
  public SwitchUserScreenViewModel get(SwitchUserScreenState stateHandle) {
    return newInstance(stateHandle, contactRepositoryProvider.get(), callForceLoginProvider.get(), prefsProvider.get());
  }

  public static SwitchUserScreenViewModel_Factory create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<ForceLoginUseCase> callForceLoginProvider, Provider<Prefs> prefsProvider) {
    return new SwitchUserScreenViewModel_Factory(contactRepositoryProvider, callForceLoginProvider, prefsProvider);
  }

  public static SwitchUserScreenViewModel newInstance(SwitchUserScreenState stateHandle,
      ContactRepository contactRepository, ForceLoginUseCase callForceLogin, Prefs prefs) {
    return new SwitchUserScreenViewModel(stateHandle, contactRepository, callForceLogin, prefs);
  }
}
