/*
 * Builds FavtNotificationsViewModel objects from one FavtNotificationState given by the caller
 * plus three dependencies taken from stored Providers. The constructor or the static create method
 * keeps the providers. Each get call then pulls a fresh value from every provider and hands them,
 * with the state, to newInstance, which calls the view model constructor. The state is never
 * stored here, so successive get calls can each use a different one.
 */
package org.vp.android.agentapp.ui.favt_notifications;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetFavtNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveFavtNotificationsUseCase;

public final class FavtNotificationsViewModel_Factory {
  private final Provider<GetFavtNotificationsUseCase> callGetFavtNotificationsProvider;
  private final Provider<RemoveFavtNotificationsUseCase> callRemoveFavtNotificationProvider;
  private final Provider<Prefs> prefsProvider;

  public FavtNotificationsViewModel_Factory(
      Provider<GetFavtNotificationsUseCase> callGetFavtNotificationsProvider,
      Provider<RemoveFavtNotificationsUseCase> callRemoveFavtNotificationProvider,
      Provider<Prefs> prefsProvider) {
    this.callGetFavtNotificationsProvider = callGetFavtNotificationsProvider;
    this.callRemoveFavtNotificationProvider = callRemoveFavtNotificationProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Every provider is asked again on each call, so whether two view models share a use case or
   * Prefs object depends only on how each Provider was bound.
   */
  public FavtNotificationsViewModel get(FavtNotificationState activityState) {
    return newInstance(activityState, callGetFavtNotificationsProvider.get(),
        callRemoveFavtNotificationProvider.get(), prefsProvider.get());
  }

  public static FavtNotificationsViewModel_Factory create(
      Provider<GetFavtNotificationsUseCase> callGetFavtNotificationsProvider,
      Provider<RemoveFavtNotificationsUseCase> callRemoveFavtNotificationProvider,
      Provider<Prefs> prefsProvider) {
    // Adds nothing beyond the public constructor; it only gives a static way to build the factory
    // from the same three providers.
    return new FavtNotificationsViewModel_Factory(callGetFavtNotificationsProvider,
        callRemoveFavtNotificationProvider, prefsProvider);
  }

  /**
   * Needs no providers, so a view model can also be built directly from plain objects; the
   * argument order must stay in step with the FavtNotificationsViewModel constructor.
   */
  public static FavtNotificationsViewModel newInstance(FavtNotificationState activityState,
      GetFavtNotificationsUseCase callGetFavtNotifications,
      RemoveFavtNotificationsUseCase callRemoveFavtNotification, Prefs prefs) {
    return new FavtNotificationsViewModel(activityState, callGetFavtNotifications,
        callRemoveFavtNotification, prefs);
  }
}
