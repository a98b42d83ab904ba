/*
 * Produces NotificationsUtils for Dagger straight from AppModule.providesNotificationsUtils; it
 * has no dependencies, so the factory holds only the module, and get() and the static helper take
 * the same path.
 */
package org.vp.android.agentapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.vp.android.agentapp.utls.notifications.NotificationsUtils;

public final class AppModule_ProvidesNotificationsUtilsFactory implements Factory<NotificationsUtils> {
  private final AppModule module;

  public AppModule_ProvidesNotificationsUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationsUtils get() {
    return providesNotificationsUtils(module);
  }

  public static AppModule_ProvidesNotificationsUtilsFactory create(AppModule module) {
    return new AppModule_ProvidesNotificationsUtilsFactory(module);
  }

  public static NotificationsUtils providesNotificationsUtils(AppModule module) {
    // The module's result is checked here, and a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesNotificationsUtils());
  }
}
