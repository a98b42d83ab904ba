/*
 * Builds ReleaseIdentifier objects for a Dagger-style injection graph. Four providers are stored
 * at construction. Each get call pulls one value from every provider and passes them to
 * newInstance, which casts the untyped client and calls the ReleaseIdentifier constructor. Nothing
 * is cached, so sharing depends only on how the supplied providers behave.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ReleaseIdentifier_Factory implements Factory<ReleaseIdentifier> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient>
      firebaseAppDistributionTesterApiClientProvider;

  /**
   * This field and the next have the same type, so the compiler cannot catch swapped background
   * and lightweight executor arguments; their position alone decides which executor is which.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public ReleaseIdentifier_Factory(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.firebaseAppDistributionTesterApiClientProvider =
        firebaseAppDistributionTesterApiClientProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public ReleaseIdentifier get() {
    // This method asks every provider for a value each time and returns a new ReleaseIdentifier on
    // each call.
    return newInstance(
        applicationContextProvider.get(),
        firebaseAppDistributionTesterApiClientProvider.get(),
        backgroundExecutorProvider.get(),
        lightweightExecutorProvider.get());
  }

  /**
   * The argument order must match the constructor, and it matters most for the two Executor
   * providers.
   */
  public static ReleaseIdentifier_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient>
          firebaseAppDistributionTesterApiClientProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new ReleaseIdentifier_Factory(
        applicationContextProvider,
        firebaseAppDistributionTesterApiClientProvider,
        backgroundExecutorProvider,
        lightweightExecutorProvider);
  }

  /**
   * Because the client is typed Object, a wrong type fails at runtime with ClassCastException
   * instead of at compile time.
   */
  public static ReleaseIdentifier newInstance(
      Context applicationContext,
      Object firebaseAppDistributionTesterApiClient,
      Executor backgroundExecutor,
      Executor lightweightExecutor) {
    return new ReleaseIdentifier(
        applicationContext,
        (FirebaseAppDistributionTesterApiClient) firebaseAppDistributionTesterApiClient,
        backgroundExecutor,
        lightweightExecutor);
  }
}
