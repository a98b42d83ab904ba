/*
 * Fills the prefs and notificationTokenRepository fields of an existing LoginActivity from two
 * providers given at construction. injectMembers fetches one value from each provider and hands it
 * to the matching static setter, which assigns the field directly. Those setters can also be
 * called on their own to set a single field.
 */
package org.vp.android.agentapp.common.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<NotificationTokenRepository> notificationTokenRepositoryProvider;

  public LoginActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<NotificationTokenRepository> notificationTokenRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.notificationTokenRepositoryProvider = notificationTokenRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Prefs> prefsProvider,
      Provider<NotificationTokenRepository> notificationTokenRepositoryProvider) {
    return new LoginActivity_MembersInjector(prefsProvider, notificationTokenRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Prefs is set before the notification token repository, and each call takes a fresh get from
    // its provider.
    injectPrefs(instance, prefsProvider.get());
    injectNotificationTokenRepository(instance, notificationTokenRepositoryProvider.get());
  }

  public static void injectPrefs(LoginActivity instance, Prefs prefs) {
    // Direct assignment requires the field to be reachable from this package, so it cannot be
    // private.
    instance.prefs = prefs;
  }

  public static void injectNotificationTokenRepository(LoginActivity instance,
      NotificationTokenRepository notificationTokenRepository) {
    instance.notificationTokenRepository = notificationTokenRepository;
  }
}
