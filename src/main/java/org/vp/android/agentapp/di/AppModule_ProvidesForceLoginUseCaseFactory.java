/*
 * Builds a ForceLoginUseCase for Dagger. Each time get() runs, it asks its three providers for a
 * ContactRepository, a Context and a Prefs and hands them to AppModule.providesForceLoginUseCase.
 * The static create wraps a module and its providers into a factory. The static
 * providesForceLoginUseCase serves callers that already hold the three objects. get() goes through
 * that same static method, so both paths share one null check.
 */
package org.vp.android.agentapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.agentsoffices.viewmodel.ForceLoginUseCase;
import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.ContactRepository;

public final class AppModule_ProvidesForceLoginUseCaseFactory implements Factory<ForceLoginUseCase> {
  private final AppModule module;

  private final Provider<ContactRepository> repoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvidesForceLoginUseCaseFactory(AppModule module,
      Provider<ContactRepository> repoProvider, Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ForceLoginUseCase get() {
    // Providers are read here and not in the constructor, so no dependency is built until a use
    // case is actually requested.
    return providesForceLoginUseCase(module, repoProvider.get(), contextProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvidesForceLoginUseCaseFactory create(AppModule module,
      Provider<ContactRepository> repoProvider, Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider) {
    return new AppModule_ProvidesForceLoginUseCaseFactory(module, repoProvider, contextProvider, prefsProvider);
  }

  public static ForceLoginUseCase providesForceLoginUseCase(AppModule module, ContactRepository repo,
      Context context, Prefs prefs) {
    return Preconditions.checkNotNullFromProvides(module.providesForceLoginUseCase(repo, context, prefs));
  }
}
