/*
 * Builds NewReleaseFetcher objects for a Dagger-style injection graph. create or the constructor
 * stores four providers. Each get call pulls one value from every provider and hands them to
 * newInstance, which casts the two untyped arguments and calls the NewReleaseFetcher constructor.
 * The factory keeps nothing it builds, so whether a fetcher or its dependencies are shared depends
 * only on the providers passed in.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class NewReleaseFetcher_Factory implements Factory<NewReleaseFetcher> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient>
      firebaseAppDistributionTesterApiClientProvider;

  private final Provider<ReleaseIdentifier> releaseIdentifierProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  /**
   * Nothing is validated here, so a null provider is only noticed when get dereferences it.
   */
  public NewReleaseFetcher_Factory(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.firebaseAppDistributionTesterApiClientProvider =
        firebaseAppDistributionTesterApiClientProvider;
    this.releaseIdentifierProvider = releaseIdentifierProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public NewReleaseFetcher get() {
    // The providers are queried on every call in constructor-argument order, and no result is
    // cached, so each call yields a new NewReleaseFetcher.
    return newInstance(
        applicationContextProvider.get(),
        firebaseAppDistributionTesterApiClientProvider.get(),
        releaseIdentifierProvider.get(),
        lightweightExecutorProvider.get());
  }

  /**
   * The static factory method does the same as the constructor, keeping the same argument order.
   */
  public static NewReleaseFetcher_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient>
          firebaseAppDistributionTesterApiClientProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new NewReleaseFetcher_Factory(
        applicationContextProvider,
        firebaseAppDistributionTesterApiClientProvider,
        releaseIdentifierProvider,
        lightweightExecutorProvider);
  }

  /**
   * The client and identifier are typed Object, so a wrong argument type passes compilation and
   * fails only with ClassCastException at the casts below.
   */
  public static NewReleaseFetcher newInstance(
      Context applicationContext,
      Object firebaseAppDistributionTesterApiClient,
      Object releaseIdentifier,
      Executor lightweightExecutor) {
    return new NewReleaseFetcher(
        applicationContext,
        (FirebaseAppDistributionTesterApiClient) firebaseAppDistributionTesterApiClient,
        (ReleaseIdentifier) releaseIdentifier,
        lightweightExecutor);
  }
}
