/*
 * Supplies the AppDatabase to the injection graph by calling the RepositoryModule's
 * providesAppDatabase with a Context from its provider. A component gets the factory from create
 * and calls get. The static providesAppDatabase performs the same call for code that holds the
 * module and the Context directly.
 */
package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.db.AppDatabase;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesAppDatabaseFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is fetched from its provider on each get, not when the factory is built.
    return providesAppDatabase(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesAppDatabaseFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase providesAppDatabase(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppDatabase(context));
  }
}
